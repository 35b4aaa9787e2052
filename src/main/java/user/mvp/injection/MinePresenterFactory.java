/*
 * Builds MinePresenter instances for Dagger from six providers. get calls the MinePresenter
 * constructor with a MineModel and an IMineView, then sets the error handler, application, image
 * loader and app manager through MinePresenterInjector's static setters. Each get call asks every
 * provider again and returns a new presenter; create and the constructor only store the providers.
 */
package user.mvp.injection;

import dagger.internal.Factory;

import com.jess.arms.integration.AppManager;
import com.jess.arms.http.imageloader.ImageLoader;

import android.app.Application;

import com.norvadex.needou.user.mvp.model.MineModel;
import com.norvadex.needou.user.mvp.contract.IMineView;

import com.norvadex.needou.user.mvp.presenter.MinePresenter;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class MinePresenterFactory implements Factory<MinePresenter> {
  public final Provider<MineModel> dataProvider;

  /**
   * Supplies the IMineView passed as the presenter's second constructor argument.
   */
  public final Provider<IMineView> repositoryProvider;

  public final Provider<RxErrorHandler> errorHandlerProvider;

  public final Provider<Application> applicationProvider;

  public final Provider<ImageLoader> imageLoaderProvider;

  public final Provider<AppManager> appManagerProvider;

  public MinePresenterFactory(
      Provider<MineModel> dataProvider,
      Provider<IMineView> repositoryProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    this.dataProvider = dataProvider;
    this.repositoryProvider = repositoryProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
  }

  /**
   * The constructor runs before the four setters, so these fields are still unset while
   * MinePresenter's constructor runs.
   */
  @Override
  public MinePresenter get() {
    MinePresenter instance =
        newMinePresenter(dataProvider.get(), repositoryProvider.get());
    MinePresenterInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    MinePresenterInjector.injectApplication(instance, applicationProvider.get());
    MinePresenterInjector.injectImageLoader(instance, imageLoaderProvider.get());
    MinePresenterInjector.injectAppManager(instance, appManagerProvider.get());
    return instance;
  }

  public static MinePresenterFactory create(
      Provider<MineModel> dataProvider,
      Provider<IMineView> repositoryProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    return new MinePresenterFactory(
        dataProvider,
        repositoryProvider,
        errorHandlerProvider,
        applicationProvider,
        imageLoaderProvider,
        appManagerProvider);
  }

  /**
   * Plain constructor call; a presenter built only through this has the four injected fields
   * unset.
   */
  public static MinePresenter newMinePresenter(
      MineModel model,
      IMineView view) {
    return new MinePresenter(
        model,
        view);
  }
}
