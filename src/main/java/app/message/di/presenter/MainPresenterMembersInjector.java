/*
 * Holds static setters that each assign one field of MainPresenter directly;
 * MainPresenterFactory.get calls all four right after construction.
 */
package app.message.di.presenter;

import com.jess.arms.http.imageloader.ImageLoader;
import app.framework.core.integration.ActivityProvider;

import dagger.MembersInjector;

import android.app.Application;

import com.norvadex.needou.message.mvp.presenter.MainPresenter;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Field injection for {@link MainPresenter}.
 */
public final class MainPresenterMembersInjector implements MembersInjector<MainPresenter> {

  /**
   * There is no null check; a null errorHandler is stored as is.
   */
  public static void injectErrorHandler(MainPresenter instance, RxErrorHandler errorHandler) {

    instance.errorHandler = errorHandler;

  }

  public static void injectApplication(MainPresenter instance, Application application) {

    instance.application = application;

  }

  /**
   * The ImageLoader is stored in sessionHelper, so code in MainPresenter reaches the image loader
   * through that field.
   */
  public static void injectImageLoader(MainPresenter instance, ImageLoader imageLoader) {

    instance.sessionHelper = imageLoader;

  }

  /**
   * Likewise, the ActivityProvider lands in cacheHolder.
   */
  public static void injectAppManager(MainPresenter instance, ActivityProvider appManager) {

    instance.cacheHolder = appManager;

  }

  /** Sets nothing; the static setters above set the fields. */
  @Override
  public void injectMembers(MainPresenter instance) {
  }
}
