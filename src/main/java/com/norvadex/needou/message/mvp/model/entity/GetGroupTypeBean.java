package com.norvadex.needou.message.mvp.model.entity;

import java.io.Serializable;

/**
 * The group a chat asks about before joining it (id and title), and what the group-type request
 * tells: its type and whether the user has got into it already.
 */
public class GetGroupTypeBean implements Serializable {
    public String id;
    public String title;
    public int type;
    public boolean hasGet;

    public GetGroupTypeBean(String id, String title) {
        this.id = id;
        this.title = title;
    }

    public boolean isHasGet() {
        return hasGet;
    }

    public void setHasGet(boolean hasGet) {
        this.hasGet = hasGet;
    }

    public void setType(int type) {
        this.type = type;
    }
}
