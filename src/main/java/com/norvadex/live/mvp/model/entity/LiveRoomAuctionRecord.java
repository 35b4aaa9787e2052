/*
 * One finished auction of a voice room, for its auction history: the winner's avatar and nickname,
 * their badges (vip, noble medal, real-person mark, level icon), age and gender, the text and
 * colours the row is drawn with, and the relation won with what remains of it. The class has only
 * getters and no setters, so a field never filled returns null, 0 or false.
 */
package com.norvadex.live.mvp.model.entity;

import java.io.Serializable;

/** One past auction of a voice room: the winner, their badges, what was won and their relation. */
public class LiveRoomAuctionRecord implements Serializable {
    private String avatar;
    private String nickname;
    private boolean vip;
    private String nobleMedal;
    private boolean real;
    /**
     * Age arrives as text rather than a number, while gender stays an int code; LiveRoomSeatApply
     * uses the same two types.
     */
    private String age;
    private int gender;
    private String displayTxt;
    private String colorBackgroundImg;
    private String levelIcon;
    private String color;
    private String desc;
    private String remaining;
    /**
     * Kept alongside remaining, so a row can show the relation that was won and how much of it is
     * left.
     */
    private String relation;

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public boolean isVip() {
        return vip;
    }

    public String getNobleMedal() {
        return nobleMedal;
    }

    public boolean isReal() {
        return real;
    }

    public String getAge() {
        return age;
    }

    public int getGender() {
        return gender;
    }

    public String getDisplayTxt() {
        return displayTxt;
    }

    public String getColorBackgroundImg() {
        return colorBackgroundImg;
    }

    public String getLevelIcon() {
        return levelIcon;
    }

    public String getColor() {
        return color;
    }

    public String getDesc() {
        return desc;
    }

    public String getRemaining() {
        return remaining;
    }

    public String getRelation() {
        return relation;
    }
}
