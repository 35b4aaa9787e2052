package app.module.common.user.mvp.view;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;

/** The status bar of a page: light (dark icons on a white bar), or a given colour. */
public final class StatusBarUtil {

    private StatusBarUtil() {
    }

    public static void setStatusBar(Activity activity) {
        Window window = activity.getWindow();
        window.setStatusBarColor(Color.WHITE);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    public static void setStatusBarColor(Activity activity, int color) {
        activity.getWindow().setStatusBarColor(color);
    }
}
