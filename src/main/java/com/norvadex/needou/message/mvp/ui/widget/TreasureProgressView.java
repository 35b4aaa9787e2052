/*
 * Draws a square progress gauge. A background bitmap sits under a gradient-filled circular segment
 * up to the current level. While animating, a moving sine wave runs at that level, with a
 * foreground bitmap shown below it column by column. A translucent radial rim and a ring are drawn
 * on top. A Handler loop invalidates every 60 ms while animating is set, and each onDraw advances
 * frameTick to shift the wave's phase. onSizeChanged builds the shaders and destination rects that
 * onDraw relies on, onMeasure keeps the view square, and frameTick is kept across saved instance
 * state.
 */
package com.norvadex.needou.message.mvp.ui.widget;

import app.media.api.ScreenUtils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Handler;
import android.os.Message;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.norvadex.needou.message.R;

public class TreasureProgressView extends View {
    // 默认提示语
    public String titleText = "";
    // 提示语描述
    public String descText = "";
    // 进程条宽度
    public int viewSize;
    // 进程条高度
    public int viewHeight;
    // 进度条外圈线宽
    public int ringStrokeWidth = 2;
    // 外圈颜色
    public int ringColor = 0xFFFFD100;
    // 填充渐变色后半段颜色
    public int fillEdgeColor = 0xFFFFD100;
    // 强调色
    public int accentColor = 0xFFFFD100;

    /**
     * ringPaint reads ringColor and ringStrokeWidth once in initResources, so changing those
     * fields later does not restyle the ring; fillPaint, arcPaint and linePaint get their shaders
     * in onSizeChanged.
     */
    public Paint fillPaint, ringPaint, arcPaint, linePaint, fgBitmapPaint;
    /**
     * Bounds for the level segment; null until onSizeChanged sees a width of at least 2 and a
     * positive height.
     */
    public RectF arcBounds;
    public Context viewContext;

    public Bitmap bgBitmap, fgBitmap, explosionBitmap;
    /**
     * The source rects span each whole bitmap, except fgSrcRect, which onDraw overwrites per
     * column together with bitmapDestRect; the other destination rects cover the full view.
     */
    public Rect bgDestRect, fgSrcRect, bgSrcRect, bitmapDestRect, explosionSrcRect, explosionDestRect;

    /**
     * onDraw wraps this before 2<<22, so the int cast in onSaveInstanceState cannot overflow.
     */
    public long frameTick = 0; // 帧标识符用于波浪动画相位差计算
    public final float phaseStep = 0.033f * 1; // 位相速度
    public int defaultSize = 80;

    public Path wavePath;
    public float waveAmplitude = 5; // 波浪振幅
    /**
     * Level kept in [0, 0.99] by setProgress; above 0.5 onDraw switches to its upper-half
     * geometry, and above 0.9 it adds the explosion bitmap.
     */
    public float progress = 0;
    /**
     * Message 0 is the only one handled; it drives the redraw loop.
     */
    public Handler refreshHandler;

    /**
     * Gates both the redraw loop and the wave drawing; only startAnimation sets it, and detaching
     * stops the loop without clearing it.
     */
    public boolean animating = false;

    public TreasureProgressView(Context context) {
        super(context);
        viewContext = context;
        initResources(context);
    }

    public TreasureProgressView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        viewContext = context;
        initResources(context);
    }

    public TreasureProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewContext = context;
        initResources(context);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        // Clearing first means a re-attach never leaves two self-rescheduling messages queued; the
        // loop resumes only if the animation had been started.
        refreshHandler.removeMessages(0);
        if (animating) {
            refreshHandler.sendEmptyMessage(0);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the redraw loop while off-window; animating stays true so onAttachedToWindow can
        // restart it.
        refreshHandler.removeMessages(0);
    }

    /**
     * 初始化资源
     */
    public final void initResources(Context context) {
        // Each bitmap is decoded once per view and converted to a mutable ARGB_8888 copy.
        bgBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_treasure_bg).copy(Bitmap.Config.ARGB_8888, true);
        fgBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_treasure_fg).copy(Bitmap.Config.ARGB_8888, true);
        explosionBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_treasure_explosion).copy(Bitmap.Config.ARGB_8888, true);

        bgSrcRect = new Rect(0, 0, bgBitmap.getWidth(), bgBitmap.getHeight());
        fgSrcRect = new Rect(0, 0, fgBitmap.getWidth(), fgBitmap.getHeight());
        explosionSrcRect = new Rect(0, 0, explosionBitmap.getWidth(), explosionBitmap.getHeight());

        fillPaint = new Paint();
        // Alpha 60 of 255 keeps the radial rim overlay translucent over what is drawn beneath it.
        fillPaint.setAlpha(60);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setAntiAlias(true);

        ringPaint = new Paint();
        ringPaint.setColor(ringColor);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setAntiAlias(true);
        ringPaint.setStrokeWidth(ringStrokeWidth);

        arcPaint = new Paint();
        arcPaint.setStyle(Paint.Style.FILL);
        arcPaint.setAntiAlias(true);
        fgBitmapPaint = new Paint();

        linePaint = new Paint();
        wavePath = new Path();
        // The no-argument Handler binds to the constructing thread's looper, so the view must be
        // built on the UI thread for invalidate() here to be legal.
        refreshHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 0:
                        invalidate();
                        if (animating) { // 波浪未停止前一直处于循环状态
                            // Each tick re-posts itself after 60 ms, about 16 frames per second,
                            // until animating is false or the view detaches.
                            refreshHandler.sendEmptyMessageDelayed(0, 60);
                        }
                    break;
                }
            }
        };
        // The 50 dp floor feeds getSuggestedMinimumWidth and getSuggestedMinimumHeight, which
        // measureDimension uses for wrap_content.
        setMinimumWidth((int)ScreenUtils.dpToPx(getContext(), 50.0F));
        setMinimumHeight((int)ScreenUtils.dpToPx(getContext(), 50.0F));
    }

    /**
     * 启动动画
     */
    public void startAnimation() {
        // Ignored while already running, so repeated calls neither reset the phase nor queue extra
        // messages.
        if(!animating) {
            frameTick = 0;
            animating = true;
        	refreshHandler.sendEmptyMessage(0);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        final int centerX = viewSize / 2;

        // bias is the distance from the circle's center to the water line; with viewSize 200 and
        // progress 0.25 it is |50 - 100| = 50.
        float bias = Math.abs(viewSize * progress - centerX);
        // asin(bias / radius) is the angle of the water line's chord ends from the horizontal; 50
        // / 100 gives 30 degrees.
        double biasAngle = Math.asin(bias / (viewSize / 2)) * 180 / Math.PI;
        float angle = 0, sweepAngle = 0;
        // Canvas angles run clockwise from three o'clock. At 0.5 or below, the segment is the
        // bottom arc from 30 to 150 degrees (sweep 120). Above half it starts at 360 - a and
        // sweeps 180 + 2a, covering the larger part.
        if (progress > 0.5) {
            sweepAngle = (float)biasAngle * 2 + 180;
            angle = 360 - (float)biasAngle;
        } else {
            sweepAngle = 180 - (float)biasAngle * 2;
            angle = (float)biasAngle;
        }

        // With useCenter false, a filled arc paints the circular segment cut off by the chord,
        // which is the filled part of the gauge.
        canvas.drawArc(arcBounds, angle, sweepAngle, false, arcPaint);

        /**
         * 画背景分布
         */
        canvas.drawBitmap(bgBitmap, bgSrcRect, bgDestRect, null);

        // Without animation, or before a size is known, only the segment and background are drawn;
        // the wave code divides by both dimensions.
        if(!animating || viewSize == 0 || viewHeight == 0){
            canvas.drawArc(arcBounds, angle, sweepAngle, false, arcPaint);
            return;
        }

        canvas.save();

        // 动画相位计数，超过上限后归零
        if (frameTick >= (int) ((2 << 22) - 1)) {
            frameTick = 0;
        }
        frameTick++;

        // 波浪起始高度
        float wavePoint = viewHeight * (1 - progress) - waveAmplitude;
        // 以圆中心为原点定位
        float alamaty = (float) Math.sqrt(viewSize * viewSize / 4 - bias * bias);
        float widthStart = viewSize / 2 - alamaty;
        // 水面基线高度
        int baseLine = (int) (waveAmplitude + wavePoint);

        wavePath.reset();

        int start;
        int widthEnd;
        boolean upperHalf;
        // Above half, columns stay within the chord and baseLine moves down one pixel. At half or
        // below, the range widens by the amplitude on each side: 8 to 191 in the example.
        if (progress > 0.5) {
            widthEnd = (int) (viewSize - widthStart);
            baseLine++;
            start = (int) widthStart;
            upperHalf = true;
        } else {
            widthEnd = (int) (viewSize - widthStart + waveAmplitude);
            start = (int) (widthStart - waveAmplitude);
            upperHalf = false;
        }

        /**
         * 逐列画球体内部的波浪部分，从左向右
         */
        for (int i = start; i < widthEnd; i++) {
            // x1 is the wave's top y for column i, swinging between wavePoint ± amplitude. The
            // wavelength equals viewSize, and each frame shifts the wave by phaseStep of a
            // wavelength, so one cycle takes about 30 frames.
            int x1 = (int) (wavePoint - waveAmplitude * Math.sin((i + (frameTick * viewSize * phaseStep)) * 2 * Math.PI / viewSize));

            /**
             * 该列到圆心水平线的半弦长，用于把波浪限制在圆内
             */
            int shadow = (int)Math.sqrt(Math.pow(viewSize / 2, 2) - Math.pow(viewSize / 2 - i, 2));
            int shadowY;

            // Upper half: the top is clamped to the circle's upper edge in this column, and the
            // column runs to baseLine. Lower half: the bottom is the lower of the circle's edge
            // and baseLine, but never above x1, so the span is never inverted.
            if(upperHalf) {
                x1 = Math.max(viewHeight / 2 - shadow, x1);
                shadowY = baseLine;
            } else {
                shadowY = Math.max(Math.min(viewHeight / 2 + shadow, baseLine), x1);
            }

            // The gradient line fills the column under the wave; the foreground slice drawn next
            // covers the same span.
            canvas.drawLine(i, x1, i, shadowY, linePaint);

            /**
             * 按列截取前景图片绘制
             */
            fgSrcRect.left = (i * fgBitmap.getWidth() / viewSize);
            // View pixels are scaled to bitmap pixels by integer division; column 100 of a
            // 200-wide view maps to column 50 of a 100-wide bitmap.
            fgSrcRect.top = x1 * fgBitmap.getHeight() / viewHeight;
            fgSrcRect.right = ((i + 1) * fgBitmap.getWidth() / viewSize);
            fgSrcRect.bottom = shadowY * fgBitmap.getHeight() / viewHeight;
            bitmapDestRect.left = i;
            bitmapDestRect.top = x1;
            bitmapDestRect.right = i + 1;
            bitmapDestRect.bottom = shadowY;
            canvas.drawBitmap(fgBitmap, fgSrcRect, bitmapDestRect, fgBitmapPaint);
        }

        // 画最后一刀
        fgSrcRect.left = 0;
        // The strip from baseLine to the bottom is drawn in one call, across the full width.
        fgSrcRect.top = baseLine * fgBitmap.getHeight() / viewHeight;
        fgSrcRect.right = fgBitmap.getWidth();
        fgSrcRect.bottom = fgBitmap.getHeight();
        bitmapDestRect.left = 0;
        bitmapDestRect.top = baseLine;
        bitmapDestRect.right = viewSize;
        bitmapDestRect.bottom = viewHeight;
        canvas.drawBitmap(fgBitmap, fgSrcRect, bitmapDestRect, fgBitmapPaint);

        // 画爆炸
        if(this.progress > 0.9f) {
            // Because setProgress caps at 0.99, the explosion shows only for levels above 0.9 up
            // to that cap.
            canvas.drawBitmap(explosionBitmap, explosionSrcRect, explosionDestRect, null);
        }

        // 画内框圆形背景
        canvas.drawCircle(centerX, viewHeight / 2, centerX - 1, fillPaint);
        // The radius is one pixel inside the half-width. The fill is transparent to 80% of the
        // radius and shades toward fillEdgeColor at the rim; the ring is then stroked on top.
        canvas.drawCircle(centerX, viewHeight / 2, centerX - 1, ringPaint);

        canvas.restore();
    }

    /**
     * onMeasure方法里面先执行{@link #measureDimension(int, boolean)}, 以获取View宽度和高度的大小
     * 因为我们写的是一个正方形的控件，所以取两者中较小的值作为宽度和高度
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example: AT_MOST 300 by 200, a 150 px minimum and no padding measure width 300 and
        // height 150, so the view is 150 square.
        int width = measureDimension(widthMeasureSpec, true);
        int height = measureDimension(heightMeasureSpec, false);
        if (width < height) {
            setMeasuredDimension(width, width);
        } else {
            setMeasuredDimension(height, height);
        }
    }

    /**
     * 根据View(比如 TextView)的layout_width 和 layout_height 的具体(确切)值
     * 或类型(wrap_content、match_parent 和 fill_parent)以及父容器传过来的的
     * 分别为计算该View的大小
     *
     * <p>
     * 流程：
     * 1.获取layout_width 的确切值或类型
     * 2.获取layout_height 的确切值或类型
     * 3.如果layout_wdith 的类型是wrap_content，手动去计算
     */
    public final int measureDimension(int measureSpec, boolean isWdith) {
        int result;
        int mode = MeasureSpec.getMode(measureSpec); // 获取 layout_width 或者 layout_height 的类型
        int size = MeasureSpec.getSize(measureSpec); // 获取 layout_width 或者 layout_height 的值
        // Padding is added only in the non-exact branch; an exact size already includes it.
        int padding = isWdith ? getPaddingLeft() + getPaddingRight() : getPaddingTop() + getPaddingBottom();
        if (mode == MeasureSpec.EXACTLY) {
            // fill_parent、match_parent 或者精确值
            result = size;
        } else {
            // warp_content
            result = isWdith ? getSuggestedMinimumWidth() + padding : getSuggestedMinimumHeight() + padding;
            // Under AT_MOST, the width grows to the parent's limit while the height is capped by
            // it, so the square follows the smaller height.
            if (mode == MeasureSpec.AT_MOST) { // warp_content，比较测算的值和父布局传过来的值，宽度取较大值，高度取较小值
                if (isWdith) {
                    result = Math.max(result, size);
                } else {
                    result = Math.min(result, size);
                }
            }
        }
        return result;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The width becomes the wavelength and the horizontal scale for foreground slices; the
        // height is the vertical scale.
        viewSize = w;
        viewHeight = h;
        // Needs a width of at least 2 and a positive height; otherwise shaders and rects keep
        // their previous values, or stay null on first layout.
        if (viewSize / 2 > 0 && viewHeight > 0) {
            RadialGradient radialGradient = new RadialGradient(viewSize / 2.0f, viewSize / 2.0f, viewSize / 2.0f,
                    new int[]{0x00ffffff, fillEdgeColor}, // 渐变色，按照顺序分配
                    new float[]{0.8f, 1}, // 数组对应colors里面颜色，百分比在渐变过程中所占的比例
                    Shader.TileMode.MIRROR);
            fillPaint.setShader(radialGradient);

            // One vertical gradient is shared by the segment and the wave lines, so they read as
            // one fill.
            LinearGradient linearGradient = new LinearGradient(viewSize / 2.0f, 0, viewSize / 2.0f, viewSize, 0xFFF10000, 0xFFFFD93B,
                    Shader.TileMode.CLAMP);
            arcPaint.setShader(linearGradient);
            linePaint.setShader(linearGradient);

            arcBounds = new RectF(0, 0, viewSize, viewHeight);
            bgDestRect = new Rect(0, 0, viewSize, viewHeight);
            bitmapDestRect = new Rect(0, 0, viewSize, viewHeight);
            explosionDestRect = new Rect(0, 0, viewSize, viewHeight);
        }
    }

    /**
     * 设置百分比
     *
     * @param progress 进度
     */
    public void setProgress(float progress) {
        // Clamps to [0, 0.99]. Nothing is invalidated here, so a new level shows on the next
        // animation tick or other redraw.
        if(progress >= 0.99f) {
            progress = 0.99f;
        } else  if(progress < 0.0f) {
            progress = 0.0f;
        }
        this.progress = progress;
    }

    public float getProgress() {
        return this.progress;
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        SavedState ss = new SavedState(superState);
        // Only the wave phase is persisted; progress and animating are not.
        ss.savedTick = (int) frameTick;
        return ss;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // Assumes the state came from onSaveInstanceState above; any other Parcelable fails the
        // cast.
        SavedState ss = (SavedState) state;
        super.onRestoreInstanceState(ss.getSuperState());
        this.frameTick = ss.savedTick;
    }

    /**
     * The Parcel constructor must read in the order writeToParcel writes: the superclass state
     * first, then savedTick.
     */
    public static class SavedState extends BaseSavedState {
        public int savedTick;

        public SavedState(Parcelable superState) {
            super(superState);
        }

        public SavedState(Parcel in) {
            super(in);
            savedTick = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(savedTick);
        }

        /**
         * Static CREATOR that Parcelable requires to rebuild SavedState from a Parcel.
         */
        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
            @Override
            public TreasureProgressView.SavedState createFromParcel(Parcel source) {
                return new SavedState(source);
            }

            @Override
            public TreasureProgressView.SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }
}
