/*
 * Keeps the app's host groups (service, H5 and image hosts) in static fields backed by
 * preferences, stored as Gson JSON under "host_group" for the list and "onUseHost" for the group
 * in use. Reads fill the static fields from preferences on the first call and fall back to the one
 * built-in default group; later reads return the cached object without touching storage. Setters
 * write the static field and the preference together, so a group set here is also what the next
 * process start loads.
 */
package com.norvadex.needou.commonsdk.core;

import lib.base.util.context.DeviceInfo;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.norvadex.needou.commonsdk.utils.SPHelper;

import java.util.Arrays;
import java.util.List;

public class BackupHostUtils {

    public static final HostGroup defaultHostGroup = new HostGroup("api.sample.example", "h5.sample.example", "cdn.sample.example");

    public static HostGroup currentHostGroup = null;
    public static List<HostGroup> hostGroups = null;

    public static void saveUsedHostGroup(HostGroup group) {
        if (group == null) {
            SPHelper.removeSF(DeviceInfo.getContext(), "onUseHost");
        } else {
            SPHelper.setStringSF(DeviceInfo.getContext(), "onUseHost", new Gson().toJson(group));
        }
    }

    /**
     * An empty or unreadable "host_group" value falls through to a one-element list holding the
     * default group, made by Arrays.asList and so fixed in size.
     */
    public static List<HostGroup> getHostGroups() {
        if (hostGroups == null) {
            String json = SPHelper.getStringSF(DeviceInfo.getContext(), "host_group");
            if (!TextUtils.isEmpty(json)) {
                try {
                    hostGroups = new Gson().fromJson(json,new TypeToken<List<HostGroup>>(){}.getType());
                } catch (Exception e) {
                }
            }
            if (hostGroups == null) {
                hostGroups = Arrays.asList(getDefaultHostGroups());
            }
        }
        return hostGroups;
    }

    @NonNull
    public static HostGroup getCurrentHostGroup() {
        // Lookup order is memory, then the stored "onUseHost" group, then the default, so the
        // result is never null.
        if (currentHostGroup == null) {
            currentHostGroup = loadUsedHostGroup();
        }
        if (currentHostGroup == null) {
            currentHostGroup = defaultHostGroup;
        }
        return currentHostGroup;
    }

    public static void setHostGroups(List<HostGroup> hostGroups) {
        // No context yet, a null list or an empty list is ignored, leaving both the stored and the
        // cached list as they were.
        if (DeviceInfo.getContext() == null || hostGroups == null || hostGroups.size() == 0) return;
        SPHelper.setStringSF(DeviceInfo.getContext(), "host_group", new Gson().toJson(hostGroups));
        BackupHostUtils.hostGroups = hostGroups;
    }

    /**
     * 设置目前使用的 ip组
     *
     * @param useHost 目前使用的 ip组
     */
    public static void setCurrentHostGroup(HostGroup useHost) {
        currentHostGroup = useHost;
        // The null is saved before the default is swapped in, so clearing removes the stored entry
        // and the default is never persisted as a choice.
        saveUsedHostGroup(useHost);
        if (currentHostGroup == null) {
            currentHostGroup = defaultHostGroup;
        }
    }


    /**
     * 获取默认的ip组 group
     */
    @NonNull
    public static HostGroup[] getDefaultHostGroups() {
        return new HostGroup[]{defaultHostGroup};
    }

    public static boolean isDefaultHostGroup(HostGroup group) {
        return defaultHostGroup.equals(group);
    }

    /**
     * 获取缓存中的 正在使用的 ip组
     */
    public static HostGroup loadUsedHostGroup() {
        String json = SPHelper.getStringSF(DeviceInfo.getContext(), "onUseHost");
        if (!TextUtils.isEmpty(json)) {
            return new Gson().fromJson(json, HostGroup.class);
        }
        return null;
    }

    public static class HostGroup {
        public String serviceHost, H5Host , imageHost;

        public HostGroup(@NonNull String serviceHost, @NonNull String H5Host, @NonNull String imageHost) {
            this.serviceHost = serviceHost;
            this.H5Host = H5Host;
            this.imageHost = imageHost;
        }

        /**
         * isDefaultHostGroup reaches this through its HostGroup parameter; all three hosts are
         * compared with TextUtils.equals, where two nulls count as equal.
         */
        public boolean equals(@Nullable HostGroup obj) {
            if(obj == null) return false;
            if (obj == this) return true;

            return TextUtils.equals(obj.serviceHost, serviceHost) && TextUtils.equals(obj.H5Host, H5Host) && TextUtils.equals(obj.imageHost , imageHost);
        }
    }
}
