/*
 * Holds one label title that can be both read and replaced.
 */
package com.norvadex.needou.expose.model;

/** One profile label (/labels/list). */
public class LabelBean {
    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
