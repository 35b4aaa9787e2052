// Stand-in for danmukulight (com.anbetter.danmuku, not served): one bullet comment, its text, look
// and margins (pixels).
package com.anbetter.danmuku.model;

import android.graphics.drawable.Drawable;

public class DanMuModel {
    public CharSequence text;
    public float textSize;
    public int textColor;
    public int marginLeft;
    public int textMarginLeft;
    public Drawable textBackground;
    public int textBackgroundMarginLeft;
    public int textBackgroundPaddingTop;
    public int textBackgroundPaddingBottom;
    public int textBackgroundPaddingRight;

    /**
     * These are stored but never read here, so every comment crosses right to left and ignores
     * touches.
     */
    private int displayType;
    private int priority;
    private boolean touchEnabled = true;

    public void setDisplayType(int displayType) {
        this.displayType = displayType;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public int getPriority() {
        return priority;
    }

    public void enableTouch(boolean touchEnabled) {
        this.touchEnabled = touchEnabled;
    }
}
