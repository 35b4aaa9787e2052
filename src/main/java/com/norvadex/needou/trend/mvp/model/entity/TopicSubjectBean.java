/*
 * Holds a topic's id, title and sub_title, read by Gson or built in code.
 */
package com.norvadex.needou.trend.mvp.model.entity;


/** Trend bean (Gson): the fields its callers read and write. */
public class TopicSubjectBean {
    private int id;
    private String title;
    private String sub_title;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSub_title() {
        return sub_title;
    }

    public void setSub_title(String sub_title) {
        this.sub_title = sub_title;
    }

    /**
     * Gson uses this no-argument form, so id starts at 0 and the strings at null when keys are
     * missing.
     */
    public TopicSubjectBean() {
    }

    /**
     * For building an entry by hand.
     */
    public TopicSubjectBean(int id, String title, String sub_title) {
        this.id = id;
        this.title = title;
        this.sub_title = sub_title;
    }
}
