/*
 * Builds GroupPresenter instances for Dagger in two stages. First it calls the constructor with
 * the GroupContract and ActivityModule values. Then it pushes four more dependencies into the new
 * object's fields through GroupPresenterInjector's static setters. The constructor and create()
 * only store the six providers, and nothing is resolved until get() runs. Each get() call asks
 * every provider exactly once, so whether presenters share those objects depends on how each
 * provider is scoped.
 */
package app.presenter.di;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.framework.core.integration.ActivityProvider;
import app.framework.core.image.loader.ImageLoader2;
import app.common.sdk.group.mvp.contract.ActivityModule;
import app.common.sdk.group.mvp.contract.GroupContract;

import android.app.Application;

import com.norvadex.needou.group.mvp.presenter.GroupPresenter;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Each instance is immutable after construction, so one factory can serve any number of get()
 * calls.
 */
public final class GroupPresenterFactory implements Factory<GroupPresenter> {

  public final Provider<GroupContract> groupModelProvider;
  public final Provider<ActivityModule> apiServiceProvider;
  public final Provider<RxErrorHandler> errorHandlerProvider;
  public final Provider<Application> applicationProvider;
  /**
   * Supplies the ImageLoader2 that injectResourceManager writes into the presenter.
   */
  public final Provider<ImageLoader2> resourceManagerProvider;
  /**
   * Supplies the ActivityProvider that injectDataSource writes into the presenter.
   */
  public final Provider<ActivityProvider> dataSourceProvider;


  public GroupPresenterFactory(Provider<GroupContract> groupModelProvider,
                          Provider<ActivityModule> apiServiceProvider,
                          Provider<RxErrorHandler> errorHandlerProvider,
                          Provider<Application> applicationProvider,
                          Provider<ImageLoader2> resourceManagerProvider,
                          Provider<ActivityProvider> dataSourceProvider) {
    this.groupModelProvider = groupModelProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.resourceManagerProvider = resourceManagerProvider;
    this.dataSourceProvider = dataSourceProvider;
  }

  /**
   * Passes only the two constructor arguments, so the four injected fields are still unset. Code
   * that calls this directly must run the GroupPresenterInjector setters itself.
   */
  public static GroupPresenter newInstance(GroupContract groupModel,ActivityModule apiService){
    return new GroupPresenter(groupModel,apiService) ;
  }

  /**
   * Static entry point that does the same as the constructor; it stores the providers without
   * calling any of them.
   */
  public static GroupPresenterFactory create(Provider<GroupContract> groupModelProvider,
                                                    Provider<ActivityModule> apiServiceProvider,
                                                    Provider<RxErrorHandler> errorHandlerProvider,
                                                    Provider<Application> applicationProvider,
                                                    Provider<ImageLoader2> resourceManagerProvider,
                                                    Provider<ActivityProvider> dataSourceProvider){
    return
            new GroupPresenterFactory(groupModelProvider,apiServiceProvider,errorHandlerProvider,applicationProvider,resourceManagerProvider,dataSourceProvider);
  }

  @Override
  public GroupPresenter get() {
    // Construction must come first because the setters need an existing object. Since the fields
    // are set only after the constructor returns, the presenter's constructor cannot use them.
    GroupPresenter mainPresenter =  newInstance(groupModelProvider.get(),apiServiceProvider.get());
    GroupPresenterInjector.injectErrorHandler(mainPresenter,errorHandlerProvider.get());
    GroupPresenterInjector.injectApplication(mainPresenter,applicationProvider.get());
    GroupPresenterInjector.injectResourceManager(mainPresenter,resourceManagerProvider.get());
    GroupPresenterInjector.injectDataSource(mainPresenter,dataSourceProvider.get());
    // Returns a presenter whose six dependencies have been set.
    return mainPresenter;
  }
}
