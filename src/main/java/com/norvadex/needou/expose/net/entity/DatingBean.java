/*
 * Describes one user card in a dating list: userId, nickname, age, city, price and label text, a
 * video url with its cover, an int flashChatStatus and an online flag. newUserPrice is a boxed
 * Integer, so unlike the int and boolean fields it can hold null when no value was set. Every
 * field has a getter and a setter, so the type can be filled from parsed data or built locally.
 */
package com.norvadex.needou.expose.net.entity;

import java.io.Serializable;

public class DatingBean implements Serializable {
    private String age;
    private String city;
    private int flashChatStatus;
    private String labelText;
    private Integer newUserPrice;
    private String nickname;
    private String price;
    private String userId;
    private String video;
    private String videoCover;
    private boolean online;

    public String getAge() {
        return age;
    }

    public String getCity() {
        return city;
    }

    public int getFlashChatStatus() {
        return flashChatStatus;
    }

    public String getLabelText() {
        return labelText;
    }

    /**
     * May return null. Assigning the result to an int unboxes it and throws a NullPointerException
     * when it is null, so check it first.
     */
    public Integer getNewUserPrice() {
        return newUserPrice;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPrice() {
        return price;
    }

    public String getUserId() {
        return userId;
    }

    public String getVideo() {
        return video;
    }

    public String getVideoCover() {
        return videoCover;
    }

    public boolean isOnline() {
        return online;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setFlashChatStatus(int flashChatStatus) {
        this.flashChatStatus = flashChatStatus;
    }

    public void setLabelText(String labelText) {
        this.labelText = labelText;
    }

    /**
     * Accepts null, which clears the new-user price. Passing an int autoboxes it.
     */
    public void setNewUserPrice(Integer newUserPrice) {
        this.newUserPrice = newUserPrice;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public void setVideoCover(String videoCover) {
        this.videoCover = videoCover;
    }
}
