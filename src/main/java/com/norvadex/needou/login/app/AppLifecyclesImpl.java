package com.norvadex.needou.login.app;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;

import app.lifecycle.core.AppLifecycle;
import app.login.hint.LoginHintManager;

/**
 * 登录模块的 app 生命周期：应用创建时注册登录页的"上次登录方式"提示。
 */
public class AppLifecyclesImpl implements AppLifecycle {

    @Override
    public void attachBaseContext(@NonNull Context base) {
    }

    @Override
    public void onCreate(@NonNull Application application) {
        LoginHintManager.INSTANCE.register(application);
    }
}
