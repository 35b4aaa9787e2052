/*
 * Describes one backpack item: backpackId and type, count, expiry string, prize id, name and icon,
 * price, animation and image urls, fire and intimacy values, and dueSoon and freeGift flags. A
 * nested DialogJsonDate carries a title, tips and a CursorDTOBean of type, data and link. Only
 * count and prizeId have setters, so a caller can change those two while every other field keeps
 * the value it was filled with.
 */
package com.norvadex.needou.expose.model.gift;

import java.io.Serializable;

public class KnapsackGiftItem implements Serializable {
    private String backpackId;
    private int backpackType;
    private int count;
    private DialogJsonDate dialogJsonDate;
    private String expireAt;
    private int fireVal;
    private String giftDesc;
    private String intimacyReta;
    private float intimacyVal;
    private String price;
    private String prizeIcon;
    private String prizeId;
    private String prizeName;
    private String svgaUrl;
    private String url;
    private boolean dueSoon;
    private boolean freeGift;

    public String getBackpackId() {
        return backpackId;
    }

    public int getBackpackType() {
        return backpackType;
    }

    public int getCount() {
        return count;
    }

    public DialogJsonDate getDialogJsonDate() {
        return dialogJsonDate;
    }

    public String getExpireAt() {
        return expireAt;
    }

    public int getFireVal() {
        return fireVal;
    }

    public String getGiftDesc() {
        return giftDesc;
    }

    public String getIntimacyReta() {
        return intimacyReta;
    }

    public float getIntimacyVal() {
        return intimacyVal;
    }

    public String getPrice() {
        return price;
    }

    public String getPrizeIcon() {
        return prizeIcon;
    }

    public String getPrizeId() {
        return prizeId;
    }

    public String getPrizeName() {
        return prizeName;
    }

    public String getSvgaUrl() {
        return svgaUrl;
    }

    public String getUrl() {
        return url;
    }

    public boolean isDueSoon() {
        return dueSoon;
    }

    public boolean isFreeGift() {
        return freeGift;
    }

    /**
     * Replaces the held count with no bounds check, so zero or negative values are stored as
     * given.
     */
    public void setCount(int count) {
        this.count = count;
    }

    public void setPrizeId(String prizeId) {
        this.prizeId = prizeId;
    }

    /**
     * Nested dialog data: title and tips text plus a CursorDTOBean. Any of the three is null when
     * not filled.
     */
    public static class DialogJsonDate implements Serializable {
        private CursorDTOBean cursorDTO;
        private String tips;
        private String title;

        public CursorDTOBean getCursorDTO() {
            return cursorDTO;
        }

        public String getTips() {
            return tips;
        }

        public String getTitle() {
            return title;
        }

        /**
         * An int type with a data string and a link string. Nothing here ties the type to whether
         * data or link is set.
         */
        public static class CursorDTOBean implements Serializable {
            private String data;
            private String link;
            private int type;

            public String getData() {
                return data;
            }

            public String getLink() {
                return link;
            }

            public int getType() {
                return type;
            }
        }
    }
}
