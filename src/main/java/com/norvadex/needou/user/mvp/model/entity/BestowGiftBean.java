package com.norvadex.needou.user.mvp.model.entity;

import com.norvadex.needou.expose.model.gift.GiftItem;

/** A gift just given from the profile: the gift, how many and the price sent. */
public class BestowGiftBean {
    private GiftItem giftItem;
    private int number;
    private String price;

    public GiftItem getGiftItem() {
        return giftItem;
    }

    public void setGiftItem(GiftItem giftItem) {
        this.giftItem = giftItem;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
