package common.framework.core.config;

import common.framework.core.base.delegate.AppLifecycles;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import com.jess.arms.di.component.AppComponent;

import java.util.List;

/**
 * A module's global configuration (its GlobalConfiguration class): options for the app-wide
 * component, and the lifecycle hooks the module adds to the app, its activities and fragments.
 */
public interface ConfigModule {

    void applyOptions(@NonNull Context context, @NonNull AppComponent.Builder builder);

    void injectAppLifecycle(@NonNull Context context, @NonNull List<AppLifecycles> list);

    void injectActivityLifecycle(@NonNull Context context, @NonNull List<Application.ActivityLifecycleCallbacks> list);

    void injectFragmentLifecycle(@NonNull Context context, @NonNull List<FragmentManager.FragmentLifecycleCallbacks> list);
}
