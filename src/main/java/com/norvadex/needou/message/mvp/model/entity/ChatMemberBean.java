/*
 * Holds a member's id, nickname, avatar, sex, old and weiwang as strings, plus is_vip as an int,
 * behind getters only. The snake_case names are the field names themselves, so renaming one
 * changes its serialized form.
 */
package com.norvadex.needou.message.mvp.model.entity;

import java.io.Serializable;

/**
 * A group member in the prestige (weiwang) ranking.
 */
public class ChatMemberBean implements Serializable {
    private String user_id;
    private String nickname;
    private String avatar;
    private String sex;
    private String old;
    private int is_vip;
    private String weiwang;

    public String getUser_id() {
        return user_id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getSex() {
        return sex;
    }

    public String getOld() {
        return old;
    }

    public int getIs_vip() {
        return is_vip;
    }

    public String getWeiwang() {
        return weiwang;
    }
}
