/*
 * Handles the result of the registration request. On completion it stores the avatar, nickname and
 * sex in LoginUserService, uploads the photo if one was given, reports the registration and starts
 * the IM login, whose outcome ImLoginCallback handles using this subscriber's fields. On error it
 * dismisses the loading dialog, lets the view handle code 10011 and reports API failures.
 */
package com.norvadex.needou.login.mvp.presenter;

import core.base.common.app.AppHolder;
import app.jsbridge.ProviderRouter;
import core.module.stats.LoginEventReporter;

import android.text.TextUtils;

import com.norvadex.needou.commonsdk.model.LoginUserService;
import com.norvadex.needou.commonsdk.net.ApiException;
import com.norvadex.needou.commonsdk.utils.TrackingUtils;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * 注册
 *
 */
public class RegisterSubscriber extends ErrorHandleSubscriber<Object> {

    public final LoginPresenter presenter;
    public final String avatar;
    public final String nickname;
    public final int sex;
    public final String photoUrl;
    public final String photoKey;
    public final String eventName;
    public final String pageName;

    public RegisterSubscriber(LoginPresenter presenter, RxErrorHandler rxErrorHandler, String avatar, String nickname, int sex, String photoUrl, String photoKey, String eventName, String pageName) {
        super(rxErrorHandler);
        this.presenter = presenter;
        this.avatar = avatar;
        this.nickname = nickname;
        this.sex = sex;
        this.photoUrl = photoUrl;
        this.photoKey = photoKey;
        this.eventName = eventName;
        this.pageName = pageName;
    }

    @Override
    public void onNext(Object response) {}

    @Override
    public void onComplete() {
        super.onComplete();

        // 注册
        LoginUserService.getInstance().setAvatar(avatar);
        LoginUserService.getInstance().setNickname(nickname);
        LoginUserService.getInstance().setSex(sex);

        // 上传图片
        if (!TextUtils.isEmpty(photoUrl)) {
            // The empty check covers null as well, so no upload is made without a URL.
            LoginPresenter.uploadPhoto(presenter, photoUrl, photoKey, avatar);
        }

        // The id read here is also the one passed to the IM login that follows, together with the
        // stored IM signature.
        TrackingUtils.getInstance().reportRegister(
                LoginUserService.getInstance().getId()
        );

        // IM 登录
        ProviderRouter.getImProvider(presenter.context)
                .login(
                        LoginUserService.getInstance().getId(),
                        LoginUserService.getInstance().getImSign(),
                        new ImLoginCallback(this)
                );
    }

    @Override
    public void onError(Throwable e) {
        if (LoginPresenter.getRegisterView(presenter) != null) {
            LoginPresenter.getRegisterErrorView(presenter).dismissLoadingDialog();
        }

        // This branch runs only when the view checked here exists; otherwise even an ApiException
        // goes to the default handler and is not reported.
        if (e instanceof ApiException && LoginPresenter.getApiErrorView(presenter) != null) {
            ApiException apiException = (ApiException) e;
            // 错误码 10011 交由界面处理，其余走默认错误处理
            if (apiException.getCode() == 10011) {
                // Code 10011 goes to the view as status 2 instead of to the default handler.
                LoginPresenter.getApiErrorActionView(presenter).onTaskStatus(2, null);
            } else {
                super.onError(e);
            }
            // Every API error in this branch is reported with its own code and message, 10011
            // included.
            LoginEventReporter.reportLoginError(AppHolder.getApplication(), eventName, sex, pageName, apiException.getCode(), apiException.getMessage());
        } else {
            // Non-API errors, and API errors with no view present, get only the default handling
            // and no report.
            super.onError(e);
        }
    }

}
