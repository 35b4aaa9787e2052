package app.push.register;

import android.content.Context;
import android.text.TextUtils;

import com.jess.arms.base.BaseApplication;
import com.norvadex.needou.commonsdk.utils.SPHelper;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMOfflinePushConfig;

import roomDesc.log.AppLogger;

/**
 * Keeps the ids the push services hand out: the brand service's regId (Huawei, vivo, OPPO) and
 * the FCM token, and hands the current one on for offline pushes.
 */
public class PushTokenStore {
    private static final String KEY_REG_ID = "push_reg_id";
    private static final String KEY_FCM_TOKEN = "push_fcm_token";
    private static final PushTokenStore INSTANCE = new PushTokenStore();

    public static PushTokenStore getInstance() {
        return INSTANCE;
    }

    public void saveRegId(String regId) {
        if (!TextUtils.isEmpty(regId)) {
            SPHelper.setStringSF(BaseApplication.appContext, KEY_REG_ID, regId);
        }
    }

    public void saveToken(String token) {
        if (!TextUtils.isEmpty(token)) {
            SPHelper.setStringSF(BaseApplication.appContext, KEY_FCM_TOKEN, token);
        }
    }

    /**
     * The brand regId where there is one, else the FCM token, else "".
     */
    public String getRegId(Context context) {
        String regId = SPHelper.getStringSF(context, KEY_REG_ID, "");
        return TextUtils.isEmpty(regId) ? SPHelper.getStringSF(context, KEY_FCM_TOKEN, "") : regId;
    }

    /**
     * Hands the stored id to the IM (its offline push config), so the IM server can push to this
     * phone; nothing is stored yet on a first start.
     */
    public void uploadRegId(Context context) {
        String regId = getRegId(context);
        if (TextUtils.isEmpty(regId)) {
            return;
        }
        AppLogger.info("-push upload regId: " + regId);
        V2TIMManager.getOfflinePushManager().setOfflinePushConfig(new V2TIMOfflinePushConfig(0, regId), null);
    }

    /**
     * Registers again with the push services after the FCM token changed.
     */
    public void register(Context context) {
        PushRegistrar.registerPush(context.getApplicationContext());
    }
}
