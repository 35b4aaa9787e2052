/*
 * Mutable holder of four String fields, each read and written only through its getter and setter,
 * with no checks, so unset fields read null. Unlike the Serializable call classes beside it, it
 * does not implement Serializable, so standard Java serialization rejects it.
 */
package com.tencent.qcloud.tim.uikit.modules.message.custom;

public class CustomMsgCallHeartData {
    private String key;
    private String receive_user_id;
    private String roomId;
    private String send_user_id;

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
}
