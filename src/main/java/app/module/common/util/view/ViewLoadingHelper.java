/*
 * Routes a page to its base class's dialog calls; attach and detach use the same type tests, so
 * each page gets a matching show and dismiss pair.
 */
package app.module.common.util.view;

import com.norvadex.needou.commonsdk.base.YiQiBaseDialogFragment;
import com.norvadex.needou.commonsdk.base.YiQiBaseFragment;

/** Shows a page's loading dialog while its request runs (attach) and takes it away (detach). */
public class ViewLoadingHelper {

    public static void attach(Object page) {
        // instanceof is false for null or any other type, which then does nothing.
        if (page instanceof YiQiBaseDialogFragment) {
            ((YiQiBaseDialogFragment<?>) page).showLoadingDialog();
        } else if (page instanceof YiQiBaseFragment) {
            ((YiQiBaseFragment<?>) page).showDefaultWaitDialog();
        }
    }

    public static void detach(Object page) {
        if (page instanceof YiQiBaseDialogFragment) {
            ((YiQiBaseDialogFragment<?>) page).dismissLoadingDialog();
        } else if (page instanceof YiQiBaseFragment) {
            ((YiQiBaseFragment<?>) page).dismissWaitDialog();
        }
    }
}
