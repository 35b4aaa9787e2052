package com.norvadex.needou.login.mvp.presenter;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ThreadUtils;
import com.norvadex.needou.commonsdk.utils.GeeguardHelper;

/**
 * Second stage of the register flow. It posts registration to the UI thread whether the second
 * token request succeeds or fails.
 */
public class ProtectTokenCallback implements GeeguardHelper.HTProtectTokenCallback {
    public final GeeTokenLoginCallback callback;

    public final String geeToken;

    public ProtectTokenCallback(GeeTokenLoginCallback callback, String geeToken) {
        this.callback = callback;
        this.geeToken = geeToken;
    }

    @Override
    public void getTokenSuccess(@Nullable String token) {
        //登录token
        ThreadUtils.runOnUiThread(new TokenLoginTask(this, token));
    }

    @Override
    public void tokenFaiure() {
        // 登录token获取失败也仍要调登录
        ThreadUtils.runOnUiThread(new EmptyTokenLoginTask(this));
    }
}
