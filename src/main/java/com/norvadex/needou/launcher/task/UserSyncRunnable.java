/*
 * Posted when a user comes online. On the UI thread it opens the temporary join route for that
 * user id on the top activity. It does so only when IdChecker accepts the id as large and the
 * logged-in user's sex value is 2.
 */
package com.norvadex.needou.launcher.task;

import app.framework.core.integration.ActivityProvider;
import app.conversation.util.IdChecker;
import app.jsbridge.RouteNavigator;

import com.norvadex.needou.commonsdk.model.LoginUserService;

public class UserSyncRunnable implements Runnable {

    public UserSyncRunnable(IMTaskListener listener, String userId) {
        this.listener = listener;
        this.userId = userId;
    }
    private final IMTaskListener listener;
    private final String userId;
    @Override
    public void run() {
        //受邀跳转：需要当前注册用户为女用户
        if (IdChecker.isLargeId(userId) && LoginUserService.getInstance().getSex() == 2) {
            RouteNavigator.openTemporaryJoin(ActivityProvider.getInstance().getTopActivity(), userId);
        }
    }
}
