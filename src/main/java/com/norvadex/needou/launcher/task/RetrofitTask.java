package com.norvadex.needou.launcher.task;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jess.arms.base.BaseApplication;
import com.rousetime.android_startup.AndroidStartup;

import java.util.List;

/**
 * 网络框架: builds the app's Retrofit client (over ApiConfig.baseUrl) once at startup, so the first
 * request of a screen does not pay for it.
 */
public class RetrofitTask extends AndroidStartup<Object> {
    @Override
    public boolean callCreateOnMainThread() {
        return false;
    }

    @Nullable
    @Override
    public Object create(@NonNull Context context) {
        ((BaseApplication) BaseApplication.application).getAppComponent().repositoryManager();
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
