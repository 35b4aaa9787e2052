package com.norvadex.needou.launcher.task;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rousetime.android_startup.AndroidStartup;

import java.util.List;

/**
 * IM 后台通知: creates the notification channels that the offline push info of IM messages names
 * (IMTask), so that messages arriving while the app is in the background show as notifications.
 */
public class ImBackNotificationTask extends AndroidStartup<Object> {

    public static final String[] CHANNEL_IDS = {"OPPO_CHANNEL_ID", "XIAOMI_CHANNEL_ID"};

    @Override
    public boolean callCreateOnMainThread() {
        return false;
    }

    @Nullable
    @Override
    public Object create(@NonNull Context context) {
        // Notification channels exist only from Android O onward; older versions need none.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = context.getSystemService(NotificationManager.class);
            for (String id : CHANNEL_IDS) {
                NotificationChannel channel = new NotificationChannel(id, "消息通知", NotificationManager.IMPORTANCE_HIGH);
                channel.setDescription("推送聊天私信");
                manager.createNotificationChannel(channel);
            }
        }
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
