/*
 * Wires one MainPresenter, built on one MainModel, into five activity classes and three dialog or
 * fragment classes. A builder collects an AppComponent and a ViewModule, and the private
 * constructor then builds a chain of providers. Small adapters fetch each shared object from the
 * AppComponent on every call, while two DoubleCheck wrappers create the model and the presenter
 * once and cache them. Every inject method gets that cached presenter and passes it, with the
 * target, to a members injector, so all targets injected through one instance share one presenter.
 */
package app.injection;

import com.jess.arms.di.component.AppComponent;
import app.framework.core.image.loader.ImageLoader2;
import app.framework.core.integration.ActivityProvider;
import app.net.response.ApiService;
import app.lifecycle.api.activity.inject.ActivityMembersInjector;
import app.lifecycle.api.fragment.inject.ClipGiftFragmentInjector;
import app.main.mvp.presentation.contract.ViewModule;
import app.main.mvp.presentation.presenter.PresenterFactory;

import android.app.Application;

import com.google.gson.Gson;
import com.norvadex.needou.dialog.PrivacyDialog;
import com.norvadex.needou.dialog.UnReadDialog;
import com.norvadex.needou.mvp.model.MainModel;
import com.norvadex.needou.mvp.model.MainModel_Factory;
import com.norvadex.needou.mvp.presenter.MainPresenter;
import com.norvadex.needou.mvp.ui.activity.FemaleGuidanceActivity;
import com.norvadex.needou.mvp.ui.activity.MainActivity;
import com.norvadex.needou.mvp.ui.activity.SignActivity;
import com.norvadex.needou.mvp.ui.activity.SplashActivity;
import com.norvadex.needou.mvp.ui.activity.WebActivity;
import com.norvadex.needou.mvp.ui.fragment.WebPopFragment;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerViewInjector implements ViewInjector {
  /**
   * Wrapped in DoubleCheck, so the MainModel is created on the first get() and that same instance
   * is returned afterwards for the life of this injector.
   */
  private Provider<MainModel> mainModelProvider;

  private Provider<ViewModule> viewModuleProvider;

  private Provider<Gson> gsonProvider;

  private Provider<Application> applicationProvider;

  private Provider<ApiService> apiServiceClientProvider;

  private Provider<RxErrorHandler> errorHandlerProvider;

  private Provider<ImageLoader2> imageLoaderProvider;

  /**
   * Supplies the AppComponent's ActivityProvider, fetched anew on each get().
   */
  private Provider<ActivityProvider> apiServiceProvider;

  /**
   * Also cached: the presenter is built on the first inject call of any kind and reused by every
   * later one, whatever the target class.
   */
  private Provider<MainPresenter> presenterProvider;

  /**
   * Only reached through the builder's build(), which has already ensured that both arguments were
   * set and are non-null.
   */
  private DaggerViewInjector(AppComponent appComponentParam, ViewModule viewModuleParam) {
    initialize(appComponentParam, viewModuleParam);
  }

  public static ViewInjectorBuilder builder() {
    return new DaggerViewInjectorBuilder();
  }

  /**
   * Order matters here: a provider is read from its field at the moment it is passed to a factory,
   * so it must be assigned before any line that uses it. Moving the model or presenter lines up
   * would pass null into their factories.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final AppComponent appComponentParam, final ViewModule viewModuleParam) {

    this.apiServiceClientProvider =
        new ApiServiceClientProvider(appComponentParam);

    this.gsonProvider =
        new GsonProvider(appComponentParam);

    this.applicationProvider =
        new ApplicationProvider(appComponentParam);

    // The model takes the API service, Gson and Application providers, and DoubleCheck makes sure
    // only one model is ever created from this factory.
    this.mainModelProvider =
        DoubleCheck.provider(
            MainModel_Factory.create(
                apiServiceClientProvider, gsonProvider, applicationProvider));

    // 直接提供构建时传入的实例
    this.viewModuleProvider = InstanceFactory.create(viewModuleParam);

    this.errorHandlerProvider =
        new ErrorHandlerProvider(appComponentParam);

    this.imageLoaderProvider =
        new ImageLoaderProvider(appComponentParam);

    this.apiServiceProvider =
        new ApiServiceProvider(appComponentParam);

    // The presenter draws on the cached model, the view module and four AppComponent-backed
    // providers, so every presenter built here sees the same model instance.
    this.presenterProvider =
        DoubleCheck.provider(
            PresenterFactory.create(
                (Provider) mainModelProvider,
                viewModuleProvider,
                errorHandlerProvider,
                applicationProvider,
                imageLoaderProvider,
                apiServiceProvider));
  }

  /**
   * Activity targets go through ActivityMembersInjector. The first presenterProvider.get() from
   * any inject method builds the presenter (and the model behind it), and later calls return the
   * cached one.
   */
  private MainActivity injectMainMembers(MainActivity instance) {
    ActivityMembersInjector.injectMembers(instance, presenterProvider.get());
    return instance;
  }

  private SignActivity injectSignMembers(SignActivity instance) {
    ActivityMembersInjector.injectMembers(instance, presenterProvider.get());
    return instance;
  }

  private WebActivity injectWebMembers(WebActivity instance) {
    ActivityMembersInjector.injectMembers(instance, presenterProvider.get());
    return instance;
  }

  private SplashActivity injectSplashMembers(SplashActivity instance) {
    ActivityMembersInjector.injectMembers(instance, presenterProvider.get());
    return instance;
  }

  /**
   * Dialog and fragment targets use ClipGiftFragmentInjector instead, but they receive the same
   * presenter instance as the activities.
   */
  private UnReadDialog injectUnReadDialogMembers(UnReadDialog instance) {
    ClipGiftFragmentInjector.injectMembers(instance, presenterProvider.get());
    return instance;
  }

  private WebPopFragment injectWebPopMembers(WebPopFragment instance) {
    ClipGiftFragmentInjector.injectMembers(instance, presenterProvider.get());
    return instance;
  }

  private PrivacyDialog injectPrivacyDialogMembers(PrivacyDialog instance) {
    ClipGiftFragmentInjector.injectMembers(instance, presenterProvider.get());
    return instance;
  }

  private FemaleGuidanceActivity injectFemaleGuidanceMembers(FemaleGuidanceActivity instance) {
    ActivityMembersInjector.injectMembers(instance, presenterProvider.get());
    return instance;
  }

  /**
   * The public entry points only delegate to the private helpers, and the instance those helpers
   * return is discarded.
   */
  @Override
  public void injectMain(MainActivity mainActivity) {
    injectMainMembers(mainActivity);
  }

  @Override
  public void injectSign(SignActivity signActivity) {
    injectSignMembers(signActivity);
  }

  @Override
  public void injectWeb(WebActivity webActivity) {
    injectWebMembers(webActivity);
  }

  @Override
  public void injectSplash(SplashActivity splashActivity) {
    injectSplashMembers(splashActivity);
  }

  @Override
  public void injectUnReadDialog(UnReadDialog unReadDialog) {
    injectUnReadDialogMembers(unReadDialog);
  }

  @Override
  public void injectWebPop(WebPopFragment webPopFragment) {
    injectWebPopMembers(webPopFragment);
  }

  @Override
  public void injectPrivacyDialog(PrivacyDialog privacyDialog) {
    injectPrivacyDialogMembers(privacyDialog);
  }

  @Override
  public void injectFemaleGuidance(FemaleGuidanceActivity femaleGuidanceActivity) {
    injectFemaleGuidanceMembers(femaleGuidanceActivity);
  }

  /**
   * Holds the two required inputs until build(). The setters may be called in any order and more
   * than once; the last value set wins.
   */
  private static final class DaggerViewInjectorBuilder implements ViewInjectorBuilder {
    private ViewModule viewModule;

    private AppComponent appComponent;

    private DaggerViewInjectorBuilder() {}

    /**
     * Rejects null at once with a NullPointerException, so build() can fail only for a value that
     * was never set.
     */
    @Override
    public DaggerViewInjectorBuilder viewModule(ViewModule viewModule) {
      this.viewModule = Preconditions.checkNotNull(viewModule);
      return this;
    }

    @Override
    public DaggerViewInjectorBuilder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Throws IllegalStateException naming the missing class if either setter was skipped. Each
     * successful call creates a new injector with its own cached model and presenter.
     */
    @Override
    public ViewInjector build() {
      Preconditions.checkBuilderRequirement(viewModule, ViewModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerViewInjector(appComponent, viewModule);
    }
  }

  /**
   * Each nested adapter asks the AppComponent again on every get() instead of caching, and turns a
   * null result into a NullPointerException with the fixed message.
   */
  private static class ApiServiceClientProvider implements Provider<ApiService> {
    private final AppComponent appComponent;

    ApiServiceClientProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ApiService get() {
      return Preconditions.checkNotNull(
          appComponent.apiService(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class GsonProvider implements Provider<Gson> {
    private final AppComponent appComponent;

    GsonProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Gson get() {
      return Preconditions.checkNotNull(
          appComponent.gson(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ApplicationProvider implements Provider<Application> {
    private final AppComponent appComponent;

    ApplicationProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Application get() {
      return Preconditions.checkNotNull(
          appComponent.application(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ErrorHandlerProvider implements Provider<RxErrorHandler> {
    private final AppComponent appComponent;

    ErrorHandlerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxErrorHandler get() {
      return Preconditions.checkNotNull(
          appComponent.errorHandler(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ImageLoaderProvider implements Provider<ImageLoader2> {
    private final AppComponent appComponent;

    ImageLoaderProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ImageLoader2 get() {
      return Preconditions.checkNotNull(
          appComponent.imageLoader(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Returns appComponent.activityProvider(); this is the adapter assigned to the
   * apiServiceProvider field and handed to the presenter factory.
   */
  private static class ApiServiceProvider implements Provider<ActivityProvider> {
    private final AppComponent appComponent;

    ApiServiceProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ActivityProvider get() {
      return Preconditions.checkNotNull(
          appComponent.activityProvider(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
