/*
 * Read-only share data with three strings, an image, a title and a url, and getters only.
 */
package com.norvadex.needou.expose.wdget.share;

import java.io.Serializable;

public class SharePosterBean implements Serializable {
    private String img;
    private String title;
    private String url;

    public String getImg() {
        return img;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
