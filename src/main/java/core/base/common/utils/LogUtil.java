package core.base.common.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

/**
 * Log lines, the app's and an APK file's version, and the media a picker returned. As a callback it
 * receives one result: the source path and the path made from it (null on failure).
 */
public interface LogUtil {

    void onResult(String path, String resultPath);

    static void d(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    static void debug(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    static void log(String message) {
        Log.d("LogUtil", String.valueOf(message));
    }

    static StringBuilder buildLogMsg(String message) {
        return new StringBuilder(message);
    }

    static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /** The package info of an APK file, or null when it can't be read. */
    static PackageInfo getPackageInfo(Context context, String apkPath) {
        return context.getPackageManager().getPackageArchiveInfo(apkPath, PackageManager.GET_ACTIVITIES);
    }

    static List<LocalMedia> obtainResult(Intent data) {
        return PictureSelector.obtainSelectorList(data);
    }

    static List<LocalMedia> obtainMultipleResult(Intent data) {
        return PictureSelector.obtainSelectorList(data);
    }

    static List<LocalMedia> getResult(Intent data) {
        return PictureSelector.obtainSelectorList(data);
    }
}
