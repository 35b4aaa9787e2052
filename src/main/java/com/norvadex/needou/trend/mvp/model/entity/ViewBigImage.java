/*
 * Holds, as a Serializable value, a trend id, a position number of the trend, an index, a page
 * type, a subject number and a list of ImageBean entries, with a plain getter and setter for each
 * and no checks on any of them.
 */
package com.norvadex.needou.trend.mvp.model.entity;

import com.norvadex.needou.expose.model.ImageBean;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** Trend bean (Gson): the fields its callers read and write. */
public class ViewBigImage implements Serializable {
    private int index;
    private int page_type;
    private int subject;
    private String trendId;
    private int trendsPosition;
    /**
     * Null until setUrls runs; the getter hands back the stored list itself, so changes made
     * through it are seen by this bean.
     */
    private ArrayList<ImageBean> urls;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getPage_type() {
        return page_type;
    }

    public void setPage_type(int page_type) {
        this.page_type = page_type;
    }

    public int getSubject() {
        return subject;
    }

    public void setSubject(int subject) {
        this.subject = subject;
    }

    public String getTrendId() {
        return trendId;
    }

    public void setTrendId(String trendId) {
        this.trendId = trendId;
    }

    public int getTrendsPosition() {
        return trendsPosition;
    }

    public void setTrendsPosition(int trendsPosition) {
        this.trendsPosition = trendsPosition;
    }

    public ArrayList<ImageBean> getUrls() {
        return urls;
    }

    public void setUrls(ArrayList<ImageBean> urls) {
        this.urls = urls;
    }
}
