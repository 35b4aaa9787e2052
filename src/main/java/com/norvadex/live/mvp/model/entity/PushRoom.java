package com.norvadex.live.mvp.model.entity;

import java.io.Serializable;
import java.util.List;

/** A page of the voice rooms pushed to the user: the rooms, and the page and type to ask next. */
public class PushRoom implements Serializable {
    private int page;
    private int type;
    private List<LiveRoom> roomList;

    public int getPage() {
        return page;
    }

    public int getType() {
        return type;
    }

    public List<LiveRoom> getRoomList() {
        return roomList;
    }
}
