/*
 * Startup task that creates the UMShareAPI instance for the application context on a worker
 * thread.
 */
package com.norvadex.needou.launcher.task;

import com.umeng.socialize.UMShareAPI;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rousetime.android_startup.AndroidStartup;

import java.util.List;

/**
 * UMShare初始化: creates the share API instance that the share boards and web pages use.
 */
public class UMShareSDKTask extends AndroidStartup<Object> {
    @Override
    public boolean callCreateOnMainThread() {
        return false;
    }

    @Nullable
    @Override
    public Object create(@NonNull Context context) {
        // The returned instance is discarded; the call only makes sure the instance exists before
        // first use. The application context keeps it from holding an Activity.
        UMShareAPI.get(context.getApplicationContext());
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
