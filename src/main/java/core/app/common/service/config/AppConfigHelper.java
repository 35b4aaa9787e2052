package core.app.common.service.config;

import android.content.Context;

import app.runtime.config.prefs.AppPrefs;

import com.norvadex.needou.commonsdk.model.ConfigService;
import com.norvadex.needou.expose.model.IMConfigBean;

/**
 * The chat's view of the app configuration: the point rule and video-show switch the server sent
 * (AppPrefs, ConfigService), and whether the chat VIP tip is still to be shown this run (once).
 */
public class AppConfigHelper {

    private static boolean vipTipsPending = true;

    public static boolean isVipTipsPending() {
        return vipTipsPending;
    }

    public static void setVipTipsPending(boolean pending) {
        vipTipsPending = pending;
    }

    public static IMConfigBean.PointRule getPointRule(Context context) {
        return AppPrefs.getPointRule(context);
    }

    /** Video show is on only when the server's status is 1. */
    public static boolean isVideoShowDisabled(Context context) {
        return ConfigService.getVideoShowStatus(context) != 1;
    }
}
