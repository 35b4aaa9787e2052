package com.norvadex.needou.launcher.task;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rousetime.android_startup.AndroidStartup;
import com.tencent.imsdk.v2.V2TIMManager;

import java.util.List;

/**
 * IM 后台通知: counts the started activities; when the last one stops the app has gone to the
 * background and IM is told to deliver new messages as offline push notifications, and when one
 * starts again IM is told the app is back in the foreground.
 */
public class ImBackNotificationTask extends AndroidStartup<Object> {
    @Override
    public boolean callCreateOnMainThread() {
        return true;
    }

    @Nullable
    @Override
    public Object create(@NonNull Context context) {
        ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(new ForegroundCallbacks());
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

    public static class ForegroundCallbacks implements Application.ActivityLifecycleCallbacks {

        public int startedCount;

        @Override
        public void onActivityStarted(@NonNull Activity activity) {
            startedCount++;
            if (startedCount == 1) {
                V2TIMManager.getOfflinePushManager().doForeground(null);
            }
        }

        @Override
        public void onActivityStopped(@NonNull Activity activity) {
            startedCount--;
            if (startedCount == 0) {
                V2TIMManager.getOfflinePushManager().doBackground(0, null);
            }
        }

        @Override
        public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        }

        @Override
        public void onActivityResumed(@NonNull Activity activity) {
        }

        @Override
        public void onActivityPaused(@NonNull Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(@NonNull Activity activity) {
        }
    }
}
