/*
 * Lets a module write the framework's GlobalConfigurator under singular method names. Each
 * GlobalConfigurator method gets a default body that passes its arguments on, unchanged, to the
 * abstract method with the same purpose. A module writes only the four abstract methods. If it
 * overrides a default instead, that call no longer reaches the matching abstract method.
 */
package app.framework.core.integration;

import android.app.Application;
import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.jess.arms.di.component.AppComponent;

import java.util.List;

import app.lifecycle.core.AppLifecycle;
import framework.mvp.core.integration.GlobalConfigurator;

/**
 * A module's global configuration under MVPArms' names (applyOptions, injectAppLifecycle ...): the
 * GlobalConfigurator the Application runs.
 */
public interface OnRefreshListener extends GlobalConfigurator {

    void applyOptions(Context context, AppComponent.Builder builder);

    /**
     * Reached through injectAppLifecycles; the module adds its lifecycles to the list it is given.
     */
    void injectAppLifecycle(Context context, List<AppLifecycle> lifecycles);

    void injectActivityLifecycle(Context context, List<Application.ActivityLifecycleCallbacks> lifecycles);

    void injectFragmentLifecycle(Context context, List<FragmentManager.FragmentLifecycleCallbacks> lifecycles);

    @Override
    default void injectAppLifecycles(Context context, List<AppLifecycle> lifecycles) {
        injectAppLifecycle(context, lifecycles);
    }

    @Override
    default void injectActivityLifecycles(Context context, List<Application.ActivityLifecycleCallbacks> lifecycles) {
        injectActivityLifecycle(context, lifecycles);
    }

    @Override
    default void injectFragmentLifecycles(Context context, List<FragmentManager.FragmentLifecycleCallbacks> lifecycles) {
        injectFragmentLifecycle(context, lifecycles);
    }

    /**
     * The options step, like the three lifecycle steps, passes the builder straight through.
     */
    @Override
    default void applyGlobalOptions(Context context, AppComponent.Builder builder) {
        applyOptions(context, builder);
    }
}
