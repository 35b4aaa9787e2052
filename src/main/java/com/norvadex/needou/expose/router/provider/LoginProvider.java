package com.norvadex.needou.expose.router.provider;

import android.content.Intent;

import app.callback.listener.MessageCallback;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * Log-in services of the login module (route /login/provider_login): the install parameters
 * (invite code, room) the app was installed or woken with.
 */
public interface LoginProvider extends IProvider {

    void fetchInstallInfo(Intent intent, MessageCallback messageCallback);
}
