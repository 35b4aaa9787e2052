package app.conversation.config;

/**
 * The general chat settings: local or remote avatars, their shape, the cache folder, whether short
 * videos may be recorded, and whether read receipts show.
 */
public class ChatConfigBuilder {
    public boolean localAvatarEnabled;
    public boolean rectangleAvatar;
    public String appCacheDir;
    public boolean videoRecordEnabled;
    public boolean showRead;

    public void setLocalAvatarEnabled(boolean localAvatarEnabled) {
        this.localAvatarEnabled = localAvatarEnabled;
    }

    public void setRectangleAvatar(boolean rectangleAvatar) {
        this.rectangleAvatar = rectangleAvatar;
    }

    public void setAppCacheDir(String appCacheDir) {
        this.appCacheDir = appCacheDir;
    }

    public void setVideoRecordEnabled(boolean videoRecordEnabled) {
        this.videoRecordEnabled = videoRecordEnabled;
    }

    public boolean isShowRead() {
        return showRead;
    }
}
