/*
 * Implements AppConfig with all four hooks left empty. It adds no fragment or activity callbacks
 * and no app lifecycles, and it leaves the AppComponent builder unchanged.
 */
package com.norvadex.needou.index.app;

import com.jess.arms.di.component.AppComponent;
import app.lifecycle.config.AppConfig;
import app.lifecycle.core.AppLifecycle;

import android.app.Application;
import android.content.Context;

import androidx.fragment.app.FragmentManager;

import java.util.List;

public class GlobalConfiguration implements AppConfig {
    /**
     * The list is left untouched, so callbacks already in it stay and none are added.
     */
    @Override
    public void registerFragmentCallbacks(Context context, List<FragmentManager.FragmentLifecycleCallbacks> fragmentLifecycleCallbacks) {

    }

    @Override
    public void registerAppLifecycles(Context context, List<AppLifecycle> appLifecycles) {
    }

    @Override
    public void injectAppComponent(Context context, AppComponent.Builder builder) {

    }

    @Override
    public void registerActivityCallbacks(Context context, List<Application.ActivityLifecycleCallbacks> activityLifecycleCallbacks) {
    }
}
