/*
 * A chat user id and an int status, both set by the constructor; status has no getter, so readers
 * use its public field.
 */
package com.norvadex.needou.commonres.bean;

import java.io.Serializable;

public class EventIsLike implements Serializable {
    public int status;
    public String chatUserId;

    public EventIsLike(String chatUserId, int status) {
        this.chatUserId = chatUserId;
        this.status = status;
    }

    public String getChatUserId() {
        return chatUserId;
    }
}
