/*
 * Stores the raw JSON of the near and recommend lists under two keys in one private
 * SharedPreferences file. Writes use apply, which updates memory at once and saves to disk in the
 * background.
 */
package com.norvadex.needou.index.mvp.model.entity;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 首页列表第一页的本地缓存 (JSON), 下次打开时先显示
 */
public class UserCacheProvide {
    private static final String NAME = "index_user_cache";
    private static final String KEY_NEAR = "near_users";
    private static final String KEY_RECOMMEND = "recommend_users";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static void cacheNearUsers(Context context, String json) {
        prefs(context).edit().putString(KEY_NEAR, json).apply();
    }

    public static void cacheRecommendUsers(Context context, String json) {
        prefs(context).edit().putString(KEY_RECOMMEND, json).apply();
    }

    public static String getRecommendUsers(Context context) {
        // Returns an empty string when nothing was cached, so callers must check before parsing.
        return prefs(context).getString(KEY_RECOMMEND, "");
    }
}
