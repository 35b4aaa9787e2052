/*
 * Describes one gift in a gift list: ids, images, animation path and url, title, price, and
 * numeric fire, intimacy, level and count values. It implements the adapter library's
 * MultiItemEntity so multi-type adapters can place it in a list. Most fields are read-only.
 * Setters exist only for classId, id, img, num, price, svgaUrl and title, so a caller can build or
 * adjust a gift locally.
 */
package com.norvadex.needou.expose.model.gift;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class GiftItem implements Serializable, MultiItemEntity {
    /** The item type in gift lists that also hold other cells (the evaluation page's "more" cell). */
    public static final int ITEM_TYPE = 1;

    private int fireVal;
    private String giftDesc;
    private int giftType;
    private String id;
    private String img;
    private String intimacyReta;
    private float intimacyVal;
    private int isLitGift;
    private int leve;
    private int num;
    private String price;
    private String svgaPath;
    private String svgaUrl;
    private String title;
    private String url;
    private boolean sendSelf;
    private String classId;

    public int getFireVal() {
        return fireVal;
    }

    public String getGiftDesc() {
        return giftDesc;
    }

    public int getGiftType() {
        return giftType;
    }

    public String getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public String getIntimacyReta() {
        return intimacyReta;
    }

    public float getIntimacyVal() {
        return intimacyVal;
    }

    public int getIsLitGift() {
        return isLitGift;
    }

    public int getLeve() {
        return leve;
    }

    public int getNum() {
        return num;
    }

    public String getPrice() {
        return price;
    }

    public String getSvgaPath() {
        return svgaPath;
    }

    public String getSvgaUrl() {
        return svgaUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public boolean isSendSelf() {
        return sendSelf;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setSvgaUrl(String svgaUrl) {
        this.svgaUrl = svgaUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Returns the constant rather than a field, so an adapter maps every GiftItem to the view type
     * registered for ITEM_TYPE. Other kinds of cell in the same list must use a different value.
     */
    @Override
    public int getItemType() {
        return ITEM_TYPE;
    }
}
