/*
 * Sets GroupPresenter's dependency fields by direct assignment, through static methods that
 * GroupPresenterFactory.get() calls right after construction. The instance method injectMembers
 * does nothing, so holding an injector object alone never fills the fields.
 */
package app.presenter.di;

import dagger.MembersInjector;

import app.framework.core.integration.ActivityProvider;
import app.framework.core.image.loader.ImageLoader2;
import android.app.Application;

import com.norvadex.needou.group.mvp.presenter.GroupPresenter;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class GroupPresenterInjector implements MembersInjector<GroupPresenter> {

  /**
   * Plain field write with no null check: a null argument simply leaves the field null.
   */
  public static void injectErrorHandler(GroupPresenter instance, RxErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  /**
   * Overwrites any value already in the field; calling it twice keeps the last argument.
   */
  public static void injectApplication(GroupPresenter instance, Application application) {
    instance.application = application;
  }

  /**
   * Stored in the chatLayout field.
   */
  public static void injectResourceManager(GroupPresenter instance, ImageLoader2 resourceManager) {
    instance.chatLayout = resourceManager;
  }
  /**
   * Stored in the backIcon field.
   */
  public static void injectDataSource(GroupPresenter instance, ActivityProvider appManager) {
    instance.backIcon = appManager;
  }

  /** Sets nothing; the static setters above set the fields. */
  @Override
  public void injectMembers(GroupPresenter instance) {
  }
}
