/*
 * Builds, for each component instance, an object graph that hands one shared VideoShowPresenter to
 * three activities and five fragments. The Builder collects an AppComponent and a
 * VideoShowApiComponent, and build() passes them to the constructor, where initialize wires every
 * provider field. Six small provider classes read services from the AppComponent on demand. The
 * model and presenter providers are wrapped in DoubleCheck, so within one component each is
 * created on the first get() and then reused. Each public inject method forwards to a matching
 * helper that fetches the presenter and sets it on the screen.
 */
package videoshow.component;

import javax.inject.Provider;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import com.jess.arms.di.component.AppComponent;
import app.framework.core.image.loader.ImageLoader2;
import app.net.response.ApiService;
import app.framework.core.integration.ActivityProvider;
import app.lifecycle.api.activity.inject.ActivityMembersInjector;
import app.lifecycle.api.fragment.inject.BaseFragmentInjector;
import app.videoshow.api.VideoShowApiComponent;

import android.app.Application;

import com.google.gson.Gson;
import com.norvadex.module_video_show.mvp.model.VideoShowModel;
import com.norvadex.module_video_show.mvp.model.VideoShowModel_Factory;
import com.norvadex.module_video_show.mvp.presenter.VideoShowPresenter;
import com.norvadex.module_video_show.mvp.ui.activity.ManagerVideoShowListActivity;
import com.norvadex.module_video_show.mvp.ui.activity.VideoShowDetailActivity;
import com.norvadex.module_video_show.mvp.ui.activity.VideoShowUpLoadActivity;
import com.norvadex.module_video_show.mvp.ui.fragment.MaleVideoShowFragment;
import com.norvadex.module_video_show.mvp.ui.fragment.PlayVideoFragment;
import com.norvadex.module_video_show.mvp.ui.fragment.VideoListFragment;
import com.norvadex.module_video_show.mvp.ui.fragment.WomanPlayVideoFragment;
import com.norvadex.module_video_show.mvp.ui.fragment.WomanVideoShowFragment;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerVideoShowComponent implements VideoShowComponent {
  /**
   * DoubleCheck caches this one: the first get() builds the presenter, and every later call from
   * any of the eight inject helpers returns that same instance.
   */
  public Provider<VideoShowPresenter> videoShowPresenterProvider;

  public Provider<ApiService> cacheProvider;

  public Provider<Gson> gsonProvider;

  public Provider<Application> applicationProvider;

  /**
   * Holds one VideoShowModel for the component's lifetime, built from the ApiService, Gson and
   * Application providers the first time it is requested.
   */
  public Provider<VideoShowModel> videoShowModelProvider;

  /**
   * Wraps the exact VideoShowApiComponent passed to the constructor, and get() returns that same
   * object each time.
   */
  public Provider<VideoShowApiComponent> videoShowModuleProvider;

  public Provider<RxErrorHandler> rxErrorHandlerProvider;

  public Provider<ImageLoader2> imageLoaderProvider;

  public Provider<ActivityProvider> configProvider;

  /**
   * builder() is the usual entry point. Builder.build() hands both arguments to
   * checkBuilderRequirement before calling this.
   */
  public DaggerVideoShowComponent(AppComponent appComponent, VideoShowApiComponent videoShowModule) {
    initialize(appComponent, videoShowModule);
  }

  public static VideoShowComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here: each create call reads the provider fields at the moment it runs. The
   * three AppComponent providers must therefore be set before the model line, and all six
   * presenter inputs before the last assignment. Moving a factory call earlier would hand it a
   * field that is still null.
   */
  public final void initialize(AppComponent appComponent, VideoShowApiComponent videoShowModule) {
    this.cacheProvider = new CacheProvider(appComponent);
    this.gsonProvider = new GsonProvider(appComponent);
    this.applicationProvider = new ApplicationProvider(appComponent);
    this.videoShowModelProvider =
        DoubleCheck.provider(
            VideoShowModel_Factory.create(
                cacheProvider, gsonProvider, applicationProvider));

    this.videoShowModuleProvider = InstanceFactory.create(videoShowModule);
    this.rxErrorHandlerProvider = new RxErrorHandlerProvider(appComponent);
    this.imageLoaderProvider = new ImageLoaderProvider(appComponent);
    this.configProvider = new ConfigProvider(appComponent);
    // The model goes in as a method reference to videoShowModelProvider.get, so the factory
    // receives the single cached model rather than a new one. DoubleCheck gives one presenter per
    // component, and a second build() yields a separate component with its own presenter.
    this.videoShowPresenterProvider =
        DoubleCheck.provider(
            app.videoshow.di.VideoShowPresenterFactory.create(
                videoShowModelProvider::get,
                videoShowModuleProvider,
                rxErrorHandlerProvider,
                applicationProvider,
                imageLoaderProvider,
                configProvider));
  }

  /**
   * Each of the eight interface methods only forwards to its helper with the suffix 2. Activities
   * and fragments differ only in which injector sets the presenter.
   */
  @Override
  public void injectVideoShowDetailActivity(VideoShowDetailActivity activity) {
    injectVideoShowDetailActivity2(activity);
  }

  @Override
  public void injectPlayVideoFragment(PlayVideoFragment fragment) {
    injectPlayVideoFragment2(fragment);
  }

    @Override
    public void injectWomanVideoShowFragment(WomanVideoShowFragment fragment) {
        injectWomanVideoShowFragment2(fragment);
    }

    @Override
    public void injectVideoShowUpLoadActivity(VideoShowUpLoadActivity activity) {
        injectVideoShowUpLoadActivity2(activity);
    }

    @Override
    public void injectManagerVideoShowListActivity(ManagerVideoShowListActivity activity) {
        injectManagerVideoShowListActivity2(activity);
    }

    @Override
    public void injectWomanPlayVideoFragment(WomanPlayVideoFragment fragment) {
        injectWomanPlayVideoFragment2(fragment);
    }

    @Override
    public void injectMaleVideoShowFragment(MaleVideoShowFragment fragment) {
        injectMaleVideoShowFragment2(fragment);
    }

    @Override
    public void injectVideoListFragment(VideoListFragment fragment) {
        injectVideoListFragment2(fragment);
    }

    /**
     * Takes the shared presenter and lets ActivityMembersInjector assign it. The other two
     * activities follow the same pattern, while the five fragments use BaseFragmentInjector. The
     * instance is returned so a caller can use it inline.
     */
    public final VideoShowDetailActivity injectVideoShowDetailActivity2(VideoShowDetailActivity instance) {
    ActivityMembersInjector.injectPresenter(
        instance, videoShowPresenterProvider.get());
    return instance;
  }

  /**
   * Fragment form of the helper: it passes the same cached presenter to BaseFragmentInjector.
   */
  public final PlayVideoFragment injectPlayVideoFragment2(PlayVideoFragment instance) {
    BaseFragmentInjector.injectPresenter(instance, videoShowPresenterProvider.get());
    return instance;
  }

    public final WomanVideoShowFragment injectWomanVideoShowFragment2(WomanVideoShowFragment instance) {
        BaseFragmentInjector.injectPresenter(instance, videoShowPresenterProvider.get());
        return instance;
    }


    public final VideoShowUpLoadActivity injectVideoShowUpLoadActivity2(VideoShowUpLoadActivity instance) {
        ActivityMembersInjector.injectPresenter(instance, videoShowPresenterProvider.get());
        return instance;
    }

    public final ManagerVideoShowListActivity injectManagerVideoShowListActivity2(ManagerVideoShowListActivity instance) {
        ActivityMembersInjector.injectPresenter(instance, videoShowPresenterProvider.get());
        return instance;
    }

    public final WomanPlayVideoFragment injectWomanPlayVideoFragment2(WomanPlayVideoFragment instance) {
        BaseFragmentInjector.injectPresenter(instance, videoShowPresenterProvider.get());
        return instance;
    }

    public final MaleVideoShowFragment injectMaleVideoShowFragment2(MaleVideoShowFragment instance) {
        BaseFragmentInjector.injectPresenter(instance, videoShowPresenterProvider.get());
        return instance;
    }

    public final VideoListFragment injectVideoListFragment2(VideoListFragment instance) {
        BaseFragmentInjector.injectPresenter(instance, videoShowPresenterProvider.get());
        return instance;
    }





  /**
   * Both fields start null and change only through the two setters, which pass each argument
   * through Preconditions.checkNotNull before storing it.
   */
  public static final class Builder implements VideoShowComponent.Builder {
    public AppComponent appComponent;

    public VideoShowApiComponent videoShowModule;

    public Builder() {}

    /**
     * A null argument fails here with a NullPointerException instead of in build(). A second call
     * replaces the earlier value, and returning this allows the calls to be chained.
     */
    @Override
    public Builder appComponent(AppComponent builderInstance) {
      this.appComponent = Preconditions.checkNotNull(builderInstance);
      return this;
    }

    @Override
    public Builder videoShowModule(VideoShowApiComponent builderInstance) {
      this.videoShowModule = Preconditions.checkNotNull(builderInstance);
      return this;
    }

    /**
     * checkBuilderRequirement throws an IllegalStateException naming the class that was never set.
     * Every successful call constructs a fresh component, so separate build() calls never share a
     * model or a presenter.
     */
    @Override
    public VideoShowComponent build() {
      // The module is handed to checkBuilderRequirement first, then the AppComponent, and only then
      // do both reach the constructor. A setter left uncalled leaves its field null here.
      Preconditions.checkBuilderRequirement(videoShowModule, VideoShowApiComponent.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerVideoShowComponent(appComponent, videoShowModule);
    }
  }

  /**
   * Supplies ApiService, despite the name. Like every provider below, it asks AppComponent again
   * on each get() and stores nothing but the component. The result passes through checkNotNull with a
   * message stating that these component methods must not return null.
   */
  public static class CacheProvider implements Provider<ApiService> {
    public final AppComponent appComponent;

    public CacheProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ApiService get() {
      return Preconditions.checkNotNull(
          appComponent.apiService(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Passed only to the model factory, so with the model cached it is normally read once per
   * component.
   */
  public static class GsonProvider implements Provider<Gson> {
    public final AppComponent appComponent;

    public GsonProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Gson get() {
      return Preconditions.checkNotNull(
          appComponent.gson(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * This single provider instance feeds the Application to both the model factory and the
   * presenter factory.
   */
  public static class ApplicationProvider implements Provider<Application> {
    public final AppComponent appComponent;

    public ApplicationProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Application get() {
      return Preconditions.checkNotNull(
          appComponent.application(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Used only by the presenter factory.
   */
  public static class RxErrorHandlerProvider implements Provider<RxErrorHandler> {
    public final AppComponent appComponent;

    public RxErrorHandlerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxErrorHandler get() {
      return Preconditions.checkNotNull(
          appComponent.rxErrorHandler(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Also used only by the presenter factory, which receives it as its fifth argument.
   */
  public static class ImageLoaderProvider implements Provider<ImageLoader2> {
    public final AppComponent appComponent;

    public ImageLoaderProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ImageLoader2 get() {
      return Preconditions.checkNotNull(
          appComponent.imageLoader(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies the ActivityProvider through appComponent.activityProvider(), despite the name. It feeds
   * configProvider, the presenter factory's sixth argument.
   */
  public static class ConfigProvider implements Provider<ActivityProvider> {
    public final AppComponent appComponent;

    public ConfigProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ActivityProvider get() {
      return Preconditions.checkNotNull(
          appComponent.activityProvider(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
