/*
 * Finishes a registration once the IM login started by RegisterSubscriber reports back. On success
 * it dismisses the loading dialog, sends status updates to the view, moves a manual login to the
 * main screen and reports the login to analytics. On failure it shows a toast and reports an
 * error. The subscriber supplies the presenter and the event name, sex and page name used in the
 * reports.
 */
package com.norvadex.needou.login.mvp.presenter;

import roomDesc.log.AppLogger;

import core.base.common.activity.ActivityStack;
import core.base.common.app.AppHolder;
import app.jsbridge.RouteNavigator;
import app.callback.listener.ResultListener;
import core.module.stats.LoginEventReporter;

import android.app.Application;

import com.norvadex.needou.commonsdk.model.LoginUserService;
import com.norvadex.needou.commonsdk.utils.TrackingUtils;
import com.norvadex.needou.login.R;

/**
 * IM 登录回调
 */
public class ImLoginCallback implements ResultListener {

    public final RegisterSubscriber subscriber;

    public ImLoginCallback(RegisterSubscriber subscriber) {
        this.subscriber = subscriber;
    }

    @Override
    public void onResult(Object data) {
        AppLogger.info("======IM Login Success");
        //登录成功
        if (LoginPresenter.getView(subscriber.presenter) != null) {
            LoginPresenter.getLoadingView(subscriber.presenter).dismissLoadingDialog();
            LoginPresenter.getResultView(subscriber.presenter).onTaskStatus(1, null);
        }
        // A manual login opens the main screen, closes every other activity and turns auto-login
        // on; an automatic login skips all three.
        if(!subscriber.presenter.autoLogin){
            RouteNavigator.openMainWithChildCheck(subscriber.presenter.context, 0);
            // MainActivity is matched by its full class name as a string, so a rename of that
            // class makes this string stop matching.
            ActivityStack.getInstance().finishAllExcept("com.norvadex.needou.mvp.ui.activity.MainActivity");
            LoginUserService.getInstance().setAutoLogin(true);
        }

        // Reporting runs whether or not a view is attached.
        Application app = AppHolder.getApplication();
        LoginEventReporter.reportLoginSuccess(app, subscriber.eventName, subscriber.sex, subscriber.pageName);
        TrackingUtils.getInstance().reportLogin(LoginUserService.getInstance().getId());

        if (LoginPresenter.getView(subscriber.presenter) != null) {
            LoginPresenter.getSuccessView(subscriber.presenter)
                    .onTaskStatus(100000, null);
        }
    }

    @Override
    public void onFailure(String str, int code, String message) {
        AppLogger.error("======IM Login onError " + code + " msg: " + message);
        if (LoginPresenter.getImErrorView(subscriber.presenter) != null) {
            LoginPresenter.getImLoadingView(subscriber.presenter).dismissLoadingDialog();
            LoginPresenter.getImToastView(subscriber.presenter).showToast(
                    LoginPresenter.getStringView(subscriber.presenter).getResString(R.string.login_failed)
            );

            Application app = AppHolder.getApplication();
            // The fixed code 10000001 marks IM failures, while RegisterSubscriber reports the
            // server's error codes; nothing is reported when the error view is absent.
            LoginEventReporter.reportLoginError(app, subscriber.eventName, subscriber.sex, subscriber.pageName, 10000001, message);
        }
    }

}
