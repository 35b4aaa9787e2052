/*
 * Builds a new LiveMainPresenter on each get call, in the shape of a Dagger Factory. The model and
 * view are constructor arguments. The error handler, application, image loader and activity
 * provider are then written into public presenter fields. Each get asks every provider once.
 * Whether those dependencies are shared between presenters depends on how each provider is scoped,
 * not on this class.
 */
package app.live.main.mvp.presenter;

import android.app.Application;

import app.framework.core.image.loader.ImageLoader2;
import app.framework.core.integration.ActivityProvider;
import app.live.mvp.contract.LiveMainView;
import com.norvadex.live.mvp.model.LiveMainModel;
import com.norvadex.live.mvp.presenter.LiveMainPresenter;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/** Makes LiveMainPresenter over its model and view, and sets the fields it reads. */
public final class LiveMainPresenterFactory implements Factory<LiveMainPresenter> {
    /**
     * The class keeps the providers rather than their values, so each dependency is resolved again
     * on every get. The constructor stores them as given, with no null check.
     */
    private final Provider<LiveMainModel> modelProvider;
    private final Provider<LiveMainView> viewProvider;
    private final Provider<RxErrorHandler> errorHandlerProvider;
    private final Provider<Application> applicationProvider;
    private final Provider<ImageLoader2> imageLoaderProvider;
    private final Provider<ActivityProvider> activityProviderProvider;

    public LiveMainPresenterFactory(Provider<LiveMainModel> modelProvider, Provider<LiveMainView> viewProvider,
            Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider,
            Provider<ImageLoader2> imageLoaderProvider, Provider<ActivityProvider> activityProviderProvider) {
        this.modelProvider = modelProvider;
        this.viewProvider = viewProvider;
        this.errorHandlerProvider = errorHandlerProvider;
        this.applicationProvider = applicationProvider;
        this.imageLoaderProvider = imageLoaderProvider;
        this.activityProviderProvider = activityProviderProvider;
    }

    @Override
    public LiveMainPresenter get() {
        // Model and view have to be resolved first because the constructor needs them. The field
        // writes that follow run on the finished object, so the constructor still sees
        // errorHandler, application, sealNoticeView and helper unset.
        LiveMainPresenter instance = new LiveMainPresenter(modelProvider.get(), viewProvider.get());
        instance.errorHandler = errorHandlerProvider.get();
        instance.application = applicationProvider.get();
        // The image loader goes into the field named sealNoticeView, and the activity provider
        // into helper. Renaming either presenter field means changing these assignments.
        instance.sealNoticeView = imageLoaderProvider.get();
        instance.helper = activityProviderProvider.get();
        return instance;
    }

    /**
     * Returns a factory that behaves exactly like one built with the constructor, for code that
     * creates factories through a static method.
     */
    public static LiveMainPresenterFactory create(Provider<LiveMainModel> modelProvider, Provider<LiveMainView> viewProvider,
            Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider,
            Provider<ImageLoader2> imageLoaderProvider, Provider<ActivityProvider> activityProviderProvider) {
        return new LiveMainPresenterFactory(modelProvider, viewProvider, errorHandlerProvider, applicationProvider,
                imageLoaderProvider, activityProviderProvider);
    }
}
