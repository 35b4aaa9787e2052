/*
 * Carries a group seal's background image, seal image, seal name and text color, each with a plain
 * getter and setter. It implements Serializable, so all four String fields go into Java
 * serialization.
 */
package com.norvadex.needou.group.mvp.model.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GroupSealInfoBean implements Serializable {
    private String bgImg;
    /**
     * With Gson, either the sealImg or the sealImg2 JSON key fills this field when reading, while
     * writing always uses sealImg.
     */
    @SerializedName(value = "sealImg", alternate = "sealImg2")
    private String sealImg;
    private String sealName;
    private String textColor;

    public String getBgImg() {
        return this.bgImg;
    }

    public String getSealImg() {
        return this.sealImg;
    }

    public String getSealName() {
        return this.sealName;
    }

    public String getTextColor() {
        return this.textColor;
    }

    public void setBgImg(String str) {
        this.bgImg = str;
    }

    public void setSealImg(String str) {
        this.sealImg = str;
    }

    public void setSealName(String str) {
        this.sealName = str;
    }

    public void setTextColor(String str) {
        this.textColor = str;
    }
}
