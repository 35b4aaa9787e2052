/*
 * Opens the logout route on the current top activity with argument 1. The listener posts it when
 * the account is forced offline.
 */
package com.norvadex.needou.launcher.task;

import app.framework.core.integration.ActivityProvider;
import app.jsbridge.RouteNavigator;

public class OnlineStatusRunnable implements Runnable {

    public OnlineStatusRunnable(IMTaskListener listener) {
        this.listener = listener;
    }
    private final IMTaskListener listener;
    @Override
    public void run() {
        RouteNavigator.openLoginOut(ActivityProvider.getInstance().getTopActivity(), 1);
    }
}
