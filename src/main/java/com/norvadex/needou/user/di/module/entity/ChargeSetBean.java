/*
 * Plain holder: each field has a getter and setter that store and return the value unchanged, with
 * no range or format checks.
 */
package com.norvadex.needou.user.di.module.entity;

/** The user's own chat prices (message, voice, video) and whether voice and video calls are on (2). */
public class ChargeSetBean {
    /**
     * The three prices are Strings, so any arithmetic on them needs parsing first, and each is
     * null until set.
     */
    private String msg_price;
    private String voice_price;
    private String video_price;
    /**
     * The two flags are ints, so a bean whose setters were never called reads 0 for both.
     */
    private int is_video;
    private int is_voice;

    public String getMsg_price() {
        return msg_price;
    }

    public void setMsg_price(String msg_price) {
        this.msg_price = msg_price;
    }

    public String getVoice_price() {
        return voice_price;
    }

    public void setVoice_price(String voice_price) {
        this.voice_price = voice_price;
    }

    public String getVideo_price() {
        return video_price;
    }

    public void setVideo_price(String video_price) {
        this.video_price = video_price;
    }

    public int getIs_video() {
        return is_video;
    }

    public void setIs_video(int is_video) {
        this.is_video = is_video;
    }

    public int getIs_voice() {
        return is_voice;
    }

    public void setIs_voice(int is_voice) {
        this.is_voice = is_voice;
    }
}
