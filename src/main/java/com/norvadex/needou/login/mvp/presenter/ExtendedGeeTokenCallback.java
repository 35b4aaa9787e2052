/*
 * Receives the Geeguard result in the extended login chain and posts a UI-thread task that logs in
 * with that result and the protect token captured earlier.
 */
package com.norvadex.needou.login.mvp.presenter;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ThreadUtils;
import com.norvadex.needou.commonsdk.utils.GeeguardHelper;

public class ExtendedGeeTokenCallback implements GeeguardHelper.HTProtectTokenCallback{

    public final ExtendedProtectTokenCallback protectCallback;
    public final String token;

    public ExtendedGeeTokenCallback(ExtendedProtectTokenCallback protectCallback, String token){
        this.protectCallback = protectCallback;
        this.token = token;
    }

    @Override
    public void getTokenSuccess(@Nullable String geeToken) {
        // geeToken may be null, and it is passed to the login as it is.
        ThreadUtils.runOnUiThread(new ExtendedTokenSuccessTask(this, geeToken));
    }

    @Override
    public void tokenFaiure() {
        ThreadUtils.runOnUiThread(new ExtendedTokenFailureTask(this));
    }

}
