/*
 * Serializable payload naming an SVGA animation (svag) and the sending and receiving user ids,
 * filled through setters. The receiver id can be set but has no getter here.
 */
package com.tencent.qcloud.tim.uikit.modules.message.custom;

import java.io.Serializable;

public class LikePlaySvga implements Serializable {
    private String svag;
    private String userId;
    private String toUserId;

    public String getSvag() {
        return svag;
    }

    public String getUserId() {
        return userId;
    }

    public void setToUserId(String toUserId) {
        this.toUserId = toUserId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setSvag(String svag) {
        this.svag = svag;
    }
}
