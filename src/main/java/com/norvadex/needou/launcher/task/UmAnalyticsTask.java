/*
 * Starts the error and analytics reporter off the main thread, passing the application, a
 * first-open flag derived from the stored runtime version, and the channel read from the app's
 * manifest meta-data.
 */
package com.norvadex.needou.launcher.task;

import app.runtime.config.prefs.RuntimeConfigStore;
import app.tracking.events.ErrorReporter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jess.arms.base.BaseApplication;
import com.norvadex.needou.commonsdk.utils.SDKDeviceUtils;
import com.rousetime.android_startup.AndroidStartup;

import java.util.List;

/**
 * 埋点统计
 */
public class UmAnalyticsTask extends AndroidStartup<Object> {
    @Nullable
    @Override
    public List<String> dependenciesByName() {
        return null;
    }

    @Nullable
    @Override
    public Object create(@NonNull Context context) {
        //友盟统计
        int runCount = RuntimeConfigStore.getRuntimeVersion(BaseApplication.application);
        // For example, a stored value of 0 or 5 gives true, while -1 gives false.
        boolean isFirstOpen = runCount >= 0;

        ErrorReporter.init(BaseApplication.application, isFirstOpen,
                SDKDeviceUtils.getAppMetaData(BaseApplication.application, "UMENG_CHANNEL"));
        return null;
    }

    @Override
    public boolean callCreateOnMainThread() {
        // create runs off the main thread, and the main thread does not wait for it.
        return false;
    }

    @Override
    public boolean waitOnMainThread() {
        return false;
    }
}
