/*
 * Routes the app's log calls to Timber. log, d and debug pass format arguments at debug level,
 * while logDebug, print and logRemoved log a plain debug message. info and logInfo use info level,
 * and error, logError and logException use error level.
 */
package roomDesc.log;

import timber.log.Timber;

/**
 * The app's log: messages with optional format arguments, written through Timber (no output until
 * a tree is planted).
 */
public class AppLogger {

    public static void log(String message, Object... args) {
        Timber.d(message, args);
    }

    public static void d(String message, Object... args) {
        Timber.d(message, args);
    }

    public static void debug(String message, Object... args) {
        Timber.d(message, args);
    }

    public static void logDebug(String message) {
        Timber.d(message);
    }

    public static void print(String message) {
        Timber.d(message);
    }

    public static void logRemoved(String message) {
        Timber.d(message);
    }

    public static void info(String message) {
        Timber.i(message);
    }

    public static void logInfo(String message) {
        Timber.i(message);
    }

    public static void error(String message) {
        Timber.e(message);
    }

    public static void error(String tag, String message) {
        Timber.tag(tag).e(message);
    }

    public static void logError(String message) {
        Timber.e(message);
    }

    public static void logException(Throwable throwable) {
        Timber.e(throwable);
    }

    /**
     * Timber's tag holds for the next log call only, so use the returned tree at once.
     */
    public static Timber.Tree tag(String tag) {
        return Timber.tag(tag);
    }

    /**
     * Joins the messages with no separator, so {"id=", 7} logs "id=7", and a null element adds
     * "null".
     */
    public static void logWithTag(String tag, Object[] messages) {
        StringBuilder sb = new StringBuilder();
        for (Object message : messages) {
            sb.append(message);
        }
        Timber.tag(tag).d(sb.toString());
    }
}
