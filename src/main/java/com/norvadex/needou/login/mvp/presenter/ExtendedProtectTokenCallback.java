/*
 * Starts the extended login token chain. Once the protect token arrives, it requests a Geeguard
 * token, and that callback later calls LoginPresenter.loginWithExtras on the UI thread with the
 * fields held here.
 */
package com.norvadex.needou.login.mvp.presenter;

import com.jess.arms.base.BaseApplication;
import com.norvadex.needou.commonsdk.utils.GeeguardHelper;
import com.norvadex.needou.commonsdk.utils.HTProtectHelper;

public class ExtendedProtectTokenCallback implements HTProtectHelper.HTProtectTokenCallback{

    /**
     * This is the target of the final login call, and the other fields pass into that call
     * unchanged.
     */
    public final LoginPresenter presenter;
    public final String mobile;
    public final String account;
    public final int type;
    public final String password;
    public final String captcha;
    public final String deviceId;
    public final String appId;
    public final String sign;
    public final String extra;

    public ExtendedProtectTokenCallback(LoginPresenter presenter, String mobile, String account, int type,
                                        String password, String captcha, String deviceId, String appId, String sign, String extra){
        this.presenter = presenter;
        this.mobile = mobile;
        this.account = account;
        this.type = type;
        this.password = password;
        this.captcha = captcha;
        this.deviceId = deviceId;
        this.appId = appId;
        this.sign = sign;
        this.extra = extra;
    }

    @Override
    public void getTokenSuccess(String token) {
        // This object and the protect token travel inside the new callback so the posted task can
        // rebuild the full login call.
        GeeguardHelper.INSTANCE.getGeeToken(BaseApplication.application, new ExtendedGeeTokenCallback(this, token));
    }

    @Override
    public void getTokenFaiure() {

    }

}
