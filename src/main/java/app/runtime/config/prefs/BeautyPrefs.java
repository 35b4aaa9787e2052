/*
 * Reads and writes beauty-feature state kept in three SharedPreferences files: "configInit" and
 * "unZip" hold copy and unzip success flags, and "beautyConfig" holds the cosmos and model
 * versions and two red-dot day stamps. A part counts as ready when its stored version is positive
 * or both the copy and unzip flags equal 1. Day stamps are whole days since the Unix epoch in UTC,
 * from the current millis divided down, so two stamps taken the same UTC day compare equal.
 */
package app.runtime.config.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public class BeautyPrefs {
    public static boolean isCopySuccess(Context context) {
        SharedPreferences prefs = context.getApplicationContext()
                .getSharedPreferences("configInit", Context.MODE_PRIVATE);
        int success = prefs.getInt("copySuccess", 0);
        return success == 1;
    }

    public static boolean isUnzipSuccess(Context context) {
        SharedPreferences prefs = context.getApplicationContext()
                .getSharedPreferences("unZip", Context.MODE_PRIVATE);
        int success = prefs.getInt("unzipSuccess", 0);
        return success == 1;
    }

    public static boolean isChatBeautyRedDotToday(Context context) {
        long now = System.currentTimeMillis();
        long earliestTime = now / 1000 / 60 / 60 / 24; // 转换为天以获取当前天数
        // A stamp from an earlier day is smaller than today's count and gives false; a missing key
        // reads 0, which also gives false.
        return getBeautyPrefs(context).getLong("SP_CHAT_BEAUTY_RED_DOT", 0) >= earliestTime;
    }

    /** The one-to-one chat's beauty guide: its red dot is marked as shown today. */
    public static void showBeautyGuide(Context context) {
        long today = System.currentTimeMillis() / 1000 / 60 / 60 / 24;
        getBeautyPrefs(context).edit().putLong("SP_CHAT_BEAUTY_RED_DOT", today).apply();
    }

    public static boolean isCosmosUpToDate(Context context) {
        // A missing version reads 0, so a fresh install is never up to date here.
        return getCosmosVersion(context) >= 202203161619L;
    }

    public static boolean isCosmosReady(Context context) {
        // && binds tighter than ||, so this reads as version > 0, or both the copy and the unzip
        // succeeded.
        return getCosmosVersion(context) > 0 || isCopySuccess(context) && isUnzipSuccess(context);
    }

    public static boolean isModelUpToDate(Context context) {
        return getModelVersion(context) >= 202203161619L;
    }

    public static boolean isBeautyModelReady(Context context) {
        return getModelVersion(context) > 0 || isCopySuccess(context) && isUnzipSuccess(context);
    }

    public static void markBeautyRedDotToday(Context context) {
        long now = System.currentTimeMillis();
        long today = now / 1000 / 60 / 60 / 24; // 转换为天以获取当前天数
        getBeautyPrefs(context).edit().putLong("SP_SET_BEAUTY_RED_DOT", today).apply();
    }

    public static boolean hasBeautyRedDot(Context context) {
        // True once any stamp was stored, whatever its day, since only > 0 is tested, or when both
        // parts are ready; today's date plays no part.
        return getBeautyPrefs(context).getLong("SP_SET_BEAUTY_RED_DOT", 0) > 0 || isBeautyReady(context);
    }

    public static boolean isBeautyReady(Context context) {
        return isCosmosReady(context) && isBeautyModelReady(context);
    }

    public static SharedPreferences getBeautyPrefs(Context context) {
        return context.getApplicationContext()
                .getSharedPreferences("beautyConfig", Context.MODE_PRIVATE);
    }

    public static long getCosmosVersion(Context context) {
        return getBeautyPrefs(context).getLong("cosmosVersion", 0);
    }

    public static long getModelVersion(Context context) {
        return getBeautyPrefs(context).getLong("modelVersion", 0);
    }
}
