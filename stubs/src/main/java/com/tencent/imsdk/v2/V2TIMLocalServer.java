// Part of the in-process stand-in for Tencent IM SDK V2 (see V2TIMManager); not an SDK class.
// The other side of the IM, for tests and the start: users other than the logged-in one send and
// join through it, as the IM server would relay them. Callbacks go on the main thread. The app's
// own server hears each message sent before it is delivered (the IM server's before-send
// callback) through setServerCallback.
package com.tencent.imsdk.v2;

public final class V2TIMLocalServer {
    /** The app server's side: asked before a message is delivered; not 0 refuses it with that code. */
    public interface ServerCallback {
        int beforeSend(String fromUserID, String toUserID, String groupID, V2TIMMessage message);
    }

    private static volatile ServerCallback serverCallback;

    private V2TIMLocalServer() {
    }

    public static void setServerCallback(ServerCallback callback) {
        serverCallback = callback;
    }

    static int beforeSend(String fromUserID, String toUserID, String groupID, V2TIMMessage message) {
        ServerCallback callback = serverCallback;
        return callback == null ? 0 : callback.beforeSend(fromUserID, toUserID, groupID, message);
    }

    private static volatile java.util.function.Consumer<String> loginCallback;

    /** The app's server hears each user's log-in (the IM server's state-change callback). */
    public static void setLoginCallback(java.util.function.Consumer<String> callback) {
        loginCallback = callback;
    }

    static void loggedIn(String userID) {
        java.util.function.Consumer<String> callback = loginCallback;
        if (callback != null) {
            callback.accept(userID);
        }
    }

    /**
     * fromUserID sends message to toUserID (or to groupID when toUserID is null); a group's reaches
     * fromUserID's own app too, when logged in, as its user's (the server sent it in her name).
     */
    public static String send(String fromUserID, String toUserID, String groupID, V2TIMMessage message) {
        int code = beforeSend(fromUserID, toUserID, groupID, message);
        if (code == 0) {
            code = V2TIMManager.getInstance().deliver(message, fromUserID, toUserID, groupID, false, toUserID != null);
        }
        if (code != 0) {
            throw new IllegalStateException("IM send failed: " + code);
        }
        return message.getMsgID();
    }

    /** An online message: it reaches toUserID's app only while logged in, and no conversation keeps it. */
    public static String sendOnline(String fromUserID, String toUserID, V2TIMMessage message) {
        if (V2TIMManager.getInstance().deliver(message, fromUserID, toUserID, null, true, false) != 0) {
            throw new IllegalStateException("IM send failed");
        }
        return message.getMsgID();
    }

    /** The same, with the offline push info the sender's app puts on its messages. */
    public static String send(String fromUserID, String toUserID, String groupID, V2TIMMessage message,
                              V2TIMOfflinePushInfo offlinePushInfo) {
        message.offlinePushInfo = offlinePushInfo;
        return send(fromUserID, toUserID, groupID, message);
    }

    /**
     * The app's server adds an element to a message in its before-send callback: it goes with the
     * message, and the sender's own app, which sent it without, is told of it too.
     */
    public static void appendElem(V2TIMMessage message, V2TIMElem elem) {
        message.elem.appendElem(elem);
        message.changedByServer = true;
    }

    /** userID joins groupID (made if unknown); the logged-in member's group listeners hear it. */
    public static void joinGroup(String userID, String groupID) {
        V2TIMManager.getInstance().join(userID, groupID);
    }

    /** Who is in groupID, as the app's server asks the IM server (user IDs, in joining order). */
    public static java.util.List<String> members(String groupID) {
        return V2TIMManager.getInstance().memberIDs(groupID);
    }

    public static void quitGroup(String userID, String groupID) {
        V2TIMManager.getInstance().quit(userID, groupID);
    }

    /** Sets the nickname and face other users see for userID. */
    public static void setUserInfo(String userID, String nickName, String faceUrl) {
        V2TIMUserFullInfo info = V2TIMManager.getInstance().user(userID);
        info.setNickname(nickName);
        info.setFaceUrl(faceUrl);
    }

    /** Sets the name and face of groupID (made if unknown), as the app's server does when it makes or edits a group. */
    public static void setGroupInfo(String groupID, String name, String faceUrl) {
        synchronized (V2TIMManager.getInstance()) {
            V2TIMGroupInfo info = V2TIMManager.getInstance().group(groupID, null).info;
            info.setGroupName(name);
            info.setFaceUrl(faceUrl);
        }
    }

    /** Sets a custom info value of groupID (made if unknown), as the app's server does. */
    public static void setGroupCustomInfo(String groupID, String key, byte[] value) {
        synchronized (V2TIMManager.getInstance()) {
            V2TIMManager.getInstance().group(groupID, null).info.getCustomInfo().put(key, value);
        }
    }

    /** userID logs in elsewhere: if it is the logged-in user, it is logged out and told (kicked). */
    public static void kickOffline(String userID) {
        V2TIMManager.getInstance().kickOffline(userID);
    }

    /** The last message of owner's one-to-one conversation with other (what owner's phone shows), or null. */
    public static V2TIMMessage lastMessage(String owner, String other) {
        synchronized (V2TIMManager.getInstance()) {
            V2TIMConversation conversation = V2TIMManager.getInstance().conversationsOf(owner).get("c2c_" + other);
            return conversation == null ? null : conversation.lastMessage;
        }
    }

    /** Where the IM server would send userID's offline pushes (null: the phone gave none). */
    public static V2TIMOfflinePushConfig offlinePushConfig(String userID) {
        synchronized (V2TIMManager.getInstance()) {
            return V2TIMManager.getInstance().pushConfigs.get(userID);
        }
    }

    /** Forgets every user, group, conversation, listener and the login (a fresh server). */
    public static void reset() {
        V2TIMManager.getInstance().reset();
    }
}
