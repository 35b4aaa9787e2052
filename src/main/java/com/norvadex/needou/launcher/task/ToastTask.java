/*
 * Startup task that initializes Toaster on the main thread.
 */
package com.norvadex.needou.launcher.task;

import com.hjq.toast.Toaster;
import com.jess.arms.base.BaseApplication;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rousetime.android_startup.AndroidStartup;

import java.util.List;

/**
 * Toast 初始化: Toaster needs the Application before the first show.
 */
public class ToastTask extends AndroidStartup<Object> {
    @Override
    public boolean callCreateOnMainThread() {
        // Returning true makes the framework call create on the main thread.
        return true;
    }

    @Nullable
    @Override
    public Object create(@NonNull Context context) {
        // Uses the static BaseApplication.application rather than the context argument, so that
        // field must already be set when this task runs.
        Toaster.init(BaseApplication.application);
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
