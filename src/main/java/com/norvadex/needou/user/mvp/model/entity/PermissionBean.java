/*
 * Holds a title, a description and a list of labels, with setters that return this.
 */
package com.norvadex.needou.user.mvp.model.entity;

import java.util.List;

public class PermissionBean {

    private String desc;
    private List<String> label;
    private String title;

    public String getDesc() {
        return desc;
    }

    public List<String> getLabel() {
        return label;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Returning this lets calls chain, e.g. new
     * PermissionBean().setTitle(t).setDesc(d).setLabel(l) builds a full item in one expression.
     */
    public PermissionBean setDesc(String desc) {
        this.desc = desc;
        return this;
    }

    public PermissionBean setLabel(List<String> label) {
        this.label = label;
        return this;
    }

    public PermissionBean setTitle(String title) {
        this.title = title;
        return this;
    }


}
