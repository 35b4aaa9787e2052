/*
 * Writes debug lines under the fixed tag LogUtils, and errors under the caller's tag with their
 * stack trace.
 */
package app.util.common.log;

import android.util.Log;

/** Log lines to the Android log. */
public class LogUtils {

    public static void log(String message) {
        Log.d("LogUtils", String.valueOf(message));
    }

    public static void logError(String tag, Throwable error) {
        Log.e(tag, String.valueOf(error.getMessage()), error);
    }
}
