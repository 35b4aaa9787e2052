package com.norvadex.needou.commonsdk.utils;

import android.content.Context;

/**
 * The name of the process the app runs in (sent to the backend as the app's variant).
 */
public class AppInfoUtils {

    public static String getAppProcessName(Context context) {
        return SDKDeviceUtils.getProcessName(context);
    }
}
