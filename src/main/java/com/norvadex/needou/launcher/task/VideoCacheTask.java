/*
 * Initialises the shared video cache helper with the application context during startup, on a
 * background thread that the main thread does not wait for, and with no declared dependencies on
 * other tasks.
 */
package com.norvadex.needou.launcher.task;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jess.arms.base.BaseApplication;
import com.norvadex.needou.expose.utils.VideoCacheHelper;
import com.rousetime.android_startup.AndroidStartup;

import java.util.List;

/**
 * 视频缓存配置
 */
public class VideoCacheTask extends AndroidStartup<Object> {
    @Nullable
    @Override
    public List<String> dependenciesByName() {
        return null;
    }

    @Nullable
    @Override
    public Object create(@NonNull Context context) {
        VideoCacheHelper.getInstance().init(BaseApplication.application);
        return null;
    }

    @Override
    public boolean callCreateOnMainThread() {
        return false;
    }

    @Override
    public boolean waitOnMainThread() {
        // Neither flag blocks the main thread, so code that runs right after startup cannot assume
        // the cache is ready.
        return false;
    }
}
