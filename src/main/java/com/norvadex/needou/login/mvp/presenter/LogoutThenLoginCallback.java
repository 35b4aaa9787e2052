/*
 * Receives the IM logout result for a LogoutImTask and, only if the logout succeeded, logs in with
 * the task's presenter, mobile, password, nation code and login type.
 */
package com.norvadex.needou.login.mvp.presenter;

import com.hjq.toast.Toaster;
import com.norvadex.needou.commonsdk.utils.ImLogoutCallback;

/**
 * 退出 IM 并重新登录 回调
 *
 */
public class LogoutThenLoginCallback implements ImLogoutCallback {
    public final LogoutImTask task;

    public LogoutThenLoginCallback(LogoutImTask task) {
        this.task = task;
    }

    @Override
    public void callBack(boolean isSuccess) {
        if (isSuccess) {
            LoginPresenter.loginAfterLogout(task.presenter, task.mobile, task.password, task.nationCode, task.loginType);
        } else {
            // No login is tried after a failed logout.
            Toaster.show("登录失败---logoutIM");
        }
    }
}
