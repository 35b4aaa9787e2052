/*
 * Draws three concentric rings whose radius and opacity follow a single phase value from 0 to 1.
 * start runs a repeating two-second linear animator that updates the phase and redraws, and stop
 * cancels it and resets the phase. Detaching from the window also calls stop.
 */
package com.norvadex.needou.message.mvp.ui.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * The searching radar of the video match page: rings that widen from the centre and fade while it
 * runs (start), still while it waits (stop).
 */
public class RadarView extends View {

    /**
     * Ring offsets are i / RINGS, so the rings sit a third of the cycle apart.
     */
    private static final int RINGS = 3;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Non-null exactly while running, since stop sets it back to null; isRunning tests just that.
     */
    private ValueAnimator animator;
    private float phase;

    public RadarView(Context context) {
        this(context, null);
    }

    public RadarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        // 3 dp converted to pixels with the screen density.
        paint.setStrokeWidth(3 * context.getResources().getDisplayMetrics().density);
        paint.setColor(Color.WHITE);
    }

    /** Searching: started and not stopped since. */
    public boolean isRunning() {
        return animator != null;
    }

    public void start() {
        // A second start while running is ignored, so only one animator ever drives the phase.
        if (isRunning()) {
            return;
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(2000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(a -> {
            phase = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    public void stop() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        // At phase 0 the rings sit at fractions 0, 1/3 and 2/3, so the still view shows two rings
        // plus one of radius zero.
        phase = 0f;
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stopping here ends the infinite animator when the view leaves the window.
        stop();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float max = Math.min(cx, cy);
        for (int i = 0; i < RINGS; i++) {
            // At phase 0.5 the fractions are 0.5, 0.833 and 0.167 (wrapped by % 1). Each ring is
            // drawn at that fraction of the smaller half-size, with alpha 255 × (1 − f), so larger
            // rings are fainter.
            float f = (phase + (float) i / RINGS) % 1f;
            paint.setAlpha((int) (255 * (1f - f)));
            canvas.drawCircle(cx, cy, max * f, paint);
        }
    }
}
