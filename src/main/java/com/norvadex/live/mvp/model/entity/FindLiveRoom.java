package com.norvadex.live.mvp.model.entity;

import java.io.Serializable;

/** A voice room the square's "find a room" button picks for the user. */
public class FindLiveRoom implements Serializable {
}
