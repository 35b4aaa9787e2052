package com.norvadex.live.mvp.model.entity;

import java.io.Serializable;

/** Whether the user has a voice room of their own, and its id when the server gives it. */
public class FindLiveRoom implements Serializable {
    public boolean isHasRoom;
    public String roomId;
}
