// Stand-in for Tencent IM SDK V2 (com.tencent.imsdk.v2): the in-process IM of stubs/ (see V2TIMManager).
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

/** One conversation as its owner sees it: "c2c_" + the other user, or "group_" + the group. */
public class V2TIMConversation {
    public static final int V2TIM_C2C = 1;
    public static final int V2TIM_GROUP = 2;

    private final String conversationID;
    private final int type;
    private final String targetID;
    int unreadCount;
    long orderKey;
    boolean pinned;
    V2TIMMessage lastMessage;
    final List<V2TIMMessage> messages = new ArrayList<>();

    V2TIMConversation(int type, String targetID) {
        this.type = type;
        this.targetID = targetID;
        this.conversationID = (type == V2TIM_GROUP ? "group_" : "c2c_") + targetID;
    }

    public String getConversationID() {
        return conversationID;
    }

    public int getType() {
        return type;
    }

    public String getUserID() {
        return type == V2TIM_C2C ? targetID : null;
    }

    public String getGroupID() {
        return type == V2TIM_GROUP ? targetID : null;
    }

    public String getShowName() {
        return V2TIMManager.getInstance().showName(type, targetID);
    }

    public String getFaceUrl() {
        return V2TIMManager.getInstance().faceUrl(type, targetID);
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public V2TIMMessage getLastMessage() {
        return lastMessage;
    }

    public boolean isPinned() {
        return pinned;
    }

    public long getOrderKey() {
        return orderKey;
    }

    /**
     * The conversation as it is now: what a change tells the listeners (the IM SDK makes its
     * objects for each call), so each notice reads the message that made it.
     */
    V2TIMConversation snapshot() {
        V2TIMConversation copy = new V2TIMConversation(type, targetID);
        copy.unreadCount = unreadCount;
        copy.orderKey = orderKey;
        copy.pinned = pinned;
        copy.lastMessage = lastMessage;
        copy.messages.addAll(messages);
        return copy;
    }
}
