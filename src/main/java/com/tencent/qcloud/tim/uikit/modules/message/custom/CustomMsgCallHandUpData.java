/*
 * Plain mutable holder of eight String fields, each with a getter and setter that store and return
 * the value unchanged. No method checks or converts anything, so null or empty strings pass
 * through, and unset fields read null. Because the class implements Serializable and marks no
 * field transient, standard Java serialization writes all eight fields.
 */
package com.tencent.qcloud.tim.uikit.modules.message.custom;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class shape, and
 * adding or renaming members changes it.
 */
public class CustomMsgCallHandUpData implements Serializable {
    private String key;
    private String receive_user_id;
    private String roomId;
    private String send_user_id;
    private String time;
    private String conversationId;
    private String handUp;
    private String handUpUserId;

    public String getConversationId() {
        return conversationId;
    }

    public String getHandUp() {
        return handUp;
    }

    public String getHandUpUserId() {
        return handUpUserId;
    }

    public String getKey() {
        return key;
    }

    public String getReceive_user_id() {
        return receive_user_id;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getSend_user_id() {
        return send_user_id;
    }

    public String getTime() {
        return time;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    public void setHandUp(String handUp) {
        this.handUp = handUp;
    }

    public void setHandUpUserId(String handUpUserId) {
        this.handUpUserId = handUpUserId;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setReceive_user_id(String receive_user_id) {
        this.receive_user_id = receive_user_id;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setSend_user_id(String send_user_id) {
        this.send_user_id = send_user_id;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
