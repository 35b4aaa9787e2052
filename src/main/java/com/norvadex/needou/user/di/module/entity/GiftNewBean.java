package com.norvadex.needou.user.di.module.entity;

import java.io.Serializable;

/**
 * A gift a user has received, as the profile's gift wall and the gift display editor show it:
 * the gift's picture and title, and how many of it the user holds.
 */
public class GiftNewBean implements Serializable {
    private String id;
    private String img;
    private String title;
    private int num;

    public String getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public String getTitle() {
        return title;
    }

    public int getNum() {
        return num;
    }
}
