/*
 * Draws a horizontal progress track with a rounded bubble that shows the percentage and sits at
 * the end of the filled part. The constructor sets up the paints from the dp and sp fields,
 * onMeasure caches the size and text metrics the drawing needs, and setProgress stores a value and
 * asks for a redraw. Changing the size or colour fields after construction does not reach the
 * paints unless initPaints runs again.
 */
package com.norvadex.needou.commonsdk.widget;

import app.media.api.ScreenUtils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

/**
 * 百分比进度条
 */
public class NumberProgressView extends View {
    public int strokeWidthDp = 4; //线宽，dp
    public int textSizeDp = 10; //字体大小，sp
    public int progressColor = 0xfffbad50;
    public int backgroundColor = 0xfff7f7f7;
    public int textColor = 0xffffffff;

    public int barMaxWidth;
    public int viewWidth;
    public int centerY;
    public int progress;

    public Paint progressPaint = new Paint();
    public Paint backgroundPaint = new Paint();
    public Paint textPaint = new Paint();
    public Paint bubblePaint = new Paint();

    public Rect textBounds = new Rect();
    public float textY;
    public int textWidth;

    public Context context;

    public NumberProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initPaints();
    }


    /**
     * 获取view宽高
     */
    private void getWidthAndHeight() {
        // "000%" sizes the widest label, and that width is kept free at the right end of the
        // track.
        textPaint.getTextBounds("000%", 0, 4, textBounds);
        textWidth = textBounds.width();
        int height = getMeasuredHeight();
        viewWidth = getMeasuredWidth();
        centerY = height / 2;
        // Placing the baseline half the text height below the centre makes the label sit roughly
        // centred on the line.
        textY = centerY +textBounds.height() / 2;
        barMaxWidth = viewWidth  - textWidth;
    }

    /**
     * 初始化画笔
     */
    public final void initPaints() {
        int strokeWidth = (int) ScreenUtils.dpToPx(context, strokeWidthDp);
        int textSize = ScreenUtils.spToPx(context, textSizeDp);

        progressPaint.setColor(progressColor);
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setAntiAlias(true);
        progressPaint.setStyle(Paint.Style.FILL);


        backgroundPaint.setColor(backgroundColor);
        backgroundPaint.setStrokeWidth(strokeWidth);
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setStyle(Paint.Style.FILL);

        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        textPaint.setAntiAlias(true);
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);

        bubblePaint.setStyle(Paint.Style.FILL);
        bubblePaint.setColor(progressColor);
        bubblePaint.setAntiAlias(true);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        float percent = (float) progress / 100;
        // Progress is not clamped; e.g. 50 with barMaxWidth 300 and 10dp at 30 pixels gives x =
        // 0.5 * 270 = 135.
        float x = percent * (barMaxWidth - ScreenUtils.dpToPx(getContext(), 10));
        String text ;
        canvas.drawLine(0, centerY, x, centerY, progressPaint);
        // The grey remainder starts past the bubble by a share of the label width that grows with
        // the digit count: half below 10, three quarters below 100, and the whole width otherwise.
        if(progress < 10){
            text = " " + progress + "% ";
            canvas.drawLine(x + textWidth * 0.5f, centerY, viewWidth, centerY, backgroundPaint);
        } else if (progress < 100) {
            text = progress + "%" ;
            canvas.drawLine(x + textWidth * 0.75f, centerY, viewWidth, centerY, backgroundPaint);
        }else{
            text = progress + "%" ;
            canvas.drawLine(x + textWidth , centerY, viewWidth, centerY, backgroundPaint);
        }

        // The bubble is 34dp wide and 16dp tall, centred vertically on the track, with its left
        // edge at x.
        canvas.drawRoundRect(x, centerY-ScreenUtils.dpToPx(getContext(), 8), ScreenUtils.dpToPx(getContext(), 34) + x,centerY+ScreenUtils.dpToPx(getContext(), 8), ScreenUtils.dpToPx(getContext(), 16), ScreenUtils.dpToPx(getContext(), 16), bubblePaint);
        canvas.drawText(text, ScreenUtils.dpToPx(getContext(), 8) + x, textY, textPaint);

    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        getWidthAndHeight();

    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

}
