/*
 * Static typed getters and setters over one private SharedPreferences file, each call looking the
 * file up again through the application context.
 */
package com.norvadex.needou.commonsdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Small values the screens keep between runs (flags, counters, last-shown times), in the
 * SharedPreferences file SpHelper keeps its values in ("config"), so a value one of them writes
 * the other reads. A missing key reads as false, 0 or "" unless a default is given.
 */
public class SPHelper {

    private static final String PREFS = "config";

    private static SharedPreferences prefs(Context context) {
        // The application context keeps no Activity referenced; the system caches
        // SharedPreferences per name, so the repeated lookup returns the same object.
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static void setStringSF(Context context, String key, String value) {
        // apply updates memory at once and writes to disk in the background, so a read right after
        // sees the value, but a crash just after may lose it.
        prefs(context).edit().putString(key, value).apply();
    }

    public static String getStringSF(Context context, String key) {
        return prefs(context).getString(key, "");
    }

    public static String getStringSF(Context context, String key, String defValue) {
        return prefs(context).getString(key, defValue);
    }

    public static void setBooleanSF(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    /**
     * Reading a key stored as another type throws ClassCastException rather than returning the
     * default.
     */
    public static boolean getBooleanSF(Context context, String key) {
        return prefs(context).getBoolean(key, false);
    }

    public static boolean getBooleanSF(Context context, String key, boolean defValue) {
        return prefs(context).getBoolean(key, defValue);
    }

    public static void setIntergerSF(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static int getIntergerSF(Context context, String key) {
        return prefs(context).getInt(key, 0);
    }

    public static int getIntergerSF(Context context, String key, int defValue) {
        return prefs(context).getInt(key, defValue);
    }

    public static void setLongSF(Context context, String key, long value) {
        prefs(context).edit().putLong(key, value).apply();
    }

    public static long getLongSF(Context context, String key) {
        return prefs(context).getLong(key, 0L);
    }

    public static long getLongSF(Context context, String key, long defValue) {
        return prefs(context).getLong(key, defValue);
    }

    /**
     * After removal each getter returns its default again.
     */
    public static void removeSF(Context context, String key) {
        prefs(context).edit().remove(key).apply();
    }
}
