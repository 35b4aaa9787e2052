/*
 * Writes four dependencies into an existing VideoShowPresenter's fields, as Dagger's
 * MembersInjector contract describes. injectMembers reads each provider once and passes the values
 * to the static setters, which VideoShowPresenterFactory also calls directly after constructing a
 * presenter. The field names differ from the method names: injectAppManager fills lifecycleHolder
 * and injectAppComponent fills helper.
 */
package app.videoshow.di;

import dagger.MembersInjector;
import app.framework.core.image.loader.ImageLoader2;
import app.framework.core.integration.ActivityProvider;

import android.app.Application;

import com.norvadex.module_video_show.mvp.presenter.VideoShowPresenter;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import javax.inject.Provider;

public final class VideoShowPresenterInjector implements MembersInjector<VideoShowPresenter> {
  private final Provider<RxErrorHandler> errorHandlerProvider;
  private final Provider<Application> applicationProvider;
  private final Provider<ImageLoader2> imageLoaderProvider;
  private final Provider<ActivityProvider> appManagerProvider;

  public VideoShowPresenterInjector(Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider, Provider<ImageLoader2> imageLoaderProvider,
      Provider<ActivityProvider> appManagerProvider) {
    this.errorHandlerProvider = errorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
  }

  @Override
  public void injectMembers(VideoShowPresenter instance) {
    // Same order as VideoShowPresenterFactory.get; each setter assigns a single field, so no
    // setter depends on another.
    injectErrorHandler(instance, errorHandlerProvider.get());
    injectApplication(instance, applicationProvider.get());
    injectAppComponent(instance, imageLoaderProvider.get());
    injectAppManager(instance, appManagerProvider.get());
  }


  /**
   * Plain field assignments with no checks; whatever value the caller passes, null included, is
   * stored as is.
   */
  public static void injectApplication(VideoShowPresenter instance, Application application) {
    instance.application = application;
  }
  public static void injectErrorHandler(VideoShowPresenter instance, RxErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void injectAppManager(VideoShowPresenter instance, ActivityProvider appManager) {
    instance.lifecycleHolder = appManager;
  }

  public static void injectAppComponent(VideoShowPresenter instance, ImageLoader2 imageLoader) {
    instance.helper = imageLoader;
  }

}
