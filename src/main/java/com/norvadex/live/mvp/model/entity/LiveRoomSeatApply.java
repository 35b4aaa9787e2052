package com.norvadex.live.mvp.model.entity;

import java.io.Serializable;

/** A user's application for a seat of a voice room. */
public class LiveRoomSeatApply implements Serializable {
}
