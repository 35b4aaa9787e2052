package com.norvadex.needou.commonres.bean;

import java.io.Serializable;

/**
 * One page of the profile banner: a cover image, and the video it opens when videoUrl is set
 * (a photo page has only the cover).
 */
public class VideoConverUrl implements Serializable {
    private String videoUrl;
    private String videoCover;

    public VideoConverUrl() {
    }

    public VideoConverUrl(String videoCover) {
        this.videoCover = videoCover;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getVideoCover() {
        return videoCover;
    }

    public void setVideoCover(String videoCover) {
        this.videoCover = videoCover;
    }
}
