/*
 * Read-only share data with four strings, a title, a description, an image URL and a url, and
 * getters but no setters.
 */
package com.norvadex.needou.expose.wdget.share;

import java.io.Serializable;

public class ShareLinkBean implements Serializable {
    private String desc;
    private String imgUrl;
    private String title;
    private String url;

    public String getDesc() {
        return desc;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
