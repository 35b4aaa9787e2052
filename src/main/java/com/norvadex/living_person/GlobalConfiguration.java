/*
 * Registers app-wide startup work: injectAppLifecycle adds one AppStartupHook to the application
 * lifecycle list, while the option, activity and fragment hooks add nothing.
 */
package com.norvadex.living_person;

import com.jess.arms.di.component.AppComponent;
import app.lifecycle.core.AppLifecycle;
import app.framework.core.integration.OnRefreshListener;
import app.network.AppStartupHook;

import android.app.Application;
import android.content.Context;

import androidx.fragment.app.FragmentManager;

import java.util.List;

public class GlobalConfiguration implements OnRefreshListener {
    @Override
    public void applyOptions(Context context, AppComponent.Builder builder) {
    }

    @Override
    public void injectAppLifecycle(Context context, List<AppLifecycle> lifecycles) {
        // Appends rather than replaces, so lifecycles added elsewhere stay in the list.
        lifecycles.add(new AppStartupHook());
    }

    @Override
    public void injectActivityLifecycle(Context context, List<Application.ActivityLifecycleCallbacks> lifecycles) {
    }

    @Override
    public void injectFragmentLifecycle(Context context, List<FragmentManager.FragmentLifecycleCallbacks> lifecycles) {
    }
}
