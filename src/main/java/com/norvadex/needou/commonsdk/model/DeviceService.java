package com.norvadex.needou.commonsdk.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * What the app keeps about this device, apart from any user: its ids (device number, OAID),
 * whether it was activated and started before, the last log-in way, the accounts logged in on it
 * (the choice list of the log-in screens) and the seen update dots.
 */
public class DeviceService {

    private static final String PREFS = "device_service";

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static String getDeviceId(Context context) {
        return prefs(context).getString("device_id", "");
    }

    public static void saveDeviceId(Context context, String deviceId) {
        prefs(context).edit().putString("device_id", deviceId).apply();
    }

    public static String getAndroidOAId(Context context) {
        return prefs(context).getString("android_oaid", "");
    }

    public static void saveAndroidOAId(Context context, String oaid) {
        prefs(context).edit().putString("android_oaid", oaid).apply();
    }

    public static boolean isDeviceActive(Context context) {
        return prefs(context).getBoolean("device_active", false);
    }

    public static void saveDeviceActive(Context context) {
        prefs(context).edit().putBoolean("device_active", true).apply();
    }

    /**
     * True until setIsFirstStart(context, false) is called.
     */
    public static boolean isFirstStart(Context context) {
        return prefs(context).getBoolean("first_start", true);
    }

    public static void setIsFirstStart(Context context, boolean firstStart) {
        prefs(context).edit().putBoolean("first_start", firstStart).apply();
    }

    public static String getLastLogin(Context context) {
        return prefs(context).getString("last_login", "");
    }

    public static void saveLastLogin(Context context, String loginWay) {
        prefs(context).edit().putString("last_login", loginWay).apply();
    }

    /**
     * Stores the accounts logged in on this device (beans of one class), in the given order.
     */
    public static void putSelectBean(Context context, List<?> accounts) {
        if (accounts == null || accounts.isEmpty()) {
            prefs(context).edit().remove("select_bean").remove("select_bean_class").apply();
            return;
        }
        prefs(context).edit()
                .putString("select_bean", new Gson().toJson(accounts))
                .putString("select_bean_class", accounts.get(0).getClass().getName())
                .apply();
    }

    /**
     * The accounts stored by putSelectBean, empty when there are none.
     */
    @SuppressWarnings("unchecked")
    public static <T> List<T> getSelectBean(Context context) {
        List<T> accounts = new ArrayList<>();
        String json = prefs(context).getString("select_bean", "");
        String type = prefs(context).getString("select_bean_class", "");
        if (TextUtils.isEmpty(json) || TextUtils.isEmpty(type)) {
            return accounts;
        }
        try {
            Class<T> beanClass = (Class<T>) Class.forName(type);
            JsonArray array = JsonParser.parseString(json).getAsJsonArray();
            Gson gson = new Gson();
            for (JsonElement element : array) {
                accounts.add(gson.fromJson(element, beanClass));
            }
        } catch (ClassNotFoundException | RuntimeException e) {
            accounts.clear();
        }
        return accounts;
    }

    /**
     * The user has seen the new-version dot on the check-update row.
     */
    public static void filterUpdateRedDotCheck(Context context) {
        prefs(context).edit().putBoolean("update_red_dot_check", true).apply();
    }

    /**
     * The user has seen the new-version dot on the settings row.
     */
    public static void filterUpdateRedDotSetting(Context context) {
        prefs(context).edit().putBoolean("update_red_dot_setting", true).apply();
    }
}
