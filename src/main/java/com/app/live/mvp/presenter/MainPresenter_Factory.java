/*
 * A Dagger factory: each get() makes a new MainPresenter from the model and view providers. It
 * then sets the error handler and the application from their providers, and the activity holder
 * from ActivityProvider's shared instance. create() builds the factory from the same six providers
 * in the constructor's order.
 */
package com.app.live.mvp.presenter;

import android.app.Application;

import app.base.live.mvp.contract.ActivityNavigator;
import app.framework.core.integration.ActivityProvider;
import app.live.di.api.ActivityComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.norvadex.live.mvp.presenter.MainPresenter;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Builds the live pages' MainPresenter on each get() and fills its fields: the error handler, the
 * application and the activity provider. The presenter loads images through ImageLoader2's static
 * calls, so its uiView stays unset.
 */
public final class MainPresenter_Factory implements Factory<MainPresenter> {
    /**
     * Supplies the ActivityNavigator that becomes the presenter's first constructor argument; the
     * MainModel below implements that interface.
     */
    private final Provider<ActivityNavigator> modelProvider;
    private final Provider<ActivityComponent> viewProvider;
    private final Provider<RxErrorHandler> errorHandlerProvider;
    private final Provider<Application> applicationProvider;
    private final Provider<ImageLoader> imageLoaderProvider;
    private final Provider<AppManager> appManagerProvider;

    public MainPresenter_Factory(Provider<ActivityNavigator> modelProvider, Provider<ActivityComponent> viewProvider,
            Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider,
            Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider) {
        this.modelProvider = modelProvider;
        this.viewProvider = viewProvider;
        this.errorHandlerProvider = errorHandlerProvider;
        this.applicationProvider = applicationProvider;
        this.imageLoaderProvider = imageLoaderProvider;
        this.appManagerProvider = appManagerProvider;
    }

    @Override
    public MainPresenter get() {
        // The fields below are set only after the constructor returns, so they are still unset
        // while it runs.
        MainPresenter instance = new MainPresenter(modelProvider.get(), viewProvider.get());
        instance.errorHandler = errorHandlerProvider.get();
        instance.appContext = applicationProvider.get();
        // Read from ActivityProvider.getInstance() at each get(), not from one of the stored
        // providers.
        instance.activityHolder = ActivityProvider.getInstance();
        return instance;
    }

    /**
     * Each of the six providers has a distinct type, so passing them in the wrong order fails to
     * compile.
     */
    public static MainPresenter_Factory create(Provider<ActivityNavigator> modelProvider, Provider<ActivityComponent> viewProvider,
            Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider,
            Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider) {
        return new MainPresenter_Factory(modelProvider, viewProvider, errorHandlerProvider, applicationProvider,
                imageLoaderProvider, appManagerProvider);
    }
}
