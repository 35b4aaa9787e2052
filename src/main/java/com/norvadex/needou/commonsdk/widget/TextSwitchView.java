package com.norvadex.needou.commonsdk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextSwitcher;
import android.widget.TextView;

/**
 * The line of changing text on the voice-match waiting screen: a text switcher whose views are
 * plain text views.
 */
public class TextSwitchView extends TextSwitcher {

    public TextSwitchView(Context context) {
        this(context, null);
    }

    public TextSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFactory(() -> new TextView(getContext()));
    }

    /** Stops the switch animations (the page is going away). */
    public void release() {
        if (getInAnimation() != null) {
            getInAnimation().cancel();
        }
        if (getOutAnimation() != null) {
            getOutAnimation().cancel();
        }
    }
}
