/*
 * Implements the OnRefreshListener configuration hooks with empty bodies, so no app, activity or
 * fragment lifecycle callbacks are added to the lists given.
 */
package com.norvadex.needou.message.app;

import com.jess.arms.di.component.AppComponent;
import app.lifecycle.core.AppLifecycle;
import lib.mvp.core.integration.OnRefreshListener;

import android.app.Application;
import android.content.Context;

import androidx.fragment.app.FragmentManager;

import java.util.List;

public class GlobalConfiguration implements OnRefreshListener {

    @Override
    public void injectAppLifecycles(Context context, List<AppLifecycle> list) {

    }

    @Override
    public void injectActivityLifecycles(Context context, List<Application.ActivityLifecycleCallbacks> list) {

    }

    @Override
    public void injectFragmentLifecycles(Context context, List<FragmentManager.FragmentLifecycleCallbacks> list) {

    }


    /**
     * The builder is returned to the caller unchanged, keeping whatever it already holds.
     */
    @Override
    public void applyBuilder(Context context, AppComponent.Builder builder) {
        
    }

}
