/*
 * Builds UserInfoPresenter instances for Dagger from six providers. get constructs the presenter
 * from a UserApi and a UserInfoView, then fills its error handler, application, image loader and
 * ActivityProvider through UserInfoPresenterInjector's static setters. Every get call asks each
 * provider again and returns a new presenter; create and the constructor only keep the providers.
 */
package user.mvp.injection;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.jess.arms.http.imageloader.ImageLoader;
import app.framework.core.integration.ActivityProvider;

import android.app.Application;

import app.module.common.user.mvp.contract.UserApi;
import app.module.common.user.mvp.contract.UserInfoView;

import com.norvadex.needou.user.mvp.presenter.UserInfoPresenter;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class UserInfoPresenterFactory implements Factory<UserInfoPresenter> {
  public final Provider<UserApi> userApiProvider;

  public final Provider<UserInfoView> userInfoViewProvider;

  public final Provider<RxErrorHandler> errorHandlerProvider;

  public final Provider<Application> applicationProvider;

  public final Provider<ImageLoader> imageLoaderProvider;

  /**
   * Supplies an ActivityProvider, which ends up in the presenter's activityProvider field.
   */
  public final Provider<ActivityProvider> appManagerProvider;

  public UserInfoPresenterFactory(
      Provider<UserApi> userApiProvider,
      Provider<UserInfoView> userInfoViewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<ActivityProvider> appManagerProvider) {
    this.userApiProvider = userApiProvider;
    this.userInfoViewProvider = userInfoViewProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
  }

  /**
   * The constructor runs before the four setters, so these fields are still unset while
   * UserInfoPresenter's constructor runs.
   */
  @Override
  public UserInfoPresenter get() {
    UserInfoPresenter instance =
        newUserInfoPresenter(userApiProvider.get(), userInfoViewProvider.get());
    UserInfoPresenterInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    UserInfoPresenterInjector.injectApplication(instance, applicationProvider.get());
    UserInfoPresenterInjector.injectImageLoader(instance, imageLoaderProvider.get());
    UserInfoPresenterInjector.injectAppManager(instance, appManagerProvider.get());
    return instance;
  }

  public static UserInfoPresenterFactory create(
      Provider<UserApi> userApiProvider,
      Provider<UserInfoView> userInfoViewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<ActivityProvider> appManagerProvider) {
    return new UserInfoPresenterFactory(
        userApiProvider,
        userInfoViewProvider,
        errorHandlerProvider,
        applicationProvider,
        imageLoaderProvider,
        appManagerProvider);
  }

  /**
   * A presenter built only through this has the four injected fields unset.
   */
  public static UserInfoPresenter newUserInfoPresenter(
      UserApi userApi,
      UserInfoView userInfoView) {
    return new UserInfoPresenter(
        userApi,
        userInfoView);
  }
}
