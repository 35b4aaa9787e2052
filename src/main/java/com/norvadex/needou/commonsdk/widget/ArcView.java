/*
 * Draws a filled shape whose top edge is a quadratic curve, with a rectangle below it, painted
 * with a horizontal gradient. The constructor reads the curve depth and two colors from XML
 * attributes. onMeasure stores the exact width and height the parent imposes, onSizeChanged
 * rebuilds the gradient shader for the new width, and onDraw reuses the one Paint, Path and Rect
 * on every frame.
 */
package com.norvadex.needou.commonsdk.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.norvadex.needou.commonsdk.R;

/**
 * desc  layout弧形控件
 */

public class ArcView extends View {
    public int arcHeight;
    public int bgColor;//背景颜色
    public int lgColor;//渐变结束颜色
    public Paint paint;
    public LinearGradient gradient;
    public Rect bounds = new Rect(0, 0, 0, 0);
    public Path arcPath = new Path();
    public int width, height;

    public ArcView(Context context) {
        this(context, null);
    }


    public ArcView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ArcView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ArcView);
        arcHeight = ta.getDimensionPixelSize(R.styleable.ArcView_arcHeight, 0);
        bgColor = ta.getColor(R.styleable.ArcView_bgColor, Color.parseColor("#ED32F7"));
        // Defaulting to bgColor makes the gradient a single flat color when no end color is given.
        lgColor = ta.getColor(R.styleable.ArcView_lgColor, bgColor);
        paint = new Paint();
        paint.setAntiAlias(true);
        ta.recycle();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(bgColor);

        arcPath.reset();
        arcPath.moveTo(0, arcHeight);
        // The control point at (width/2, -arcHeight) puts the curve's midpoint at y=0: with
        // arcHeight 40, y at t=0.5 is 0.25*40 + 0.5*(-40) + 0.25*40 = 0, so the curve just touches
        // the top edge at the center. Filling closes the open path with a straight line back to
        // its start.
        arcPath.quadTo(width >> 1, -arcHeight, width, arcHeight);
        canvas.drawPath(arcPath, paint);
        // 填充区域
        bounds.set(0, arcHeight, width, height);
        canvas.drawRect(bounds, paint);
    }

    /**
     * 该方法的作用是设置该view的宽高尺寸
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        //设置宽高
        if (widthMode == MeasureSpec.EXACTLY) {
            width = widthSize;
        }
        if (heightMode == MeasureSpec.EXACTLY) {
            height = heightSize;
        }
        setMeasuredDimension(width, height);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        //设置渐变颜色
        gradient = new LinearGradient(0, 0, this.getMeasuredWidth(), 0, bgColor, lgColor,
                Shader.TileMode.CLAMP);

        paint.setShader(gradient);
    }
}
