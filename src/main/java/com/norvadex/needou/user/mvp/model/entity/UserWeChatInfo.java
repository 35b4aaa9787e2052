/*
 * Data holder for a card with a title, a description, two URLs, a type number and an optional
 * gift. Each field is public and has a getter that returns it unchanged. Nothing here checks or
 * fills a value, so any field may be null, or 0 for the ints.
 */
package com.norvadex.needou.user.mvp.model.entity;

public class UserWeChatInfo {

    public String title;
    public String code_url;
    public String desc;
    public Gift gift;
    public String info_url;

    public String getInfo_url() {
        return info_url;
    }

    public Gift getGift() {
        return gift;
    }

    public String getTitle() {
        return title;
    }

    public String getCode_url() {
        return code_url;
    }

    public int getType() {
        return type;
    }

    public String getDesc() {
        return desc;
    }

    public int type;


    /**
     * Gift attached to the card. Its price is held as text rather than a number, and its count is
     * an int.
     */
    public static class Gift{
        public String giftId;
        public String giftName;
        public String giftPrice;
        public int giftNum;
        public String giftImg;
        public String svga_url;

        public String getGiftImg() {
            return giftImg;
        }

        public String getGiftId() {
            return giftId;
        }

        public int getGiftNum() {
            return giftNum;
        }

        public String getGiftName() {
            return giftName;
        }

        public String getGiftPrice() {
            return giftPrice;
        }

        public String getSvga_url() {
            return svga_url;
        }
    }
}
