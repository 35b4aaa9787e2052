/*
 * Builds the trend feature's object graph and injects one shared TrendPresenter into dialogs,
 * fragments and an activity. The builder collects a TrendView and an AppComponent, the constructor
 * runs initialize, and initialize turns AppComponent accessors into Provider objects, then feeds
 * them to the TrendModel and TrendPresenter factories. Both the model and the presenter are
 * wrapped in DoubleCheck, so each is created on first get() and reused for the life of this
 * component; every inject method therefore hands the same presenter to its target. The nested
 * provider classes forward to AppComponent on every call and fail fast when it returns null.
 */
package app.trend.di;

import com.client.app.base.injector.BaseActivity_MembersInjector;
import com.client.app.base.injector.BaseDialog_MembersInjector;
import com.client.app.base.injector.BaseFragment_MembersInjector;
import app.trend.mvp.contract.TrendView;
import app.di.presenter.TrendPresenterFactory;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.norvadex.needou.trend.mvp.model.TrendModel;
import com.norvadex.needou.trend.mvp.model.TrendModel_Factory;
import com.norvadex.needou.trend.mvp.presenter.TrendPresenter;
import com.norvadex.needou.trend.mvp.ui.activity.TopicListDetailsActivity;
import com.norvadex.needou.trend.mvp.ui.fragment.GreatListFragment;
import com.norvadex.needou.trend.mvp.ui.fragment.PhonographFragment;
import com.norvadex.needou.trend.mvp.ui.fragment.TrendContentFragment;
import com.norvadex.needou.trend.mvp.ui.fragment.TrendFragment;
import com.norvadex.needou.trend.mvp.ui.popup.AddTopicDialog;
import com.norvadex.needou.trend.mvp.ui.popup.TrendCommendFragmentDialog;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerTrendComponent implements TrendComponent {
  /**
   * Memoized by DoubleCheck in initialize; every inject method reads it, so it must be assigned
   * before any of them runs.
   */
  public Provider<TrendPresenter> trendPresenterProvider;

  public Provider<TrendModel> trendModelProvider;

  public Provider<IRepositoryManager> dataProvider;

  public Provider<Gson> gsonProvider;

  public Provider<Application> applicationProvider;

  /**
   * Wraps the TrendView passed to the constructor; get() returns that same object each time.
   */
  public Provider<TrendView> trendRepositoryProvider;

  public Provider<RxErrorHandler> errorHandlerProvider;

  public Provider<ImageLoader> imageLoaderProvider;

  public Provider<AppManager> trendContextProvider;

  public DaggerTrendComponent(AppComponent appComponent, TrendView view) {
    initialize(appComponent, view);
  }

  public static TrendComponent.Builder builder() {
    return new TrendComponentBuilder();
  }

  public final void initialize(AppComponent appComponent, TrendView view) {

    // Order matters: each provider handed to a factory must be assigned first, because the factory
    // receives the field's current value and a later assignment would leave it holding null.
    this.dataProvider = new LogUtilProvider(appComponent);
    this.gsonProvider = new GsonProvider(appComponent);
    this.applicationProvider = new ApplicationProvider(appComponent);
    // DoubleCheck caches the first TrendModel the factory makes, so repeated get() calls return
    // one instance per component, built lazily from the repository manager, Gson and Application
    // providers.
    this.trendModelProvider =
        DoubleCheck.provider(
                TrendModel_Factory.create(dataProvider, gsonProvider, applicationProvider));
    this.trendRepositoryProvider = InstanceFactory.create(view);
    this.errorHandlerProvider = new ErrorHandlerProvider(appComponent);
    this.imageLoaderProvider = new ImageLoaderProvider(appComponent);
    this.trendContextProvider = new AppManagerProvider(appComponent);
    // The image loader and activity provider are passed as method references, each acting as a
    // Provider that calls appComponent on every get(); the presenter itself is cached by
    // DoubleCheck like the model.
    this.trendPresenterProvider =
        DoubleCheck.provider(
                TrendPresenterFactory.create(
                        (Provider) trendModelProvider,
                        trendRepositoryProvider,
                        errorHandlerProvider,
                        applicationProvider,
                        appComponent::imageLoader,
                        appComponent::activityProvider));
  }

  @Override
  public void injectTrendCommendDialogOverride(TrendCommendFragmentDialog arg0) {
    injectTrendCommendDialogInternal(arg0);
  }

  /**
   * Sets the dialog's presenter field through BaseDialog_MembersInjector and returns the same
   * instance; the override above discards the return value.
   */
  public final TrendCommendFragmentDialog injectTrendCommendDialogInternal(
      TrendCommendFragmentDialog instance) {
    BaseDialog_MembersInjector.injectMPresenter(
        instance, trendPresenterProvider.get());
    return instance;
  }

  @Override
  public void injectPhonographFragmentOverride(PhonographFragment arg0) {
    injectPhonographFragmentInternal(arg0);
  }

  public final PhonographFragment injectPhonographFragmentInternal(PhonographFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, trendPresenterProvider.get());
    return instance;
  }

  @Override
  public void injectTrendFragmentOverride(TrendFragment arg0) {
    injectTrendFragment(arg0);
  }

  /**
   * Same pattern as the other fragment injectors: a fragment injected after another receives the
   * identical presenter object, so state held in the presenter is shared between them.
   */
  public final TrendFragment injectTrendFragment(TrendFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, trendPresenterProvider.get());
    return instance;
  }

  @Override
  public void injectGreatListFragmentOverride(GreatListFragment arg0) {
    injectGreatListFragment(arg0);
  }

  public final GreatListFragment injectGreatListFragment(GreatListFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, trendPresenterProvider.get());
    return instance;
  }

  @Override
  public void injectTrendContentFragmentOverride(TrendContentFragment arg0) {
        injectTrendContentFragmentInternal(arg0);
  }

  @Override
  public void injectTopicListDetailsOverride(TopicListDetailsActivity arg0) {
        injectTopicListDetails(arg0);
  }

  public final TopicListDetailsActivity injectTopicListDetails(TopicListDetailsActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, trendPresenterProvider.get());
    return instance;
  }

  @Override
  public void injectAddTopicDialogOverride(AddTopicDialog arg0) {
        injectAddTopicDialog(arg0);
  }

  public final AddTopicDialog injectAddTopicDialog(AddTopicDialog instance) {
    BaseDialog_MembersInjector.injectMPresenter(instance, trendPresenterProvider.get());
    return instance;
  }

  /**
   * Target of injectTrendContentFragmentOverride above; it sits after the other injectors but
   * works the same way.
   */
  public final TrendContentFragment injectTrendContentFragmentInternal(TrendContentFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, trendPresenterProvider.get());
    return instance;
  }

  public static final class TrendComponentBuilder implements TrendComponent.Builder {
    public AppComponent appComponent;

    public TrendView view;

    public TrendComponentBuilder() {}

    @Override
    public TrendComponentBuilder view(TrendView view) {
      // Null is rejected here with a NullPointerException, so a missing view is caught at the
      // setter rather than later in the graph.
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public TrendComponentBuilder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public TrendComponent build() {
      // checkBuilderRequirement throws IllegalStateException naming the class when a setter was
      // never called; for example builder().view(v).build() fails on AppComponent before any
      // provider is created.
      Preconditions.checkBuilderRequirement(view, TrendView.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerTrendComponent(appComponent, view);
    }
  }

  /**
   * Unlike the memoized model and presenter, this adapter keeps no value: every get() calls
   * appComponent.repositoryManager() again.
   */
  public static class LogUtilProvider implements Provider<IRepositoryManager> {
    public final AppComponent appComponent;

    public LogUtilProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

     @Override
    public IRepositoryManager get() {
      // A null from repositoryManager() becomes a NullPointerException carrying this message
      // instead of reaching the model factory.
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

  public static class AppManagerProvider implements Provider<AppManager> {
    public final AppComponent appComponent;

    public AppManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

     @Override
    public AppManager get() {
      return Preconditions.checkNotNull(
          appComponent.appManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same forwarding and null check as the other adapters; its value reaches the presenter factory
   * through errorHandlerProvider.
   */
  public static class ErrorHandlerProvider implements Provider<RxErrorHandler> {
    public final AppComponent appComponent;

    public ErrorHandlerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

     @Override
    public RxErrorHandler get() {
      return Preconditions.checkNotNull(
          appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * The only adapter passed to both factories: the model and the presenter each get Application
   * through this one instance.
   */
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
}
