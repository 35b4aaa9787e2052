/*
 * Hands out a fresh LoginPresenter each time get is called. Dependencies are pulled from the
 * providers at that moment, not when the module is created. Besides the fields its class comment
 * names, get also sets context, and context comes from no provider of its own. How far the error
 * handler, application or activity provider are shared between presenters is decided by each
 * provider's scoping.
 */
package app.login.core.mvp.ui.presenter;

import android.app.Application;

import com.norvadex.needou.login.mvp.model.LoginModel;
import com.norvadex.needou.login.mvp.presenter.LoginPresenter;

import app.framework.core.integration.ActivityProvider;
import app.login.core.mvp.ui.view.LoginView;
import dagger.internal.Factory;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Builds LoginPresenter (the factory Dagger would generate): the model and view go to the
 * constructor, the error handler, application and activity provider to its fields.
 */
public final class PresenterModule implements Factory<LoginPresenter> {
    /**
     * The class keeps providers, not resolved objects, so every get resolves each dependency anew.
     * The constructor stores them unchecked, and a null provider only fails once get calls it.
     */
    private final Provider<LoginModel> modelProvider;
    private final Provider<LoginView> viewProvider;
    private final Provider<RxErrorHandler> errorHandlerProvider;
    private final Provider<Application> applicationProvider;
    private final Provider<?> imageLoaderProvider;
    private final Provider<ActivityProvider> activityProviderProvider;

    public PresenterModule(Provider<LoginModel> modelProvider, Provider<LoginView> viewProvider,
                           Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider,
                           Provider<?> imageLoaderProvider, Provider<ActivityProvider> activityProviderProvider) {
        this.modelProvider = modelProvider;
        this.viewProvider = viewProvider;
        this.errorHandlerProvider = errorHandlerProvider;
        this.applicationProvider = applicationProvider;
        this.imageLoaderProvider = imageLoaderProvider;
        this.activityProviderProvider = activityProviderProvider;
    }

    @Override
    public LoginPresenter get() {
        // The presenter is constructed before any field write, so inside its constructor
        // errorHandler, application, context and activityProvider are still unset.
        LoginPresenter presenter = new LoginPresenter(modelProvider.get(), viewProvider.get());
        presenter.errorHandler = errorHandlerProvider.get();
        presenter.application = applicationProvider.get();
        // context is copied from the application just assigned, not fetched separately. The two
        // fields therefore always point to the same Application object.
        presenter.context = presenter.application;
        presenter.activityProvider = activityProviderProvider.get();
        return presenter;
    }

    /**
     * Static entry point that returns the same object the constructor would build from these six
     * providers.
     */
    public static PresenterModule create(Provider<LoginModel> modelProvider, Provider<LoginView> viewProvider,
                                         Provider<RxErrorHandler> errorHandlerProvider,
                                         Provider<Application> applicationProvider, Provider<?> imageLoaderProvider,
                                         Provider<ActivityProvider> activityProviderProvider) {
        return new PresenterModule(modelProvider, viewProvider, errorHandlerProvider, applicationProvider,
                imageLoaderProvider, activityProviderProvider);
    }
}
