/*
 * Holds a gift record: the backpack item, the gift's id, image and title, a count, the boy's user
 * id, the other user's avatar, and title, description and tip texts. All ten fields are strings
 * with getters only, count included, so callers must convert it before using it as a number.
 */
package com.norvadex.needou.message.mvp.model.entity;

import java.io.Serializable;

public class IntimateGift implements Serializable {
    private String backpackId;
    private String boyUserId;
    private String count;
    private String desc;
    private String giftId;
    private String giftImg;
    private String giftTitle;
    private String otherAvatar;
    private String tips;
    private String title;

    public String getBackpackId() {
        return backpackId;
    }

    public String getBoyUserId() {
        return boyUserId;
    }

    public String getCount() {
        return count;
    }

    public String getDesc() {
        return desc;
    }

    public String getGiftId() {
        return giftId;
    }

    public String getGiftImg() {
        return giftImg;
    }

    public String getGiftTitle() {
        return giftTitle;
    }

    public String getOtherAvatar() {
        return otherAvatar;
    }

    public String getTips() {
        return tips;
    }

    public String getTitle() {
        return title;
    }
}
