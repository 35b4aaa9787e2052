/*
 * Startup task that runs push registration with the application context on a worker thread.
 */
package com.norvadex.needou.launcher.task;

import app.push.register.PushRegistrar;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rousetime.android_startup.AndroidStartup;

import java.util.List;

/**
 * 厂商推送: registers with the brand push service of the device and uploads its regId.
 */
public class PushSdkTask extends AndroidStartup<Object> {
    @Override
    public boolean callCreateOnMainThread() {
        return false;
    }

    @Nullable
    @Override
    public Object create(@NonNull Context context) {
        // The application context is passed instead of the one the framework gives, so no Activity
        // context reaches the registrar.
        PushRegistrar.registerPush(context.getApplicationContext());
        return null;
    }

    @Nullable
    @Override
    public List<String> dependenciesByName() {
        return null;
    }

    @Override
    public boolean waitOnMainThread() {
        // The main thread is not blocked on this task, so registration may finish after the first
        // screen shows.
        return false;
    }
}
