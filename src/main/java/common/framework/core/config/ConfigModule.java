package common.framework.core.config;

import common.framework.core.base.delegate.AppLifecycles;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import com.jess.arms.di.component.AppComponent;

import java.util.ArrayList;
import java.util.List;

import app.lifecycle.core.AppLifecycle;
import framework.mvp.core.integration.GlobalConfigurator;

/**
 * A module's global configuration (its GlobalConfiguration class) under MVPArms' names: options for
 * the app-wide component, and the lifecycle hooks the module adds to the app, its activities and
 * fragments. The Application runs it as the GlobalConfigurator it is.
 */
public interface ConfigModule extends GlobalConfigurator {

    void applyOptions(@NonNull Context context, @NonNull AppComponent.Builder builder);

    void injectAppLifecycle(@NonNull Context context, @NonNull List<AppLifecycles> list);

    void injectActivityLifecycle(@NonNull Context context, @NonNull List<Application.ActivityLifecycleCallbacks> list);

    void injectFragmentLifecycle(@NonNull Context context, @NonNull List<FragmentManager.FragmentLifecycleCallbacks> list);

    @Override
    default void injectAppLifecycles(Context context, List<AppLifecycle> lifecycles) {
        List<AppLifecycles> own = new ArrayList<>();
        injectAppLifecycle(context, own);
        lifecycles.addAll(own);
    }

    @Override
    default void injectActivityLifecycles(Context context, List<Application.ActivityLifecycleCallbacks> lifecycles) {
        injectActivityLifecycle(context, lifecycles);
    }

    @Override
    default void injectFragmentLifecycles(Context context, List<FragmentManager.FragmentLifecycleCallbacks> lifecycles) {
        injectFragmentLifecycle(context, lifecycles);
    }

    @Override
    default void applyGlobalOptions(Context context, AppComponent.Builder builder) {
        applyOptions(context, builder);
    }
}
