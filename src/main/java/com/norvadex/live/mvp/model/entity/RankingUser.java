package com.norvadex.live.mvp.model.entity;

import java.io.Serializable;

/** A user of a voice room's hot ranking, shown by avatar in the title bar. */
public class RankingUser implements Serializable {
    private String avatar;

    public String getAvatar() {
        return avatar;
    }
}
