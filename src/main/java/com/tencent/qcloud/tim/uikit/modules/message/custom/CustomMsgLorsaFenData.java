/*
 * Plain mutable holder for a room id plus an account and a stream ID on the accord side and on the
 * passive side. Each getter returns what its setter last wrote, and all five stay null until set.
 */
package com.tencent.qcloud.tim.uikit.modules.message.custom;

public class CustomMsgLorsaFenData {

    public String getAccordAccount() {
        return accordAccount;
    }

    public String getAccordStreamID() {
        return accordStreamID;
    }

    public String getPassiveAccount() {
        return passiveAccount;
    }

    public String getPassiveStreamID() {
        return passiveStreamID;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setAccordAccount(String t) {
        accordAccount = t;
    }

    public void setAccordStreamID(String t) {
        accordStreamID = t;
    }

    public void setPassiveAccount(String t) {
        passiveAccount = t;
    }

    public void setPassiveStreamID(String t) {
        passiveStreamID = t;
    }

    public void setRoomId(String t) {
        roomId = t;
    }

    /**
     * No setter checks its input, so null or empty IDs are stored as given.
     */
    private String accordAccount;
    private String accordStreamID;
    private String roomId;
    private String passiveAccount;
    private String passiveStreamID;

}
