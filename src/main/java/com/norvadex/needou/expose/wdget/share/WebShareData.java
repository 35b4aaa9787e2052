/*
 * Holds share content as a plain mutable bean: a description, plain and HTML titles, an integer
 * type, one ShareLinkBean and a list of SharePosterBean entries. Each field is read and written
 * through a matching getter and setter, with no checks.
 */
package com.norvadex.needou.expose.wdget.share;

import java.util.List;

public class WebShareData {

    private String desc;
    private String title;
    private String titleHtml;
    /**
     * Stays 0 until setType is called, while the reference fields stay null until set.
     */
    private int type;
    private ShareLinkBean shareBubble;
    private List<SharePosterBean> poster;

    public String getDesc() {
        return desc;
    }

    public List<SharePosterBean> getPoster() {
        return poster;
    }

    public ShareLinkBean getShareBubble() {
        return shareBubble;
    }

    public String getTitle() {
        return title;
    }

    public String getTitleHtml() {
        return titleHtml;
    }

    public int getType() {
        return type;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setPoster(List<SharePosterBean> poster) {
        this.poster = poster;
    }

    public void setShareBubble(ShareLinkBean shareBubble) {
        this.shareBubble = shareBubble;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleHtml(String titleHtml) {
        this.titleHtml = titleHtml;
    }

    public void setType(int type) {
        this.type = type;
    }
}
