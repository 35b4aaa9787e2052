/*
 * Initialises the chat manager holder on a worker thread as a startup task. It returns no value,
 * declares no dependencies, and the main thread does not wait for it.
 */
package com.norvadex.needou.launcher.task;

import app.routing.core.api.launcher.ChatManagerHolder;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jess.arms.base.BaseApplication;
import com.rousetime.android_startup.AndroidStartup;

import java.util.List;

public class ArouterTask extends AndroidStartup<Object> {
    @Override
    public boolean callCreateOnMainThread() {
        // false makes the startup framework run create off the main thread.
        return false;
    }
    @Nullable
    @Override
    public Object create(@NonNull Context context) {
        // Chat setup gets the application object BaseApplication.application, not the passed context.
        ChatManagerHolder.init(BaseApplication.application);
        return null;
    }
    @Nullable
    @Override
    public List<String> dependenciesByName() {
        // null means this task names no dependencies, so nothing has to finish before it.
        return null;
    }

    @Override
    public boolean waitOnMainThread() {
        return false;
    }
}
