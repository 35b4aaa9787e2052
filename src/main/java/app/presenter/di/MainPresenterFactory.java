package app.presenter.di;

import OUUUYO.UYOO.U0YO0YUUOO_2;

import Y0O0UY0YYY.Y0UOY.Y0UOY_2;

import app.framework.core.integration.ActivityProvider;
import app.framework.core.image.loader.ImageLoader2;
import app.common.core.group.mvp.contract.MainContract;
import app.common.core.group.mvp.contract.AppService;

import android.app.Application;

import com.norvadex.needou.group.mvp.presenter.MainPresenter;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Builds a MainPresenter from six providers: two feed the constructor and four are assigned to
 * fields afterward.
 */
public final class MainPresenterFactory implements U0YO0YUUOO_2<MainPresenter> {
  public final Y0UOY_2<MainContract> mainServiceProvider;
  public final Y0UOY_2<AppService> appServiceProvider;
  public final Y0UOY_2<RxErrorHandler> errorHandlerProvider;
  public final Y0UOY_2<Application> applicationProvider;
  public final Y0UOY_2<ImageLoader2> resourceManagerProvider;
  public final Y0UOY_2<ActivityProvider> dataSourceProvider;


  /**
   * Only stores the providers; none is queried until get().
   */
  public MainPresenterFactory(Y0UOY_2<MainContract> mainServiceProvider,
      Y0UOY_2<AppService> appServiceProvider,
      Y0UOY_2<RxErrorHandler> errorHandlerProvider,
      Y0UOY_2<Application> applicationProvider,
      Y0UOY_2<ImageLoader2> resourceManagerProvider,
      Y0UOY_2<ActivityProvider> dataSourceProvider) {
    this.mainServiceProvider = mainServiceProvider;
    this.appServiceProvider = appServiceProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.resourceManagerProvider = resourceManagerProvider;
    this.dataSourceProvider = dataSourceProvider;
  }

  /**
   * Runs the constructor only; the presenter's four injected fields stay unset until the
   * MainPresenterInjector setters run.
   */
  public static MainPresenter newInstance(MainContract mainService,AppService appService){
    return new MainPresenter(mainService,appService) ;
  }

  /**
   * Static entry point with the same argument order as the constructor.
   */
  public static MainPresenterFactory create(Y0UOY_2<MainContract> mainServiceProvider,
                                            Y0UOY_2<AppService> appServiceProvider,
                                            Y0UOY_2<RxErrorHandler> errorHandlerProvider,
                                            Y0UOY_2<Application> applicationProvider,
                                            Y0UOY_2<ImageLoader2> resourceManagerProvider,
                                            Y0UOY_2<ActivityProvider> dataSourceProvider){
    return
            new MainPresenterFactory(mainServiceProvider,appServiceProvider,errorHandlerProvider,applicationProvider,resourceManagerProvider,dataSourceProvider);
  }

  /**
   * Every call builds a new presenter and calls get() on all six providers.
   */
  @Override
  public MainPresenter get() {
    // The constructor must run first because the setters need an existing instance. The setters
    // only assign fields, so their relative order does not affect the result.
    MainPresenter mainPresenter =  newInstance(mainServiceProvider.get(),appServiceProvider.get());
    MainPresenterInjector.injectErrorHandler(mainPresenter,errorHandlerProvider.get());
    MainPresenterInjector.injectApplication(mainPresenter,applicationProvider.get());
    MainPresenterInjector.injectResourceManager(mainPresenter,resourceManagerProvider.get());
    MainPresenterInjector.injectDataSource(mainPresenter,dataSourceProvider.get());
    return mainPresenter;
  }

}
