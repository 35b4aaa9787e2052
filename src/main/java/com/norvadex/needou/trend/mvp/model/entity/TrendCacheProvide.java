/*
 * Keeps the raw JSON of trend lists in the private preferences file trend_cache, one key per list;
 * each cache call overwrites the last value.
 */
package com.norvadex.needou.trend.mvp.model.entity;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 动态列表第一页的本地缓存 (JSON): 关注、推荐、附近各一份, 下次打开时先显示
 */
public class TrendCacheProvide {
    private static final String NAME = "trend_cache";
    private static final String KEY_ATTENTION = "attention_trends";
    private static final String KEY_RECOMMEND = "recommend_trends";
    private static final String KEY_NEARBY = "nearby_trends";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /**
     * apply() updates memory at once and writes to disk in the background; a null json removes the
     * key.
     */
    public static void cacheAttentionTrend(Context context, String json) {
        prefs(context).edit().putString(KEY_ATTENTION, json).apply();
    }

    public static void cacheRecommendTrend(Context context, String json) {
        prefs(context).edit().putString(KEY_RECOMMEND, json).apply();
    }

    public static void cacheNearbyTrend(Context context, String json) {
        prefs(context).edit().putString(KEY_NEARBY, json).apply();
    }

    /**
     * Returns an empty string when nothing is stored, so callers check for that before parsing.
     */
    public static String getAttentionTrend(Context context) {
        return prefs(context).getString(KEY_ATTENTION, "");
    }

    public static String getRecommendTrend(Context context) {
        return prefs(context).getString(KEY_RECOMMEND, "");
    }
}
