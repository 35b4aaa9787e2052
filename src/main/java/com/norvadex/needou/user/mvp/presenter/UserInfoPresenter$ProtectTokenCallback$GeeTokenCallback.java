/*
 * Second stage of the token chain, holding the outer callback and the first token. On success or
 * failure from the helper alike, it posts a task to the UI thread that calls the presenter's
 * sendVerifyMessage. The message is therefore sent in either case, and it carries a second token
 * only on success.
 */
package com.norvadex.needou.user.mvp.presenter;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ThreadUtils;
import com.norvadex.needou.commonsdk.utils.GeeguardHelper;

public class UserInfoPresenter$ProtectTokenCallback$GeeTokenCallback
        implements GeeguardHelper.HTProtectTokenCallback {
    public final UserInfoPresenter$ProtectTokenCallback protectCallback;

    public final String protectToken;

    public UserInfoPresenter$ProtectTokenCallback$GeeTokenCallback(
            UserInfoPresenter$ProtectTokenCallback protect, String token) {
        this.protectCallback = protect;
        this.protectToken = token;
    }

    @Override
    public void getTokenSuccess(@Nullable String geeToken) {
        ThreadUtils.runOnUiThread(
                new UserInfoPresenter$ProtectTokenCallback$GeeTokenCallback$TokenSuccessTask(
                        this, geeToken));
    }

    @Override
    public void tokenFaiure() {
        ThreadUtils.runOnUiThread(
                new UserInfoPresenter$ProtectTokenCallback$GeeTokenCallback$TokenFailureTask(
                        this));
    }
}
