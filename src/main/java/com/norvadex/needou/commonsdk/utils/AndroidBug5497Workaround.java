/*
 * Registers a global layout listener on the first child of the activity's content frame. On each
 * layout pass it compares the visible window height with the root view height. When more than a
 * quarter of the screen is hidden, the child is pinned to the visible height; otherwise it goes
 * back to match-parent.
 */
package com.norvadex.needou.commonsdk.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A full-screen (translucent status bar) page does not shrink when the soft keyboard shows: this
 * resizes the page's content to the part of the window the keyboard leaves visible.
 */
public class AndroidBug5497Workaround {

    private final View content;
    private final boolean includeStatusBar;
    /**
     * The last height acted on; it starts at 0, so the first positive reading always resizes.
     */
    private int usableHeightPrevious;

    private AndroidBug5497Workaround(Activity activity, boolean includeStatusBar) {
        FrameLayout frame = activity.findViewById(android.R.id.content);
        // Null when no content view has been set yet; then no listener is added and nothing is
        // resized.
        this.content = frame.getChildAt(0);
        this.includeStatusBar = includeStatusBar;
        if (content != null) {
            content.getViewTreeObserver().addOnGlobalLayoutListener(this::resize);
        }
    }

    public static void assistActivity(Activity activity, boolean includeStatusBar) {
        // The listener registered in the constructor keeps the instance alive, so the caller need
        // not hold it.
        new AndroidBug5497Workaround(activity, includeStatusBar);
    }

    private void resize() {
        Rect visible = new Rect();
        content.getWindowVisibleDisplayFrame(visible);
        // With includeStatusBar the height runs from the screen top to the visible bottom, so the
        // status bar area counts; without it only the visible band counts.
        int usableHeight = includeStatusBar ? visible.bottom : visible.bottom - visible.top;
        // Skipping unchanged heights keeps requestLayout from retriggering this listener in a
        // loop.
        if (usableHeight == usableHeightPrevious || usableHeight <= 0) {
            return;
        }
        int fullHeight = content.getRootView().getHeight();
        int keyboard = fullHeight - usableHeight;
        // Example: root 2000 px and usable 1200 give keyboard 800, which is above 500, so the
        // height becomes 1200; usable 1900 gives 100, so match-parent.
        content.getLayoutParams().height = keyboard > fullHeight / 4 ? usableHeight : FrameLayout.LayoutParams.MATCH_PARENT;
        content.requestLayout();
        usableHeightPrevious = usableHeight;
    }
}
