package com.norvadex.live.mvp.model.entity;

import java.io.Serializable;

/** What the closed-room page shows of a voice room that ended. */
public class LiveRoomCloseDetail implements Serializable {
}
