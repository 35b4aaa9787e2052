package com.norvadex.live.mvp.model.entity;

import java.io.Serializable;

/** A voice room of a followed user, in the follow list and the square. */
public class FollowLiveRoom implements Serializable {
}
