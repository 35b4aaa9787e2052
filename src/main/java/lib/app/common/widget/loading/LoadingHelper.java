/*
 * Shows or hides a page's loading indicator: a YiQiBaseActivity uses its own loading dialog, and
 * any other page is handed to ViewLoadingHelper. showLoading and hideLoading are the same calls
 * under other names.
 */
package lib.app.common.widget.loading;

import com.norvadex.needou.commonsdk.base.YiQiBaseActivity;

import app.module.common.util.view.ViewLoadingHelper;

/** Shows a page's loading dialog (activity, fragment or dialog fragment) and takes it away. */
public class LoadingHelper {

    public static void show(Object page) {
        if (page instanceof YiQiBaseActivity) {
            ((YiQiBaseActivity<?>) page).showLoadingDialog();
        } else {
            ViewLoadingHelper.attach(page);
        }
    }

    /**
     * Pass the same page object that was given to show, so that the same branch takes the
     * indicator down.
     */
    public static void hide(Object page) {
        if (page instanceof YiQiBaseActivity) {
            ((YiQiBaseActivity<?>) page).dismissLoadingDialog();
        } else {
            ViewLoadingHelper.detach(page);
        }
    }

    public static void showLoading(Object page) {
        show(page);
    }

    public static void hideLoading(Object page) {
        hide(page);
    }
}
