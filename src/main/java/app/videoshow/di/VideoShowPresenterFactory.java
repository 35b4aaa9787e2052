/*
 * Builds a new VideoShowPresenter on every get() from six providers, following Dagger's Factory
 * interface. Construction takes the service and the view. The other four dependencies are then
 * written into the presenter's fields through VideoShowPresenterInjector's static setters, so
 * field injection matches what the injector does on its own. create is a static shorthand for the
 * constructor, and newVideoShowPresenter holds the constructor call that get() uses.
 */
package app.videoshow.di;

import dagger.internal.Factory;
import javax.inject.Provider;
import app.framework.core.image.loader.ImageLoader2;
import app.framework.core.integration.ActivityProvider;
import app.videoshow.api.VideoShowApiComponent;
import app.videoshow.api.VideoShowService;

import android.app.Application;

import com.norvadex.module_video_show.mvp.presenter.VideoShowPresenter;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class VideoShowPresenterFactory implements Factory<VideoShowPresenter> {
  public final Provider<VideoShowService> apiProvider;

  public final Provider<VideoShowApiComponent> apiComponentProvider;


  public final Provider<RxErrorHandler> errorHandlerProvider;
  public final Provider<Application> applicationProvider;
  /**
   * Holds the ImageLoader2 that injectAppComponent stores in the presenter's helper field.
   */
  public final Provider<ImageLoader2> componentProvider;
  /**
   * Holds the ActivityProvider that injectAppManager stores in the presenter's lifecycleHolder
   * field.
   */
  public final Provider<ActivityProvider> appManagerProvider;
  public VideoShowPresenterFactory(
          Provider<VideoShowService> apiProvider
          ,Provider<VideoShowApiComponent> apiComponentProvider
          , Provider<RxErrorHandler> errorHandlerProvider
          , Provider<Application> applicationProvider
          , Provider<ImageLoader2> componentProvider
          , Provider<ActivityProvider> appManagerProvider
          ) {
    this.apiProvider = apiProvider;
    this.apiComponentProvider=apiComponentProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.componentProvider = componentProvider;
    this.appManagerProvider = appManagerProvider;
  }

  @Override
  public VideoShowPresenter get() {
    // Every provider is queried on each call, so two get() calls yield two presenters built from
    // whatever instances the providers return at that moment.
    VideoShowPresenter instance = newVideoShowPresenter(apiProvider.get(),apiComponentProvider.get());
    // These fields are assigned only after construction, so the presenter's constructor cannot
    // rely on them.
    VideoShowPresenterInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    VideoShowPresenterInjector.injectApplication(instance, applicationProvider.get());
    VideoShowPresenterInjector.injectAppComponent(instance, componentProvider.get());
    VideoShowPresenterInjector.injectAppManager(instance, appManagerProvider.get());
    return instance;
  }

  public static VideoShowPresenterFactory create(Provider<VideoShowService> apiProvider
          ,Provider<VideoShowApiComponent> apiComponentProvider
          , Provider<RxErrorHandler> errorHandlerProvider
          , Provider<Application> applicationProvider
          , Provider<ImageLoader2> componentProvider
          , Provider<ActivityProvider> appManagerProvider

  ) {
    return new VideoShowPresenterFactory(apiProvider,apiComponentProvider,errorHandlerProvider
            ,applicationProvider, componentProvider
            , appManagerProvider);
  }

  public static VideoShowPresenter newVideoShowPresenter(VideoShowService api
          ,VideoShowApiComponent apiComponent) {
    return new VideoShowPresenter(api,apiComponent);
  }

}
