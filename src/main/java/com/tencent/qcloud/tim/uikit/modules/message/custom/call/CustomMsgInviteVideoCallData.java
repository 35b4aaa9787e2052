/*
 * Holds a video-call invitation's nickname, city, age, user id, video, cover, label, text and
 * price, all as strings with getters only. Because age and price are strings, any numeric use
 * needs the caller to parse them. With no setters, the values come only from reflection-based
 * filling.
 */
package com.tencent.qcloud.tim.uikit.modules.message.custom.call;

public class CustomMsgInviteVideoCallData {

    private String text;
    private String videoCover;
    private String labelText;
    private String nickname;
    private String city;
    private String age;
    private String userId;
    private String video;
    private String price;

    public String getAge() {
        return age;
    }

    public String getCity() {
        return city;
    }

    public String getLabelText() {
        return labelText;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPrice() {
        return price;
    }

    public String getText() {
        return text;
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
}
