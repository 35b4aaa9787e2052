package com.norvadex.needou.login.mvp.presenter;

import com.jess.arms.base.BaseApplication;
import com.norvadex.needou.commonsdk.utils.GeeguardHelper;
import com.norvadex.needou.commonsdk.utils.HTProtectHelper;

// Once the HTProtect token arrives, a Geeguard token is requested before logging in
public class ProtectTokenCallback implements HTProtectHelper.HTProtectTokenCallback{
    public final LoginPresenter presenter;
    public final int type;
    public final String account;
    public final String password;
    public final String extra;

    /**
     * Holds the login arguments until both token requests finish.
     */
    public ProtectTokenCallback(LoginPresenter presenter, int type, String account, String password, String extra){
        this.presenter = presenter;
        this.type = type;
        this.account = account;
        this.password = password;
        this.extra = extra;
    }

    @Override
    public void getTokenSuccess(String token) {
        // The HTProtect token is kept in GeeTokenCallback, so the login call later gets both
        // tokens together along with the credentials stored here.
        GeeguardHelper.INSTANCE.getGeeToken(BaseApplication.UYOO, new GeeTokenCallback(this, token));
    }

    @Override
    public void getTokenFaiure() {

    }
}
