/*
 * Lets a module write its global configuration through four register and inject methods. Default
 * overrides of GlobalConfigurator's four hooks forward each call, with the same context and the
 * same list or builder, to its counterpart. Implementers supply only the four abstract methods.
 */
package app.lifecycle.config;

import android.app.Application;
import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.jess.arms.di.component.AppComponent;

import java.util.List;

import app.lifecycle.core.AppLifecycle;
import framework.mvp.core.integration.GlobalConfigurator;

/**
 * A module's global configuration under the names register.../injectAppComponent: the
 * GlobalConfigurator the Application runs.
 */
public interface AppConfig extends GlobalConfigurator {

    void registerAppLifecycles(Context context, List<AppLifecycle> appLifecycles);

    void registerActivityCallbacks(Context context, List<Application.ActivityLifecycleCallbacks> activityLifecycleCallbacks);

    void registerFragmentCallbacks(Context context, List<FragmentManager.FragmentLifecycleCallbacks> fragmentLifecycleCallbacks);

    void injectAppComponent(Context context, AppComponent.Builder builder);

    @Override
    default void injectAppLifecycles(Context context, List<AppLifecycle> lifecycles) {
        // The caller's list is passed on as it is, so entries the module adds end up in that same
        // list.
        registerAppLifecycles(context, lifecycles);
    }

    @Override
    default void injectActivityLifecycles(Context context, List<Application.ActivityLifecycleCallbacks> lifecycles) {
        registerActivityCallbacks(context, lifecycles);
    }

    @Override
    default void injectFragmentLifecycles(Context context, List<FragmentManager.FragmentLifecycleCallbacks> lifecycles) {
        registerFragmentCallbacks(context, lifecycles);
    }

    @Override
    default void applyGlobalOptions(Context context, AppComponent.Builder builder) {
        // The same builder instance is passed on, so options set in injectAppComponent land on it
        // directly.
        injectAppComponent(context, builder);
    }
}
