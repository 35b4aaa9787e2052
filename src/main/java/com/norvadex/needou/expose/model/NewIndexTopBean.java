/*
 * Serves as a MultiItemEntity, so getItemType decides which view the multi-type adapter builds for
 * the entry. The other fields are read-only content.
 */
package com.norvadex.needou.expose.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;

/**
 * 首页顶部的一个入口 (/advert/list 的首页头部): itemType 0 图片, 1 视频匹配;
 * type "1" 打开网页, "2" 按 scheme 跳转
 */
public class NewIndexTopBean implements MultiItemEntity {
    private int itemType;
    private String type;
    private String title;
    private String url;
    private String img;
    /**
     * An ArrayList rather than a List; getVideoCover returns the stored list itself, not a copy.
     */
    private ArrayList<String> videoCover;

    @Override
    public int getItemType() {
        return itemType;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getImg() {
        return img;
    }

    public ArrayList<String> getVideoCover() {
        return videoCover;
    }
}
