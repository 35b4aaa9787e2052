package app.media.api;

import timber.log.Timber;

/** Logs the errors that the screens meet (request failures, bad states) through Timber. */
public class ErrorLogger {

    public static void log(String message) {
        Timber.e(message);
    }

    public static void logError(String message) {
        Timber.e(message);
    }

    public static void e(String message) {
        Timber.e(message);
    }

    public static void recordError(String message) {
        Timber.e(message);
    }

    public static void record(String message) {
        Timber.e(message);
    }
}
