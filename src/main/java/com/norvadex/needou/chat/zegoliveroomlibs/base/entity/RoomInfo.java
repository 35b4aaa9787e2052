/*
 * Holds the ids and tokens common to a room: room id and token, stream id and push token, and the
 * owner's id. It is Serializable, so subclasses such as CallRoomInfo carry these fields through
 * Java serialization.
 */
package com.norvadex.needou.chat.zegoliveroomlibs.base.entity;

import java.io.Serializable;

/**
 * @Desc 房间信息
 */
public class RoomInfo implements Serializable {

    /**
     * 房间 id （直播id）
     */
    private String roomId;

    /**
     * zego token
     */
    private String roomToken;

    /**
     * 推流id
     */
    private String streamId;

    /**
     * 推流token
     */
    private String pushStreamToken;

    /**
     * 创建人 id
     */
    private String roomOwnerId;

    public String getPushStreamToken() {
        return pushStreamToken;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getRoomOwnerId() {
        return roomOwnerId;
    }

    public String getRoomToken() {
        return roomToken;
    }

    public String getStreamId() {
        return streamId;
    }

    /**
     * The setters return this typed as RoomInfo. A chain started on a CallRoomInfo therefore
     * yields a RoomInfo and needs a cast before any subclass method can be called.
     */
    public RoomInfo setPushStreamToken(String pushStreamToken) {
        this.pushStreamToken = pushStreamToken;
        return this;
    }

    public RoomInfo setRoomId(String roomId) {
        this.roomId = roomId;
        return this;
    }

    public RoomInfo setRoomOwnerId(String roomOwnerId) {
        this.roomOwnerId = roomOwnerId;
        return this;
    }

    public RoomInfo setRoomToken(String roomToken) {
        this.roomToken = roomToken;
        return this;
    }

    public RoomInfo setStreamId(String streamId) {
        this.streamId = streamId;
        return this;
    }
}
