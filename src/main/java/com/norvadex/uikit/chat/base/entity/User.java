/*
 * Base user record of avatar, nickname and userId, which Gson reads and writes under those same
 * JSON keys.
 */
package com.norvadex.uikit.chat.base.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class User implements Serializable {
    /**
     * The fields are public, so subclasses such as RoomAdmin assign them directly.
     */
    @SerializedName("avatar")
    public String avatar;
    @SerializedName("nickname")
    public String nickname;
    @SerializedName("userId")
    public String userId;

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * Setters return this for chaining; RoomAdmin overrides them to return its own type.
     */
    public User setAvatar(String avatar) {
        this.avatar = avatar;
        return this;
    }

    public User setNickname(String nickname) {
        this.nickname = nickname;
        return this;
    }

    public User setUserId(String userId) {
        this.userId = userId;
        return this;
    }
}
