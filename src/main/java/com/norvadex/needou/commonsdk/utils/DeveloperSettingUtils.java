/*
 * Keeps debug switches, as booleans and one integer, in a private SharedPreferences file. Each
 * value reads as false or 0 when never set. Every accessor opens the preferences through the
 * application object, and writes use apply, so they are saved asynchronously. supportSetting ties
 * the whole screen to the ApiConfig debug flag.
 */
package com.norvadex.needou.commonsdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.jess.arms.base.BaseApplication;

import app.network.ApiConfig;

/**
 * 开发者设置（仅调试包可进入）：会话、未读、签到、神策上传提示与收益过期天数等开关，
 * 保存在 developer_setting 偏好中。
 */
public final class DeveloperSettingUtils {
    /**
     * The preferences file name; cleanAllSetting wipes every key in it at once.
     */
    private static final String NAME = "developer_setting";
    private static final String CONVERSATION_WITH_SERVER = "conversation_with_server";
    private static final String DELETE_CONVERSATION = "delete_conversation";
    private static final String AWAY_SHOW_SIGN = "away_show_sign";
    private static final String REMOVE_ALL_UNREAD_WITH_SERVER = "remove_all_unread_with_server";
    private static final String SC_UPLOAD_TOAST = "sc_upload_toast";
    private static final String INCOME_SHOW_EXPIRED = "income_show_expired";

    private DeveloperSettingUtils() {
    }

    private static SharedPreferences prefs() {
        // BaseApplication.application must be set before any call here, or reading it throws a
        // NullPointerException.
        return BaseApplication.application.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /** 调试包才显示开发者设置入口 */
    public static boolean supportSetting() {
        // Reads the flag on each call, so it follows ApiConfig.isDebug as it stands at that
        // moment.
        return ApiConfig.isDebug;
    }

    public static void cleanAllSetting() {
        // clear removes every key, so all switches fall back to false and the day count to 0.
        prefs().edit().clear().apply();
    }

    /**
     * setConversationWithServer and getDeleteConversationWithServer share the
     * CONVERSATION_WITH_SERVER key, so this getter reads what that setter wrote despite the
     * differing names.
     */
    public static void setConversationWithServer(boolean value) {
        prefs().edit().putBoolean(CONVERSATION_WITH_SERVER, value).apply();
    }

    public static boolean getDeleteConversationWithServer() {
        return prefs().getBoolean(CONVERSATION_WITH_SERVER, false);
    }

    /**
     * Uses its own DELETE_CONVERSATION key, separate from the server switch above.
     */
    public static void setDeleteConversation(boolean value) {
        prefs().edit().putBoolean(DELETE_CONVERSATION, value).apply();
    }

    public static boolean isDeleteConversation() {
        return prefs().getBoolean(DELETE_CONVERSATION, false);
    }

    public static void setAwayShowSign(boolean value) {
        prefs().edit().putBoolean(AWAY_SHOW_SIGN, value).apply();
    }

    public static boolean isAwayShowSign() {
        return prefs().getBoolean(AWAY_SHOW_SIGN, false);
    }

    public static void setRemoveAllUnReadWithServer(boolean value) {
        prefs().edit().putBoolean(REMOVE_ALL_UNREAD_WITH_SERVER, value).apply();
    }

    public static boolean getRemoveAllUnReadWithServer() {
        return prefs().getBoolean(REMOVE_ALL_UNREAD_WITH_SERVER, false);
    }

    public static void setScUploadToast(boolean value) {
        prefs().edit().putBoolean(SC_UPLOAD_TOAST, value).apply();
    }

    public static boolean getSCUploadToast() {
        return prefs().getBoolean(SC_UPLOAD_TOAST, false);
    }

    /**
     * No range is checked, so zero or negative day counts are stored as given.
     */
    public static void setIncomeShowExpired(int days) {
        prefs().edit().putInt(INCOME_SHOW_EXPIRED, days).apply();
    }

    public static int getIncomeShowExpired() {
        // 0 when never set or after cleanAllSetting.
        return prefs().getInt(INCOME_SHOW_EXPIRED, 0);
    }
}
