// Stand-in for RangeSeekBar (com.jaygoo.widget, not served): a bar with a left and a right thumb
// between a minimum and a maximum (the layout's rsb_min / rsb_max, else 0 and 100). Dragging moves
// the nearer thumb, never past the other, and tells the OnRangeChangedListener.
package com.jaygoo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Reads only rsb_min and rsb_max from the layout and always has two thumbs, drawing a grey track,
 * a pink span and round thumbs sized from its height, with none of the library's style attributes
 * or modes.
 */
public class RangeSeekBar extends View {

    private final SeekBar left = new SeekBar();
    private final SeekBar right = new SeekBar();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float min = 0;
    private float max = 100;
    private SeekBar dragging;
    private OnRangeChangedListener listener;

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                if ("rsb_min".equals(attrs.getAttributeName(i))) {
                    min = attrs.getAttributeFloatValue(i, min);
                } else if ("rsb_max".equals(attrs.getAttributeName(i))) {
                    max = attrs.getAttributeFloatValue(i, max);
                }
            }
        }
        left.value = min;
        right.value = max;
    }

    /** Puts the thumbs at these values. */
    public void setProgress(float leftValue, float rightValue) {
        left.value = Math.max(min, Math.min(leftValue, max));
        right.value = Math.max(left.value, Math.min(rightValue, max));
        invalidate();
        if (listener != null) {
            listener.onRangeChanged(this, left.value, right.value, false);
        }
    }

    /** Single-thumb use: the bar runs from min to max (the chat's countdown). */
    public void setRange(float min, float max) {
        this.min = min;
        // A range narrower than 1 is widened to min + 1 instead of refused as the library does
        // with max not above min; for example, setRange(5, 5) gives a bar from 5 to 6.
        this.max = Math.max(min + 1, max);
        setProgress(left.value, this.max);
    }

    /** Single-thumb use: puts the left thumb at value. */
    public void setProgress(float value) {
        setProgress(value, right.value);
    }

    public SeekBar getLeftSeekBar() {
        return left;
    }

    public SeekBar getRightSeekBar() {
        return right;
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        this.listener = listener;
    }

    private float thumbRadius() {
        return getHeight() / 2f;
    }

    private float toX(float value) {
        float r = thumbRadius();
        return r + (getWidth() - 2 * r) * (value - min) / (max - min);
    }

    private float toValue(float x) {
        float r = thumbRadius();
        float fraction = Math.max(0, Math.min(1, (x - r) / Math.max(1, getWidth() - 2 * r)));
        return min + fraction * (max - min);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cy = getHeight() / 2f;
        paint.setColor(Color.LTGRAY);
        paint.setStrokeWidth(cy / 3);
        canvas.drawLine(toX(min), cy, toX(max), cy, paint);
        paint.setColor(Color.rgb(0xFF, 0x5A, 0x8C));
        canvas.drawLine(toX(left.value), cy, toX(right.value), cy, paint);
        canvas.drawCircle(toX(left.value), cy, thumbRadius() * 0.8f, paint);
        canvas.drawCircle(toX(right.value), cy, thumbRadius() * 0.8f, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float value = toValue(event.getX());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragging = Math.abs(value - left.value) <= Math.abs(value - right.value) ? left : right;
                if (listener != null) {
                    listener.onStartTrackingTouch(this, dragging == left);
                }
                move(value);
                return true;
            case MotionEvent.ACTION_MOVE:
                move(value);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging != null) {
                    move(value);
                    if (listener != null) {
                        listener.onStopTrackingTouch(this, dragging == left);
                    }
                    dragging = null;
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void move(float value) {
        if (dragging == left) {
            left.value = Math.min(value, right.value);
        } else if (dragging == right) {
            right.value = Math.max(value, left.value);
        }
        invalidate();
        if (listener != null) {
            listener.onRangeChanged(this, left.value, right.value, true);
        }
    }
}
