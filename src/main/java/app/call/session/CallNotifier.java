/*
 * Posts and clears the notification for an incoming one-to-one call or match. showCallNotification
 * skips unknown call types and group or unknown scenes, creates the high-importance channel on
 * Android 8.0 and later, then has buildNotification assemble a notification whose tap opens the
 * call room activity with the action and room info as extras. Every call notification goes out
 * under one fixed id, so a new one replaces the one before it. The NotificationManager is looked
 * up once and cached by getNotificationManager, while cancelAll looks it up on its own.
 */
package app.call.session;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;

import com.norvadex.needou.chat.zegoliveroomlibs.base.entity.CallRoomInfo;
import com.norvadex.needou.message.R;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

public class CallNotifier extends ContextWrapper {
    public static final String TAG = CallNotifier.class.getSimpleName();
    /**
     * Cached system service, set only by getNotificationManager, so read it through that method
     * rather than directly.
     */
    public NotificationManager notificationManager;
    /**
     * Context given by the caller, also passed to super as the wrapper's base; used for the sound
     * URI, the launch intent and the builder.
     */
    public Context context;

    public CallNotifier(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Registers the call channel with the app's raw call sound and a repeating vibration. Creating
     * a channel whose id already exists adds no second channel, so running this before every
     * notification only refreshes it.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    public void createChannel() {
        // Must equal the channel id given to Notification.Builder in buildNotification, or
        // notifications on Android 8.0 and later are posted to a channel that does not exist and
        // are not shown.
        String id = "com.benfu.yiyi_call";
        CharSequence name = "通话邀请通知";
        String description = "当程序处于后台时新的来电消息会通过通知栏提醒用户";
        int importance = NotificationManager.IMPORTANCE_HIGH;
        NotificationChannel mChannel = new NotificationChannel(id, name, importance);
        // The sound is addressed by the raw resource's numeric id under the app's package name.
        mChannel.setSound(Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.call), null);
        mChannel.setDescription(description);
        //0:马上开始震动，之后震动1秒与暂停1秒交替
        mChannel.setVibrationPattern(new long[]{0, 1000, 1000, 1000, 1000, 1000});
        mChannel.enableLights(true);
        mChannel.enableVibration(true);
        getNotificationManager().createNotificationChannel(mChannel);
    }

    /**
     * Builds but does not post the notification. callType, scene and info must be non-null,
     * because equals and getCallUser are called on them.
     */
    public Notification buildNotification(String callType, String scene, String action, CallRoomInfo info) {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The target activity is named by a string, so renaming or moving that class breaks the
        // tap at run time rather than at compile time.
        intent.setClassName(this.context, "com.benfu.live.mvp.ui.activity.c2c.C2CCallRoomActivity");
        intent.putExtra("action", action);
        intent.putExtra("object", info);
        // These helper calls wrap the real PendingIntent.getActivity and receive the same context,
        // request code, intent and flags.
        PushAutoTrackHelper.hookIntentGetActivity(this.context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        // Request code 0 with FLAG_CANCEL_CURRENT cancels the previous pending intent for this
        // intent, so the tap always carries the newest action and room info.
        PendingIntent pendingIntent = PendingIntent.getActivity(this.context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        PushAutoTrackHelper.hookPendingIntentGetActivity(pendingIntent, this.context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        Notification.Builder builder;
        // Channel ids and the auto-dismiss timeout exist only from Android 8.0. A c2c_call
        // notification disappears after 30 s and a c2c_match one after 60 s, and any other scene
        // has no timeout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder = new Notification.Builder(this.context, "com.benfu.yiyi_call");
            if (scene.equals("c2c_call")) {
                builder.setTimeoutAfter(1000 * 30);
            } else if (scene.equals("c2c_match")) {
                builder.setTimeoutAfter(1000 * 60);
            }
        } else {
            builder = new Notification.Builder(this.context);
        }
        // Example: callType voice with scene c2c_match picks the voice match subject, while voice
        // with any other scene, or a callType other than voice or video, keeps this default.
        String subject = "你有新的来电";

        if (callType.equals("voice")) {
            if (scene.equals("c2c_call")) {
                subject = "邀请你进入语音通话";
            } else if (scene.equals("c2c_match")) {
                subject = "为你匹配到新的语音速配";
            }
        } else if (callType.equals("video")) {
            if (scene.equals("c2c_call")) {
                subject = "邀请你进入视频通话";
            } else if (scene.equals("c2c_match")) {
                subject = "为你匹配到新的视频速配";
            }
        }

        CallRoomInfo.CallUser user = info.getCallUser();
        String title = "来电通知";
        // Falls back to the generic title when the room has no call user or the nickname is null
        // or empty.
        if (user != null && !TextUtils.isEmpty(user.getNickname())) {
            title = user.getNickname();
        }
        // On Android 8.0 and later the channel's importance, sound and vibration decide how the
        // notification alerts, so setDefaults and setPriority matter only on older versions.
        builder.setSmallIcon(R.mipmap.ic_launcher_round)
                .setTicker("有一条新的来电通知")
                .setContentTitle(title)
                .setContentText(subject)
                .setAutoCancel(true) // 被点击后自动取消
                .setDefaults(Notification.DEFAULT_VIBRATE) // 使用手机默认震动
                .setPriority(Notification.PRIORITY_MAX) // 通知展示位置顶部或者悬浮
                .setCategory("call")
                .setWhen(System.currentTimeMillis()) // 设置通知时间
                .setContentIntent(pendingIntent);   // 设置点击后的action
        return builder.build();
    }

    /**
     * Clears every notification this app has posted, not just call ones. A failure from the
     * service is printed and swallowed.
     */
    public void cancelAll() {
        NotificationManager notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
        try {
            notificationManager.cancelAll();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * callType and scene must be non-null. createChannel runs before the build so that the
     * builder's channel id already exists when notify is called.
     */
    public void showCallNotification(String callType, String scene, String action, CallRoomInfo info) {
        if (callType.equals("unknown") || scene.equals("group_room") || scene.equals("unknown")) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createChannel();
        }
        Notification notification = buildNotification(callType, scene, action, info);
        int notificationId = 100000;
        NotificationManager nm = getNotificationManager();
        nm.notify(notificationId, notification);
        // Reports the posted notification to the tracking helper only after notify has run.
        PushAutoTrackHelper.onNotify(nm, notificationId, notification);
    }

    /**
     * Looks up the service on first use and reuses it afterwards.
     */
    public final NotificationManager getNotificationManager() {
        if (this.notificationManager == null) {
            this.notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return this.notificationManager;
    }

}
