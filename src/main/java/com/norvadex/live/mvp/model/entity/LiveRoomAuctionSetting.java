package com.norvadex.live.mvp.model.entity;

import java.io.Serializable;

/** The gifts and times a voice room's auction may be set with. */
public class LiveRoomAuctionSetting implements Serializable {
}
