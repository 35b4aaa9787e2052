package app.live.api.util.nav;

import android.app.Activity;

import app.jsbridge.RouteNavigator;

/**
 * Opens the random video match page (/live/video_match).
 */
public final class MatchNavigator {

    private MatchNavigator() {
    }

    /** action 1 counts down before matching; pageFrom names the entry for the match's scene. */
    public static void startMatch(Activity activity, int action, String pageFrom) {
        RouteNavigator.openVideoMatchWithAction(activity, action, pageFrom);
    }
}
