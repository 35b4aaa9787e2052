/*
 * Static helpers used by TrendPresenterFactory.get to assign TrendPresenter's injected fields
 * after construction; each assigns its argument directly, null included.
 */
package app.di.presenter;

import app.framework.core.image.loader.ImageLoader2;
import app.framework.core.integration.ActivityProvider;
import android.app.Application;

import com.norvadex.needou.trend.mvp.presenter.TrendPresenter;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class TrendPresenterMembersInjector {
  public static void injectErrorHandler(TrendPresenter instance, RxErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void injectApplication(TrendPresenter instance, Application application) {
    instance.application = application;
  }

  /**
   * Despite its name, stores the ActivityProvider in activityProvider.
   */
  public static void injectImageLoader(TrendPresenter instance, ActivityProvider activityProvider) {
    instance.activityProvider = activityProvider;
  }

  /**
   * The ImageLoader2 is kept in the dataStore field.
   */
  public static void injectAppManager(TrendPresenter instance, ImageLoader2 dataStore) {
    instance.dataStore = dataStore;
  }
}
