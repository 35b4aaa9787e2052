/*
 * Startup task that plants Timber's debug tree from a worker thread.
 */
package com.norvadex.needou.launcher.task;

import timber.log.Timber;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rousetime.android_startup.AndroidStartup;

import java.util.List;

/**
 * Log日志: plants the debug tree that prints Timber logs to logcat.
 */
public class TimberTask extends AndroidStartup<Object> {
    @Override
    public boolean callCreateOnMainThread() {
        return false;
    }

    @Nullable
    @Override
    public Object create(@NonNull Context context) {
        // Each plant adds another tree, so running this twice would print every Timber log twice.
        // There is no build check here, so the tree applies in every build.
        Timber.plant(new Timber.DebugTree());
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
}
