/*
 * Reads the package name from an APK file on disk, then asks the device's PackageManager whether a
 * package by that name is known. An empty name means the archive could not be read.
 */
package ad.download.task;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import java.io.File;

public class ApkPackageUtil {
    public static boolean isArchivePackageInstalled(Context context, File packageArchivePath) {
        // Returns false for a null context, an empty archive package name, or a
        // NameNotFoundException. GET_UNINSTALLED_PACKAGES also counts packages that were
        // uninstalled but kept their data.
        boolean appInstalled = false;
        if (context != null) {
            String archivePackageName = getArchivePackageName(context, packageArchivePath);
            if (!TextUtils.isEmpty(archivePackageName)) {
                if (!TextUtils.isEmpty(archivePackageName)) {
                    try {
                        context.getPackageManager().getApplicationInfo(archivePackageName,
                                PackageManager.GET_UNINSTALLED_PACKAGES);
                        appInstalled = true;
                    } catch (PackageManager.NameNotFoundException unused) {
                    }
                }
            }
        }
        return appInstalled;
    }

    public static String getArchivePackageName(Context context, File apkPath) {
        String pkgName = "";
        if (context != null) {
            try {
                PackageInfo packageArchiveInfo = context.getPackageManager().getPackageArchiveInfo(apkPath.getAbsolutePath(), 1);
                // If the file can't be parsed, getPackageArchiveInfo returns null and this line
                // throws. A null apkPath also throws. Either way the catch leaves pkgName as "",
                // which isArchivePackageInstalled treats as not installed.
                pkgName = packageArchiveInfo.packageName;
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        return pkgName;
    }

}
