package com.norvadex.needou.login.mvp.presenter;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ThreadUtils;
import com.jess.arms.base.BaseApplication;
import com.norvadex.needou.commonsdk.utils.GeeguardHelper;
import com.norvadex.needou.commonsdk.utils.HTProtectHelper;

/**
 * Second stage of the register flow. It posts registration to the UI thread whether the second
 * token request succeeds or fails.
 * Built with a presenter instead, it is the first stage of a log-in: once the HTProtect token
 * arrives, a Geeguard token is requested before logging in.
 */
public class ProtectTokenCallback implements GeeguardHelper.HTProtectTokenCallback, HTProtectHelper.HTProtectTokenCallback {
    public final GeeTokenLoginCallback callback;

    public final String geeToken;
    public final LoginPresenter presenter;
    public final int type;
    public final String account;
    public final String password;
    public final String extra;

    public ProtectTokenCallback(GeeTokenLoginCallback callback, String geeToken) {
        this.callback = callback;
        this.geeToken = geeToken;
        this.presenter = null;
        this.type = 0;
        this.account = null;
        this.password = null;
        this.extra = null;
    }

    /**
     * Holds the login arguments until both token requests finish.
     */
    public ProtectTokenCallback(LoginPresenter presenter, int type, String account, String password, String extra){
        this.callback = null;
        this.geeToken = null;
        this.presenter = presenter;
        this.type = type;
        this.account = account;
        this.password = password;
        this.extra = extra;
    }

    @Override
    public void getTokenSuccess(@Nullable String token) {
        if (callback == null) {
            // The HTProtect token is kept in GeeTokenCallback, so the login call later gets both
            // tokens together along with the credentials stored here.
            GeeguardHelper.INSTANCE.getGeeToken(BaseApplication.application, new GeeTokenCallback(this, token));
            return;
        }
        //登录token
        ThreadUtils.runOnUiThread(new TokenLoginTask(this, token));
    }

    @Override
    public void tokenFaiure() {
        // 登录token获取失败也仍要调登录
        ThreadUtils.runOnUiThread(new EmptyTokenLoginTask(this));
    }

    @Override
    public void getTokenFaiure() {

    }
}
