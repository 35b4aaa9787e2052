/*
 * Draws expanding, fading rounded squares centred in the view. While running, rippleRunnable adds
 * a Ripple and re-posts itself every speed ms, and addRipple also refuses any new ripple sooner
 * than speed ms after the last one. Each Ripple computes its size and alpha from the time since it
 * was created. onDraw draws the live ripples, drops those older than duration and redraws every 10
 * ms while any remain. stop and stopWave only end creation so current ripples play out, while
 * reset also clears them.
 */
package com.norvadex.uikit.chat.layout.seat;

import app.conversation.util.DensityUtils;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class WaveView extends View
{
    // Interpolator used for the wave animation
    public Interpolator interpolator;

    // A list of ripples to be animated
    public List<Ripple> ripples;

    // Paintbrush for controlling drawing of colors/styles
    public Paint paint;

    /**
     * Time of the last ripple added, which keeps ripples at least speed ms apart; it starts at 0,
     * so the first call always adds one.
     */
    public long lastRippleTime;

    // 波纹的初始宽度
    public float initialWidth;

    // 波纹的最大宽度
    public float maxWidth;

    // 创建波纹的间隔(单位 millisecond)
    public int speed;

    // Flag used to start and stop drawing
    public boolean running;

    // Used for animating the ripples creation.
    public Runnable rippleRunnable = new Runnable()
    {
        @Override
        public void run()
        {
            // Checking running here ends the chain even when a run was already queued as stop was
            // called.
            if (running)
            {
                addRipple();
                // 延迟 speed 毫秒后再创建新的波纹
                postDelayed(rippleRunnable, speed);
            }
        }
    };

    // 设置动画的时间（单位 millisecond）
    public long duration;

    // 波纹的圆角
    public int radius;

    public WaveView(Context context)
    {
        this(context, null);
    }

    public WaveView(Context context, @Nullable AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public WaveView(Context context, @Nullable AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        // With the defaults, each ripple lives 1000 ms and a new one starts every 1000 ms, so
        // about one ripple is on screen at a time; the fill style draws solid squares.
        initialWidth = DensityUtils.dp2px(30);
        maxWidth = DensityUtils.dp2px(80);
        radius = DensityUtils.dp2px(12);
        duration = 1000l;
        speed = 1000;
        interpolator = new DecelerateInterpolator();
        ripples = new ArrayList<>();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        setStyle(Paint.Style.FILL);
    }

    public final void addRipple()
    {
        long now = System.currentTimeMillis();
        // If the view is stopped and restarted within speed ms, no ripple is added until the
        // interval has passed; the next post from rippleRunnable tries again.
        if ((now - lastRippleTime) < speed)
            return;
        Ripple ripple = new Ripple();
        ripples.add(ripple);
        invalidate();
        lastRippleTime = now;
    }

    @SuppressLint("DrawAllocation")
    @Override
    public void onDraw(Canvas canvas)
    {
        // 遍历所有的波纹
        Iterator<Ripple> iterable = ripples.iterator();
        // Expired ripples are removed through the iterator so the list can change while it is
        // walked.
        while (iterable.hasNext())
        {
            Ripple ripple = iterable.next();
            // 如果波纹的动画还在进行
            if (System.currentTimeMillis() - ripple.startTime < duration)
            {
                paint.setAlpha(ripple.getAlpha());
                // 更新波纹的宽度
                float size = Math.min(ripple.getRadius(), getWidth());
                float left = (getWidth() - size) / 2;
                float top = (getHeight() - size) / 2;
                RectF oval = new RectF(0, 0, size, size);
                oval.offsetTo(left, top);
                canvas.drawRoundRect(oval, radius, radius, paint);
            }
            else
            {
                iterable.remove();
            }
        }

        // 如果还有波纹在执行动画
        if (ripples.size() > 0)
        {
            // A redraw every 10 ms keeps the animation moving; once the list is empty no redraw is
            // posted, so drawing stops by itself.
            postInvalidateDelayed(10);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh)
    {
        super.onSizeChanged(w, h, oldw, oldh);
        // The largest ripple is fitted to the shorter side, so a 120 x 80 view grows ripples up to
        // 80 px; each size change overrides any earlier setMaxWidth value.
        int size = Math.min(w, h);
        if (maxWidth == size)
            return;
        maxWidth = size;
    }

    // 开始波纹：已在进行时不重复开始
    public void startWave()
    {
        // The guard keeps a second call from starting a second posting chain.
        if (running)
            return;
        running = true;
        rippleRunnable.run();
    }

    // 停止创建新波纹，已有的波纹播完为止
    public void stopWave()
    {
        running = false;
        removeCallbacks(rippleRunnable);
    }

    // 停止并清掉所有波纹
    public void reset()
    {
        stopWave();
        ripples.clear();
        invalidate();
    }

    // 设置波纹的颜色
    public void setColor(int color)
    {
        paint.setColor(color);
    }

    // 设置动画的执行时间
    public void setDuration(long durationMillis)
    {
        duration = durationMillis;
    }

    // 设置波纹的初始宽度
    public void setInitialWidth(int widthDp)
    {
        // Converts dp to px; the float overload takes pixels as given.
        initialWidth = DensityUtils.dp2px(widthDp);
    }

    // 设置波纹的初始宽度（像素）
    public void setInitialWidth(float widthPx)
    {
        initialWidth = widthPx;
    }

    // 设置动画的插值器
    public void setInterpolator(Interpolator interpolator)
    {
        this.interpolator = interpolator;
        // A null interpolator is replaced by a linear one, because Ripple calls getInterpolation
        // on every frame.
        if (this.interpolator == null)
        {
            this.interpolator = new LinearInterpolator();
        }
    }

    // 设置波纹的最大宽度
    public void setMaxWidth(float maxWidthSize)
    {
        maxWidth = maxWidthSize;
    }

    // 设置波纹的圆角
    public void setRadius(int dpValue)
    {
        radius = DensityUtils.dp2px(dpValue);
    }

    // 设置波纹的绘制速度
    public void setSpeed(int rippleSpeed)
    {
        this.speed = rippleSpeed;
    }

    // 设置画笔的样式
    public void setStyle(Paint.Style style)
    {
        paint.setStyle(style);
    }

    // 开始绘制
    public void start()
    {
        // Same behaviour as startWave.
        if (running == false)
        {
            running = true;
            rippleRunnable.run();
        }
    }

    // 结束绘制
    public void stop()
    {
        // Same behaviour as stopWave.
        running = false;
        removeCallbacks(rippleRunnable);
    }

    // 波纹内部类，每个波纹有自己的半径和透明度
    public class Ripple
    {
        public long startTime = System.currentTimeMillis();

        public int getAlpha()
        {
            // Divides by duration. With the defaults, 250 ms elapsed gives
            // 0.25, which the DecelerateInterpolator turns into 0.4375, so alpha = 0.5625 × 255 =
            // 143.
            float normalized = (System.currentTimeMillis() - startTime) * 1.0f % duration / duration;
            // Alpha falls from 255 toward 0 as the ripple ages, so each ripple fades while it
            // grows.
            return (int) ((1.0f - interpolator.getInterpolation(normalized)) * 255);
        }

        public float getRadius()
        {
            // Grows from initialWidth toward maxWidth along the interpolator; with initialWidth 30
            // px, maxWidth 80 px and 250 ms elapsed of 1000, the value 0.4375 gives 30 + 50 ×
            // 0.4375 = 51.875 px.
            float normalized = (System.currentTimeMillis() - startTime) * 1.0f % duration / duration;
            return initialWidth + (maxWidth - initialWidth) * interpolator.getInterpolation(normalized);
        }
    }
}
