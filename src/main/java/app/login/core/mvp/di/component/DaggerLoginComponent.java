/*
 * Wires one login presenter, and the model it depends on, into twenty login-area activities. The
 * builder collects an AppComponent and a LoginView. The constructor calls initialize once to build
 * a graph of providers, and every inject method hands the activity to a members helper that asks
 * the memoized presenter provider for its instance. The repository manager, Gson, Application,
 * error handler and image loader are pulled from the AppComponent on demand through small adapter
 * providers, while the ActivityProvider comes from its static singleton. Because the model and
 * presenter providers are memoized per component instance, every activity injected through one
 * component gets the same presenter, built around the single LoginView given to the builder.
 */
package app.login.core.mvp.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import app.framework.core.integration.ActivityProvider;
import com.jess.arms.integration.IRepositoryManager;
import app.login.di.LoginActivityComponent;
import app.lifecycle.api.activity.inject.ActivityMembersInjector;
import app.login.core.mvp.ui.presenter.PresenterModule;
import app.login.core.mvp.ui.view.LoginView;

import android.app.Application;

import com.google.gson.Gson;
import com.norvadex.needou.login.mvp.model.LoginModel;
import com.norvadex.needou.login.mvp.model.LoginModel_Factory;
import com.norvadex.needou.login.mvp.presenter.LoginPresenter;
import com.norvadex.needou.login.mvp.ui.activity.AuthResultActivity;
import com.norvadex.needou.login.mvp.ui.activity.CompleteInfoActivity;
import com.norvadex.needou.login.mvp.ui.activity.CountryCodeActivity;
import com.norvadex.needou.login.mvp.ui.activity.DeveloperSettingActivity;
import com.norvadex.needou.login.mvp.ui.activity.ForgetPasswordActivity;
import com.norvadex.needou.login.mvp.ui.activity.FriendshipSettingsActivity;
import com.norvadex.needou.login.mvp.ui.activity.GirlAuthNameIdActivity;
import com.norvadex.needou.login.mvp.ui.activity.GirlAuthPhoneActivity;
import com.norvadex.needou.login.mvp.ui.activity.GirlUpLoadAvatorActivity;
import com.norvadex.needou.login.mvp.ui.activity.LoginActivity;
import com.norvadex.needou.login.mvp.ui.activity.MobileBindActivity;
import com.norvadex.needou.login.mvp.ui.activity.MobileLoginActivity;
import com.norvadex.needou.login.mvp.ui.activity.NewAuthResultActivity;
import com.norvadex.needou.login.mvp.ui.activity.NewRealPersonActivity;
import com.norvadex.needou.login.mvp.ui.activity.PxOneActivity;
import com.norvadex.needou.login.mvp.ui.activity.SetNewPasswordActivity;
import com.norvadex.needou.login.mvp.ui.activity.SetPasswordActivity;
import com.norvadex.needou.login.mvp.ui.activity.SexErrorDialogActivity;
import com.norvadex.needou.login.mvp.ui.activity.SexVerifyModifyManDialogActivity;
import com.norvadex.needou.login.mvp.ui.activity.UserVertifyDialogActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/** Dagger component that injects the shared login presenter into the login screens. */
public final class DaggerLoginComponent implements LoginActivityComponent {
  /**
   * Adapter over the AppComponent's repository manager; it is passed to the LoginModel factory
   * together with gsonProvider and applicationProvider.
   */
  public Provider<IRepositoryManager> apiServiceProvider;

  public Provider<Gson> gsonProvider;

  public Provider<Application> applicationProvider;

  /**
   * Memoized: the first get() builds a LoginModel from the repository manager, Gson and
   * Application providers, and every later get() on this component returns that same object.
   */
  public Provider<LoginModel> loginModelProvider;

  /**
   * Always yields the LoginView passed to the builder; this is the view the presenter is built
   * with, whichever activity is injected later.
   */
  public Provider<LoginView> loginComponentProvider;

  /**
   * This adapter, and the image loader and activity provider adapters below it, are read only when
   * the presenter factory first runs. Nothing is fetched from the AppComponent while the graph is
   * being built.
   */
  public Provider<RxErrorHandler> rxErrorHandlerProvider;

  public Provider<ImageLoader> imageLoaderProvider;

  public Provider<ActivityProvider> activityProviderProvider;

  /**
   * Memoized presenter, created lazily on the first injection and then shared by every activity
   * this component injects. Any state the presenter holds therefore carries over between those
   * screens.
   */
  public Provider<LoginPresenter> loginPresenterProvider;

  /**
   * Runs initialize immediately, so every provider field is assigned before any inject method can
   * be called; at this point only the provider objects exist, not the model or presenter.
   */
  public DaggerLoginComponent(AppComponent appComponent, LoginView loginComponent) {
    initialize(appComponent, loginComponent);
  }

  /**
   * Callers set both the AppComponent and the LoginView on the returned builder, then call
   * build().
   */
  public static LoginActivityComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Assignment order matters. The model factory reads the api service, Gson and application
   * providers, and the presenter factory reads the model, view, error handler, application, image
   * loader and activity providers. Each field must therefore be assigned before the statement that
   * passes it on; moving the model or presenter assignment above one of its inputs would hand a
   * null provider to the factory.
   */
  public final void initialize(final AppComponent appComponent, final LoginView loginComponent) {
    this.apiServiceProvider = new ApiServiceProvider(appComponent);
    this.gsonProvider = new GsonProvider(appComponent);
    this.applicationProvider = new ApplicationProvider(appComponent);
    // DoubleCheck wraps the factory so a LoginModel is constructed at most once per component,
    // created lazily and thread-safely on the first get().
    this.loginModelProvider =
        DoubleCheck.provider(
            LoginModel_Factory.create(apiServiceProvider, gsonProvider, applicationProvider));
    // Wraps the fixed view instance as a provider so it can be handed to the presenter factory
    // like the other dependencies.
    this.loginComponentProvider = InstanceFactory.create(loginComponent);
    this.rxErrorHandlerProvider = new RxErrorHandlerProvider(appComponent);
    this.imageLoaderProvider = new ImageLoaderProvider(appComponent);
    this.activityProviderProvider = new ActivityProviderProvider(appComponent);
    // The presenter factory receives providers, not values, so none of its dependencies are
    // resolved until the presenter is first requested.
    this.loginPresenterProvider =
        DoubleCheck.provider(
            PresenterModule.create(
                loginModelProvider,
                loginComponentProvider,
                rxErrorHandlerProvider,
                applicationProvider,
                imageLoaderProvider,
                activityProviderProvider));
  }

  /**
   * Each named inject method delegates straight to the matching members helper and adds no logic
   * of its own.
   */
  @Override
  public void injectLogin(LoginActivity activity) {
    injectLoginMembers(activity);
  }

  @Override
  public void injectSetPassword(SetPasswordActivity activity) {
    injectSetPasswordMembers(activity);
  }

  @Override
  public void injectGirlUpLoadAvator(GirlUpLoadAvatorActivity activity) {
    injectGirlUpLoadAvatorMembers(activity);
  }

  @Override
  public void injectCompleteInfo(CompleteInfoActivity activity) {
    injectCompleteInfoMembers(activity);
  }

  @Override
  public void injectGirlAuthPhone(GirlAuthPhoneActivity activity) {
    injectGirlAuthPhoneMembers(activity);
  }

  @Override
  public void injectMobileBind(MobileBindActivity activity) {
    injectMobileBindMembers(activity);
  }

  @Override
  public void injectForgetPassword(ForgetPasswordActivity activity) {
    injectForgetPasswordMembers(activity);
  }

  @Override
  public void injectMobileLogin(MobileLoginActivity activity) {
    injectMobileLoginMembers(activity);
  }

  @Override
  public void injectSetNewPassword(SetNewPasswordActivity activity) {
    injectSetNewPasswordMembers(activity);
  }

  @Override
  public void injectDeveloperSetting(DeveloperSettingActivity activity) {
    injectDeveloperSettingMembers(activity);
  }

  @Override
  public void injectCountryCode(CountryCodeActivity activity) {
    injectCountryCodeMembers(activity);
  }

  @Override
  public void injectGirlAuthNameId(GirlAuthNameIdActivity activity) {
    injectGirlAuthNameIdMembers(activity);
  }

  @Override
  public void injectFriendshipSettings(FriendshipSettingsActivity activity) {
    injectFriendshipSettingsMembers(activity);
  }

  @Override
  public void injectPxOne(PxOneActivity activity) {
    injectPxOneMembers(activity);
  }

  @Override
  public void injectUserVertifyDialog(UserVertifyDialogActivity activity) {
    injectUserVertifyDialogMembers(activity);
  }

  @Override
  public void injectNewAuthResult(NewAuthResultActivity activity) {
    injectNewAuthResultMembers(activity);
  }

  @Override
  public void injectSexErrorDialog(SexErrorDialogActivity activity) {
    injectSexErrorDialogMembers(activity);
  }

  @Override
  public void injectAuthResult(AuthResultActivity activity) {
    injectAuthResultMembers(activity);
  }

  @Override
  public void injectNewRealPerson(NewRealPersonActivity activity) {
    injectNewRealPersonMembers(activity);
  }

  @Override
  public void injectSexVerifyModifyManDialog(SexVerifyModifyManDialogActivity activity) {
    injectSexVerifyModifyManDialogMembers(activity);
  }

  /**
   * These overloads repeat nine of the named methods above for the same activity types and route
   * to the same helpers, so injecting through either form gives an identical result.
   */
  @Override
  public void inject(AuthResultActivity activity) {
    injectAuthResultMembers(activity);
  }

  @Override
  public void inject(SexErrorDialogActivity activity) {
    injectSexErrorDialogMembers(activity);
  }

  @Override
  public void inject(UserVertifyDialogActivity activity) {
    injectUserVertifyDialogMembers(activity);
  }

  @Override
  public void inject(SexVerifyModifyManDialogActivity activity) {
    injectSexVerifyModifyManDialogMembers(activity);
  }

  @Override
  public void inject(NewRealPersonActivity activity) {
    injectNewRealPersonMembers(activity);
  }

  @Override
  public void inject(FriendshipSettingsActivity activity) {
    injectFriendshipSettingsMembers(activity);
  }

  @Override
  public void inject(PxOneActivity activity) {
    injectPxOneMembers(activity);
  }

  @Override
  public void inject(GirlAuthPhoneActivity activity) {
    injectGirlAuthPhoneMembers(activity);
  }

  @Override
  public void inject(ForgetPasswordActivity activity) {
    injectForgetPasswordMembers(activity);
  }

  /**
   * Sets the activity's presenter through ActivityMembersInjector and returns the same activity
   * for chaining. On a fresh component this first get() builds the model and then the presenter.
   * Every later helper call reuses both, so a second screen receives the very same presenter
   * object.
   */
  public final LoginActivity injectLoginMembers(LoginActivity instance) {
    ActivityMembersInjector.injectPresenter(instance, loginPresenterProvider.get());
    return instance;
  }

  public final SetPasswordActivity injectSetPasswordMembers(SetPasswordActivity instance) {
    ActivityMembersInjector.injectPresenter(instance, loginPresenterProvider.get());
    return instance;
  }

  public final GirlUpLoadAvatorActivity injectGirlUpLoadAvatorMembers(
      GirlUpLoadAvatorActivity instance) {
    ActivityMembersInjector.injectPresenter(instance, loginPresenterProvider.get());
    return instance;
  }

  public final CompleteInfoActivity injectCompleteInfoMembers(CompleteInfoActivity instance) {
    ActivityMembersInjector.injectPresenter(instance, loginPresenterProvider.get());
    return instance;
  }

  public final GirlAuthPhoneActivity injectGirlAuthPhoneMembers(GirlAuthPhoneActivity instance) {
    ActivityMembersInjector.injectPresenter(instance, loginPresenterProvider.get());
    return instance;
  }

  public final MobileBindActivity injectMobileBindMembers(MobileBindActivity instance) {
    ActivityMembersInjector.injectPresenter(instance, loginPresenterProvider.get());
    return instance;
  }

  public final ForgetPasswordActivity injectForgetPasswordMembers(ForgetPasswordActivity instance) {
    ActivityMembersInjector.injectPresenter(instance, loginPresenterProvider.get());
    return instance;
  }

  public final MobileLoginActivity injectMobileLoginMembers(MobileLoginActivity instance) {
    ActivityMembersInjector.injectPresenter(instance, loginPresenterProvider.get());
    return instance;
  }

  public final SetNewPasswordActivity injectSetNewPasswordMembers(SetNewPasswordActivity instance) {
    ActivityMembersInjector.injectPresenter(instance, loginPresenterProvider.get());
    return instance;
  }

  public final DeveloperSettingActivity injectDeveloperSettingMembers(
      DeveloperSettingActivity instance) {
    ActivityMembersInjector.injectPresenter(instance, loginPresenterProvider.get());
    return instance;
  }

  public final CountryCodeActivity injectCountryCodeMembers(CountryCodeActivity instance) {
    ActivityMembersInjector.injectPresenter(instance, loginPresenterProvider.get());
    return instance;
  }

  public final GirlAuthNameIdActivity injectGirlAuthNameIdMembers(GirlAuthNameIdActivity instance) {
    ActivityMembersInjector.injectPresenter(instance, loginPresenterProvider.get());
    return instance;
  }

  public final FriendshipSettingsActivity injectFriendshipSettingsMembers(
      FriendshipSettingsActivity instance) {
    ActivityMembersInjector.injectPresenter(instance, loginPresenterProvider.get());
    return instance;
  }

  public final PxOneActivity injectPxOneMembers(PxOneActivity instance) {
    ActivityMembersInjector.injectPresenter(instance, loginPresenterProvider.get());
    return instance;
  }

  public final UserVertifyDialogActivity injectUserVertifyDialogMembers(
      UserVertifyDialogActivity instance) {
    ActivityMembersInjector.injectPresenter(instance, loginPresenterProvider.get());
    return instance;
  }

  public final NewAuthResultActivity injectNewAuthResultMembers(NewAuthResultActivity instance) {
    ActivityMembersInjector.injectPresenter(instance, loginPresenterProvider.get());
    return instance;
  }

  public final SexErrorDialogActivity injectSexErrorDialogMembers(SexErrorDialogActivity instance) {
    ActivityMembersInjector.injectPresenter(instance, loginPresenterProvider.get());
    return instance;
  }

  public final AuthResultActivity injectAuthResultMembers(AuthResultActivity instance) {
    ActivityMembersInjector.injectPresenter(instance, loginPresenterProvider.get());
    return instance;
  }

  public final NewRealPersonActivity injectNewRealPersonMembers(NewRealPersonActivity instance) {
    ActivityMembersInjector.injectPresenter(instance, loginPresenterProvider.get());
    return instance;
  }

  public final SexVerifyModifyManDialogActivity injectSexVerifyModifyManDialogMembers(
      SexVerifyModifyManDialogActivity instance) {
    // Same pattern as every other helper: one shared presenter per component, whatever the
    // activity type.
    ActivityMembersInjector.injectPresenter(instance, loginPresenterProvider.get());
    return instance;
  }

  /**
   * Each adapter's get() asks the AppComponent again instead of caching.
   * Preconditions.checkNotNull throws a NullPointerException with the given message if the
   * AppComponent returns null, so a missing service fails at the first presenter build.
   */
  public static class ApiServiceProvider implements Provider<IRepositoryManager> {
    public final AppComponent appComponent;

    public ApiServiceProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public IRepositoryManager get() {
      // Called only through the memoized model, so in practice this runs once per component.
      return Preconditions.checkNotNull(
          appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static class GsonProvider implements Provider<Gson> {
    public final AppComponent appComponent;

    public GsonProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Gson get() {
      return Preconditions.checkNotNull(
          appComponent.gson(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static class ApplicationProvider implements Provider<Application> {
    public final AppComponent appComponent;

    public ApplicationProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Application get() {
      return Preconditions.checkNotNull(
          appComponent.application(), "Cannot return null from a non-@Nullable component method");
    }
  }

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

  public static class ImageLoaderProvider implements Provider<ImageLoader> {
    public final AppComponent appComponent;

    public ImageLoaderProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ImageLoader get() {
      return Preconditions.checkNotNull(
          appComponent.imageLoader(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same shape as the other adapters, holding the AppComponent in a field.
   */
  public static class ActivityProviderProvider implements Provider<ActivityProvider> {
    public final AppComponent appComponent;

    public ActivityProviderProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ActivityProvider get() {
      // The value comes from the static ActivityProvider.getInstance() rather than from the
      // AppComponent, and a null result fails with the same message as the other adapters.
      return Preconditions.checkNotNull(
          ActivityProvider.getInstance(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Collects the two required inputs. The setters may be called in any order, and a second call
   * replaces the earlier value.
   */
  public static final class Builder implements LoginActivityComponent.Builder {
    public AppComponent appComponent;

    public LoginView loginComponent;

    public Builder() {}

    @Override
    public Builder setAppComponent(AppComponent appComponent) {
      // A null argument is rejected at once with a NullPointerException, so the error surfaces at
      // the call site rather than inside build().
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public Builder setLoginComponent(LoginView loginComponent) {
      // Stored as is, and later wrapped by the component as the one view all injected screens
      // share.
      this.loginComponent = Preconditions.checkNotNull(loginComponent);
      return this;
    }

    @Override
    public LoginActivityComponent build() {
      // Checks the view first, then the AppComponent, so if neither was set the
      // IllegalStateException names LoginView.
      Preconditions.checkBuilderRequirement(loginComponent, LoginView.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      // Each successful build() creates a fresh component with its own model and presenter, so
      // presenters from two separate builds are never the same object.
      return new DaggerLoginComponent(appComponent, loginComponent);
    }
  }
}
