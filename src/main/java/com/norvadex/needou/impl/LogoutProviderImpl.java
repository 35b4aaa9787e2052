/*
 * Lets other modules log out of the account or the IM session through an ARouter provider looked
 * up by route path. Each logout method passes its arguments unchanged to the LogoutManager
 * singleton.
 */
package com.norvadex.needou.impl;

import app.call.session.LogoutManager;

import android.app.Activity;
import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.norvadex.needou.commonsdk.utils.ImLogoutCallback;
import com.norvadex.needou.expose.router.provider.LogoutProvider;

/**
 *Description： 注销im  退出账号的 provider
 */
@Route(path = "/message/login_out_provider")
public class LogoutProviderImpl implements LogoutProvider {
    @Override
    public void logout(Activity activity) {
        LogoutManager.INSTANCE.logoutAndExit(activity);
    }


    @Override
    public void logoutIm(Activity activity, ImLogoutCallback callback) {
        LogoutManager.INSTANCE.logoutIm(activity, callback);
    }

    /**
     * Callers holding only a Context use this overload. An Activity argument goes to the Activity
     * overload above, because Java picks the most specific match.
     */
    @Override
    public void logoutIm(Context activity, ImLogoutCallback callback) {
        LogoutManager.INSTANCE.logoutIm(activity, callback);
    }

    @Override
    public void init(Context context) {

    }
}
