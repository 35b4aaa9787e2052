/*
 * Finishes the given activity, but does nothing when it is null or already finishing.
 */
package app.core.base.mvp;

import android.app.Activity;

/**
 * 页面返回：关闭当前页。
 */
public final class PageNavigator {

    private PageNavigator() {
    }

    public static void goBack(Activity activity) {
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }
}
