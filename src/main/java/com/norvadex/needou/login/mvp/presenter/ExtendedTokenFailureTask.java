/*
 * Runs the extended login when the Geeguard token could not be obtained, and still sends the
 * protect token.
 */
package com.norvadex.needou.login.mvp.presenter;

public class ExtendedTokenFailureTask implements Runnable {

    public final ExtendedGeeTokenCallback geeCallback;

    public ExtendedTokenFailureTask(ExtendedGeeTokenCallback geeCallback){
        this.geeCallback = geeCallback;
    }

    @Override
    public void run() {
        ExtendedProtectTokenCallback protectCallback = geeCallback.protectCallback;
        // The Geeguard token argument is an empty string here, so the login still proceeds with
        // the protect token alone.
        LoginPresenter.loginWithExtras(protectCallback.presenter, protectCallback.mobile, protectCallback.account, protectCallback.type, protectCallback.password, protectCallback.captcha, protectCallback.deviceId, protectCallback.appId, protectCallback.sign, geeCallback.token, "", protectCallback.extra);
    }

}
