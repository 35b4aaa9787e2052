/*
 * Startup task that asks the GeeGuard helper for a risk token, using the application context.
 */
package com.norvadex.needou.launcher.task;

import com.norvadex.needou.commonsdk.utils.GeeguardHelper;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rousetime.android_startup.AndroidStartup;

import java.util.List;

/**
 * GeeGuard 初始化: fetches the first risk token, which HeaderInterceptor sends as jyRiskToken.
 */
public class GeeguardSdkTask extends AndroidStartup<Object> {
    /**
     * Returning false runs create on a worker thread instead of the main thread.
     */
    @Override
    public boolean callCreateOnMainThread() {
        return false;
    }

    @Nullable
    @Override
    public Object create(@NonNull Context context) {
        GeeguardHelper.INSTANCE.getGeeToken(context.getApplicationContext(), null);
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
