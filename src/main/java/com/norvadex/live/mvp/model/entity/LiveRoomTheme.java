package com.norvadex.live.mvp.model.entity;

import java.io.Serializable;

/** A theme (topic) a voice room can be created with. */
public class LiveRoomTheme implements Serializable {
}
