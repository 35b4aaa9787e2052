package com.norvadex.live.mvp.model.entity;

import java.io.Serializable;
import java.util.List;

/** The gifts and times a voice room's auction may be set with. */
public class LiveRoomAuctionSetting implements Serializable {
    /** What the auction is for (the host may add more). */
    private List<String> content;
    /** How long the relation lasts. */
    private List<String> duration;
    private List<AuctionGift> giftList;

    public List<String> getContent() {
        return content;
    }

    public List<String> getDuration() {
        return duration;
    }

    public List<AuctionGift> getGiftList() {
        return giftList;
    }

    /** A gift bids are made with. */
    public static class AuctionGift implements Serializable {
        private String giftId;
        private String giftName;
        private String giftImg;
        private String coin;

        public String getGiftId() {
            return giftId;
        }

        public String getGiftName() {
            return giftName;
        }

        public String getGiftImg() {
            return giftImg;
        }

        public String getCoin() {
            return coin;
        }
    }
}
