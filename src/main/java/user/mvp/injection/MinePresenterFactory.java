package user.mvp.injection;

import OUUUYO.UYOO.U0YO0YUUOO_2;

import Y0O0UY0YYY.Y0UOY.Y0UOY_2;

import com.jess.arms.integration.AppManager;
import com.jess.arms.http.imageloader.ImageLoader;

import android.app.Application;

import com.norvadex.needou.user.mvp.model.MineModel;
import com.norvadex.needou.user.mvp.contract.IMineView;

import com.norvadex.needou.user.mvp.presenter.MinePresenter;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Builds a new MinePresenter on every get(). Nothing is cached here, so each call pulls fresh
 * values from all six providers.
 */
public final class MinePresenterFactory implements U0YO0YUUOO_2<MinePresenter>, Provider<MinePresenter> {
  /**
   * Supplies the MineModel, which is passed first to the constructor. repositoryProvider supplies
   * the MineView, which is passed second.
   */
  public final Y0UOY_2<MineModel> dataProvider;

  public final Y0UOY_2<IMineView> repositoryProvider;

  public final Y0UOY_2<RxErrorHandler> errorHandlerProvider;

  public final Y0UOY_2<Application> applicationProvider;

  public final Y0UOY_2<ImageLoader> imageLoaderProvider;

  public final Y0UOY_2<AppManager> appManagerProvider;

  public MinePresenterFactory(
      Y0UOY_2<MineModel> dataProvider,
      Y0UOY_2<IMineView> repositoryProvider,
      Y0UOY_2<RxErrorHandler> errorHandlerProvider,
      Y0UOY_2<Application> applicationProvider,
      Y0UOY_2<ImageLoader> imageLoaderProvider,
      Y0UOY_2<AppManager> appManagerProvider) {
    this.dataProvider = dataProvider;
    this.repositoryProvider = repositoryProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
  }

  @Override
  public MinePresenter get() {
    // The model and view go through the constructor. The other four dependencies are set
    // afterwards, so they are still unset while the MinePresenter constructor runs.
    MinePresenter instance =
        newMinePresenter(dataProvider.get(), repositoryProvider.get());
    MinePresenterInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    MinePresenterInjector.injectApplication(instance, applicationProvider.get());
    MinePresenterInjector.injectImageLoader(instance, imageLoaderProvider.get());
    MinePresenterInjector.injectAppManager(instance, appManagerProvider.get());
    return instance;
  }

  public static MinePresenterFactory create(
      Y0UOY_2<MineModel> dataProvider,
      Y0UOY_2<IMineView> repositoryProvider,
      Y0UOY_2<RxErrorHandler> errorHandlerProvider,
      Y0UOY_2<Application> applicationProvider,
      Y0UOY_2<ImageLoader> imageLoaderProvider,
      Y0UOY_2<AppManager> appManagerProvider) {
    return new MinePresenterFactory(
        dataProvider,
        repositoryProvider,
        errorHandlerProvider,
        applicationProvider,
        imageLoaderProvider,
        appManagerProvider);
  }

  /**
   * Builds the presenter from the model and view only. Callers that bypass get() must inject the
   * other four fields themselves.
   */
  public static MinePresenter newMinePresenter(
      MineModel model,
      IMineView view) {
    return new MinePresenter(
        model,
        view);
  }
}
