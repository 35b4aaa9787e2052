/*
 * Extends V2Conversation with display data for a list entry: group details, a list of roll items,
 * a selection flag and a fallback drawable id. The copying constructor carries the base
 * conversation's fields over through one chain of setters and works out the flag passed to
 * setValidC2C. The no-argument constructor leaves every field at its default.
 */
package com.tencent.qcloud.tim.uikit.modules.v2conversation;

import app.conversation.util.IdChecker;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.List;

public class V2ConversationInfo extends V2Conversation implements Serializable {
    public V2ConversationGroupInfo groupInfo;
    public List<V2ConversationRollInfo> rollInfos;
    /**
     * Marked transient, so it is skipped by serialization and reads back as false after
     * deserialization.
     */
    public transient boolean selected;
    /** The icon of one of the list's own entries (a drawable), when it has no avatar. */
    public int iconResId;

    public void setGroupInfo(V2ConversationGroupInfo groupInfo) {
        this.groupInfo = groupInfo;
    }

    public V2ConversationInfo() {
    }

    public V2ConversationInfo setIconResId(int iconResId) {
        this.iconResId = iconResId;
        return this;
    }

    public boolean isSelected() {
        return selected;
    }

    public V2ConversationInfo setSelected(boolean selected) {
        this.selected = selected;
        return this;
    }

    public V2ConversationGroupInfo getGroupInfo() {
        return groupInfo;
    }

    public V2ConversationInfo setRollInfos(List<V2ConversationRollInfo> rollInfos) {
        this.rollInfos = rollInfos;
        return this;
    }

    public List<V2ConversationRollInfo> getRollInfos() {
        return rollInfos;
    }


    /**
     * 复制属性
     */
    public V2ConversationInfo(@NonNull V2Conversation conversation) {
        // Copies field by field through chained setters of the base type. groupInfo, rollInfos,
        // selected and iconResId are not copied and stay null, null, false and 0. setValidC2C gets
        // true only for a non-group conversation whose id IdChecker.isOfficialId accepts, so a
        // group gives false whatever its id. The source's getId value goes to setTargetId.
        this.setType(conversation.getType())
                .setConversationId(conversation.getConversationId())
                .setGroup(conversation.isGroup())
                .setMuted(conversation.isMuted())
                .setPinned(conversation.isPinned())
                .setTargetId(conversation.getId())
                .setShowName(conversation.getShowName())
                .setFaceUrl(conversation.getFaceUrl())
                .setExtra(conversation.getExtra())
                .setLastMessageTime(conversation.getLastMessageTime())
                .setPeerRead(conversation.isPeerRead())
                .setSelf(conversation.isSelf())
                .setMsgType(conversation.getMsgType())
                .setStatus(conversation.getStatus())
                .setPageNote(conversation.getPageNote())
                .setChatUp(conversation.getChatUp())
                .setValidC2C(!conversation.isGroup() && IdChecker.isOfficialId(conversation.getId()))
                .setStyleType(conversation.getStyleType())
                .setUnreadCount(conversation.getUnreadCount())
                .setUserData(conversation.getUserData())
                .setLastText(conversation.getLastText())
                .setCustomType(conversation.getCustomType())
                .setVideoCall(conversation.isVideoCall())
                .setOrderKey(conversation.getOrderKey());
    }
}
