/*
 * Assigns MinePresenter's injected fields directly; MinePresenterFactory.get calls each of these
 * static setters right after constructing the presenter.
 */
package user.mvp.injection;

import dagger.MembersInjector;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import android.app.Application;

import com.norvadex.needou.user.mvp.presenter.MinePresenter;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class MinePresenterInjector implements MembersInjector<MinePresenter> {
  public static void injectErrorHandler(MinePresenter instance, RxErrorHandler errorHandler) {
    instance.mErrorHandler = errorHandler;
  }

  public static void injectApplication(MinePresenter instance, Application application) {
    instance.mApplication = application;
  }

  /**
   * The image loader is stored in the presenter's mCache field.
   */
  public static void injectImageLoader(
      MinePresenter instance, ImageLoader imageLoader) {
    instance.mCache = imageLoader;
  }

  /**
   * Each setter is a single assignment, so their order does not matter.
   */
  public static void injectAppManager(MinePresenter instance, AppManager appManager) {
    instance.mAppManager = appManager;
  }

  /** Sets nothing; the static setters above set the fields. */
  @Override
  public void injectMembers(MinePresenter instance) {
  }
}
