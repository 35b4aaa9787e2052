package app.framework.core.mvp;

import android.app.Activity;

/**
 * The view's navigate() step of the MainPresenter screens: the screen is done and closes.
 */
public class NavigationHelper {

    public static void navigate(Activity activity) {
        activity.finish();
    }
}
