package com.norvadex.needou.expose.model.videoprice;

import java.io.Serializable;
import java.util.List;

/**
 * The video cards on sale: how many cards the user holds, a note, and the offers.
 */
public class VideoCardBean implements Serializable {
    private int videoCardCount;
    private String note;
    private List<VipListBean> vipList;

    public int getVideoCardCount() {
        return videoCardCount;
    }

    public String getNote() {
        return note;
    }

    public List<VipListBean> getVipList() {
        return vipList;
    }

    /**
     * One offer: its prices (now and before, and with automatic deduction), its length in days and
     * the gold given each day.
     */
    public static class VipListBean implements Serializable {
        private String id;
        private String n_price;
        private String o_price;
        private String automaticDeduction;
        private int duration;
        private int giveGolds;

        public String getId() {
            return id;
        }

        public String getN_price() {
            return n_price;
        }

        public String getO_price() {
            return o_price;
        }

        public String getAutomaticDeduction() {
            return automaticDeduction;
        }

        public int getDuration() {
            return duration;
        }

        public int getGiveGolds() {
            return giveGolds;
        }
    }
}
