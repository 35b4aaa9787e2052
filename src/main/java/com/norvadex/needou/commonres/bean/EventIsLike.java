package com.norvadex.needou.commonres.bean;

import java.io.Serializable;

public class EventIsLike implements Serializable {
    public int status;
    public String chatUserId;

    public String getChatUserId() {
        return chatUserId;
    }
}
