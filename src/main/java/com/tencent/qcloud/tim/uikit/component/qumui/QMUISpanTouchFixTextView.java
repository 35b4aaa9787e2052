/*
 * Decides for each touch whether this view handles it. With the flag set, onTouchEvent maps the
 * touch point to a character offset and declines the event unless a ClickableSpan covers that
 * offset. Spans react only after applyMovementMethod has been called. The flag stays off until
 * setNeedForceEventToParent turns it on.
 */
package com.tencent.qcloud.tim.uikit.component.qumui;

import android.content.Context;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView whose clickable spans take their taps while a tap elsewhere on the text still
 * reaches the parent (the message row), when needForceEventToParent is set.
 */
public class QMUISpanTouchFixTextView extends AppCompatTextView {
    private boolean needForceEventToParent;

    public QMUISpanTouchFixTextView(Context context) {
        super(context);
    }

    public QMUISpanTouchFixTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QMUISpanTouchFixTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setNeedForceEventToParent(boolean needForceEventToParent) {
        this.needForceEventToParent = needForceEventToParent;
    }

    /**
     * Lets the clickable spans of the text receive taps.
     */
    public void applyMovementMethod() {
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (needForceEventToParent && !touchesSpan(event)) {
            // Returning false refuses the event. A refused ACTION_DOWN means the view gets none of
            // that gesture's later events, so the parent handles the tap.
            return false;
        }
        return super.onTouchEvent(event);
    }

    private boolean touchesSpan(MotionEvent event) {
        // Text that is not Spannable, or has not been laid out yet, counts as having no span, so
        // with the flag set the touch is declined.
        if (!(getText() instanceof Spannable) || getLayout() == null) {
            return false;
        }
        int x = (int) event.getX() - getTotalPaddingLeft() + getScrollX();
        int y = (int) event.getY() - getTotalPaddingTop() + getScrollY();
        int line = getLayout().getLineForVertical(y);
        int offset = getLayout().getOffsetForHorizontal(line, x);
        return ((Spannable) getText()).getSpans(offset, offset, ClickableSpan.class).length > 0;
    }
}
