/*
 * Collects the values for publishing a stream: stream id, stream token, title and extra info. Each
 * setter returns this so the object can be filled in one chained expression. Fields that are never
 * set stay null.
 */
package com.norvadex.needou.chat.zegoliveroomlibs.base.entity;

/**
 * @Desc 直播推流参数
 */
public class PublishStreamParams {
    /**
     * 推流id
     */
    private String streamId;

    /**
     * 推流token
     */
    private String streamToken;

    private String title;

    private String extraInfo;

    public String getExtraInfo() {
        return extraInfo;
    }

    public String getStreamId() {
        return streamId;
    }

    public String getStreamToken() {
        return streamToken;
    }

    public String getTitle() {
        return title;
    }

    public PublishStreamParams setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
        return this;
    }

    /**
     * The parameter is named roomId but its value is stored as the stream id, so passing a room id
     * here makes the stream id equal to it.
     */
    public PublishStreamParams setStreamId(String roomId) {
        streamId = roomId;
        return this;
    }

    public PublishStreamParams setStreamToken(String streamToken) {
        this.streamToken = streamToken;
        return this;
    }

    public PublishStreamParams setTitle(String title) {
        this.title = title;
        return this;
    }

    @Override
    public String toString() {
        return "PublishStreamParams{" +
                "streamId='" + streamId + '\'' +
                ", streamToken='" + streamToken + '\'' +
                ", title='" + title + '\'' +
                ", extraInfo='" + extraInfo + '\'' +
                '}';
    }
}
