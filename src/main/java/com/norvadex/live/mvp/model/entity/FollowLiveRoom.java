/*
 * Holds one followed user's voice room for the follow list and the square: the room and owner ids,
 * the owner's avatar, nickname, gender and age, the room's theme, whether the follow is mutual,
 * and the owner's adornment. The class has only getters and no setters or constructor, so any
 * field not filled from outside reads as null, 0 or false.
 */
package com.norvadex.live.mvp.model.entity;

import com.norvadex.needou.expose.model.Adornment;

import java.io.Serializable;

/** A voice room of a followed user, in the follow list and the square. */
public class FollowLiveRoom implements Serializable {
    private String roomId;
    private String ownerId;
    private String avatar;
    private String nickname;
    private int gender;
    private int age;
    private String theme;
    /**
     * True only when both users follow each other; an unfilled bean also reports false.
     */
    private boolean mutualRelations;
    private Adornment adornment;

    public String getRoomId() {
        return roomId;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public int getGender() {
        return gender;
    }

    public int getAge() {
        return age;
    }

    public String getTheme() {
        return theme;
    }

    public boolean isMutualRelations() {
        return mutualRelations;
    }

    public Adornment getAdornment() {
        return adornment;
    }
}
