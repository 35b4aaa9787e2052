/*
 * Holds the profile fields of a registration while the HTProtect token is fetched. On success it
 * requests a Geeguard token through a ProtectTokenCallback, which posts TokenLoginTask or
 * EmptyTokenLoginTask to the UI thread. Both tasks read these fields back to call
 * LoginPresenter.registerUser.
 */
package com.norvadex.needou.login.mvp.presenter;

import com.jess.arms.base.BaseApplication;
import com.norvadex.needou.commonsdk.utils.GeeguardHelper;
import com.norvadex.needou.commonsdk.utils.HTProtectHelper;

public class GeeTokenLoginCallback implements HTProtectHelper.HTProtectTokenCallback {
    public final LoginPresenter presenter;
    public final String nationCode;
    public final String avatar;
    public final int sex;
    public final String nickname;
    public final String photoUrl;
    public final String photoKey;
    public final String eventName;
    public final String pageName;
    public final String extra;

    public GeeTokenLoginCallback(LoginPresenter presenter, String nationCode, String avatar, int sex, String nickname, String photoUrl, String photoKey, String eventName, String pageName, String extra) {
        this.presenter = presenter;
        this.nationCode = nationCode;
        this.avatar = avatar;
        this.sex = sex;
        this.nickname = nickname;
        this.photoUrl = photoUrl;
        this.photoKey = photoKey;
        this.eventName = eventName;
        this.pageName = pageName;
        this.extra = extra;
    }

    @Override
    public void getTokenSuccess(String token) {
        // The token passed here becomes ProtectTokenCallback.geeToken and reaches registerUser in
        // both tasks.
        GeeguardHelper.INSTANCE.getGeeToken(BaseApplication.application, new ProtectTokenCallback(this, token));
    }

    /**
     * No Geeguard request is made after this failure, so registration never starts.
     */
    @Override
    public void getTokenFaiure() {
        //易盾token获取失败
    }
}
