// Stand-in for Tencent IM SDK V2 (com.tencent.imsdk.v2), whose served version is too old and whose
// native library and server can't run here. An in-process IM: it keeps users, groups, each user's
// conversations with their messages and unread counts, delivers what is sent to the conversations
// of sender and receivers, and tells the listeners of the logged-in user (new message,
// conversation changed, group member entered/left). Callbacks come on the main thread, as the
// real SDK's do. Only the members the app calls.
package com.tencent.imsdk.v2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class V2TIMManager {
    public static final int V2TIM_STATUS_LOGINED = 1;
    public static final int V2TIM_STATUS_LOGINING = 2;
    public static final int V2TIM_STATUS_LOGOUT = 3;

    static final int ERR_INVALID_PARAMETERS = 6017;
    static final int ERR_SDK_NOT_INITIALIZED = 6013;
    static final int ERR_SDK_NOT_LOGGED_IN = 6014;
    static final int ERR_GROUP_NOT_FOUND = 10010;
    static final int ERR_NOT_GROUP_MEMBER = 10007;
    static final int ERR_ALREADY_GROUP_MEMBER = 10013;
    static final int ERR_GROUP_ID_IN_USE = 10021;

    private static final V2TIMManager INSTANCE = new V2TIMManager();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final V2TIMMessageManager messageManager = new V2TIMMessageManager();
    private final V2TIMConversationManager conversationManager = new V2TIMConversationManager();
    private final V2TIMGroupManager groupManager = new V2TIMGroupManager();

    private boolean initialized;
    private V2TIMSDKListener sdkListener;
    private String loginUser;
    private long counter;
    private final Map<String, V2TIMUserFullInfo> users = new HashMap<>();
    private final Map<String, Group> groups = new HashMap<>();
    private final Map<String, Map<String, V2TIMConversation>> conversations = new HashMap<>();
    final List<V2TIMAdvancedMsgListener> msgListeners = new CopyOnWriteArrayList<>();
    final List<V2TIMConversationListener> conversationListeners = new CopyOnWriteArrayList<>();
    final List<V2TIMGroupListener> groupListeners = new CopyOnWriteArrayList<>();
    /** Each user's offline push service and token (setOfflinePushConfig). */
    final Map<String, V2TIMOfflinePushConfig> pushConfigs = new HashMap<>();

    /** Forgets everything: users, groups, conversations, listeners and the login. */
    synchronized void reset() {
        loginUser = null;
        counter = 0;
        users.clear();
        groups.clear();
        conversations.clear();
        msgListeners.clear();
        conversationListeners.clear();
        groupListeners.clear();
        pushConfigs.clear();
    }

    static final class Group {
        final V2TIMGroupInfo info = new V2TIMGroupInfo();
        final Map<String, V2TIMGroupMemberFullInfo> members = new LinkedHashMap<>();
    }

    public static V2TIMManager getInstance() {
        return INSTANCE;
    }

    public static V2TIMMessageManager getMessageManager() {
        return INSTANCE.messageManager;
    }

    public static V2TIMConversationManager getConversationManager() {
        return INSTANCE.conversationManager;
    }

    public static V2TIMOfflinePushManager getOfflinePushManager() {
        return new V2TIMOfflinePushManager();
    }

    public static V2TIMGroupManager getGroupManager() {
        return INSTANCE.groupManager;
    }

    static void post(Runnable runnable) {
        MAIN.post(runnable);
    }

    static void fail(V2TIMCallback callback, int code, String desc) {
        if (callback != null) {
            post(() -> callback.onError(code, desc));
        }
    }

    static void fail(V2TIMValueCallback<?> callback, int code, String desc) {
        if (callback != null) {
            post(() -> callback.onError(code, desc));
        }
    }

    static void succeed(V2TIMCallback callback) {
        if (callback != null) {
            post(callback::onSuccess);
        }
    }

    static <T> void succeed(V2TIMValueCallback<T> callback, T value) {
        if (callback != null) {
            post(() -> callback.onSuccess(value));
        }
    }

    // ---- SDK and login

    public synchronized boolean initSDK(Context context, int sdkAppID, V2TIMSDKConfig config, V2TIMSDKListener listener) {
        // The context, sdkAppID and config are never read, and both connect callbacks fire at once
        // with no network, so this always returns true; the real SDK connects to its server and
        // can report onConnectFailed or return false.
        initialized = true;
        sdkListener = listener;
        if (listener != null) {
            post(() -> {
                listener.onConnecting();
                listener.onConnectSuccess();
            });
        }
        return true;
    }

    public boolean initSDK(Context context, int sdkAppID, V2TIMSDKConfig config) {
        return initSDK(context, sdkAppID, config, null);
    }

    /** Any user may log in with any signature; the user is kept from then on. */
    public synchronized void login(String userID, String userSig, V2TIMCallback callback) {
        if (!initialized) {
            fail(callback, ERR_SDK_NOT_INITIALIZED, "sdk not init");
            return;
        }
        if (userID == null || userID.isEmpty()) {
            fail(callback, ERR_INVALID_PARAMETERS, "userID is empty");
            return;
        }
        user(userID);
        loginUser = userID;
        succeed(callback);
        V2TIMLocalServer.loggedIn(userID);
    }

    public synchronized void logout(V2TIMCallback callback) {
        loginUser = null;
        succeed(callback);
    }

    /** The server signs userID out elsewhere: if it is the logged-in user, the SDK listener hears. */
    synchronized void kickOffline(String userID) {
        if (userID == null || !userID.equals(loginUser)) {
            return;
        }
        loginUser = null;
        V2TIMSDKListener listener = sdkListener;
        if (listener != null) {
            post(listener::onKickedOffline);
        }
    }

    public synchronized String getLoginUser() {
        return loginUser;
    }

    public synchronized int getLoginStatus() {
        // There is no logging-in phase here, so V2TIM_STATUS_LOGINING is never returned, unlike
        // the real SDK while a login is under way.
        return loginUser != null ? V2TIM_STATUS_LOGINED : V2TIM_STATUS_LOGOUT;
    }

    // ---- users

    public synchronized void getUsersInfo(List<String> userIDList, V2TIMValueCallback<List<V2TIMUserFullInfo>> callback) {
        if (loginUser == null) {
            fail(callback, ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return;
        }
        List<V2TIMUserFullInfo> list = new ArrayList<>();
        for (String id : userIDList) {
            list.add(user(id));
        }
        succeed(callback, list);
    }

    public synchronized void setSelfInfo(V2TIMUserFullInfo info, V2TIMCallback callback) {
        if (loginUser == null) {
            fail(callback, ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return;
        }
        // Only the nickname and face are taken from info, each only when not null; other profile
        // fields set on info are dropped, where the real SDK would store them.
        V2TIMUserFullInfo self = user(loginUser);
        if (info.getNickName() != null) {
            self.setNickname(info.getNickName());
        }
        if (info.getFaceUrl() != null) {
            self.setFaceUrl(info.getFaceUrl());
        }
        succeed(callback);
    }

    synchronized V2TIMUserFullInfo user(String userID) {
        V2TIMUserFullInfo info = users.get(userID);
        if (info == null) {
            info = new V2TIMUserFullInfo();
            info.setUserID(userID);
            users.put(userID, info);
        }
        return info;
    }

    synchronized String showName(int type, String targetID) {
        if (type == V2TIMConversation.V2TIM_GROUP) {
            Group group = groups.get(targetID);
            return group == null || group.info.getGroupName() == null ? targetID : group.info.getGroupName();
        }
        String nick = user(targetID).getNickName();
        return nick == null || nick.isEmpty() ? targetID : nick;
    }

    synchronized String faceUrl(int type, String targetID) {
        if (type == V2TIMConversation.V2TIM_GROUP) {
            Group group = groups.get(targetID);
            return group == null ? null : group.info.getFaceUrl();
        }
        return user(targetID).getFaceUrl();
    }

    // ---- simple sends

    public String sendC2CTextMessage(String text, String userID, V2TIMValueCallback<V2TIMMessage> callback) {
        return messageManager.sendMessage(messageManager.createTextMessage(text), userID, null,
                V2TIMMessage.V2TIM_PRIORITY_DEFAULT, false, null, callback);
    }

    public String sendC2CCustomMessage(byte[] customData, String userID, V2TIMValueCallback<V2TIMMessage> callback) {
        return messageManager.sendMessage(messageManager.createCustomMessage(customData), userID, null,
                V2TIMMessage.V2TIM_PRIORITY_DEFAULT, false, null, callback);
    }

    public String sendGroupTextMessage(String text, String groupID, int priority, V2TIMValueCallback<V2TIMMessage> callback) {
        return messageManager.sendMessage(messageManager.createTextMessage(text), null, groupID,
                priority, false, null, callback);
    }

    public String sendGroupCustomMessage(byte[] customData, String groupID, int priority, V2TIMValueCallback<V2TIMMessage> callback) {
        return messageManager.sendMessage(messageManager.createCustomMessage(customData), null, groupID,
                priority, false, null, callback);
    }

    // ---- groups

    public synchronized void createGroup(String groupType, String groupID, String groupName, V2TIMValueCallback<String> callback) {
        if (loginUser == null) {
            fail(callback, ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return;
        }
        if (groupID == null || groupID.isEmpty()) {
            // An empty groupID takes the next value of the counter that also stamps message seq,
            // giving IDs such as @TGS#1, @TGS#2 that start over after reset, whereas the real
            // server assigns its own.
            groupID = "@TGS#" + (++counter);
        }
        if (groups.containsKey(groupID)) {
            fail(callback, ERR_GROUP_ID_IN_USE, "group id in use");
            return;
        }
        Group group = group(groupID, groupType);
        group.info.setGroupName(groupName);
        group.info.setOwner(loginUser);
        addMember(group, loginUser).role = V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_OWNER;
        succeed(callback, groupID);
    }

    /**
     * The app's own server makes its groups (rooms, families) and the IM can't hear of it here, so
     * a group that isn't known yet comes into being when someone joins it.
     */
    public synchronized void joinGroup(String groupID, String message, V2TIMCallback callback) {
        if (loginUser == null) {
            fail(callback, ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return;
        }
        if (groupID == null || groupID.isEmpty()) {
            fail(callback, ERR_INVALID_PARAMETERS, "groupID is empty");
            return;
        }
        // The message argument is never read; in the real SDK it is the note sent with a join
        // request.
        if (!join(loginUser, groupID)) {
            fail(callback, ERR_ALREADY_GROUP_MEMBER, "already group member");
            return;
        }
        succeed(callback);
    }

    public synchronized void quitGroup(String groupID, V2TIMCallback callback) {
        if (loginUser == null) {
            fail(callback, ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return;
        }
        Group group = groups.get(groupID);
        if (group == null) {
            fail(callback, ERR_GROUP_NOT_FOUND, "group not found");
            return;
        }
        if (!quit(loginUser, groupID)) {
            fail(callback, ERR_NOT_GROUP_MEMBER, "not group member");
            return;
        }
        succeed(callback);
    }

    /** The user IDs in groupID, in the order they joined (none when it is unknown). */
    synchronized List<String> memberIDs(String groupID) {
        Group group = groups.get(groupID);
        return group == null ? new ArrayList<>() : new ArrayList<>(group.members.keySet());
    }

    synchronized Group group(String groupID, String groupType) {
        Group group = groups.get(groupID);
        if (group == null) {
            group = new Group();
            group.info.setGroupID(groupID);
            group.info.setGroupType(groupType);
            groups.put(groupID, group);
        }
        return group;
    }

    synchronized Group findGroup(String groupID) {
        return groupID == null ? null : groups.get(groupID);
    }

    private V2TIMGroupMemberFullInfo addMember(Group group, String userID) {
        V2TIMUserFullInfo user = user(userID);
        V2TIMGroupMemberFullInfo member = new V2TIMGroupMemberFullInfo();
        member.userID = userID;
        member.nickName = user.getNickName();
        member.faceUrl = user.getFaceUrl();
        member.joinTime = System.currentTimeMillis() / 1000;
        group.members.put(userID, member);
        group.info.setMemberCount(group.members.size());
        return member;
    }

    /** Adds userID to the group (made if unknown); false if already a member. */
    synchronized boolean join(String userID, String groupID) {
        Group group = group(groupID, null);
        if (group.members.containsKey(userID)) {
            return false;
        }
        V2TIMGroupMemberInfo member = addMember(group, userID);
        if (!userID.equals(loginUser) && loginUser != null && group.members.containsKey(loginUser)) {
            List<V2TIMGroupMemberInfo> entered = Collections.singletonList(member);
            for (V2TIMGroupListener listener : groupListeners) {
                post(() -> listener.onMemberEnter(groupID, entered));
            }
        }
        return true;
    }

    synchronized boolean quit(String userID, String groupID) {
        Group group = groups.get(groupID);
        V2TIMGroupMemberInfo member = group == null ? null : group.members.remove(userID);
        if (member == null) {
            return false;
        }
        group.info.setMemberCount(group.members.size());
        if (!userID.equals(loginUser) && loginUser != null && group.members.containsKey(loginUser)) {
            for (V2TIMGroupListener listener : groupListeners) {
                post(() -> listener.onMemberLeave(groupID, member));
            }
        }
        return true;
    }

    // ---- conversations and delivery

    synchronized Map<String, V2TIMConversation> conversationsOf(String owner) {
        Map<String, V2TIMConversation> map = conversations.get(owner);
        if (map == null) {
            map = new LinkedHashMap<>();
            conversations.put(owner, map);
        }
        return map;
    }

    synchronized long nextId() {
        return ++counter;
    }

    /**
     * Sends message from sender to receiver (one-to-one) or to groupID: stamps it, keeps it in the
     * conversation of every party (unless onlineUserOnly) and tells the logged-in user's listeners:
     * of a message sent by someone else, or by the server in the user's name (not fromApp, her app
     * having sent it itself), or one of hers the server added to. Returns an error code, or 0.
     */
    synchronized int deliver(V2TIMMessage message, String sender, String receiver, String groupID, boolean onlineUserOnly,
                             boolean fromApp) {
        List<String> owners = new ArrayList<>();
        if (groupID != null && !groupID.isEmpty()) {
            Group group = groups.get(groupID);
            if (group == null) {
                return ERR_GROUP_NOT_FOUND;
            }
            if (!group.members.containsKey(sender)) {
                return ERR_NOT_GROUP_MEMBER;
            }
            owners.addAll(group.members.keySet());
            message.groupID = groupID;
        } else if (receiver != null && !receiver.isEmpty()) {
            owners.add(sender);
            if (!receiver.equals(sender)) {
                owners.add(receiver);
            }
            message.receiver = receiver;
        } else {
            return ERR_INVALID_PARAMETERS;
        }
        V2TIMUserFullInfo from = user(sender);
        message.sender = sender;
        message.nickName = from.getNickName();
        message.faceUrl = from.getFaceUrl();
        message.seq = ++counter;
        message.random = (message.seq * 2654435761L) & 0xffffffffL;
        message.timestamp = System.currentTimeMillis() / 1000;
        message.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC;

        for (String owner : owners) {
            boolean toLoginUser = owner.equals(loginUser);
            if (toLoginUser && (!owner.equals(sender) || !fromApp || message.changedByServer)) {
                for (V2TIMAdvancedMsgListener listener : msgListeners) {
                    post(() -> listener.onRecvNewMessage(message));
                }
            }
            if (onlineUserOnly) {
                continue;
            }
            Map<String, V2TIMConversation> map = conversationsOf(owner);
            String target = groupID != null ? groupID : (owner.equals(sender) ? receiver : sender);
            int type = groupID != null ? V2TIMConversation.V2TIM_GROUP : V2TIMConversation.V2TIM_C2C;
            String id = (groupID != null ? "group_" : "c2c_") + target;
            V2TIMConversation conversation = map.get(id);
            boolean isNew = conversation == null;
            if (isNew) {
                conversation = new V2TIMConversation(type, target);
                map.put(id, conversation);
            }
            conversation.messages.add(message);
            if (!message.isExcludedFromLastMessage()) {
                conversation.lastMessage = message;
                conversation.orderKey = message.seq;
            }
            boolean unreadChanged = !owner.equals(sender) && !message.isExcludedFromUnreadCount();
            if (unreadChanged) {
                conversation.unreadCount++;
            }
            if (toLoginUser) {
                notifyConversation(conversation, isNew, unreadChanged);
            }
        }
        return 0;
    }

    /** Tells the conversation listeners (the caller holds the lock and is the logged-in user's). */
    synchronized void notifyConversation(V2TIMConversation conversation, boolean isNew, boolean unreadChanged) {
        List<V2TIMConversation> list = Collections.singletonList(conversation.snapshot());
        long total = totalUnread(loginUser);
        for (V2TIMConversationListener listener : conversationListeners) {
            post(() -> {
                if (isNew) {
                    listener.onNewConversation(list);
                } else {
                    listener.onConversationChanged(list);
                }
                if (unreadChanged) {
                    listener.onTotalUnreadMessageCountChanged(total);
                }
            });
        }
    }

    synchronized long totalUnread(String owner) {
        long total = 0;
        for (V2TIMConversation conversation : conversationsOf(owner).values()) {
            total += conversation.unreadCount;
        }
        return total;
    }
}
