/*
 * Thin static wrappers over android.util.Log: each overload writes one line at a fixed level, with
 * the caller's tag or the shared default.
 */
package app.common.util.log;

import android.util.Log;

/** Log lines with a tag (or the default tag), written to the Android log. */
public class Logger {

    /**
     * Tag for every overload without a tag argument.
     */
    private static final String TAG = "Logger";

    public static void log(String tag, String message) {
        // String.valueOf turns a null message into the text "null", so Log never receives a null
        // message.
        Log.d(tag, String.valueOf(message));
    }

    public static void log(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void d(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void debug(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void debug(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void print(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    /**
     * i and info log at info level, as d, debug, log and print do at debug level.
     */
    public static void i(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }

    public static void i(String message) {
        Log.i(TAG, String.valueOf(message));
    }

    public static void info(String message) {
        Log.i(TAG, String.valueOf(message));
    }

    public static void info(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }

    /**
     * Only warn, error and e log above info level.
     */
    public static void warn(String tag, String message) {
        Log.w(tag, String.valueOf(message));
    }

    public static void error(String message) {
        Log.e(TAG, String.valueOf(message));
    }

    public static void e(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }
}
