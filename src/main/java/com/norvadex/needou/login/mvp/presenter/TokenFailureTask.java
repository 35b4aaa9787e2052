/*
 * Runs the plain token login when no Geeguard token was obtained.
 */
package com.norvadex.needou.login.mvp.presenter;

public class TokenFailureTask implements Runnable {

    public final GeeTokenCallback geeCallback;

    public TokenFailureTask(GeeTokenCallback geeCallback){
        this.geeCallback = geeCallback;
    }

    @Override
    public void run() {
        ProtectTokenCallback protectCallback = geeCallback.protectCallback;
        // Uses type, account, password and extra from the first callback, with an empty Geeguard
        // token.
        LoginPresenter.loginWithToken(protectCallback.presenter, protectCallback.type, protectCallback.account, protectCallback.password, protectCallback.extra, geeCallback.token, "");
    }
}
