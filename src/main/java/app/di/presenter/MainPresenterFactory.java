/*
 * Builds MainPresenter instances for Dagger: the model and view go through the constructor, then
 * four more dependencies are set on its fields through MainPresenterMembersInjector. Each get call
 * pulls a value from every one of the six providers and returns a new presenter, so any sharing of
 * the dependencies depends on how the providers themselves are scoped.
 */
package app.di.presenter;

import dagger.internal.Factory;
import javax.inject.Provider;
import app.framework.core.image.loader.ImageLoader2;
import app.framework.core.integration.ActivityProvider;
import lib.feature.sdk.trend.mvp.contract.TrendDetailModel;
import lib.feature.sdk.trend.mvp.contract.TrendDetailView;

import android.app.Application;

import com.norvadex.needou.trend.mvp.presenter.MainPresenter;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class MainPresenterFactory implements Factory<MainPresenter> {
  public final Provider<TrendDetailModel> modelProvider;

  public final Provider<TrendDetailView> viewProvider;

  public final Provider<RxErrorHandler> errorHandlerProvider;

  public final Provider<Application> applicationProvider;

  /**
   * Supplies the ImageLoader2 that injectAppManager stores in the presenter's mediaHelper field.
   */
  public final Provider<ImageLoader2> appManagerProvider;

  /**
   * Despite the name, supplies an ActivityProvider, which injectImageLoader stores in
   * lifecycleProvider.
   */
  public final Provider<ActivityProvider> imageLoaderProvider;

  public MainPresenterFactory(
      Provider<TrendDetailModel> modelProvider,
      Provider<TrendDetailView> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader2> appManagerProvider,
      Provider<ActivityProvider> imageLoaderProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.appManagerProvider = appManagerProvider;
    this.imageLoaderProvider = imageLoaderProvider;
  }

  @Override
  public MainPresenter get() {
    // Construction comes first so the injections below have an instance to write into; they then
    // run in the fixed order errorHandler, application, appManager, imageLoader.
    MainPresenter instance = createPresenter(modelProvider.get(), viewProvider.get());
    MainPresenterMembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    MainPresenterMembersInjector.injectApplication(instance, applicationProvider.get());
    MainPresenterMembersInjector.injectAppManager(instance, appManagerProvider.get());
    MainPresenterMembersInjector.injectImageLoader(instance, imageLoaderProvider.get());
    return instance;
  }

  /**
   * Static so a caller that already holds a model and view can build the presenter, but without
   * the four field injections that get performs.
   */
  public static MainPresenter createPresenter(TrendDetailModel model, TrendDetailView view) {
    return new MainPresenter(model, view);
  }

  public static MainPresenterFactory create(
      Provider<TrendDetailModel> modelProvider,
      Provider<TrendDetailView> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader2> appManagerProvider,
      Provider<ActivityProvider> imageLoaderProvider) {
    return new MainPresenterFactory(
        modelProvider,
        viewProvider,
        errorHandlerProvider,
        applicationProvider,
        appManagerProvider,
        imageLoaderProvider);
  }
}
