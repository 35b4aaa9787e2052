package com.norvadex.live.mvp.model.entity;

import java.io.Serializable;

/** A theme (topic) a voice room can be created with: its code goes to the create request. */
public class LiveRoomTheme implements Serializable {
    private String code;
    private String name;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
