/*
 * Tracks one stream in a room: its id, the user it belongs to, whether it is being played, and
 * whether its microphone and camera are on. A new instance starts with playing false and both
 * microphone and camera true.
 */
package com.norvadex.needou.chat.zegoliveroomlibs.base.entity;

/**
 * @Desc 直播中的流的基本信息
 */
public class RoomStreamInfo {

    private String streamId;

    /**
     * 用户id
     */
    private String userId;

    /**
     * 是否在播放
     */
    private boolean isPlaying;

    /**
     * 是否打开麦克风
     */
    private boolean enableMike = true;

    /**
     * 是否打开摄像头
     */
    private boolean enableCamera = true;

    public String getStreamId() {
        return streamId;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isEnableCamera() {
        return enableCamera;
    }

    public boolean isEnableMike() {
        return enableMike;
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    /**
     * These two setters return void, unlike setIsPlay, setStreamId and setUserId, so they cannot
     * appear in a setter chain.
     */
    public void setEnableCamera(boolean openCamera) {
        enableCamera = openCamera;
    }

    public void setEnableMike(boolean openMike) {
        enableMike = openMike;
    }

    public RoomStreamInfo setIsPlay(boolean playing) {
        isPlaying = playing;
        return this;
    }

    public RoomStreamInfo setStreamId(String streamId) {
        this.streamId = streamId;
        return this;
    }

    public RoomStreamInfo setUserId(String userId) {
        this.userId = userId;
        return this;
    }
}
