/*
 * Mutable holder of four String fields, three ints and one float, each with a getter and setter
 * that pass values through unchanged. Unset strings read null, and the numeric fields read zero
 * until set.
 */
package com.tencent.qcloud.tim.uikit.modules.message.custom;

public class CustomMsgEnterData {

    private String avatar;
    private String carImg;
    /**
     * A float with no range check, so negative or fractional values such as 2.5 are stored exactly
     * as given.
     */
    private float displaySeconds;
    private String nickname;
    /**
     * The explicit 0 matches Java's int default, so a fresh object and one whose setter was given
     * 0 cannot be told apart.
     */
    private int nobleId = 0;
    private int richLevel;
    private int type;
    private String welcomeTxt;

    public String getAvatar() {
        return avatar;
    }

    public String getCarImg() {
        return carImg;
    }

    public float getDisplaySeconds() {
        return displaySeconds;
    }

    public String getNickname() {
        return nickname;
    }

    public int getNobleId() {
        return nobleId;
    }

    public int getRichLevel() {
        return richLevel;
    }

    public int getType() {
        return type;
    }

    public String getWelcomeTxt() {
        return welcomeTxt;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCarImg(String carImg) {
        this.carImg = carImg;
    }

    public void setDisplaySeconds(float displaySeconds) {
        this.displaySeconds = displaySeconds;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setNobleId(int nobleId) {
        this.nobleId = nobleId;
    }

    public void setRichLevel(int richLevel) {
        this.richLevel = richLevel;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setWelcomeTxt(String welcomeTxt) {
        this.welcomeTxt = welcomeTxt;
    }
}
