/*
 * Runnable run on the UI thread when the second token arrives. It sends the verify message with
 * the type, phone and code held by the outer callback, the first token kept by the gee callback,
 * and the token received here, which is marked nullable and may be null.
 */
package com.norvadex.needou.user.mvp.presenter;

public class UserInfoPresenter$ProtectTokenCallback$GeeTokenCallback$TokenSuccessTask
        implements Runnable {
    public final UserInfoPresenter$ProtectTokenCallback$GeeTokenCallback geeCallback;

    public final String geeToken;

    public UserInfoPresenter$ProtectTokenCallback$GeeTokenCallback$TokenSuccessTask(
            UserInfoPresenter$ProtectTokenCallback$GeeTokenCallback ge, String g) {
        this.geeCallback = ge;
        this.geeToken = g;
    }

    @Override
    public void run() {
        UserInfoPresenter$ProtectTokenCallback callback = geeCallback.protectCallback;
        callback.presenter.sendVerifyMessage(
                callback.type,
                callback.phone,
                geeCallback.protectToken,
                geeToken,
                callback.code);
    }
}
