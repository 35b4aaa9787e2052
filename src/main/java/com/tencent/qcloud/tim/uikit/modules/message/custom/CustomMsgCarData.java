/*
 * Mutable holder of seven String fields and one int, each with a plain getter and setter that
 * store and return values unchanged. Nothing validates or defaults the strings, so unset ones read
 * null, and the class is not Serializable.
 */
package com.tencent.qcloud.tim.uikit.modules.message.custom;

public class CustomMsgCarData {
    private String avatar;
    private String carImg;
    private String carName;
    private String carSvga;
    private String nickname;
    /**
     * A primitive int, so an unset count reads 0 rather than null, and a reader cannot tell "never
     * set" from zero.
     */
    private int num;
    private String userID;
    private String vpContent;

    public String getAvatar() {
        return avatar;
    }

    public String getCarImg() {
        return carImg;
    }

    public String getCarName() {
        return carName;
    }

    public String getCarSvga() {
        return carSvga;
    }

    public String getNickname() {
        return nickname;
    }

    public int getNum() {
        return num;
    }

    public String getUserID() {
        return userID;
    }

    public String getVpContent() {
        return vpContent;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCarImg(String carImg) {
        this.carImg = carImg;
    }

    public void setCarName(String carName) {
        this.carName = carName;
    }

    public void setCarSvga(String carSvga) {
        this.carSvga = carSvga;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public void setVpContent(String vpContent) {
        this.vpContent = vpContent;
    }
}
