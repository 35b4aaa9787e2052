/*
 * Logs out of IM and then logs in again. run asks the logout provider to log out, passing a
 * LogoutThenLoginCallback that reads the stored credentials and login type from this task when the
 * logout finishes.
 */
package com.norvadex.needou.login.mvp.presenter;

import app.jsbridge.ProviderRouter;

import com.jess.arms.base.BaseApplication;

/**
 * 退出 IM 并重新登录
 *
 */
public class LogoutImTask implements Runnable {
    public final String mobile;
    public final String password;
    public final String nationCode;
    public final String loginType;
    public final LoginPresenter presenter;

    public LogoutImTask(LoginPresenter presenter, String mobile, String password, String nationCode, String loginType) {
        this.presenter = presenter;
        this.mobile = mobile;
        this.password = password;
        this.nationCode = nationCode;
        this.loginType = loginType;
    }

    @Override
    public void run() {
        // This uses the application context, not the presenter's.
        ProviderRouter.getLogoutProvider(BaseApplication.appContext)
                .logoutIm(BaseApplication.appContext, new LogoutThenLoginCallback(this));
    }
}
