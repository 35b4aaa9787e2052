/*
 * A user id, a like status and a position, all given to the constructor and fixed after that; the
 * argument order is userId, likeStatus, position, unlike the field order, and two swapped int
 * arguments would still compile.
 */
package com.norvadex.needou.commonres.bean;

import java.io.Serializable;

public class V2ConversationSelectLikeBean implements Serializable {
    private int likeStatus;
    private int position;
    private String userId;

    public V2ConversationSelectLikeBean(String userId, int likeStatus, int position) {
        this.userId = userId;
        this.likeStatus = likeStatus;
        this.position = position;
    }

    public int getLikeStatus() {
        return likeStatus;
    }

    public int getPosition() {
        return position;
    }

    public String getUserId() {
        return userId;
    }
}
