/*
 * Pairs a user id with a nickname, both given to the constructor; with no setters, neither changes
 * afterwards.
 */
package com.norvadex.needou.commonres.bean;

import java.io.Serializable;

public class Remark implements Serializable {
    private String userId;
    private String nickName;

    public String getUserId() {
        return userId;
    }

    public String getNickName() {
        return nickName;
    }

    public Remark(String userId, String nickName) {
        this.userId = userId;
        this.nickName = nickName;
    }
}
