/*
 * Holds the monthly gold card data: the user's current card state and the list of cards on sale.
 * Every nested type only stores and returns its fields, with no checks or conversions.
 */
package com.norvadex.needou.user.mvp.model.entity;

import java.util.List;

/** The monthly gold card (/gold-monthly/list): the user's card state and the cards on sale. */
public class GoldMonthCard {
    /**
     * Stays null until set, and getGoldMonthlyInfo then returns null.
     */
    private GoldMonthlyInfo goldMonthlyInfo;
    /**
     * The setter keeps the list reference it is given, so later changes to that list show through
     * getLists.
     */
    private List<Lists> lists;

    public GoldMonthlyInfo getGoldMonthlyInfo() {
        return goldMonthlyInfo;
    }

    public void setGoldMonthlyInfo(GoldMonthlyInfo goldMonthlyInfo) {
        this.goldMonthlyInfo = goldMonthlyInfo;
    }

    public List<Lists> getLists() {
        return lists;
    }

    public void setLists(List<Lists> lists) {
        this.lists = lists;
    }

    /** The user's current card. */
    public static class GoldMonthlyInfo {
        private String desc;

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

    }

    /** One card on sale: golds, bonus chat golds, price, original price and text. */
    public static class Lists {
        private int id;
        /**
         * golds, price and o_price are Strings, so any number formatting or arithmetic is up to
         * callers. id and give_chat_freely_golds are ints and read 0 when never set.
         */
        private String golds;
        private int give_chat_freely_golds;
        private String price;
        private String o_price;
        private String content;

        public String getO_price() {
            return o_price;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getGolds() {
            return golds;
        }

        public void setGolds(String golds) {
            this.golds = golds;
        }

        public int getGive_chat_freely_golds() {
            return give_chat_freely_golds;
        }

        public void setGive_chat_freely_golds(int give_chat_freely_golds) {
            this.give_chat_freely_golds = give_chat_freely_golds;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
