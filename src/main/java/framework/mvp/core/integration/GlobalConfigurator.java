package framework.mvp.core.integration;

import android.app.Application;
import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.jess.arms.di.component.AppComponent;

import java.util.List;

import app.lifecycle.core.AppLifecycle;

/**
 * A module's configuration of the app: the application, activity and fragment lifecycles it adds,
 * and the options it sets on the app component's builder.
 */
public interface GlobalConfigurator {

    void injectAppLifecycles(Context context, List<AppLifecycle> lifecycles);

    void injectActivityLifecycles(Context context, List<Application.ActivityLifecycleCallbacks> lifecycles);

    void injectFragmentLifecycles(Context context, List<FragmentManager.FragmentLifecycleCallbacks> lifecycles);

    void applyGlobalOptions(Context context, AppComponent.Builder builder);
}
