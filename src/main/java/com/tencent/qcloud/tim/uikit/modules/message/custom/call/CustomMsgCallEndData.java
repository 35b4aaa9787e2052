/*
 * Holds the text, call type, a long epochSeconds value, the target user id and the room id of a
 * call-end message.
 */
package com.tencent.qcloud.tim.uikit.modules.message.custom.call;

public class CustomMsgCallEndData {

    /**
     * text and callType have getters but no setters, so outside code can only read them; only
     * reflection or code inside this class can fill them.
     */
    private String text;
    private String callType;
    private long epochSeconds;
    private String toUserId;
    private String roomId;

    public String getCallType() {
        return callType;
    }

    public long getEpochSeconds() {
        return epochSeconds;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getText() {
        return text;
    }

    public String getToUserId() {
        return toUserId;
    }

    public void setEpochSeconds(long epochSeconds) {
        this.epochSeconds = epochSeconds;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setToUserId(String toUserId) {
        this.toUserId = toUserId;
    }

}
