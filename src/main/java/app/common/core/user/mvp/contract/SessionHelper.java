package app.common.core.user.mvp.contract;

import android.app.Activity;

import app.jsbridge.RouteNavigator;

/** A page's answer to an expired session or the server's error codes (2002: signed out elsewhere). */
public final class SessionHelper {

    private SessionHelper() {
    }

    public static void handleSessionExpired(Activity activity) {
        RouteNavigator.openLoginOut(activity, 1);
    }

    public static void handleErrorCode(Activity activity, int code) {
        if (code == 2002) {
            handleSessionExpired(activity);
        }
    }
}
