/*
 * Mutable Serializable holder for an invitation's key, room, nickname, text and image, plus two
 * transient user IDs. Every getter returns its field as stored except getNickname, which strips
 * line breaks first.
 */
package com.tencent.qcloud.tim.uikit.modules.message.custom;

import java.io.Serializable;

public class CustomMsgCallInviteData implements Serializable {
    private String key;
    private String roomId;
    private String nickname;
    private String text;
    private String user_img;
    /**
     * Transient, so Java serialization skips this field and receiveUserId. After deserializing,
     * both read null until they are set again.
     */
    private transient String activeUserId; // 邀请方
    private transient String receiveUserId; // 被邀请方

    public String getActiveUserId() {
        return activeUserId;
    }

    public String getKey() {
        return key;
    }

    public String getNickname() {
        // Removes every \n, so "Ann\n\nLee" gives "AnnLee", while \r is kept. The nickname must be
        // set before this is called, since calling replace on null throws NullPointerException.
        return nickname.replace("\n", "");
    }

    public String getReceiveUserId() {
        return receiveUserId;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getText() {
        return text;
    }

    public String getUser_img() {
        return user_img;
    }

    public void setActiveUserId(String activeUserId) {
        this.activeUserId = activeUserId;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setReceiveUserId(String receiveUserId) {
        this.receiveUserId = receiveUserId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setUser_img(String user_img) {
        this.user_img = user_img;
    }
}
