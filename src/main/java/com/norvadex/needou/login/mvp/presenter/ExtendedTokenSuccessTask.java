/*
 * Runs the extended login on the UI thread once both the protect token and the Geeguard token are
 * known.
 */
package com.norvadex.needou.login.mvp.presenter;

public class ExtendedTokenSuccessTask implements Runnable {

    public final ExtendedGeeTokenCallback geeCallback;
    public final String geeToken;

    public ExtendedTokenSuccessTask(ExtendedGeeTokenCallback geeCallback, String geeToken){
        this.geeCallback = geeCallback;
        this.geeToken = geeToken;
    }

    @Override
    public void run() {
        ExtendedProtectTokenCallback protectCallback = geeCallback.protectCallback;
        // The argument order matches the failure task except for the Geeguard slot, which gets
        // geeToken here, possibly null.
        LoginPresenter.loginWithExtras(protectCallback.presenter, protectCallback.mobile, protectCallback.account, protectCallback.type, protectCallback.password, protectCallback.captcha, protectCallback.deviceId, protectCallback.appId, protectCallback.sign, geeCallback.token, geeToken, protectCallback.extra);
    }

}
