// Stand-in for Tencent IM SDK V2 (com.tencent.imsdk.v2): the in-process IM of stubs/ (see V2TIMManager).
package com.tencent.imsdk.v2;

public class V2TIMVideoElem extends V2TIMElem {
    private final String videoPath;
    private final String type;
    private final int duration;
    private final String snapshotPath;

    V2TIMVideoElem(String videoPath, String type, int duration, String snapshotPath) {
        this.videoPath = videoPath;
        this.type = type;
        this.duration = duration;
        this.snapshotPath = snapshotPath;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public String getSnapshotPath() {
        return snapshotPath;
    }

    public int getDuration() {
        return duration;
    }

    /**
     * UUIDs here are a hash of the local path, so equal paths give equal IDs; the SDK's come from
     * its upload.
     */
    public String getVideoUUID() {
        return "vid_" + Integer.toHexString(String.valueOf(videoPath).hashCode());
    }

    public String getSnapshotUUID() {
        return "snap_" + Integer.toHexString(String.valueOf(snapshotPath).hashCode());
    }

    public void downloadVideo(String path, V2TIMDownloadCallback callback) {
        copyFile(videoPath, path, callback);
    }

    public void downloadSnapshot(String path, V2TIMDownloadCallback callback) {
        copyFile(snapshotPath, path, callback);
    }
}
