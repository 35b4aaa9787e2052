package app.im.chat.conversation.tim.listener;

import com.tencent.imsdk.v2.V2TIMMessage;

/**
 * The IM events the app listens to: a new message, the account logged in elsewhere (forced
 * offline), a user coming online, the login signature expired. Each does nothing unless a
 * subclass handles it.
 */
public abstract class ImEventListener {

    public void onReceiveMessage(V2TIMMessage msg) {
    }

    public void onForceOffline() {
    }

    public void onUserOnline(String id) {
    }

    public void onLoginExpired() {
    }
}
