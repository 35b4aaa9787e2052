/*
 * Registered as a startup task with no declared dependencies. Its create returns null, and the
 * main thread does not block on it.
 */
package com.norvadex.needou.launcher.task;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jess.arms.base.BaseApplication;
import com.norvadex.needou.commonsdk.utils.HTProtectHelper;
import com.rousetime.android_startup.AndroidStartup;

import java.util.List;

/**
 * Startup task that initialises HTProtectHelper with BaseApplication.application on a worker thread.
 */
public class HTProtectTask extends AndroidStartup<Object> {
    @Override
    public boolean callCreateOnMainThread() {
        return false;
    }

    @Nullable
    @Override
    public Object create(@NonNull Context context) {
        HTProtectHelper.init(BaseApplication.application);
        return null;
    }

    @Nullable
    @Override
    public List<String> dependenciesByName() {
        // null declares no dependencies, so no other task is required to finish before this one.
        return null;
    }

    @Override
    public boolean waitOnMainThread() {
        return false;
    }
}
