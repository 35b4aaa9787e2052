/*
 * Draws a row of rounded vertical bars, using either fixed heights in dp from an int array or
 * random heights redrawn about every 100 ms. startAnimation and invalidateAndSchedule call each
 * other through handler posts to form the loop, and the Handler turns each tick into an
 * invalidate. onDraw picks random or fixed heights from the running flag. onMeasure derives the
 * shared bar width from the padded content width and the bar count at that moment. stopAnimation,
 * also called on detach, ends the loop by clearing the handler queue.
 */
package com.norvadex.needou.commonsdk.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;

import java.util.Random;

public class AudioWaveView extends View {

    public static final int[] sampleHeights = {
            16, 12, 26, 14, 8, 14, 16, 14, 12, 22,
            8, 10, 16, 14, 14, 10, 14, 18, 12, 16,
            12, 20, 10, 14, 10, 22, 14, 6, 12, 18,
            14, 8, 18, 22, 16, 16, 10, 16, 8, 12
    };

    /**
     * Heights used by resetBars; a 0 entry gives a zero-height bar, leaving a gap in the row.
     */
    public static final int[] idleHeights = {
            12, 20, 28, 22, 16, 0, 0, 12, 20, 28, 22, 16
    };

    public float barWidth;
    public Random random;
    public int contentHeight, contentWidth;
    public RectF barRect;
    public boolean running;
    public Paint barPaint;
    public int[] currentHeights = sampleHeights;
    public int barCount = currentHeights.length;
    public int barSpacing = 2;
    public int minBarHeight = dpToPx(6);
    @SuppressLint("HandlerLeak")
    public final Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            invalidate();
        }
    };

    public AudioWaveView(Context context) {
        super(context);
        init();
    }

    private void invalidateAndSchedule() {
        // Each tick queues an invalidate message and reschedules itself 100 ms later, so the loop
        // runs until stopAnimation removes both the pending message and the posted runnable.
        handler.sendEmptyMessage(100);
        startAnimation();
    }

    public void setBarsAndColor(int[] bars, String barColor) {
        this.currentHeights = bars;
        this.barCount = bars.length;
        barPaint.setColor(Color.parseColor(barColor));
        invalidate();
    }

    public void startAnimation() {
        running = true;
        handler.postDelayed(this::invalidateAndSchedule, 100);
    }

    public final void init() {
        barSpacing = dpToPx(4);
        random = new Random();
        barPaint = new Paint();
        barRect = new RectF();

        barPaint.setStyle(Paint.Style.FILL);
        barPaint.setColor(Color.parseColor("#3C70FF"));
    }

    public void stopAnimation() {
        running = false;
        handler.removeCallbacksAndMessages(null);
    }

    public boolean isAnimating() {
        return running;
    }

    public void setSpacingAndMinHeight(int spacing, int minHeight) {
        this.barSpacing = dpToPx(spacing);
        this.minBarHeight = dpToPx(minHeight);
    }

    public void resetBars(String color) {
        this.currentHeights = idleHeights;
        this.barCount = idleHeights.length;
        barPaint.setColor(Color.parseColor(color));
        invalidate();
    }

    public final int dpToPx(float dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAnimation();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float barCornerRadius = barWidth / 2;
        float totalSpace = barWidth + barSpacing;

        for (int i = 0; i < barCount; i++) {
            // Running bars take a random height in [0, contentHeight), raised to at least
            // minBarHeight; this needs contentHeight above 0, since Random.nextInt throws for a
            // non-positive bound. Idle bars convert their dp value and are capped at the content
            // height.
            int barHeight = running
                    ? Math.max(random.nextInt(contentHeight), minBarHeight)
                    : Math.min(contentHeight, dpToPx(currentHeights[i]));

            // Centers each bar vertically inside the padded content area.
            int topOffset = (contentHeight - barHeight) / 2;
            float startX = i * totalSpace;

            barRect.set(
                    startX + getPaddingStart(), topOffset + getPaddingTop(),
                    startX + getPaddingStart() + barWidth, topOffset + getPaddingTop() + barHeight
            );

            canvas.drawRoundRect(barRect, barCornerRadius, barCornerRadius, barPaint);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        contentWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingStart() - getPaddingEnd();
        contentHeight = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();
        // Integer division happens before the float store: with 300 px of content, 4 px spacing
        // and 12 bars, (300 - 48) / 12 = 21 px per bar. Each bar takes barWidth plus one spacing,
        // so the row fits inside contentWidth.
        barWidth = (contentWidth - barSpacing * barCount) / barCount;
    }

    public AudioWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }
}
