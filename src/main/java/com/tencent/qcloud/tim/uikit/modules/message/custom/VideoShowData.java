/*
 * Pairs a video-show id with its cover string through plain getters and setters that neither check
 * nor copy, so either may be null until set.
 */
package com.tencent.qcloud.tim.uikit.modules.message.custom;

public class VideoShowData {
    //视频首帧图
    private String videoCover;
    private String videoShowId;

    public String getVideoCover() {
        return videoCover;
    }

    public String getVideoShowId() {
        return videoShowId;
    }

    public void setVideoCover(String videoCover) {
        this.videoCover = videoCover;
    }

    public void setVideoShowId(String videoShowId) {
        this.videoShowId = videoShowId;
    }

}
