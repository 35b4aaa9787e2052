/*
 * Holds the texts of a dialog (title, subtitle, description, tips), a user id and whether a cancel
 * option is offered. Values go in through setters and come back through getters. The class is
 * Serializable, so all six fields travel together as one value.
 */
package com.norvadex.needou.commonsdk.model;

import java.io.Serializable;

public class WechatDialogBean implements Serializable {
    private String desc;
    /**
     * Defaults to false until setIsShowCancel is called; its accessors use the IsShowCancel form
     * rather than the usual isShowCancel.
     */
    private boolean isShowCancel;
    private String subTitle;
    private String tips;
    private String title;
    private String userId;

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setIsShowCancel(boolean isShowCancel) {
        this.isShowCancel = isShowCancel;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getDesc() {
        return desc;
    }

    public boolean getIsShowCancel() {
        return isShowCancel;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getTips() {
        return tips;
    }

    public String getTitle() {
        return title;
    }

    public String getUserId() {
        return userId;
    }
}
