package com.norvadex.needou.expose.router.provider;

import android.app.Activity;
import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.norvadex.needou.commonsdk.utils.ImLogoutCallback;

/**
 * Logs out of IM and of the account (implemented by com.norvadex.needou.impl.LogoutProviderImpl,
 * route /message/login_out_provider).
 */
public interface LogoutProvider extends IProvider {

    void logout(Activity activity);

    void logoutIm(Activity activity, ImLogoutCallback callback);

    void logoutIm(Context activity, ImLogoutCallback callback);
}
