package com.norvadex.needou.group.mvp.model.entity;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.norvadex.needou.commonsdk.utils.SPHelper;

import java.util.List;

/** The last hot-group list shown, kept in the preferences so the page shows it before fresh data comes. */
public final class CacheGroupProvide {
    private static final String KEY = "group_hot_cache";

    private CacheGroupProvide() {
    }

    public static List<GroupHotBean> getGroupHot(Context context) {
        String json = SPHelper.getStringSF(context, KEY);
        if (json == null || json.isEmpty()) {
            return null;
        }
        return new Gson().fromJson(json, new TypeToken<List<GroupHotBean>>() { }.getType());
    }

    public static void cacheGroupHot(Context context, List<GroupHotBean> list) {
        SPHelper.setStringSF(context, KEY, new Gson().toJson(list));
    }
}
