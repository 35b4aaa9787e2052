// Stand-in for Zego Express (im.zego.zegoexpress), not served: an audio/video engine and its server
// are not rebuilt here; only what the app calls, doing nothing.
package im.zego.zegoexpress.constants;

public enum ZegoStreamEvent {
    PUBLISH_START, PUBLISH_SUCCESS, PUBLISH_FAIL, PUBLISH_END, PLAY_START, PLAY_SUCCESS, PLAY_FAIL, PLAY_END;

    /** The codes follow the order of the constants. */
    public int value() {
        return ordinal();
    }
}
