package lib.app.base.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * The installed app's version name ("" when the package cannot be read).
 */
public class AppVersionUtils {
    public static String getVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
