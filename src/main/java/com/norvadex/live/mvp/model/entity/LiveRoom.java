/*
 * One row of the voice-room list: the room and owner ids, the owner's avatar, the topic, the
 * theme, the online count, the reward mark and the adornment. The fields are read only through
 * getters.
 */
package com.norvadex.live.mvp.model.entity;

import com.norvadex.needou.expose.model.Adornment;

import java.io.Serializable;

/** A voice room of the room list. */
public class LiveRoom implements Serializable {
    private String roomId;
    private String ownerId;
    private String avatar;
    private String topic;
    private String theme;
    /**
     * Kept as a String, so VoicePartyAdapter hands it straight to setText as it was given, with no
     * number formatting.
     */
    private String onlineCnt;
    /** The room's reward mark: "airdrop", "redPacket" or empty. */
    private String icon;
    private Adornment adornment;

    public String getRoomId() {
        return roomId;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getTopic() {
        return topic;
    }

    public String getTheme() {
        return theme;
    }

    public String getOnlineCnt() {
        return onlineCnt;
    }

    public String getIcon() {
        return icon;
    }

    public Adornment getAdornment() {
        return adornment;
    }
}
