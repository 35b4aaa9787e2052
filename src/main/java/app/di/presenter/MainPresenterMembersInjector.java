/*
 * Static setters that write dependencies straight into MainPresenter's fields, called by
 * MainPresenterFactory.get after construction; each one overwrites whatever the field held.
 */
package app.di.presenter;

import dagger.MembersInjector;
import app.framework.core.image.loader.ImageLoader2;
import app.framework.core.integration.ActivityProvider;
import android.app.Application;

import com.norvadex.needou.trend.mvp.presenter.MainPresenter;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class MainPresenterMembersInjector {
  public static void injectErrorHandler(MainPresenter instance, RxErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void injectApplication(MainPresenter instance, Application application) {
    instance.application = application;
  }

  /**
   * Writes the ActivityProvider into lifecycleProvider, not into an image loader field.
   */
  public static void injectImageLoader(MainPresenter instance, ActivityProvider ActivityProvider) {
    instance.lifecycleProvider = ActivityProvider;
  }

  /**
   * The ImageLoader2 lands in mediaHelper.
   */
  public static void injectAppManager(MainPresenter instance, ImageLoader2 mediaHelper) {
    instance.mediaHelper = mediaHelper;
  }
}
