package core.base.framework.app;

import android.app.Activity;

import app.framework.core.integration.ActivityProvider;

/**
 * The page the user is on, for the events that record where an action started.
 */
public final class YiQiRoutePath {

    private YiQiRoutePath() {
    }

    /** The simple name of the activity on top, or "" when none is. */
    public static String getCurrent() {
        Activity top = ActivityProvider.getInstance().getTopActivity();
        return top == null ? "" : top.getClass().getSimpleName();
    }
}
