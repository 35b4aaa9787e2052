/*
 * Holds one comment as Gson reads it.
 */
package com.norvadex.needou.trend.mvp.model.entity;

import com.google.gson.annotations.SerializedName;


/** Trend bean (Gson): the fields its callers read and write. */
public class PhonographCommentBean {
    private String id;
    private String userId;
    private String name;
    /**
     * Gson fills this from the JSON key "comment", not "content". Name and content have no
     * setters, so only Gson's reflection fills them.
     */
    @SerializedName("comment")
    private String content;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }
}
