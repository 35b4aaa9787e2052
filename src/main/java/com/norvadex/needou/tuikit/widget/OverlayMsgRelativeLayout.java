/*
 * A RelativeLayout subclass that adds only a private screen-width helper and a field holding a
 * listener of an empty interface; layout behaviour is otherwise RelativeLayout's.
 */
package com.norvadex.needou.tuikit.widget;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.RelativeLayout;

public class OverlayMsgRelativeLayout extends RelativeLayout {
    private final String logTag = "OMRelativeLayout";

    public OverlayMsgRelativeLayout(Context context) {
        this(context, null);
    }

    public OverlayMsgRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public OverlayMsgRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }



    /**
     * 获取屏幕宽度
     */
    private int getScreenWidth() {
        // Reads the real display width, including system bars, on API 17 and above, and returns 0
        // below that. getDisplay() is null until the view is attached.
        int width = 0;
        DisplayMetrics displayMetrics = new DisplayMetrics();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            getDisplay().getRealMetrics(displayMetrics);
            width = displayMetrics.widthPixels;
        }
        return width;
    }

    OnTouchViewListener touchViewListener;

    public void setOnTouchViewListener(OnTouchViewListener touchViewListener) {
        this.touchViewListener = touchViewListener;
    }

    /**
     * The interface declares no methods, so a listener stored here carries no callbacks.
     */
    public interface OnTouchViewListener {

    }

}
