/*
 * Holds one trend notice as Gson reads it: its type and text, the feed it concerns (id, type,
 * text, image), who sent it, when, and whether it is read, each with a getter and setter. Under
 * default naming the field names are the JSON keys.
 */
package com.norvadex.needou.trend.mvp.model.entity;

import com.norvadex.needou.expose.model.Adornment;

/** Trend bean (Gson): the fields its callers read and write. */
public class TrendNoticeBean {
    /**
     * type and feedType are plain ints with no named values here; a missing key reads as 0.
     */
    private int type;
    private String content;
    /**
     * Null when the JSON has no such object.
     */
    private Adornment adornment;
    private String feedId;
    private int feedType;
    private String feedContent;
    private String feedImg;
    private String fromUserId;
    private String fromUsername;
    private String fromUserAvatar;
    /**
     * A long, so large epoch values fit; its unit is whatever the server sends, and nothing here
     * converts it.
     */
    private long timestamp;
    private boolean read;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Adornment getAdornment() {
        return adornment;
    }

    public void setAdornment(Adornment adornment) {
        this.adornment = adornment;
    }

    public String getFeedId() {
        return feedId;
    }

    public void setFeedId(String feedId) {
        this.feedId = feedId;
    }

    public int getFeedType() {
        return feedType;
    }

    public void setFeedType(int feedType) {
        this.feedType = feedType;
    }

    public String getFeedContent() {
        return feedContent;
    }

    public void setFeedContent(String feedContent) {
        this.feedContent = feedContent;
    }

    public String getFeedImg() {
        return feedImg;
    }

    public void setFeedImg(String feedImg) {
        this.feedImg = feedImg;
    }

    public String getFromUserId() {
        return fromUserId;
    }

    public void setFromUserId(String fromUserId) {
        this.fromUserId = fromUserId;
    }

    public String getFromUsername() {
        return fromUsername;
    }

    public void setFromUsername(String fromUsername) {
        this.fromUsername = fromUsername;
    }

    public String getFromUserAvatar() {
        return fromUserAvatar;
    }

    public void setFromUserAvatar(String fromUserAvatar) {
        this.fromUserAvatar = fromUserAvatar;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public boolean isRead() {
        return read;
    }

    /**
     * The only state flag. Because it has a setter, callers can change it after parsing, which
     * alters only this object.
     */
    public void setRead(boolean read) {
        this.read = read;
    }
}
