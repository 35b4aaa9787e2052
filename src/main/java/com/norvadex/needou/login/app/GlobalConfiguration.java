/*
 * Registers ChatMessageHandler as an app lifecycle callback. Fragment and activity lifecycles and
 * the AppComponent builder are left unchanged.
 */
package com.norvadex.needou.login.app;

import com.jess.arms.di.component.AppComponent;
import app.lifecycle.core.AppLifecycle;
import app.framework.core.integration.AppConfigModule;
import app.chat.messaging.ChatMessageHandler;
import android.app.Application;
import android.content.Context;

import androidx.fragment.app.FragmentManager;

import java.util.List;

/**
 * @desc 全局配置
 */
public class GlobalConfiguration implements AppConfigModule {
    /**
     * This adds to the shared list without clearing it, so entries from other modules stay.
     */
    @Override
    public void injectAppLifecycles(Context context, List<AppLifecycle> lifecycles) {
        // app 生命周期回调
        lifecycles.add(new ChatMessageHandler());
    }

    @Override
    public void injectFragmentLifecycles(Context context, List<FragmentManager.FragmentLifecycleCallbacks> lifecycles) {
        // fragment 生命周期回调
    }

    @Override
    public void injectActivityLifecycles(Context context, List<Application.ActivityLifecycleCallbacks> lifecycles) {
        // activity 生命周期回调
    }

    @Override
    public void applyOptions(Context context, AppComponent.Builder builder) {

        // AppComponent 注入
    }

}
