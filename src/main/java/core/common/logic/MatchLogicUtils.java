package core.common.logic;

import android.content.Context;

import app.tracking.events.ErrorReporter;

/**
 * The analytics of a random video match: where it started, and how long it ran when it ended.
 */
public final class MatchLogicUtils {

    private MatchLogicUtils() {
    }

    public static void recordMatchStart(String page, String pageFrom) {
        ErrorReporter.trackEvent(null, "startVideoMatch", page + (pageFrom == null ? "" : "/" + pageFrom));
    }

    public static void recordMatchEnd(Context context, long matchDuration, boolean success) {
        ErrorReporter.reportMatchCancel(context, matchDuration, success);
    }
}
