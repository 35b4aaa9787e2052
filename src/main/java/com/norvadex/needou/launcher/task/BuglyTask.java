/*
 * Startup task that starts crash reporting on a worker thread. It passes the application object,
 * the app ID string as written, and false as the third argument.
 */
package com.norvadex.needou.launcher.task;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jess.arms.base.BaseApplication;
import com.rousetime.android_startup.AndroidStartup;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.List;

public class BuglyTask extends AndroidStartup<Object> {
    @Override
    public boolean callCreateOnMainThread() {
        return false;
    }

    @Nullable
    @Override
    public Object create(@NonNull Context context) {
        // BaseApplication.application is used instead of the context parameter, so it must already
        // be set when this runs.
        CrashReport.initCrashReport(BaseApplication.application, "YOUR_BUGLY_APP_ID", false);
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

    /**
     * A static flag shared by all instances of this class; it starts as false.
     */
    private static boolean isAdInit;
}
