/*
 * A user's request for a seat in a voice room: their id, avatar, nickname, age, gender,
 * real-person mark, the seat asked for and their adornment. The class has only getters, so an
 * unfilled field reads as null, 0 or false.
 */
package com.norvadex.live.mvp.model.entity;

import com.norvadex.needou.expose.model.Adornment;

import java.io.Serializable;

/** A user's application for a seat of a voice room. */
public class LiveRoomSeatApply implements Serializable {
    private String userId;
    private String avatar;
    private String nickname;
    /**
     * Age arrives as text; gender stays an int code.
     */
    private String age;
    private int gender;
    private boolean real;
    /** The seat asked for (shown when above 0). */
    private int seatNum;
    private Adornment adornment;

    public String getUserId() {
        return userId;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAge() {
        return age;
    }

    public int getGender() {
        return gender;
    }

    public boolean isReal() {
        return real;
    }

    public int getSeatNum() {
        return seatNum;
    }

    public Adornment getAdornment() {
        return adornment;
    }
}
