package com.norvadex.live.mvp.model.entity;

import java.io.Serializable;

/** A voice room of the room list. */
public class LiveRoom implements Serializable {
}
