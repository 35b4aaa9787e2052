package com.norvadex.needou.message.mvp.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * The intimacy heart in the intimacy screen's toolbar: a heart outline filled with water up to the
 * level ratio (0..1), the water's surface drawn as a wave when the wave is shown. The intimacy
 * screen sets its border (setBorder: width in px, color) and the wave's behind and front colors
 * (setWaveColor).
 */
public class HeartView extends View {

    public float waterLevelRatio = 0.5f;
    public boolean showWave;
    public final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint behindWavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint frontWavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Path heart = new Path();
    public final Path water = new Path();

    public HeartView(Context context) {
        this(context, null);
    }

    public HeartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.parseColor("#FF7C9E"));
        behindWavePaint.setColor(Color.parseColor("#4DFF7C9F"));
        frontWavePaint.setColor(Color.parseColor("#FF7C9F"));
    }

    /** The border: its width in px and its color. */
    public void setBorder(int borderWidth, int borderColor) {
        borderPaint.setStrokeWidth(borderWidth);
        borderPaint.setColor(borderColor);
        invalidate();
    }

    /** The colors of the wave behind and of the wave in front. */
    public void setWaveColor(int behindWaveColor, int frontWaveColor) {
        behindWavePaint.setColor(behindWaveColor);
        frontWavePaint.setColor(frontWaveColor);
        invalidate();
    }

    public void setShowWave(boolean showWave) {
        this.showWave = showWave;
        invalidate();
    }

    public void setWaterLevelRatio(float waterLevelRatio) {
        this.waterLevelRatio = Math.max(0f, Math.min(1f, waterLevelRatio));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth();
        float h = getHeight();
        if (w <= 0 || h <= 0) {
            return;
        }
        heart.reset();
        heart.moveTo(w / 2, h * 0.3f);
        heart.cubicTo(w * 0.15f, -h * 0.1f, -w * 0.25f, h * 0.6f, w / 2, h);
        heart.moveTo(w / 2, h * 0.3f);
        heart.cubicTo(w * 0.85f, -h * 0.1f, w * 1.25f, h * 0.6f, w / 2, h);
        canvas.save();
        canvas.clipPath(heart);
        float level = h * (1f - waterLevelRatio);
        if (showWave) {
            drawWave(canvas, w, h, level - h * 0.03f, behindWavePaint);
        }
        drawWave(canvas, w, h, level, frontWavePaint);
        canvas.restore();
        canvas.drawPath(heart, borderPaint);
    }

    private void drawWave(Canvas canvas, float w, float h, float level, Paint paint) {
        water.reset();
        water.moveTo(0, level);
        if (showWave) {
            float amplitude = h * 0.04f;
            water.quadTo(w / 4, level - amplitude, w / 2, level);
            water.quadTo(w * 3 / 4, level + amplitude, w, level);
        } else {
            water.lineTo(w, level);
        }
        water.lineTo(w, h);
        water.lineTo(0, h);
        water.close();
        canvas.drawPath(water, paint);
    }
}
