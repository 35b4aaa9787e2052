package app.conversation.im.base.common.widget.text.span;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * A clickable span of chat text (a link in a message): drawn in its text colour on its background
 * colour, in the pressed colours while pressed, and handing the click to onSpanClick.
 */
public abstract class GiftSendManager extends ClickableSpan {
    public final int normalTextColor;
    public final int pressedTextColor;
    public final int normalBackgroundColor;
    public final int pressedBackgroundColor;
    public boolean pressed;

    public GiftSendManager(int normalTextColor, int pressedTextColor, int normalBackgroundColor, int pressedBackgroundColor) {
        this.normalTextColor = normalTextColor;
        this.pressedTextColor = pressedTextColor;
        this.normalBackgroundColor = normalBackgroundColor;
        this.pressedBackgroundColor = pressedBackgroundColor;
    }

    public abstract void onSpanClick(View widget);

    public void setPressed(boolean pressed) {
        this.pressed = pressed;
    }

    @Override
    public void onClick(View widget) {
        onSpanClick(widget);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(pressed ? pressedTextColor : normalTextColor);
        ds.bgColor = pressed ? pressedBackgroundColor : normalBackgroundColor;
        ds.setUnderlineText(false);
    }
}
