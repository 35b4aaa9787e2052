/*
 * Assigns MainPresenter's dependency fields from static setters that MainPresenterFactory.get()
 * calls once the presenter is built. injectMembers is empty, so the setters are the only path that
 * fills these fields.
 */
package app.presenter.di;

import dagger.MembersInjector;

import app.framework.core.integration.ActivityProvider;
import app.framework.core.image.loader.ImageLoader2;
import android.app.Application;

import com.norvadex.needou.group.mvp.presenter.MainPresenter;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class MainPresenterInjector implements MembersInjector<MainPresenter> {
  /**
   * Has no fields to initialise; all work is done by the static methods.
   */
  public MainPresenterInjector() {
  }

  public static void injectErrorHandler(MainPresenter instance, RxErrorHandler errorHandler) {
    // The handler is stored in the rxErrorHandler field.
    instance.rxErrorHandler = errorHandler;
  }

  public static void injectApplication(MainPresenter instance, Application application) {
    instance.application = application;
  }

  /**
   * The loader is stored in the imageLoader field, with no null check.
   */
  public static void injectResourceManager(MainPresenter instance, ImageLoader2 resourceManager) {
    instance.imageLoader = resourceManager;
  }

  public static void injectDataSource(MainPresenter instance, ActivityProvider appManager) {
    instance.appManager = appManager;
  }

  /** Sets nothing; the static setters above set the fields. */
  @Override
  public void injectMembers(MainPresenter instance) {
  }
}
