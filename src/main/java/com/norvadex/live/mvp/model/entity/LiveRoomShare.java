package com.norvadex.live.mvp.model.entity;

import java.io.Serializable;

/** What a voice room is shared with: its topic, a line of text, the owner's avatar and the link. */
public class LiveRoomShare implements Serializable {
    private String topic;
    private String content;
    private String avatar;
    private String shareUrl;

    public String getTopic() {
        return topic;
    }

    public String getContent() {
        return content;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getShareUrl() {
        return shareUrl;
    }
}
