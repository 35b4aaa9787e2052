package app.framework.base.mvp;

import app.framework.core.mvp.ActivityNavigator;

/** The default bodies a page's view callbacks hand on to when the page adds nothing of its own. */
public interface IView {

    /** The base action has no default work. */
    static void handleBaseAction(Object view) {
    }

    /** Closes the page (an activity finishes, a dialog fragment is dismissed). */
    static void finishView(Object view) {
        ActivityNavigator.finishView(view);
    }
}
