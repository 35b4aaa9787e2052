package app.media.api;

import android.util.Log;

/** Debug log lines (tag and message) written to the Android log while logging is on. */
public class RoomStarter {

    private static final String TAG = "RoomStarter";
    private static volatile boolean enabled = true;

    public static void enableLogging() {
        enabled = true;
    }

    public static void disableLogging() {
        enabled = false;
    }

    public static void log(String message) {
        log(TAG, message);
    }

    public static void log(String tag, String message) {
        if (enabled) {
            Log.d(tag, String.valueOf(message));
        }
    }
}
