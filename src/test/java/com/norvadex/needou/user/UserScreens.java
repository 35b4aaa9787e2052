package com.norvadex.needou.user;

import android.view.View;
import android.view.ViewGroup;

import com.norvadex.needou.app.AppRun;

/** What the user jobs' tests share: a list's refresh played, and the views of popup windows. */
public final class UserScreens {

    /** Lets a list's pull-to-refresh play (its animation runs before the load), then the answer come. */
    public static void refreshed(AppRun run) {
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        run.settle();
    }

    /** The view with this id under root, looked up by hand: a popup's content is a root namespace, which findViewById does not enter. */
    public static View byId(View root, int id) {
        if (root.getId() == id) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = byId(((ViewGroup) root).getChildAt(i), id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
