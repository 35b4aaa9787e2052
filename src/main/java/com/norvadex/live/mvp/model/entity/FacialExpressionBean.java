package com.norvadex.live.mvp.model.entity;

import java.io.Serializable;

/** An expression (animated emoji) a voice room's seat can show. */
public class FacialExpressionBean implements Serializable {
}
