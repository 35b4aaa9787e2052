/*
 * Builds a MainPresenter in two stages from six providers. The model and view providers feed the
 * constructor through newMainPresenter. The values of the other four providers are then written
 * into fields through MainPresenterMembersInjector's static setters. Each get call asks every
 * provider for one value and returns a new presenter. The providers are held in public final
 * fields set by the constructor or by create.
 */
package app.message.di.presenter;

import dagger.internal.Factory;

import com.norvadex.needou.message.mvp.model.MainModel;
import app.lorsafen.contract.DataModule;

import com.jess.arms.http.imageloader.ImageLoader;
import app.framework.core.integration.ActivityProvider;

import android.app.Application;

import com.norvadex.needou.message.mvp.presenter.MainPresenter;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import javax.inject.Provider;

/**
 * Creates {@link MainPresenter} and injects its fields.
 */
public final class MainPresenterFactory implements Factory<MainPresenter> {

	@Override
	public MainPresenter get() {
		// The constructor runs before any field injection, so MainPresenter must not use
		// errorHandler, application, sessionHelper or cacheHolder inside its constructor; they
		// are still unset there.
		MainPresenter instance = newMainPresenter(modelProvider.get(), viewProvider.get());
		// The four setters each write a different field, so their order among themselves does not
		// matter; only construction has to come first.
		MainPresenterMembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
		MainPresenterMembersInjector.injectApplication(instance, applicationProvider.get());
		MainPresenterMembersInjector.injectImageLoader(instance, imageLoaderProvider.get());
		MainPresenterMembersInjector.injectAppManager(instance, appManagerProvider.get());
		return instance;
	}

    /**
     * Static counterpart of the constructor, taking the same six providers in the same order.
     */
    public static MainPresenterFactory create(Provider<MainModel> modelProvider, Provider<DataModule> viewProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider, Provider<ActivityProvider> appManagerProvider) {
        return new MainPresenterFactory(modelProvider, viewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
    }

    public MainPresenterFactory(Provider<MainModel> modelProvider, Provider<DataModule> viewProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider, Provider<ActivityProvider> appManagerProvider) {
        this.modelProvider = modelProvider;
        this.viewProvider = viewProvider;
        this.errorHandlerProvider = errorHandlerProvider;
        this.applicationProvider = applicationProvider;
        this.imageLoaderProvider = imageLoaderProvider;
        this.appManagerProvider = appManagerProvider;
    }

    /**
     * Runs the constructor alone; a presenter obtained here rather than through get never passes
     * through the four field setters.
     */
    public static MainPresenter newMainPresenter(MainModel model, DataModule view) {
        return new MainPresenter(model, view);
    }

    public final Provider<MainModel> modelProvider;
    public final Provider<DataModule> viewProvider;
    public final Provider<RxErrorHandler> errorHandlerProvider;
    public final Provider<Application> applicationProvider;
    public final Provider<ImageLoader> imageLoaderProvider;
    public final Provider<ActivityProvider> appManagerProvider;


}
