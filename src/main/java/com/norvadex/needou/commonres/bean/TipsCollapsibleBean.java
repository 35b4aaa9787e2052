/*
 * A title and a subTitle, each with a getter and setter; either stays null until set, so callers
 * check it before showing it.
 */
package com.norvadex.needou.commonres.bean;

import java.io.Serializable;

public class TipsCollapsibleBean implements Serializable {
    private String subTitle;
    private String title;

    public String getSubTitle() {
        return subTitle;
    }

    public String getTitle() {
        return title;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
