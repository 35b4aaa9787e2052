/*
 * Holds the phone login form while the HTProtect token is fetched. On success it requests a
 * Geeguard token with a PasswordLoginCallback, which carries this request and the first token and
 * then submits the login.
 */
package com.norvadex.needou.login.mvp.presenter;

import com.hjq.toast.Toaster;
import com.jess.arms.base.BaseApplication;
import com.norvadex.needou.commonsdk.utils.GeeguardHelper;
import com.norvadex.needou.commonsdk.utils.HTProtectHelper;

public class PasswordLoginTokenRequest implements HTProtectHelper.HTProtectTokenCallback {

    public final LoginPresenter presenter;
    public final String nationCode;
    public final String mobile;
    public final String password;

    public PasswordLoginTokenRequest(LoginPresenter presenter, String nationCode, String mobile, String password) {
        this.presenter = presenter;
        this.nationCode = nationCode;
        this.mobile = mobile;
        this.password = password;
    }

    @Override
    public void getTokenSuccess(String token) {
        GeeguardHelper.INSTANCE.getGeeToken(BaseApplication.application, new PasswordLoginCallback(this, token));
    }

    @Override
    public void getTokenFaiure() {
        // Unlike the forgot-password flow, a failed first token shows a short toast, and no login
        // is sent.
        Toaster.showShort("登录失败");
    }
}
