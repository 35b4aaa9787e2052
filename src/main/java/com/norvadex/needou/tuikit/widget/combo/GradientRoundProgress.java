/*
 * A View that draws a circular progress indicator in four layers: a disk filled with a diagonal
 * gradient, a solid outer ring, a progress arc painted with a sweep gradient, and optional centred
 * text. The constructor reads colours, widths, sizes, the max and the start angle from XML
 * attributes, with defaults. The geometry is computed from the view's width on the first draw and
 * then reused. setProgress clamps the value to max and calls postInvalidate so the view redraws;
 * setMax only stores the value.
 */
package com.norvadex.needou.tuikit.widget.combo;

import app.common.base.ui.util.DisplayUtil;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.norvadex.needou.message.R;

public class GradientRoundProgress extends View {

    public Paint paint;

    /**
     * 圆环的颜色
     */
    public int roundColor;

    /**
     * 圆环起点颜色
     */
    public int gradientStartColor;

    /**
     * 圆环终点颜色
     */
    public int gradientEndColor;

    /**
     * 圆环进度的颜色
     */
    public int progressColor;

    /**
     * 渐变圆环进度起始颜色
     */
    public int startColor;

    /**
     * 渐变圆环进度中间颜色
     */
    public int midColor;

    /**
     * 渐变圆环进度结束颜色
     */
    public int endColor;

    /**
     * 中间进度百分比的字符串的颜色
     */
    public int textColor;

    /**
     * 中间进度百分比的字符串的字体大小
     */
    public float textSize;

    /**
     * 进度百分比数字大小
     */
    public float numSize;

    /**
     * 外边圆环的宽度
     */
    public float roundWidth;

    /**
     * 最大进度
     */
    public int max;

    /**
     * 当前进度
     */
    public int progress;

    /**
     * 进度条的宽度
     */
    public float progressWidth;

    /**
     * 是否显示中间的文字
     */
    public boolean textShow;

    /**
     * 中间显示的文字
     */
    public String text;

    /**
     * 圆环半径
     */
    public int radius;

    /**
     * 渐变环
     */
    public LinearGradient ringGradient;

    /**
     * 圆弧绘制区域
     */
    public RectF arcRect;

    /**
     * 圆心x，y坐标
     */
    public int centerX;

    /**
     * Degrees the canvas is rotated before the arc is drawn. The default of 90 moves the arc's
     * start from the 3 o'clock position to 6 o'clock, with progress running clockwise.
     */
    public int startAngle;

    public boolean userCustomFont;

    /**
     * While this is 0 or less, textY is recomputed on every draw.
     */
    public double textOffset;

    /**
     * Cached y position of the text baseline used by onDraw.
     */
    public double textY;

    public GradientRoundProgress(Context context) {
        this(context, null);
    }

    public GradientRoundProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GradientRoundProgress(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // One Paint is shared by all drawing steps, so each step sets or clears the shader, style
        // and colour it needs.
        paint = new Paint();

        // The attribute array must be recycled after the reads, which happens at the end of the
        // constructor.
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.GradientRoundProgress);

        //获取自定义属性和默认值
        roundColor = mTypedArray.getColor(R.styleable.GradientRoundProgress_grp_roundColor, Color.RED);
        gradientStartColor = mTypedArray.getColor(R.styleable.GradientRoundProgress_bg_star_color, Color.RED);
        gradientEndColor = mTypedArray.getColor(R.styleable.GradientRoundProgress_bg_end_color, Color.RED);




        // getDimension returns the default unchanged, so the fallback is 5 raw pixels, not 5 dp;
        // the same holds for the 11 and 14 text sizes.
        roundWidth = mTypedArray.getDimension(R.styleable.GradientRoundProgress_grp_roundWidth, 5);
        progressColor = mTypedArray.getColor(R.styleable.GradientRoundProgress_grp_progressColor, Color.GREEN);
        // If no progress width is given, the arc is as thick as the ring.
        progressWidth = mTypedArray.getDimension(R.styleable.GradientRoundProgress_grp_progressWidth, roundWidth);
        text = mTypedArray.getString(R.styleable.GradientRoundProgress_grp_text);
        textColor = mTypedArray.getColor(R.styleable.GradientRoundProgress_grp_textColor, Color.GREEN);
        textSize = mTypedArray.getDimension(R.styleable.GradientRoundProgress_grp_textSize, 11);
        numSize = mTypedArray.getDimension(R.styleable.GradientRoundProgress_grp_numSize, 14);
        // setMax accepts 0; onDraw then draws no progress arc.
        max = mTypedArray.getInteger(R.styleable.GradientRoundProgress_grp_max, 100);
        startAngle = mTypedArray.getInt(R.styleable.GradientRoundProgress_grp_startAngle, 90);

        textShow = mTypedArray.getBoolean(R.styleable.GradientRoundProgress_grp_textShow, true);
        userCustomFont = mTypedArray.getBoolean(R.styleable.GradientRoundProgress_grp_userCustomFont, false);

        startColor = mTypedArray.getColor(R.styleable.GradientRoundProgress_grp_startColor, Color.GREEN);
        midColor = mTypedArray.getColor(R.styleable.GradientRoundProgress_grp_midColor, Color.GREEN);
        endColor = mTypedArray.getColor(R.styleable.GradientRoundProgress_grp_endColor, Color.GREEN);
        mTypedArray.recycle();
    }

    /**
     * Synchronized, like the setters, because setProgress is called from timer callbacks and uses
     * postInvalidate.
     */
    public synchronized int getProgress() {
        return progress;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Geometry is computed once from the width alone, so the view should be square. For
        // example, width 100 with roundWidth 10 gives centerX 50, radius 45 and an arc box from 5
        // to 95.
        if (centerX <= 0) {
            centerX = getWidth() / 2; // 获取圆心的x坐标
            radius = (int) (centerX - roundWidth / 2); // 圆环半径
            arcRect = new RectF(centerX - radius, centerX - radius, centerX + radius, centerX + radius);
            // The gradient runs diagonally from the top-left corner to (width, width); the shader
            // replaces the paint colour for the disk.
            ringGradient = new LinearGradient(0, 0, getWidth(), getWidth(),
                    gradientStartColor, gradientEndColor, Shader.TileMode.CLAMP);
        }

        //加入背景渐变色
        paint.setShader(ringGradient);
        // The Paint is still in FILL style here (it starts that way, and each draw ends by setting
        // FILL), so this draws the filled background disk.
        canvas.drawCircle(centerX, centerX, radius, paint);
        paint.setShader(null);

        /**
         * 画最外层的大圆环
         */
        paint.setStrokeWidth(roundWidth); // 设置圆环的宽度
        paint.setColor(roundColor); // 设置圆环的颜色
        paint.setAntiAlias(true); // 消除锯齿
        paint.setStyle(Paint.Style.STROKE); // 设置空心
        canvas.drawCircle(centerX, centerX, radius, paint); // 画出圆环

        /**
         * 画圆弧 ，画圆环的进度
         */

        //设置渐变色
        canvas.save();
        // Rotating the canvas makes angle 0 of drawArc, and of the sweep gradient, begin at
        // startAngle.
        canvas.rotate(startAngle, centerX, centerX);
        paint.setStrokeWidth(progressWidth); // 设置圆弧的宽度
        paint.setColor(progressColor); // 设置进度的颜色
        // For example, progress 2500 with max 5000 gives 2500*360/5000 = 180 degrees, half a ring.
        // The int product stays in range only up to about 5.96 million progress.
        int percent = max > 0 ? progress * 360 / max : 0;
        // A new gradient is built on every draw; with null positions the three colours are spaced
        // evenly around the circle.
        SweepGradient sweepGradient = new SweepGradient(centerX, centerX, new int[]{startColor, midColor, endColor}, null);
        paint.setShader(sweepGradient);

        canvas.drawArc(arcRect, 0, percent, false, paint);  //根据进度画圆弧
        paint.setShader(null);
        canvas.rotate(-startAngle, centerX, centerX);
        canvas.restore();

        /**
         * 画中间文字
         */
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(0);
        paint.setColor(textColor);
        paint.setTextSize(textSize);
        if (textShow) {
            if (text != null && text.length() > 0) {
                paint.setTypeface(Typeface.DEFAULT); //设置字体
                float textWidth = paint.measureText(text);   //测量字体宽度，我们需要根据字体的宽度设置在圆环中间
                // 偏移y坐标计算
                if (textOffset <= 0) {
                    // Approximates a baseline that centres the text vertically; for example, width
                    // 100 and textSize 20 give 50 + 10 minus 2 dp converted to pixels.
                    textY = centerX + textSize / 2f - DisplayUtil.dp2px(getContext(), 2f);
                }
                // The x position subtracts half the measured width, so the text is centred
                // horizontally.
                canvas.drawText(text, centerX - textWidth / 2, (float) textY, paint);  //画出文字
            }
        }
    }

    /**
     * Does not redraw and does not clamp the progress already stored; a later setProgress applies
     * the new limit.
     */
    public synchronized void setMax(int max) {
        if (max < 0) {
            throw new IllegalArgumentException("max not less than 0");
        }
        this.max = max;
    }

    public synchronized void setProgress(int progress) {
        if (progress < 0) {
            throw new IllegalArgumentException("progress not less than 0");
        }
        // Values above max are clamped instead of rejected; for example, setProgress(6000) with
        // max 5000 stores 5000.
        if (progress > max) {
            progress = max;
        }

        this.progress = progress;
        // postInvalidate schedules a redraw and is safe to call off the UI thread, as the timer
        // callbacks may be.
        postInvalidate();
    }
}
