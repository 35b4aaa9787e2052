package com.client.app.trend.mvp.presenter;

import android.app.Application;

import app.framework.core.integration.ActivityProvider;
import app.modules.core.trend.mvp.contract.TrendModelContract;
import app.trend.mvp.contract.TrendView;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.norvadex.needou.trend.mvp.presenter.TrendPresenter;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Builds a TrendPresenter on each get() and fills its fields: the error handler, the application
 * and the activity provider (which reads the same AppManager the component hands in). The presenter
 * loads images through ImageLoader2's static calls, so its dataStore stays unset.
 */
public final class TrendPresenter_Factory implements Factory<TrendPresenter> {
    private final Provider<TrendModelContract> modelProvider;
    private final Provider<TrendView> viewProvider;
    private final Provider<RxErrorHandler> errorHandlerProvider;
    private final Provider<Application> applicationProvider;
    private final Provider<ImageLoader> imageLoaderProvider;
    private final Provider<AppManager> appManagerProvider;

    public TrendPresenter_Factory(Provider<TrendModelContract> modelProvider, Provider<TrendView> viewProvider,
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
    public TrendPresenter get() {
        TrendPresenter instance = new TrendPresenter(modelProvider.get(), viewProvider.get());
        instance.errorHandler = errorHandlerProvider.get();
        instance.application = applicationProvider.get();
        instance.activityProvider = ActivityProvider.getInstance();
        return instance;
    }

    public static TrendPresenter_Factory create(Provider<TrendModelContract> modelProvider, Provider<TrendView> viewProvider,
            Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider,
            Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider) {
        return new TrendPresenter_Factory(modelProvider, viewProvider, errorHandlerProvider, applicationProvider,
                imageLoaderProvider, appManagerProvider);
    }
}
