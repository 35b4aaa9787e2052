/*
 * Holds the result of a voice-room check: the pull and push stream tokens and the stream id, all
 * read-only strings.
 */
package com.norvadex.needou.message.mvp.model.entity.voiceroom;

import java.io.Serializable;

public class VoiceRoomOnCheck implements Serializable {
    private String pullStreamToken;
    private String pushStreamToken;
    private String streamId;

    public String getPullStreamToken() {
        return pullStreamToken;
    }

    public String getPushStreamToken() {
        return pushStreamToken;
    }

    public String getStreamId() {
        return streamId;
    }
}
