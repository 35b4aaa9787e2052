package com.norvadex.needou.expose.model;

import java.io.Serializable;

/** Trend bean (Gson): the fields its callers read and write. */
public class VideoBean implements Serializable {
    private String url;
    private String localUrl;
    /** The cover's address once uploaded (http); "" while the cover is only on the phone */
    private String thumb = "";
    /** The cover's file on the phone, cut from the picked video */
    private String thumbLocalUrl;
    private String width;
    private String height;
    private String time;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getLocalUrl() {
        return localUrl;
    }

    public void setLocalUrl(String localUrl) {
        this.localUrl = localUrl;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getThumbLocalUrl() {
        return thumbLocalUrl;
    }

    public void setThumbLocalUrl(String thumbLocalUrl) {
        this.thumbLocalUrl = thumbLocalUrl;
    }

    /** The cover's file to upload: the one kept as thumbLocalUrl */
    public String getRealThumbPath() {
        return thumbLocalUrl;
    }

    public String getWidth() {
        return width;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
