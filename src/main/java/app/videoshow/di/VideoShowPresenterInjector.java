package app.videoshow.di;

import dagger.MembersInjector;
import app.framework.core.image.loader.ImageLoader2;
import app.framework.core.integration.ActivityProvider;

import android.app.Application;

import com.norvadex.module_video_show.mvp.presenter.VideoShowPresenter;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Static field setters applied after construction; each assigns directly with no null check.
 */
public final class VideoShowPresenterInjector implements MembersInjector<VideoShowPresenter> {

  public static void injectApplication(VideoShowPresenter instance, Application application) {
    instance.application = application;
  }
  public static void injectErrorHandler(VideoShowPresenter instance, RxErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  /**
   * Stores the ActivityProvider in lifecycleHolder.
   */
  public static void injectAppManager(VideoShowPresenter instance, ActivityProvider appManager) {
    instance.lifecycleHolder = appManager;
  }

  /**
   * Stores the image loader in the helper field.
   */
  public static void injectAppComponent(VideoShowPresenter instance, ImageLoader2 imageLoader) {
    instance.helper = imageLoader;
  }

}
