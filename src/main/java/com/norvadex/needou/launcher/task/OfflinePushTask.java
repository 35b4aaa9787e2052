/*
 * Startup task that sets up offline push for chat messages on a worker thread and depends on no
 * other task.
 */
package com.norvadex.needou.launcher.task;

import app.chat.messaging.ChatMessageHandler;

import android.app.Application;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rousetime.android_startup.AndroidStartup;

import java.util.List;

/**
 * 按机型初始化离线推送 (OPPO, Xiaomi, Huawei, vivo, FCM) for the IM messages that arrive while the app is
 * closed.
 */
public class OfflinePushTask extends AndroidStartup<Object> {
    @Override
    public boolean callCreateOnMainThread() {
        return false;
    }

    @Nullable
    @Override
    public Object create(@NonNull Context context) {
        // In a normal app process the application context is its Application, so the cast holds,
        // and no Activity is kept alive by what is passed.
        ChatMessageHandler.initOfflinePush((Application) context.getApplicationContext());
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
