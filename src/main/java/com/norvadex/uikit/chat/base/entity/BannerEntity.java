/*
 * Holds one banner page's image source and tap link, with no setters.
 */
package com.norvadex.uikit.chat.base.entity;

public class BannerEntity {
    private String img;
    private String link;

    public String getImg() {
        return img;
    }

    public String getLink() {
        return link;
    }
}
