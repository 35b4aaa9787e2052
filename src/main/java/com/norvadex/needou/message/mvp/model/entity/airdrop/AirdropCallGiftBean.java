/*
 * Holds a gift image and its int count, which is 0 when unset.
 */
package com.norvadex.needou.message.mvp.model.entity.airdrop;

import java.io.Serializable;

public class AirdropCallGiftBean implements Serializable {
    private String giftImg;
    private int giftNum;

    public String getGiftImg() {
        return giftImg;
    }

    public int getGiftNum() {
        return giftNum;
    }
}
