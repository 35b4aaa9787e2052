/*
 * Holds one sent gift: the gift's id, name, image, SVGA and coin price, its count, and the
 * receiving user's id, name and avatar. Every field has only a getter, so nothing shown here
 * writes them, and an unset string reads as null.
 */
package com.norvadex.needou.message.mvp.model.entity;

import java.io.Serializable;

public class BoxGiftBean implements Serializable {
    private String giftCoin;
    private String giftId;
    private String giftImg;
    private String giftName;
    private String giftNum;
    /**
     * This is the only int field here and reads 0 when unset, while giftNum and giftCoin stay
     * strings that callers must parse to use as numbers.
     */
    private int giftPlayNum;
    private String giftSvg;
    private String toUserAvatar;
    private String toUserId;
    private String toUserName;

    public String getGiftCoin() {
        return giftCoin;
    }

    public String getGiftId() {
        return giftId;
    }

    public String getGiftImg() {
        return giftImg;
    }

    public String getGiftName() {
        return giftName;
    }

    public String getGiftNum() {
        return giftNum;
    }

    public int getGiftPlayNum() {
        return giftPlayNum;
    }

    public String getGiftSvg() {
        return giftSvg;
    }

    public String getToUserAvatar() {
        return toUserAvatar;
    }

    public String getToUserId() {
        return toUserId;
    }

    public String getToUserName() {
        return toUserName;
    }
}
