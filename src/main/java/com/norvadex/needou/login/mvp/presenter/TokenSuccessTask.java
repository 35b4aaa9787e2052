/*
 * Runs the plain token login with both tokens.
 */
package com.norvadex.needou.login.mvp.presenter;

public class TokenSuccessTask implements Runnable {

    public final GeeTokenCallback geeCallback;
    public final String geeToken;

    public TokenSuccessTask(GeeTokenCallback geeCallback, String geeToken){
        this.geeCallback = geeCallback;
        this.geeToken = geeToken;
    }


    @Override
    public void run() {
        ProtectTokenCallback protectCallback = geeCallback.protectCallback;
        // This is the same call as in the failure task, but the last argument is geeToken, which
        // may be null.
        LoginPresenter.loginWithToken(protectCallback.presenter, protectCallback.type, protectCallback.account, protectCallback.password, protectCallback.extra, geeCallback.token, geeToken);
    }

}
