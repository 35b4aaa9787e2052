/*
 * Holds a title, a description, an image URL, a link with params, a float height and an int type,
 * filled from JSON by Gson. Only height, link and type have setters. The other four have none and
 * take their values from deserialization.
 */
package com.tencent.qcloud.tim.uikit.modules.message.custom;

import com.google.gson.annotations.SerializedName;

public class CustomMsgWebData {

    public String getDesc() {
        return desc;
    }

    public float getHeight() {
        return height;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getLink() {
        return link;
    }

    public String getParams() {
        return params;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setType(int type) {
        this.type = type;
    }

    private String desc;
    private float height;
    private String imgUrl;
    /**
     * Read from "webUrl" or "link" and written back as "webUrl".
     */
    @SerializedName(alternate = {"link"}, value = "webUrl")
    private String link;
    private String params;
    private String title;
    private int type;
}
