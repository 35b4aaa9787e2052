/*
 * Registers app-wide hooks with the MVP framework: one application lifecycle hook, AppStartupHook,
 * is added, while activity callbacks, fragment callbacks and component builder options are left
 * unchanged.
 */
package com.norvadex.needou.trend.app;

import com.jess.arms.di.component.AppComponent;
import app.lifecycle.core.AppLifecycle;
import framework.mvp.core.integration.GlobalConfigurator;
import app.network.AppStartupHook;

import android.app.Application;
import android.content.Context;

import androidx.fragment.app.FragmentManager;

import java.util.List;

public class GlobalConfiguration implements GlobalConfigurator {

    @Override
    public void injectAppLifecycles(Context context, List<AppLifecycle> lifecycles) {
        // Appending to the caller's list keeps any hooks already in it; only this one hook comes
        // from here.
        lifecycles.add(new AppStartupHook());
    }

    /**
     * Left empty, like the fragment and options methods below, so this configuration adds no
     * activity callbacks.
     */
    @Override
    public void injectActivityLifecycles(Context context, List<Application.ActivityLifecycleCallbacks> lifecycles) {
    }

    @Override
    public void injectFragmentLifecycles(Context context, List<FragmentManager.FragmentLifecycleCallbacks> lifecycles) {
    }

    @Override
    public void applyGlobalOptions(Context context, AppComponent.Builder builder) {

    }
}
