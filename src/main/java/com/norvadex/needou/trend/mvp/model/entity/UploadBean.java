package com.norvadex.needou.trend.mvp.model.entity;

/** One uploaded file of a trend: its URL and its kind ("image" or "video"). */
public class UploadBean {
    public String url;
    public String type;
}
