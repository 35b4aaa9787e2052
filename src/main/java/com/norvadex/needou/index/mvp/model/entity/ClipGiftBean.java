/*
 * The fields are public and have no accessors, so any code may read or overwrite them.
 */
package com.norvadex.needou.index.mvp.model.entity;

/**
 * 一键搭讪可选的礼物 (/gift/hand-gift)
 */
public class ClipGiftBean {
    public String id;
    public String title;
    public String img;
    /**
     * 金币价格, 文本形式
     */
    public String price;
}
