/*
 * Plain holder for four values: an end time kept as text, an int VIP flag, an int type and a note
 * string. Each is read and written through its own getter and setter with no checks.
 */
package com.norvadex.needou.user.mvp.model.entity;

public class CardVipBean {
    private String cardEndTime;
    /**
     * An int rather than a boolean, so callers compare it to a number; 0 is what an unset value
     * leaves.
     */
    private int isVip;
    private int type;
    private String videoNote;

    public String getCardEndTime() {
        return cardEndTime;
    }

    public int getIsVip() {
        return isVip;
    }

    public int getType() {
        return type;
    }

    public String getVideoNote() {
        return videoNote;
    }

    public void setCardEndTime(String cardEndTime) {
        this.cardEndTime = cardEndTime;
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setVideoNote(String videoNote) {
        this.videoNote = videoNote;
    }
}
