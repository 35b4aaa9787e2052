package com.app.common.utils.device;

import android.content.Context;
import android.content.pm.ApplicationInfo;

/** Whether a page may be captured (screenshots, recordings): only in a debuggable build. */
public class SecurityUtils {

    public static boolean isScreenCaptureAllowed(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
