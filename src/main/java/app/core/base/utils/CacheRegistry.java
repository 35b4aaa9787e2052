package app.core.base.utils;

import android.content.Context;

/**
 * Which hot-fix patch the app runs. No patch loader is part of this build (Tinker is not among its
 * libraries), so the app always runs its installed package: the baseline, with no patch version.
 */
public class CacheRegistry {

    /** True when no patch is loaded over the installed package. */
    public static boolean isBaseline(Context context) {
        return true;
    }

    /** The loaded patch's version name; empty on the baseline. */
    public static String getHotfixVersion(Context context) {
        return "";
    }

    /** The loaded patch's version code (the header yq-fix-version-code); 0 on the baseline. */
    public static int getFixVersionCode(Context context) {
        return 0;
    }
}
