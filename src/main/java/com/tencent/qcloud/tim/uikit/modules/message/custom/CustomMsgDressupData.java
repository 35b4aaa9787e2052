/*
 * Mutable holder of ten String fields with getters and setters that store and return values
 * unchanged. Four fields are private, and six are public, so callers can write those six directly
 * instead of through their setters, with the same effect.
 */
package com.tencent.qcloud.tim.uikit.modules.message.custom;

public class CustomMsgDressupData {
    /**
     * Stored as text, so a count such as "7" must be parsed by whoever reads it; nothing here
     * checks that it is numeric or positive.
     */
    private String days; //天数
    private String dressUpId;
    private String dressUpName;
    private String title;
    public String give_user_img;
    public String give_user_id;

    public String giveName;
    public String giftName;
    /**
     * Also a String, like days; this class does no numeric parsing or range check on it, so "" or
     * null are stored as given.
     */
    public String golds;
    public String url;

    public String getDays() {
        return days;
    }

    public String getDressUpId() {
        return dressUpId;
    }

    public String getDressUpName() {
        return dressUpName;
    }

    public String getGiftName() {
        return giftName;
    }

    public String getGiveName() {
        return giveName;
    }

    public String getGive_user_id() {
        return give_user_id;
    }

    public String getGive_user_img() {
        return give_user_img;
    }

    public String getGolds() {
        return golds;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public void setDays(String days) {
        this.days = days;
    }

    public void setDressUpId(String dressUpId) {
        this.dressUpId = dressUpId;
    }

    public void setDressUpName(String dressUpName) {
        this.dressUpName = dressUpName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public void setGiveName(String giveName) {
        this.giveName = giveName;
    }

    public void setGive_user_id(String give_user_id) {
        this.give_user_id = give_user_id;
    }

    public void setGive_user_img(String give_user_img) {
        this.give_user_img = give_user_img;
    }

    public void setGolds(String golds) {
        this.golds = golds;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
