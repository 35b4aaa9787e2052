/*
 * Starts push registration for the device's brand and passes each token it obtains to
 * PushTokenStore, which saves it and then uploads it. The brand checks run in the order Huawei,
 * vivo, OPPO, so only the first match registers. Huawei fetches its token on a new thread, while
 * vivo and OPPO report through listener callbacks. Any other brand only runs a service
 * availability check.
 */
package app.push.register;

import android.content.Context;
import android.text.TextUtils;

import app.ringtone.device.DeviceBrandUtils;
import com.heytap.msp.push.HeytapPushManager;
import com.huawei.agconnect.config.AGConnectServicesConfig;
import com.huawei.hms.aaid.HmsInstanceId;
import com.huawei.hms.common.ApiException;
import com.vivo.push.IPushActionListener;
import com.vivo.push.PushClient;
import roomDesc.log.AppLogger;
public class PushRegistrar {
    public static void registerPush(Context context) {
        // This upload runs before any brand-specific registration, so it cannot include a token
        // obtained in this call; each successful path below uploads again.
        PushTokenStore.getInstance().uploadRegId(context);
        if (DeviceBrandUtils.isHuawei()) {
            // HmsInstanceId.getToken is a blocking call, so it runs on a separate thread instead
            // of the caller's.
            new Thread() {
                @Override
                public void run() {
                    try {
                        final String appId = AGConnectServicesConfig.fromContext(context).getString("client/app_id");
                        String token = HmsInstanceId.getInstance(context).getToken(appId, "HCM");
                        AppLogger.info("-push huawei get token:" + token);
                        // An empty or null token is neither saved nor uploaded.
                        if (!TextUtils.isEmpty(token)) {
                            PushTokenStore.getInstance().saveRegId(token);
                            PushTokenStore.getInstance().uploadRegId(context);
                        }
                    } catch (ApiException e) {
                        AppLogger.error("-push huawei get token failed, " + e);
                    }
                }
            }.start();
        } else if (DeviceBrandUtils.isVivo()) {
            //Vivo 推送
            AppLogger.info("-push vivo support push: " + PushClient.getInstance(context.getApplicationContext()).isSupport());
            PushClient.getInstance(context.getApplicationContext()).turnOnPush(new IPushActionListener() {
                @Override
                public void onStateChanged(int state) {
                    // State 0 is treated as success, and only then is the regId read, saved and
                    // uploaded.
                    if (state == 0) {
                        String regId = PushClient.getInstance(context.getApplicationContext()).getRegId();

                        AppLogger.info("-push vivopush open vivo push success regId = " + regId);
                        PushTokenStore.getInstance().saveRegId(regId);
                        PushTokenStore.getInstance().uploadRegId(context);
                    } else {
                        AppLogger.info("-push vivopush open vivo push fail state = " + state);
                    }
                }
            });
        } else if (DeviceBrandUtils.isOppo()) {
            //OPPO 推送
            HeytapPushManager.init(context.getApplicationContext(), true);
            // Registration runs only when the Heytap SDK reports push support on this device, and
            // the notification channel is created before register is called.
            if (HeytapPushManager.isSupportPush()) {
                HeytapRegisterCallback callback = new HeytapRegisterCallback(context);
                callback.createChannel(context);
                HeytapPushManager.register(context, "YOUR_OPPO_APP_KEY",
                               "YOUR_OPPO_APP_SECRET", callback);
            }
        } else {
            // Any other brand only gets this service availability check.
            DeviceBrandUtils.isServiceAvailable(context);
        }
    }
}
