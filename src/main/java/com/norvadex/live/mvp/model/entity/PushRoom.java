package com.norvadex.live.mvp.model.entity;

import java.io.Serializable;

/** A page of the voice rooms pushed to the user. */
public class PushRoom implements Serializable {
}
