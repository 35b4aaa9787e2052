package com.norvadex.needou.message.mvp.model.entity;

import java.io.Serializable;

/**
 * The extension of an intimacy message: between whom it was sent.
 */
public class AddIntimacyMsgBean implements Serializable {
    private String fromUserId;
    private String toUserId;

    public String getFromUserId() {
        return fromUserId;
    }

    public String getToUserId() {
        return toUserId;
    }
}
