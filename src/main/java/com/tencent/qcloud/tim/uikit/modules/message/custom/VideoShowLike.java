/*
 * Carries an action type, a cover, a description and an id for a video-show item as four strings.
 * The fields are public and also wrapped by getters and setters, so direct writes and setter calls
 * change the same state; nothing is validated.
 */
package com.tencent.qcloud.tim.uikit.modules.message.custom;

public class VideoShowLike {


    public String actType;
    public String videoCover;
    public String videoShowDesc;
    public String videoShowId;

    public String getActType() {
        return actType;
    }

    public String getVideoCover() {
        return videoCover;
    }

    public String getVideoShowDesc() {
        return videoShowDesc;
    }

    public String getVideoShowId() {
        return videoShowId;
    }

    public void setActType(String actType) {
        this.actType = actType;
    }

    public void setVideoCover(String videoCover) {
        this.videoCover = videoCover;
    }

    public void setVideoShowDesc(String videoShowDesc) {
        this.videoShowDesc = videoShowDesc;
    }

    public void setVideoShowId(String videoShowId) {
        this.videoShowId = videoShowId;
    }
}
