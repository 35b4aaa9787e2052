// Stand-in for Zego Express (im.zego.zegoexpress), not served: an audio/video engine and its server
// are not rebuilt here; only what the app calls, doing nothing.
package im.zego.zegoexpress.constants;

public enum ZegoDataRecordState {
    NO_RECORD, RECORDING, SUCCESS;

    /** The codes follow the order of the constants. */
    public int value() {
        return ordinal();
    }
}
