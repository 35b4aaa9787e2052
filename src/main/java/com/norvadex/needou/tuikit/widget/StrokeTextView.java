/*
 * Renders outlined text by drawing a second TextView underneath this view's normal text. That
 * inner view is built from the same attributes and painted in stroke style. The constructor reads
 * the stroke colour and width; onMeasure copies the current text into the inner view and measures
 * it with the same specs. onLayout gives it the same bounds, and onDraw paints it first so the
 * fill sits on top of the outline.
 */
package com.norvadex.needou.tuikit.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.norvadex.needou.message.R;

public class StrokeTextView extends AppCompatTextView {
    public TextView innerTextView = null;

    public StrokeTextView(Context context) {
        this(context, null);
    }

    public StrokeTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StrokeTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The inner view is never added to a parent; it is only measured, laid out and drawn by
        // hand from this view.
        innerTextView = new TextView(context, attrs,defStyleAttr);
        initStroke(attrs);
    }


    public final void initStroke(AttributeSet attrs){
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.StrokeTextView);
        int strokeColor = a.getColor(R.styleable.StrokeTextView_stroke_color, Color.WHITE);
        // getDimension returns pixels, so the default outline is 2px wide and white.
        float strokeWidth = a.getDimension(R.styleable.StrokeTextView_stroke_width, 2.0f);
        a.recycle();

        //描边
        TextPaint strokePaint = innerTextView.getPaint();
        strokePaint.setStrokeWidth(strokeWidth);
        strokePaint.setStyle(Paint.Style.STROKE);
        innerTextView.setTextColor(strokeColor);
        // Gravity is copied once here, so later setGravity calls on this view do not reach the
        // outline.
        innerTextView.setGravity(getGravity());
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Order matters: the outline is drawn first so the normal text covers its inner half.
        innerTextView.draw(canvas);
        super.onDraw(canvas);

    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        innerTextView.layout(left, top, right, bottom);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        CharSequence text = innerTextView.getText();
        // Text is synced during measure because nothing else passes setText to the inner view.
        // postInvalidate makes the new outline appear.
        if (text == null || !text.equals(getText())) {
            innerTextView.setText(getText());
            postInvalidate();
        }

        // Measuring with the outer view's specs keeps the inner text wrapped and sized the same
        // way as the fill text.
        innerTextView.measure(widthMeasureSpec, heightMeasureSpec);

    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
        innerTextView.setLayoutParams(params);
    }


}
