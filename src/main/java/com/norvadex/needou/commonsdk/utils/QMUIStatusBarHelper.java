/*
 * Sets the status bar's look through window flags and decor view system UI flags; the Activity
 * overloads unwrap to the Window methods, and the colourless overload defaults to transparent.
 */
package com.norvadex.needou.commonsdk.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * The status bar: see-through over the content, dark or light icons, its height.
 */
public class QMUIStatusBarHelper {

    public static void translucent(Activity activity) {
        translucent(activity.getWindow());
    }

    public static void translucent(Activity activity, int colorOn5x) {
        translucent(activity.getWindow(), colorOn5x);
    }

    public static void translucent(Window window) {
        translucent(window, Color.TRANSPARENT);
    }

    private static void translucent(Window window, int color) {
        // The translucent-status flag must be cleared and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set,
        // or setStatusBarColor below has no effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decor = window.getDecorView();
        // OR-ing keeps flags already set; LAYOUT_FULLSCREEN lets content draw under the status
        // bar, and LAYOUT_STABLE keeps its insets steady as bars show and hide.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(color);
    }

    /**
     * Dark icons, for a light status bar background.
     */
    public static boolean setStatusBarLightMode(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        return true;
    }

    /**
     * Light icons, for a dark status bar background.
     */
    public static boolean setStatusBarDarkMode(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        // AND with the complement clears only the light-bar bit and leaves other flags; both mode
        // methods return true unconditionally.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        return true;
    }

    public static int getStatusbarHeight(Context context) {
        return QMUIDisplayHelper.getStatusBarHeight(context);
    }
}
