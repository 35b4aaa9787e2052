/*
 * likeNum and status are public fields, and text is private with only a getter. likeNum holds
 * text, not a number, and has a setter.
 */
package com.norvadex.needou.commonsdk.model;

import java.io.Serializable;

public class SelectLikeBean implements Serializable {
    public String likeNum;
    private String text;
    public int status;

    public String getLikeNum() {
        return likeNum;
    }

    public String getText() {
        return text;
    }

    public void setLikeNum(String likeNum) {
        this.likeNum = likeNum;
    }
}
