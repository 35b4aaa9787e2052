package lib.arms.core.mvp;

import com.hjq.toast.Toaster;

/**
 * The default behaviour of a view's loading and toast calls, which the screens hand on to: a view
 * that shows no loading state does nothing on showLoading; a resource toast shows that string.
 */
public final class ViewHelper {

    private ViewHelper() {
    }

    public static void showLoading(Object view) {
    }

    public static void showToast(Object view, int resId) {
        Toaster.show(resId);
    }
}
