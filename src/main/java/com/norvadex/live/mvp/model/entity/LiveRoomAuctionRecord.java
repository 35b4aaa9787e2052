package com.norvadex.live.mvp.model.entity;

import java.io.Serializable;

/** One past auction of a voice room. */
public class LiveRoomAuctionRecord implements Serializable {
}
