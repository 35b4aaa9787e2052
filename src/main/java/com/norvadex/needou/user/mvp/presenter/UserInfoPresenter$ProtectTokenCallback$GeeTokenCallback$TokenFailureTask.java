/*
 * Runnable run on the UI thread when the second token request fails. It still sends the verify
 * message, with type, phone and code from the outer callback, the first token from the gee
 * callback, and an empty string in place of the second token.
 */
package com.norvadex.needou.user.mvp.presenter;

public class UserInfoPresenter$ProtectTokenCallback$GeeTokenCallback$TokenFailureTask
        implements Runnable {
    public final UserInfoPresenter$ProtectTokenCallback$GeeTokenCallback geeCallback;

    public UserInfoPresenter$ProtectTokenCallback$GeeTokenCallback$TokenFailureTask(
            UserInfoPresenter$ProtectTokenCallback$GeeTokenCallback ge) {
        this.geeCallback = ge;
    }

    @Override
    public void run() {
        UserInfoPresenter$ProtectTokenCallback callback = geeCallback.protectCallback;
        callback.presenter.sendVerifyMessage(
                callback.type,
                callback.phone,
                geeCallback.protectToken,
                "",
                callback.code);
    }
}
