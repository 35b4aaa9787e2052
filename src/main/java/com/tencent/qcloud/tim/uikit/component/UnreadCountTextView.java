package com.tencent.qcloud.tim.uikit.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A count badge: the text (white, centred) on a red circle, or a rounded bar when the text is
 * wider than high. The circle's colour can be changed.
 */
public class UnreadCountTextView extends AppCompatTextView {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public UnreadCountTextView(Context context) {
        this(context, null);
    }

    public UnreadCountTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#FF4B4B"));
        setTextColor(Color.WHITE);
        setGravity(Gravity.CENTER);
    }

    /**
     * The circle's colour, as "#RRGGBB" or "#AARRGGBB".
     */
    public void setCiclerColor(String color) {
        paint.setColor(Color.parseColor(color));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        if (w <= h) {
            canvas.drawCircle(w / 2, h / 2, Math.min(w, h) / 2, paint);
        } else {
            canvas.drawRoundRect(0, 0, w, h, h / 2, h / 2, paint);
        }
        super.onDraw(canvas);
    }
}
