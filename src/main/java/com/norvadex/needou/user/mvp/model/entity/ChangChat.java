/*
 * Plain holder for display data: a background URL, button text, a logo, a title and a list of tip
 * strings, with a getter and setter per field and no logic.
 */
package com.norvadex.needou.user.mvp.model.entity;

import java.util.List;

public class ChangChat {
    private String bgUrl;
    private String btn;
    private String logo;
    private List<String> tips;
    private String title;

    public String getBgUrl() {
        return bgUrl;
    }

    public String getBtn() {
        return btn;
    }

    public String getLogo() {
        return logo;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it show up in this
     * object; null when never set.
     */
    public List<String> getTips() {
        return tips;
    }

    public String getTitle() {
        return title;
    }

    public void setBgUrl(String bgUrl) {
        this.bgUrl = bgUrl;
    }

    public void setBtn(String btn) {
        this.btn = btn;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setTips(List<String> tips) {
        this.tips = tips;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
