/*
 * Holds a warning from a given sender: its title, content, button text, URLs string and an int
 * second count. All of these are reachable only through getters, and second reads 0 when unset.
 */
package com.norvadex.needou.message.mvp.model.entity;

import java.io.Serializable;

public class ScamTips implements Serializable {
    private String btnTitle;
    private String content;
    private String fromUserId;
    private int second;
    private String title;
    private String urls;

    public String getBtnTitle() {
        return btnTitle;
    }

    public String getContent() {
        return content;
    }

    public String getFromUserId() {
        return fromUserId;
    }

    public int getSecond() {
        return second;
    }

    public String getTitle() {
        return title;
    }

    public String getUrls() {
        return urls;
    }
}
