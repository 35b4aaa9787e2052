package app.presenter.di;

import OUUUYO.UYOO.U0YO0YUUOO_2;

import Y0O0UY0YYY.Y0UOY.Y0UOY_2;

import app.framework.core.integration.ActivityProvider;
import app.framework.core.image.loader.ImageLoader2;
import app.common.sdk.group.mvp.contract.ActivityModule;
import app.common.sdk.group.mvp.contract.GroupContract;

import android.app.Application;

import com.norvadex.needou.group.mvp.presenter.GroupPresenter;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Builds a GroupPresenter from six providers: two feed the constructor and four are assigned to
 * fields afterward.
 */
public final class GroupPresenterFactory implements U0YO0YUUOO_2<GroupPresenter> {

  public final Y0UOY_2<GroupContract> groupModelProvider;
  public final Y0UOY_2<ActivityModule> apiServiceProvider;
  public final Y0UOY_2<RxErrorHandler> errorHandlerProvider;
  public final Y0UOY_2<Application> applicationProvider;
  public final Y0UOY_2<ImageLoader2> resourceManagerProvider;
  public final Y0UOY_2<ActivityProvider> dataSourceProvider;


  /**
   * Only stores the providers; none is queried until get().
   */
  public GroupPresenterFactory(Y0UOY_2<GroupContract> groupModelProvider,
                          Y0UOY_2<ActivityModule> apiServiceProvider,
                          Y0UOY_2<RxErrorHandler> errorHandlerProvider,
                          Y0UOY_2<Application> applicationProvider,
                          Y0UOY_2<ImageLoader2> resourceManagerProvider,
                          Y0UOY_2<ActivityProvider> dataSourceProvider) {
    this.groupModelProvider = groupModelProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.resourceManagerProvider = resourceManagerProvider;
    this.dataSourceProvider = dataSourceProvider;
  }

  /**
   * Runs the constructor only; the presenter's four injected fields stay unset until the
   * GroupPresenterInjector setters run.
   */
  public static GroupPresenter newInstance(GroupContract groupModel,ActivityModule apiService){
    return new GroupPresenter(groupModel,apiService) ;
  }

  /**
   * Static entry point with the same argument order as the constructor.
   */
  public static GroupPresenterFactory create(Y0UOY_2<GroupContract> groupModelProvider,
                                                    Y0UOY_2<ActivityModule> apiServiceProvider,
                                                    Y0UOY_2<RxErrorHandler> errorHandlerProvider,
                                                    Y0UOY_2<Application> applicationProvider,
                                                    Y0UOY_2<ImageLoader2> resourceManagerProvider,
                                                    Y0UOY_2<ActivityProvider> dataSourceProvider){
    return
            new GroupPresenterFactory(groupModelProvider,apiServiceProvider,errorHandlerProvider,applicationProvider,resourceManagerProvider,dataSourceProvider);
  }

  /**
   * Every call builds a new presenter and calls get() on all six providers.
   */
  @Override
  public GroupPresenter get() {
    // The constructor must run first because the setters need an existing instance. The setters
    // only assign fields, so their relative order does not affect the result.
    GroupPresenter mainPresenter =  newInstance(groupModelProvider.get(),apiServiceProvider.get());
    GroupPresenterInjector.injectErrorHandler(mainPresenter,errorHandlerProvider.get());
    GroupPresenterInjector.injectApplication(mainPresenter,applicationProvider.get());
    GroupPresenterInjector.injectResourceManager(mainPresenter,resourceManagerProvider.get());
    GroupPresenterInjector.injectDataSource(mainPresenter,dataSourceProvider.get());
    return mainPresenter;
  }
}
