/*
 * Assigns UserInfoPresenter's injected fields directly; UserInfoPresenterFactory.get calls these
 * static setters right after construction.
 */
package user.mvp.injection;

import dagger.MembersInjector;

import com.jess.arms.http.imageloader.ImageLoader;
import app.framework.core.integration.ActivityProvider;

import android.app.Application;

import com.norvadex.needou.user.mvp.presenter.UserInfoPresenter;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class UserInfoPresenterInjector implements MembersInjector<UserInfoPresenter> {
  public static void injectErrorHandler(
      UserInfoPresenter instance, RxErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void injectApplication(
      UserInfoPresenter instance, Application application) {
    instance.application = application;
  }

  public static void injectImageLoader(
      UserInfoPresenter instance, ImageLoader imageLoader) {
    // The ImageLoader is stored in the presenter's imageHelper field.
    instance.imageHelper = imageLoader;
  }

  public static void injectAppManager(
      UserInfoPresenter instance, ActivityProvider appManager) {
    // The ActivityProvider passed as appManager is stored in activityProvider.
    instance.activityProvider = appManager;
  }

  /** Sets nothing; the static setters above set the fields. */
  @Override
  public void injectMembers(UserInfoPresenter instance) {
  }
}
