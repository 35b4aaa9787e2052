/*
 * Draws a circular progress ring. setProgress clamps the value and then either redraws at once or
 * runs a ValueAnimator, whose frames rewrite progress and invalidate. Each draw turns the current
 * progress into an arc angle and asks the text generator for a centred label.
 */
package com.norvadex.needou.commonsdk.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆环进度条：底环上画出 progress / maxValue 的弧，文字由 TextGenerator 给出（不设则不画文字）。
 */
public class QMUIProgressBar extends View {

    /** Gives the text drawn in the middle for the current value. */
    public interface QMUIProgressBarTextGenerator {
        String generateText(QMUIProgressBar progressBar, int value, int maxValue);
    }

    private int maxValue = 100;
    private int progress;
    private QMUIProgressBarTextGenerator textGenerator;
    private ValueAnimator animator;
    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcRect = new RectF();

    public QMUIProgressBar(Context context) {
        this(context, null);
    }

    public QMUIProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Sizes are given in dp and converted to pixels here: 3dp strokes and 12dp text.
        float density = context.getResources().getDisplayMetrics().density;
        backgroundPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setStrokeWidth(3 * density);
        backgroundPaint.setColor(Color.parseColor("#33FFFFFF"));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3 * density);
        paint.setColor(Color.parseColor("#FF6A8A"));
        textPaint.setTextSize(12 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.BLACK);
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
        invalidate();
    }

    public int getMaxValue() {
        return maxValue;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        setProgress(progress, true);
    }

    /** Sets the value; animated, the arc runs from the current value to the new one. */
    public void setProgress(int progress, boolean animated) {
        // The value is clamped to 0..maxValue; with maxValue 100, 150 becomes 100 and -5 becomes
        // 0.
        int value = Math.max(0, Math.min(progress, maxValue));
        // A running animation is cancelled first so that two animators never write progress at
        // once. Cancel leaves progress at its last frame, and a new animation starts from that
        // value.
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        if (animated && value != this.progress) {
            animator = ValueAnimator.ofInt(this.progress, value);
            animator.addUpdateListener(a -> {
                this.progress = (int) a.getAnimatedValue();
                invalidate();
            });
            // Set before start, so progress holds the target until frames replace it with animated
            // values. After the last frame it equals the target again.
            this.progress = value;
            animator.start();
        } else {
            this.progress = value;
            invalidate();
        }
    }

    public void setProgressAnimated(int progress, boolean animated) {
        setProgress(progress, animated);
    }

    /**
     * Only the progress arc's ends change; the background ring is a full oval and has no ends.
     */
    public void setStrokeRoundCap(boolean roundCap) {
        paint.setStrokeCap(roundCap ? Paint.Cap.ROUND : Paint.Cap.BUTT);
        invalidate();
    }

    public void setQMUIProgressBarTextGenerator(QMUIProgressBarTextGenerator textGenerator) {
        this.textGenerator = textGenerator;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A stroke is drawn centred on its path, so insetting by half its width keeps the whole
        // ring inside the view.
        float inset = paint.getStrokeWidth() / 2;
        arcRect.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawOval(arcRect, backgroundPaint);
        if (maxValue > 0) {
            // The arc starts at -90 degrees (the top) and sweeps clockwise; progress 25 of 100
            // sweeps 90 degrees. A maxValue of 0 or less draws only the background ring.
            canvas.drawArc(arcRect, -90, 360f * progress / maxValue, false, paint);
        }
        if (textGenerator != null) {
            String text = textGenerator.generateText(this, progress, maxValue);
            if (text != null && !text.isEmpty()) {
                // Ascent is negative, so this centres the text vertically; ascent -11 and descent
                // 3 put the baseline 4px below the centre.
                float y = getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2;
                canvas.drawText(text, getWidth() / 2f, y, textPaint);
            }
        }
    }
}
