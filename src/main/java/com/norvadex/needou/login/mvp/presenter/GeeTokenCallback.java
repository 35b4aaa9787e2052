/*
 * Receives the Geeguard result for the plain login path and posts a UI-thread task that calls
 * LoginPresenter.loginWithToken with the protect token held in token.
 */
package com.norvadex.needou.login.mvp.presenter;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ThreadUtils;
import com.norvadex.needou.commonsdk.utils.GeeguardHelper;

public class GeeTokenCallback implements GeeguardHelper.HTProtectTokenCallback{

    public final ProtectTokenCallback protectCallback;
    public final String token;

    public GeeTokenCallback(ProtectTokenCallback protectCallback, String token){
        this.protectCallback = protectCallback;
        this.token = token;
    }

    @Override
    public void getTokenSuccess(@Nullable String geeToken) {
        // geeToken may be null, and it reaches the login unchanged.
        ThreadUtils.runOnUiThread(new TokenSuccessTask(this, geeToken));
    }

    @Override
    public void tokenFaiure() {
        ThreadUtils.runOnUiThread(new TokenFailureTask(this));
    }
}
