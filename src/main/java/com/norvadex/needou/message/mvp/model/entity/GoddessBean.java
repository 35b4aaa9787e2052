/*
 * Holds one user's id, nickname, age, city, price, label, description, video URL and cover, an
 * online flag and an int flash-chat status, each behind a getter. Age and price stay strings, so
 * callers get them exactly as given. flashChatStatus is an int here, while CallRecord keeps its
 * flash-chat status as a string.
 */
package com.norvadex.needou.message.mvp.model.entity;

import java.io.Serializable;

/** The video-show user offered in the chat's float window (the fields its callers read). */
public class GoddessBean implements Serializable {
    private String userId;
    private String nickname;
    private String videoCover;
    private String age;
    private String videoUrl;
    private String city;
    private String price;
    private boolean online;
    private String labelText;
    private int flashChatStatus;
    private String desc;

    public String getUserId() {
        return userId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getVideoCover() {
        return videoCover;
    }

    public String getAge() {
        return age;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getCity() {
        return city;
    }

    public String getPrice() {
        return price;
    }

    public boolean isOnline() {
        return online;
    }

    public String getLabelText() {
        return labelText;
    }

    public int getFlashChatStatus() {
        return flashChatStatus;
    }

    public String getDesc() {
        return desc;
    }
}
