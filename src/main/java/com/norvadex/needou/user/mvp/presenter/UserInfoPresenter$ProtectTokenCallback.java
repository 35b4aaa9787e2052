/*
 * First stage of the token chain, holding the presenter plus the type, phone and code to send.
 * When the first helper returns a token, it asks the second helper, through the application
 * context, for another token. It passes the first token along inside a new callback.
 */
package com.norvadex.needou.user.mvp.presenter;

import com.jess.arms.base.BaseApplication;
import com.norvadex.needou.commonsdk.utils.GeeguardHelper;
import com.norvadex.needou.commonsdk.utils.HTProtectHelper;

public class UserInfoPresenter$ProtectTokenCallback implements HTProtectHelper.HTProtectTokenCallback {

    public final UserInfoPresenter presenter;
    public final int type;
    public final String phone;
    public final String code;
    public UserInfoPresenter$ProtectTokenCallback(UserInfoPresenter userInfoPresenter,int type, String phone, String code) {
        this.presenter = userInfoPresenter;
        this.type = type;
        this.phone = phone;
        this.code = code;
    }

    @Override
    public void getTokenSuccess(String token) {
        GeeguardHelper.INSTANCE.getGeeToken(BaseApplication.application,new UserInfoPresenter$ProtectTokenCallback$GeeTokenCallback(this,token));
    }

    /**
     * On this failure no further step runs, so no verify message is sent.
     */
    @Override
    public void getTokenFaiure() {
    }
}
