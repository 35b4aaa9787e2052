/*
 * Reads manifest meta-data and names the current process, so callers can tell the main process
 * from any other process of the app.
 */
package com.norvadex.needou.commonsdk.utils;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Process;

/**
 * The app's manifest meta-data (its channel among them) and which process the code runs in.
 */
public class SDKDeviceUtils {

    /**
     * The manifest meta-data value under key, "" when there is none.
     */
    public static String getAppMetaData(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // String.valueOf turns non-string meta-data into text, e.g. an integer 5 into "5".
            if (info.metaData != null && info.metaData.get(key) != null) {
                return String.valueOf(info.metaData.get(key));
            }
        } catch (PackageManager.NameNotFoundException ignored) {
            // no such package: no meta-data
        }
        return "";
    }

    public static String getProcessName(Context context) {
        // From Android 9 the name comes straight from Application; older versions match this pid
        // against the running app processes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Application.getProcessName();
        }
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager != null && manager.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo process : manager.getRunningAppProcesses()) {
                if (process.pid == Process.myPid()) {
                    return process.processName;
                }
            }
        }
        // Fallback when no process matched, which makes isMainProcess return true in that case.
        return context.getPackageName();
    }

    public static boolean isMainProcess(Context context) {
        // A process declared with a suffix, e.g. the package plus ":remote", has a different name
        // and gives false.
        return context.getPackageName().equals(getProcessName(context));
    }
}
