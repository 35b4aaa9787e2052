package app.core.base.utils;

import android.content.Context;

/**
 * The hot-fix state of the installed package. No patch system is part of this build, so the
 * installed package is always the baseline one: no patch version, fix version code 0.
 */
public class CacheRegistry {

    public static int getFixVersionCode(Context context) {
        return 0;
    }

    public static boolean isBaseline(Context context) {
        return getFixVersionCode(context) == 0;
    }

    public static String getHotfixVersion(Context context) {
        return String.valueOf(getFixVersionCode(context));
    }
}
