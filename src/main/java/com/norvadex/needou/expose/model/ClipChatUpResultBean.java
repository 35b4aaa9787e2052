/*
 * Carries the outcome of a chat-up attempt, stored in a status code from three constants with the
 * target user's details and a position.
 */
package com.norvadex.needou.expose.model;

public class ClipChatUpResultBean {
    /**
     * isSuccess compares resultStatus only against 1. Statuses 2, 3 and any other value give
     * false.
     */
    public static final int RESULT_STATUS_SUCCESS = 1;
    public static final int RESULT_STATUS_SHOW_SEND_GIFT = 2;
    public static final int RESULT_STATUS_COMPLETE_INFO = 3;

    /**
     * The constructor does not set this, so it stays null until setErrorMessage is called.
     */
    public String errorMessage;
    public String toUserId;
    public String nickName;
    public String avatar;
    public int resultStatus;
    public int position;

    public ClipChatUpResultBean(String toUserId, String nickName, String avatar, int resultStatus, int position){
        this.toUserId = toUserId;
        this.nickName = nickName;
        this.avatar = avatar;
        this.resultStatus = resultStatus;
        this.position = position;
    }

    public boolean isSuccess(){
        return resultStatus == RESULT_STATUS_SUCCESS;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
