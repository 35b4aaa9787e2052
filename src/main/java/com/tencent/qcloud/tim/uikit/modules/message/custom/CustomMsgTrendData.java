/*
 * Mutable record of content, cover, comment, feed_id and date, plus two transient fields:
 * sourceFrom, which takes SOURCE_FROM_DEFAULT or SOURCE_FROM_LOAD, and loadError. Java
 * serialization and Gson's default rules skip transient fields. A deserialized copy therefore
 * starts at SOURCE_FROM_DEFAULT with loadError false.
 */
package com.tencent.qcloud.tim.uikit.modules.message.custom;

public class CustomMsgTrendData {
    public static final int SOURCE_FROM_DEFAULT = 0;
    public static final int SOURCE_FROM_LOAD = 1;
    private String content;
    private String cover;
    /**
     * The field name is capitalised, so a mapper that goes by field names, such as Gson by
     * default, uses the key "Comment" with a capital C.
     */
    private String Comment;
    private String feed_id;
    private String date;
    /**
     * The initializer runs on construction. The constant is 0, the same as an int's default.
     */
    private transient int sourceFrom = SOURCE_FROM_DEFAULT;
    private transient boolean loadError;

    public String getComment() {
        return Comment;
    }

    public String getContent() {
        return content;
    }

    public String getCover() {
        return cover;
    }

    public String getDate() {
        return date;
    }

    public String getFeed_id() {
        return feed_id;
    }

    public int getSourceFrom() {
        return sourceFrom;
    }

    public boolean isLoadError() {
        return loadError;
    }

    public void setComment(String t) {
        Comment = t;
    }

    public void setContent(String t) {
        content = t;
    }

    public void setCover(String t) {
        cover = t;
    }

    public void setDate(String t) {
        date = t;
    }

    public void setFeed_id(String t) {
        feed_id = t;
    }

    public void setLoadError(boolean loadError) {
        this.loadError = loadError;
    }

    public void setSourceFrom(int sourceFrom) {
        this.sourceFrom = sourceFrom;
    }
}
