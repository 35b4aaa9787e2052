/*
 * Builds a MessagePresenter from six providers. The MessageModel and LorsaFenCallbacks view go to
 * the constructor through newMessagePresenter. The error handler, Application, ImageLoader and
 * ActivityProvider are then written into its fields by MessagePresenterMembersInjector's static
 * setters. Every call to get draws one value from each provider and returns a fresh presenter. The
 * factory keeps the providers in public final fields and holds no other state.
 */
package app.message.di.presenter;

import dagger.internal.Factory;

import com.norvadex.needou.message.mvp.model.MessageModel;
import app.lorsafen.contract.LorsaFenCallbacks;

import com.jess.arms.http.imageloader.ImageLoader;
import app.framework.core.integration.ActivityProvider;

import android.app.Application;

import com.norvadex.needou.message.mvp.presenter.MessagePresenter;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import javax.inject.Provider;

/**
 * Creates {@link MessagePresenter} and injects its fields.
 */
public final class MessagePresenterFactory implements Factory<MessagePresenter> {

	@Override
	public MessagePresenter get() {
		// Construction comes before field injection, so MessagePresenter's constructor must not
		// rely on errorHandler, application, cacheManager or activityProvider; none of them is
		// assigned yet at that point.
		MessagePresenter instance = newMessagePresenter(modelProvider.get(), viewProvider.get());
		// The four setters target four different fields, so they may run in any order relative to
		// one another, but all must follow construction.
		MessagePresenterMembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
		MessagePresenterMembersInjector.injectApplication(instance, applicationProvider.get());
		MessagePresenterMembersInjector.injectImageLoader(instance, imageLoaderProvider.get());
		MessagePresenterMembersInjector.injectAppManager(instance, appManagerProvider.get());
		return instance;
	}

    /**
     * Equivalent to the constructor; the six providers are passed through unchanged and in the
     * same order.
     */
    public static MessagePresenterFactory create(Provider<MessageModel> modelProvider, Provider<LorsaFenCallbacks> viewProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider, Provider<ActivityProvider> appManagerProvider) {
        return new MessagePresenterFactory(modelProvider, viewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
    }

    public MessagePresenterFactory(Provider<MessageModel> modelProvider, Provider<LorsaFenCallbacks> viewProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider, Provider<ActivityProvider> appManagerProvider) {
        this.modelProvider = modelProvider;
        this.viewProvider = viewProvider;
        this.errorHandlerProvider = errorHandlerProvider;
        this.applicationProvider = applicationProvider;
        this.imageLoaderProvider = imageLoaderProvider;
        this.appManagerProvider = appManagerProvider;
    }

    /**
     * Runs the constructor only; a presenter created through this method skips the four field
     * setters that get applies.
     */
    public static MessagePresenter newMessagePresenter(MessageModel model, LorsaFenCallbacks view) {
        return new MessagePresenter(model, view);
    }

    /**
     * Each provider is set once by the constructor, and get reads every one of them on each call.
     */
    public final Provider<MessageModel> modelProvider;
    public final Provider<LorsaFenCallbacks> viewProvider;
    public final Provider<RxErrorHandler> errorHandlerProvider;
    public final Provider<Application> applicationProvider;
    public final Provider<ImageLoader> imageLoaderProvider;
    public final Provider<ActivityProvider> appManagerProvider;


}
