package core.app.module.widget.loading;

import app.module.common.util.view.ViewLoadingHelper;

/** A page's request started (its loading shows) or ended (it goes). */
public class CallStateHandler {

    public static void onStartCall(Object page) {
        ViewLoadingHelper.attach(page);
    }

    public static void onEndCall(Object page) {
        ViewLoadingHelper.detach(page);
    }
}
