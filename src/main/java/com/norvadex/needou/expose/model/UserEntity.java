/*
 * Records one red-packet receiver in plain mutable fields, each with a getter and a setter, and is
 * Serializable so instances can be written with Java serialization.
 */
package com.norvadex.needou.expose.model;

import java.io.Serializable;

/**
 * One receiver of a red packet: who, how much and when.
 */
public class UserEntity implements Serializable {
    private String uid;
    private String nickname;
    private String avatar;
    /**
     * amount and time are kept as text exactly as set; nothing here parses or checks them, so
     * parse before comparing or adding.
     */
    private String amount;
    private String time;
    /**
     * Both flags stay false until a setter or deserializer writes them.
     */
    private boolean getShenHao;
    private boolean unReceive;

    public String getUid() {
        return uid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getAmount() {
        return amount;
    }

    public String getTime() {
        return time;
    }

    public boolean isGetShenHao() {
        return getShenHao;
    }

    public boolean isUnReceive() {
        return unReceive;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setGetShenHao(boolean getShenHao) {
        this.getShenHao = getShenHao;
    }

    public void setUnReceive(boolean unReceive) {
        this.unReceive = unReceive;
    }
}
