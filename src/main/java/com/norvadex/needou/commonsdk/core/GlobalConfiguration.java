/*
 * Gives every configurator hook an empty body, so it adds no app, activity or fragment lifecycle
 * callbacks and leaves the component builder unchanged.
 */
package com.norvadex.needou.commonsdk.core;

import com.jess.arms.di.component.AppComponent;
import app.lifecycle.core.AppLifecycle;
import framework.mvp.core.integration.GlobalConfigurator;

import android.app.Application;
import android.content.Context;

import androidx.fragment.app.FragmentManager;

import io.rx_cache2.internal.RxCache;

import java.util.List;

public class GlobalConfiguration implements GlobalConfigurator {

    @Override
    public void injectAppLifecycles(Context context, List<AppLifecycle> lifecycles) {
    }

    /**
     * Adding nothing here means the list keeps only whatever entries it was handed.
     */
    @Override
    public void injectActivityLifecycles(Context context, List<Application.ActivityLifecycleCallbacks> lifecycles) {
    }

    @Override
    public void injectFragmentLifecycles(Context context, List<FragmentManager.FragmentLifecycleCallbacks> lifecycles) {
    }

    /**
     * Options not set here stay at the builder's defaults.
     */
    @Override
    public void applyGlobalOptions(Context context, AppComponent.Builder builder) {
    }

    /**
     * The RxCache the app component builds keeps the builder's defaults too.
     */
    public static void configRxCache(Context context, RxCache.Builder builder) {
    }
}
