/*
 * Receives Heytap push SDK callbacks. On registration it stores the returned register ID and then
 * uploads it through PushTokenStore, using the context given at construction. The status,
 * push-time and unregister callbacks only log their codes. createChannel sets up the notification
 * channel, and the registrar calls it before registering.
 */
package app.push.register;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.heytap.msp.push.callback.ICallBackResultService;
import roomDesc.log.AppLogger;
public class HeytapRegisterCallback implements ICallBackResultService {

    /**
     * Kept for onRegister, which needs a context to upload the register ID.
     */
    public Context context;

    public HeytapRegisterCallback(Context context) {
        this.context = context;
    }

    public void createChannel(Context context) {
        // Notification channels exist only from Android 8.0 (API 26), so nothing is created on
        // older versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // 创建渠道
            NotificationChannel mNotificationChannel = new NotificationChannel("com.needou.her", "消息通知",
                    NotificationManager.IMPORTANCE_DEFAULT);
            mNotificationChannel.setDescription("推送聊天私信");
            // 将渠道添加到通知管理中
            NotificationManager notificationManager = ((NotificationManager) context.getSystemService(
                    NotificationManager.class));
            // If a channel with this ID already exists, Android updates its name and description
            // but keeps its original importance.
            notificationManager.createNotificationChannel(mNotificationChannel);
        }
    }

    @Override
    public void onGetNotificationStatus(int i, int i1) {
        AppLogger.info("onGetNotificationStatus responseCode: " + i + " status: " + i1);
    }

    @Override
    public void onGetPushStatus(int i, int i1) {
        AppLogger.info("onGetPushStatus responseCode: " + i + " status: " + i1);
    }

    @Override
    public void onRegister(int i, String registerID) {
        AppLogger.info("onRegister responseCode: " + i + " registerID: " + registerID);
        // Saving comes before uploading, and neither step checks the response code.
        PushTokenStore.getInstance().saveRegId(registerID);
        PushTokenStore.getInstance().uploadRegId(context);
    }

    @Override
    public void onSetPushTime(int i, String s) {
        AppLogger.info("onSetPushTime responseCode: " + i + " s: " + s);
    }

    @Override
    public void onUnRegister(int i) {
        AppLogger.info("onUnRegister responseCode: " + i);
    }
}
