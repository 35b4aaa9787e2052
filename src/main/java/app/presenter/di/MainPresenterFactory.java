/*
 * Creates MainPresenter objects for Dagger, in the same two steps as the group factory. The
 * constructor receives the MainContract and AppService values. Then MainPresenterInjector assigns
 * the error handler, Application, image loader and ActivityProvider to fields. The providers are
 * kept unresolved until get(), and each call of get() pulls one value from each of the six.
 */
package app.presenter.di;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.framework.core.integration.ActivityProvider;
import app.framework.core.image.loader.ImageLoader2;
import app.common.core.group.mvp.contract.MainContract;
import app.common.core.group.mvp.contract.AppService;

import android.app.Application;

import com.norvadex.needou.group.mvp.presenter.MainPresenter;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Holds no state beyond the final provider references, so repeated get() calls behave the same.
 */
public final class MainPresenterFactory implements Factory<MainPresenter> {
  public final Provider<MainContract> mainServiceProvider;
  public final Provider<AppService> appServiceProvider;
  public final Provider<RxErrorHandler> errorHandlerProvider;
  public final Provider<Application> applicationProvider;
  /**
   * Its ImageLoader2 ends up in MainPresenter's imageLoader field.
   */
  public final Provider<ImageLoader2> resourceManagerProvider;
  /**
   * Its ActivityProvider ends up in MainPresenter's appManager field.
   */
  public final Provider<ActivityProvider> dataSourceProvider;


  public MainPresenterFactory(Provider<MainContract> mainServiceProvider,
      Provider<AppService> appServiceProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader2> resourceManagerProvider,
      Provider<ActivityProvider> dataSourceProvider) {
    this.mainServiceProvider = mainServiceProvider;
    this.appServiceProvider = appServiceProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.resourceManagerProvider = resourceManagerProvider;
    this.dataSourceProvider = dataSourceProvider;
  }

  /**
   * Leaves the four field-injected dependencies unset; only get() fills them.
   */
  public static MainPresenter newInstance(MainContract mainService,AppService appService){
    return new MainPresenter(mainService,appService) ;
  }

  /**
   * Equivalent to calling the constructor; it exists so callers can use a static method.
   */
  public static MainPresenterFactory create(Provider<MainContract> mainServiceProvider,
                                            Provider<AppService> appServiceProvider,
                                            Provider<RxErrorHandler> errorHandlerProvider,
                                            Provider<Application> applicationProvider,
                                            Provider<ImageLoader2> resourceManagerProvider,
                                            Provider<ActivityProvider> dataSourceProvider){
    return
            new MainPresenterFactory(mainServiceProvider,appServiceProvider,errorHandlerProvider,applicationProvider,resourceManagerProvider,dataSourceProvider);
  }

  @Override
  public MainPresenter get() {
    // The two constructor values are fetched before any field provider, so a failing provider for
    // them stops get() before anything else is requested.
    MainPresenter mainPresenter =  newInstance(mainServiceProvider.get(),appServiceProvider.get());
    MainPresenterInjector.injectErrorHandler(mainPresenter,errorHandlerProvider.get());
    MainPresenterInjector.injectApplication(mainPresenter,applicationProvider.get());
    MainPresenterInjector.injectResourceManager(mainPresenter,resourceManagerProvider.get());
    MainPresenterInjector.injectDataSource(mainPresenter,dataSourceProvider.get());
    return mainPresenter;
  }

}
