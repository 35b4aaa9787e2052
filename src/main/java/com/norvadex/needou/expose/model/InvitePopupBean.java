/*
 * Holds the data of an invite popup: the sender's and receiver's ids and avatars, a package id and
 * an int coin count for recharging. Every field is read-only through its getter.
 */
package com.norvadex.needou.expose.model;

import java.io.Serializable;

public class InvitePopupBean implements Serializable {
    private String fromUserAvatar;
    private String fromUserId;
    private String packageId;
    private int rechargeObtainCoin;
    private String toUserAvatar;
    private String toUserId;

    public String getFromUserAvatar() {
        return fromUserAvatar;
    }

    public String getFromUserId() {
        return fromUserId;
    }

    public String getPackageId() {
        return packageId;
    }

    public int getRechargeObtainCoin() {
        return rechargeObtainCoin;
    }

    public String getToUserAvatar() {
        return toUserAvatar;
    }

    public String getToUserId() {
        return toUserId;
    }
}
