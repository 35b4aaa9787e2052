/*
 * Dagger factory that wires a MainPresenter together from six providers, pulling a fresh value
 * from each provider on every get(), so what is shared between presenters depends only on each
 * provider's own scope. The constructor receives only the model and the view. The other four
 * values are assigned after construction, so the presenter's constructor runs before errorHandler,
 * appContext, uiView and activityHolder are set and cannot use them.
 */
package app.main.mvp.presentation.presenter;

import app.framework.core.image.loader.ImageLoader2;
import app.framework.core.integration.ActivityProvider;
import app.main.mvp.presentation.contract.ViewModule;

import android.app.Application;

import com.norvadex.needou.mvp.model.MainModel;
import com.norvadex.needou.mvp.presenter.MainPresenter;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Builds a MainPresenter on each get(): the model and the view go to the constructor, the error
 * handler, the Application, the image loader and the activity provider to its fields.
 */
public final class PresenterFactory implements Factory<MainPresenter> {
  private final Provider<MainModel> modelProvider;

  private final Provider<ViewModule> viewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader2> imageLoaderProvider;

  private final Provider<ActivityProvider> activityProvider;

  public PresenterFactory(Provider<MainModel> modelProvider, Provider<ViewModule> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider,
      Provider<ImageLoader2> imageLoaderProvider, Provider<ActivityProvider> activityProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.activityProvider = activityProvider;
  }

  @Override
  public MainPresenter get() {
    // Nothing is cached here: each call fetches model then view and builds a new presenter, so two
    // calls give two distinct instances.
    MainPresenter instance = new MainPresenter(modelProvider.get(), viewProvider.get());
    instance.errorHandler = errorHandlerProvider.get();
    instance.appContext = applicationProvider.get();
    // The uiView field is filled from the image loader provider.
    instance.uiView = imageLoaderProvider.get();
    instance.activityHolder = activityProvider.get();
    return instance;
  }

  /**
   * Static form of the constructor that keeps the same argument order and checks nothing, so a
   * null provider only fails later when get() calls it.
   */
  public static PresenterFactory create(Provider<MainModel> modelProvider,
      Provider<ViewModule> viewProvider, Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider, Provider<ImageLoader2> imageLoaderProvider,
      Provider<ActivityProvider> activityProvider) {
    return new PresenterFactory(modelProvider, viewProvider, errorHandlerProvider,
        applicationProvider, imageLoaderProvider, activityProvider);
  }
}
