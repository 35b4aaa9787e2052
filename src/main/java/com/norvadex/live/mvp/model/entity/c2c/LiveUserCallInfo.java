/*
 * Holds one user's entry for a call listing: profile text, an online flag, video and cover links,
 * pricing and a flash-chat status. The class has setters only for flashChatStatus and
 * newUserPrice, so every other field is read through its getter alone.
 */
package com.norvadex.live.mvp.model.entity.c2c;

public class LiveUserCallInfo {

    private String avatar;

    private String city;

    private String nickname;


    private boolean online;

    private String videoUrl;

    /**
     * The price is kept as text, while newUserPrice below is a separate numeric value.
     */
    private String price;

    /**
     * A primitive int, so it reads 0 until it is set.
     */
    private int flashChatStatus;

    private String videoCover;//视频封面

    private String toUserId;

    private String gender;

    private String age;

    private String labelText;

    /**
     * Boxed Integer, so getNewUserPrice can return null when no value was set, and callers that
     * unbox it must check for that first.
     */
    private Integer newUserPrice;

    public String getAvatar() {
        return avatar;
    }

    public String getCity() {
        return city;
    }

    public String getNickname() {
        return nickname;
    }

    public String getGender() {
        return gender;
    }

    public String getAge() {
        return age;
    }

    public boolean isOnline() {
        return online;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getPrice() {
        return price;
    }

    public String getLabelText() {
        return labelText;
    }

    public Integer getNewUserPrice() {
        return newUserPrice;
    }

    public String getVideoCover() {
        return videoCover;
    }

    public int getFlashChatStatus() {
        return flashChatStatus;
    }

    public void setFlashChatStatus(int flashChatStatus) {
        this.flashChatStatus = flashChatStatus;
    }

    public String getToUserId() {
        return toUserId;
    }

    public void setNewUserPrice(Integer newUserPrice) {
        this.newUserPrice = newUserPrice;
    }
}
