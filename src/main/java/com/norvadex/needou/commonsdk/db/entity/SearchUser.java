package com.norvadex.needou.commonsdk.db.entity;

/** An account found when recharging for another user: id, nickname and head picture. */
public class SearchUser {
    private String id;
    private String nickname;
    private String head;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }
}
