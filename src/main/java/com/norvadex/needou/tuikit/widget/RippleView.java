/*
 * Draws concentric circles that grow outward from the view's centre and are replaced as they pass
 * the edge, as a looping animation. The constructor reads colour, speed, spacing, fill and fade
 * settings from XML attributes, then init builds the paint and seeds one ripple. onMeasure fixes
 * width and height, which drawRipples uses for the centre and the removal limit. On each frame
 * drawRipples moves every ripple out by speed pixels, drops those past half the width, adds a new
 * ripple once the newest has moved far enough out, and invalidates to request the next frame.
 */
package com.norvadex.needou.tuikit.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.norvadex.needou.commonsdk.utils.QMUIDisplayHelper;
import com.norvadex.needou.message.R;

import java.util.ArrayList;
import java.util.List;

public class RippleView extends View {

    public Context  context;
    public Paint    paint;
    public int      color;
    public float    height;
    public float    width;
    public int      speed;
    /**
     * Spacing between ripples. It is read from attributes in dp, then overwritten with its pixel
     * value by init, so init must run only once.
     */
    public int      density;
    public boolean  fill;
    public boolean  fadeAlpha;


    public List<Ripple> ripples;



    public final void init() {
        context = getContext();
        paint = new Paint();
        paint.setColor(color);
        paint.setStrokeWidth(QMUIDisplayHelper.dp2px(context, 1));
        if (fill)
            paint.setStyle(Paint.Style.FILL);
        else
            paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setAntiAlias(true);
        ripples = new ArrayList<>();
        Ripple ripple = new Ripple(0, 255);
        ripples.add(ripple);
        // Converts the spacing in place; for example, the default 10 becomes 30 when dp2px scales
        // by 3.
        density = QMUIDisplayHelper.dp2px(context, density);
        this.setBackgroundColor(Color.TRANSPARENT);// 设置背景颜色为透明
    }

    public final void drawRipples(Canvas canvas) {
        canvas.save();
        for (int i = 0; i < ripples.size(); ++i) {
            Ripple rippleNow = ripples.get(i);
            paint.setAlpha(rippleNow.alpha);
            // The circle is drawn one stroke width inside the ripple's radius.
            canvas.drawCircle(width/2.0f, height/2.0f, rippleNow.radius-paint.getStrokeWidth(), paint);

            // A ripple is drawn once more on the frame it passes half the width, then removed. The
            // i-- keeps the loop from skipping the element that shifts into its slot.
            if (rippleNow.radius > width/2.0f) {
                ripples.remove(i--);
                continue;
            }
            if (fadeAlpha) {
                // Alpha falls linearly from 255 at the centre to 0 at the edge. With width 240 and
                // radius 60 it is 255 - 60*2.125 = 127.5, truncated to 127.
                rippleNow.alpha = (int)(255-rippleNow.radius*(255/(width/2.0) ));
            }

            rippleNow.radius += speed;
        }
        // A new ripple spawns when the newest one is more than density pixels out. With speed 1
        // and density 30, a new circle starts every 31 frames.
        if (ripples.size() > 0 && ripples.get(ripples.size()-1).radius > density) {
            ripples.add(new Ripple(0, 255));
        }

        // Invalidating from inside the draw keeps the animation running on every frame while the
        // view is shown.
        this.invalidate();
        canvas.restore();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        drawRipples(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthSpecModel = MeasureSpec.getMode(widthMeasureSpec);
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);

        int heightSpecModel = MeasureSpec.getMode(heightMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);

        // Only an exact size is honoured. Any other measure mode falls back to 120dp, ignoring an
        // at-most limit.
        if (widthSpecModel == MeasureSpec.EXACTLY) {
            width = widthSpecSize;
        } else {
            width = QMUIDisplayHelper.dp2px(context, 120);
        }

        if (heightSpecModel == MeasureSpec.EXACTLY) {
            height = heightSpecSize;
        } else {
            height = QMUIDisplayHelper.dp2px(context, 120);
        }
        setMeasuredDimension((int) width, (int) height);
    }

    public RippleView(Context context) {
        this(context, null);
    }

    public RippleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RippleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray attributesArray = context.obtainStyledAttributes(attrs, R.styleable.RippleView);
        color = attributesArray.getColor(R.styleable.RippleView_Color, 0xff0000ff);
        speed = attributesArray.getInt(R.styleable.RippleView_Speed, 1);
        density = attributesArray.getInt(R.styleable.RippleView_Density, 10);
        fill = attributesArray.getBoolean(R.styleable.RippleView_IsFill, false);
        fadeAlpha = attributesArray.getBoolean(R.styleable.RippleView_IsAlpha, false);
        attributesArray.recycle();
        init();
    }


    /**
     * Radius is in pixels from the centre. Alpha (0–255) is applied to the shared paint before
     * this ripple's circle is drawn.
     */
    public class Ripple {
        public int radius;
        public int alpha;

        public Ripple(int radius, int alpha) {
            this.radius = radius;
            this.alpha = alpha;
        }
    }
}
