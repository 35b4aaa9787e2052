package com.norvadex.live.mvp.model.entity;

import java.io.Serializable;

/** A closed room's summary: its owner, what it took in, and why it was closed if it was banned. */
public class LiveRoomCloseDetail implements Serializable {
    private String blockTitle;
    private String blockMessage;
    private String ownerName;
    private String ownerAvatar;
    private int giftNum;
    private int joinCnt;
    private String duration;
    private boolean followed;

    public String getBlockTitle() {
        return blockTitle;
    }

    public String getBlockMessage() {
        return blockMessage;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public String getOwnerAvatar() {
        return ownerAvatar;
    }

    public int getGiftNum() {
        return giftNum;
    }

    public int getJoinCnt() {
        return joinCnt;
    }

    public String getDuration() {
        return duration;
    }

    public boolean isFollowed() {
        return followed;
    }
}
