/*
 * Sets IndexPresenter's injectable fields by direct assignment, one field per method, so those
 * fields must be visible from this package. The factory calls these methods after construction.
 */
package index.injection.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import app.framework.core.integration.ActivityProvider;
import com.norvadex.needou.index.mvp.presenter.IndexPresenter;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class IndexPresenterMembersInjector {

  public static void injectApplication(IndexPresenter instance, Application application) {
    instance.application = application;
  }

  public static void injectErrorHandler(IndexPresenter instance, RxErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  /**
   * Writes the contextProvider field; no field is named after the method.
   */
  public static void injectAppManager(IndexPresenter instance, ActivityProvider appManager) {
    instance.contextProvider = appManager;
  }

  /**
   * The ImageLoader is stored in cacheHelper even though the method is named for a data manager.
   */
  public static void injectDataManager(IndexPresenter instance, ImageLoader imageLoader2) {
    instance.cacheHelper = imageLoader2;
  }
}
