/*
 * Clips the layout and its children to a pill shape whose corner radius is half the current
 * height.
 */
package com.norvadex.needou.commonsdk.widget.dialog.qmui;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

/**
 * A LinearLayout with fully rounded ends (its corners clipped to half its height).
 */
public class QMUIRoundLinearLayout extends LinearLayout {

    public QMUIRoundLinearLayout(Context context) {
        this(context, null);
    }

    public QMUIRoundLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // Example: a height of 40px gives a radius of 20, so each end is a half circle.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), view.getHeight() / 2f);
            }
        });
        // Without this, the outline would only shape the shadow, not what is drawn.
        setClipToOutline(true);
    }
}
