/*
 * Startup task that installs a single global RxJava error handler on the main thread.
 */
package com.norvadex.needou.launcher.task;

import android.util.Log;

import io.reactivex.plugins.RxJavaPlugins;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rousetime.android_startup.AndroidStartup;

import java.util.List;

/**
 * RxJava 错误统一处理: errors that no subscriber receives are logged instead of crashing the app.
 */
public class RxJavaErrorHandlerTask extends AndroidStartup<Object> {
    @Override
    public boolean callCreateOnMainThread() {
        // Returning true makes the framework run create on the main thread.
        return true;
    }

    @Nullable
    @Override
    public Object create(@NonNull Context context) {
        // The handler replaces any earlier global one and only logs under the tag
        // RxJavaErrorHandler. Without a handler, RxJava passes such errors to the thread's
        // uncaught-exception handler, which ends the app.
        RxJavaPlugins.setErrorHandler(throwable -> Log.e("RxJavaErrorHandler", "undeliverable error", throwable));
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
