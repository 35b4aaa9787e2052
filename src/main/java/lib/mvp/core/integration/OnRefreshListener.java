package lib.mvp.core.integration;

import android.content.Context;

import com.jess.arms.di.component.AppComponent;

import framework.mvp.core.integration.GlobalConfigurator;

/**
 * A module's global configuration whose component options are set in applyBuilder: the
 * GlobalConfigurator the Application runs, under the names this module writes.
 */
public interface OnRefreshListener extends GlobalConfigurator {

    void applyBuilder(Context context, AppComponent.Builder builder);

    @Override
    default void applyGlobalOptions(Context context, AppComponent.Builder builder) {
        applyBuilder(context, builder);
    }
}
