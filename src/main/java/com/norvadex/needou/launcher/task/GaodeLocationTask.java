/*
 * Startup task that starts location updates through the default LocationUtil instance. Its create
 * runs on the main thread.
 */
package com.norvadex.needou.launcher.task;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jess.arms.base.BaseApplication;
import com.norvadex.needou.commonsdk.utils.LocationUtil;
import com.rousetime.android_startup.AndroidStartup;

import java.util.List;

public class GaodeLocationTask extends AndroidStartup<Object> {
    @Override
    public boolean callCreateOnMainThread() {
        // true makes the framework call create on the main thread. waitOnMainThread returning
        // false keeps the main thread from blocking on this task.
        return true;
    }

    @Nullable
    @Override
    public Object create(@NonNull Context context) {
        initGoDeAmap(BaseApplication.application);
        return null;
    }

    @Nullable
    @Override
    public List<String> dependenciesByName() {
        return null;
    }

    @Override
    public boolean waitOnMainThread() {
        return false;
    }

    /**
     * 初始化高德
     */
    public static void initGoDeAmap(Context context) {
        // Location starts through the process-wide default LocationUtil.
        LocationUtil.getDefault().startLocation();
    }
}
