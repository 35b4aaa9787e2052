package app.module.common.push.register;

import app.jsbridge.RouteNavigator;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.jess.arms.base.BaseApplication;
import com.tencent.qcloud.tim.uikit.modules.chat.base.OfflineMessageBean;
import com.tencent.qcloud.tim.uikit.modules.chat.base.OfflineMessageContainerBean;

/**
 * A tapped offline push notification of an IM message: the push puts the message's offline info
 * (the container JSON that IMTask sets as the push's ext) into the launch intent; opening it goes
 * to the chat with the sender.
 */
public class OfflinePushHelper {

    public static final String EXT_KEY = "ext";

    /**
     * The message of the notification that launched the app, or null for a plain launch.
     */
    public static OfflineMessageBean getOfflineMessage(Intent intent) {
        Bundle extras = intent == null ? null : intent.getExtras();
        if (extras == null) {
            return null;
        }
        String ext = extras.getString(EXT_KEY);
        if (TextUtils.isEmpty(ext)) {
            return null;
        }
        try {
            OfflineMessageContainerBean container = new Gson().fromJson(ext, OfflineMessageContainerBean.class);
            return container == null ? null : container.entity;
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static void handleMessage(OfflineMessageBean message) {
        RouteNavigator.openC2cChat(BaseApplication.application, message.sender, message.nickname, message.faceUrl, 0, "offline_push");
    }
}
