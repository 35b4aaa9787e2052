package app.common.module.ui.call;

/** Whether an audio or a video call is going on (recording and playing wait while one is). */
public final class CallState {

    public static boolean audioCalling;

    public static boolean videoCalling;

    private CallState() {
    }
}
