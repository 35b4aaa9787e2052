/*
 * Dagger factory for TrendPresenter that follows the same pattern as MainPresenterFactory with a
 * TrendModelContract model and a TrendView view: get builds the presenter from those two, then
 * sets the error handler, application, ImageLoader2 and ActivityProvider through
 * TrendPresenterMembersInjector. Every get call asks all six providers for a value and returns a
 * new instance.
 */
package app.di.presenter;

import dagger.internal.Factory;
import javax.inject.Provider;
import app.framework.core.image.loader.ImageLoader2;
import app.framework.core.integration.ActivityProvider;
import app.modules.core.trend.mvp.contract.TrendModelContract;
import app.trend.mvp.contract.TrendView;
import android.app.Application;

import com.norvadex.needou.trend.mvp.presenter.TrendPresenter;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class TrendPresenterFactory implements Factory<TrendPresenter> {
  /**
   * The model from this provider becomes the presenter's first constructor argument.
   */
  public final Provider<TrendModelContract> modelProvider;

  public final Provider<TrendView> viewProvider;

  public final Provider<RxErrorHandler> errorHandlerProvider;

  public final Provider<Application> applicationProvider;

  /**
   * Supplies the ImageLoader2 that injectAppManager writes into the presenter's dataStore field.
   */
  public final Provider<ImageLoader2> appManagerProvider;

  /**
   * Supplies an ActivityProvider, not an image loader; injectImageLoader writes it into
   * activityProvider.
   */
  public final Provider<ActivityProvider> imageLoaderProvider;

  public TrendPresenterFactory(
      Provider<TrendModelContract> modelProvider,
      Provider<TrendView> viewProvider,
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
  public TrendPresenter get() {
    // The presenter must exist before the members injector can write its fields; if any provider
    // throws, no presenter is returned.
    TrendPresenter instance = createPresenter(modelProvider.get(), viewProvider.get());
    TrendPresenterMembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    TrendPresenterMembersInjector.injectApplication(instance, applicationProvider.get());
    TrendPresenterMembersInjector.injectAppManager(instance, appManagerProvider.get());
    TrendPresenterMembersInjector.injectImageLoader(instance, imageLoaderProvider.get());
    return instance;
  }

  /**
   * Constructor-only path: the returned presenter has none of the four injected fields set.
   */
  public static TrendPresenter createPresenter(TrendModelContract model, TrendView view) {
    return new TrendPresenter(model, view);
  }

  /**
   * Static entry point that just forwards the six providers to the constructor.
   */
  public static TrendPresenterFactory create(
      Provider<TrendModelContract> modelProvider,
      Provider<TrendView> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader2> appManagerProvider,
      Provider<ActivityProvider> imageLoaderProvider) {
    return new TrendPresenterFactory(
        modelProvider,
        viewProvider,
        errorHandlerProvider,
        applicationProvider,
        appManagerProvider,
        imageLoaderProvider);
  }
}
