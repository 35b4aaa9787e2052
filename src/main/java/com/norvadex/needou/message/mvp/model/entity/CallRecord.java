/*
 * Holds a call-history row: the other user's id, nickname, avatar, online state, flash-chat
 * status, intimacy and the call time. Of these fields, read is the only one with a setter, so a
 * caller can mark the row read locally without refetching it.
 */
package com.norvadex.needou.message.mvp.model.entity;

import java.io.Serializable;

public class CallRecord implements Serializable {
    private String userId;
    private long time;
    private String avatar;
    private String nickName;
    private boolean onLine;
    private String flashChatStatus;
    private boolean read;
    private double intimacyNumber;

    public String getUserId() {
        return userId;
    }

    public long getTime() {
        return time;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickName() {
        return nickName;
    }

    public boolean isOnLine() {
        return onLine;
    }

    public String getFlashChatStatus() {
        return flashChatStatus;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public double getIntimacyNumber() {
        return intimacyNumber;
    }
}
