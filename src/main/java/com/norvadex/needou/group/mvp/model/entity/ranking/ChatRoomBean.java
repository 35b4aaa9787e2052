/*
 * Extends ChatGroupBaseBean with a room's capacity, member and online counts plus its newest
 * message. The int fields read 0 when never set, and newMsg stays null.
 */
package com.norvadex.needou.group.mvp.model.entity.ranking;

import com.norvadex.needou.expose.model.group.ChatGroupBaseBean;

public class ChatRoomBean extends ChatGroupBaseBean {
    private int MaxMemberNum;
    private int MemberNum;
    private String newMsg;
    /**
     * OnlineMemberNum and onlineNums are separate fields with separate accessors, and setting one
     * does not update the other.
     */
    private int OnlineMemberNum;
    private int onlineNums;

    public int getMaxMemberNum() {
        return MaxMemberNum;
    }

    public int getMemberNum() {
        return MemberNum;
    }

    public String getNewMsg() {
        return newMsg;
    }

    public int getOnlineMemberNum() {
        return OnlineMemberNum;
    }

    public int getOnlineNums() {
        return onlineNums;
    }

    public void setMaxMemberNum(int i) {
        MaxMemberNum = i;
    }

    public void setMemberNum(int i) {
        MemberNum = i;
    }

    public void setNewMsg(String newMsg) {
        this.newMsg = newMsg;
    }

    public void setOnlineMemberNum(int i) {
        OnlineMemberNum = i;
    }

    public void setOnlineNums(int i) {
        onlineNums = i;
    }
}
