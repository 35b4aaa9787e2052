/*
 * Holds the data for showing one seal: its ids, name, logo, background, text color, price, display
 * duration and type. Only the backpack id has a setter; every other field has a getter alone.
 */
package com.norvadex.needou.message.mvp.model.entity.imconfig;

import java.io.Serializable;

public class SealRealTimeInfoBean implements Serializable {
    private String backpackId;
    private String bgImg;
    /**
     * Kept as a string, like the price; no number in it is parsed here.
     */
    private String displayDuration;
    private String logo;
    private String realtimePrice;
    private String sealId;
    private String sealName;
    private String textColor;
    private int type;

    public String getBackpackId() {
        return backpackId;
    }

    public String getBgImg() {
        return bgImg;
    }

    public String getDisplayDuration() {
        return displayDuration;
    }

    public String getLogo() {
        return logo;
    }

    public String getRealtimePrice() {
        return realtimePrice;
    }

    public String getSealId() {
        return sealId;
    }

    public String getSealName() {
        return sealName;
    }

    public String getTextColor() {
        return textColor;
    }

    public int getType() {
        return type;
    }

    public void setBackpackId(String backpackId) {
        this.backpackId = backpackId;
    }
}
