/*
 * Opens the logout route on the current top activity with argument 0. The listener posts it when
 * the login expires.
 */
package com.norvadex.needou.launcher.task;

import app.framework.core.integration.ActivityProvider;
import app.jsbridge.RouteNavigator;

public class OfflineStatusRunnable implements Runnable {

    public OfflineStatusRunnable(IMTaskListener listener) {
        this.listener = listener;
    }
    private final IMTaskListener listener;
    @Override
    public void run() {
        RouteNavigator.openLoginOut(ActivityProvider.getInstance().getTopActivity(), 0);
    }
}
