package app.framework.core.integration;

import android.content.Context;

import com.jess.arms.di.component.AppComponent;

import framework.mvp.core.integration.GlobalConfigurator;

/**
 * A module's global configuration under the name the login module gives it: the Application runs
 * it as the GlobalConfigurator it is, its options under MVPArms' name applyOptions.
 */
public interface AppConfigModule extends GlobalConfigurator {

    void applyOptions(Context context, AppComponent.Builder builder);

    @Override
    default void applyGlobalOptions(Context context, AppComponent.Builder builder) {
        applyOptions(context, builder);
    }
}
