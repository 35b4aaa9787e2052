/*
 * Holds the forgot-password form and the presenter while the HTProtect token is fetched. On
 * success it asks GeeguardHelper for the second token and hands itself and the first token to a
 * ForgetPwdCallback, which sends the request.
 */
package com.norvadex.needou.login.mvp.presenter;

import com.jess.arms.base.BaseApplication;
import com.norvadex.needou.commonsdk.utils.GeeguardHelper;
import com.norvadex.needou.commonsdk.utils.HTProtectHelper;

public class ForgetPwdTokenRequest implements HTProtectHelper.HTProtectTokenCallback {
    public final LoginPresenter presenter;
    public final String nationCode;
    public final String password;
    public final String mobile;
    public final String code;

    public ForgetPwdTokenRequest(LoginPresenter presenter, String nationCode, String password, String mobile, String code) {
        this.presenter = presenter;
        this.nationCode = nationCode;
        this.password = password;
        this.mobile = mobile;
        this.code = code;
    }

    @Override
    public void getTokenSuccess(String token) {
        GeeguardHelper.INSTANCE.getGeeToken(BaseApplication.application, new ForgetPwdCallback(this, token));
    }

    /**
     * On failure nothing is requested, submitted or shown, so the flow ends here.
     */
    @Override
    public void getTokenFaiure() {

    }
}
