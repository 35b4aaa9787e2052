// Stand-in for Zego Express (im.zego.zegoexpress), not served: an audio/video engine and its server
// are not rebuilt here; only what the app calls, doing nothing.
package im.zego.zegoexpress.constants;

public enum ZegoAudioDataCallbackBitMask {
    CAPTURED, PLAYBACK, MIXED, PLAYER;

    /** A bit each. */
    public int value() {
        return 1 << ordinal();
    }
}
