package app.im.chat.conversation.tim.listener;

import com.tencent.imsdk.v2.V2TIMMessage;

/**
 * The IM events the app listens to: a new message, the account logged in elsewhere (forced
 * offline), a user coming online, the login signature expired, the connection to the service. Each does nothing unless a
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

    /** The connection to the IM service is being made. */
    public void onConnecting() {
    }

    /** Connected to the IM service. */
    public void onConnected() {
    }

    /** The connection failed: its code and reason. */
    public void onDisconnected(int code, String error) {
    }
}
