/*
 * Builds IndexPresenter instances for Dagger from six Providers. Each get() call pulls one value
 * from every provider. It passes the first two values to the presenter's constructor and hands the
 * other four to IndexPresenterMembersInjector, which fills the presenter's fields. The static
 * create method returns a new factory over the given providers, and newIndexPresenter builds a
 * presenter from constructor arguments alone.
 */
package index.injection.presenter;

import dagger.internal.Factory;

import javax.inject.Provider;

import android.app.Application;

import index.injection.source.IndexDataSource;
import index.injection.source.PresenterMembersInjector;
import com.jess.arms.http.imageloader.ImageLoader;
import app.framework.core.integration.ActivityProvider;
import com.norvadex.needou.index.mvp.presenter.IndexPresenter;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class IndexPresenterFactory implements Factory<IndexPresenter> {
  public final Provider<IndexDataSource> indexDataSource;

  public final Provider<PresenterMembersInjector> membersInjector;

  public final Provider<RxErrorHandler> errorHandlerProvider;

  public final Provider<Application> applicationProvider;

  public final Provider<ImageLoader> mImageLoader2Provider;

  public final Provider<ActivityProvider> mActivityProvider;

  public IndexPresenterFactory(
      Provider<IndexDataSource> indexDataSourceProvider,
      Provider<PresenterMembersInjector> membersInjectorProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> mImageLoader2Provider,
      Provider<ActivityProvider> mActivityProvider) {
    this.indexDataSource = indexDataSourceProvider;
    this.membersInjector = membersInjectorProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.mImageLoader2Provider = mImageLoader2Provider;
    this.mActivityProvider = mActivityProvider;
  }

  @Override
  public IndexPresenter get() {
    // Construction comes first because the field injections below need an existing instance, so
    // this line must stay ahead of them. Every call to get() builds a new presenter.
    IndexPresenter instance = new IndexPresenter(this.indexDataSource.get(), this.membersInjector.get());
    IndexPresenterMembersInjector.injectErrorHandler(instance, this.errorHandlerProvider.get());
    IndexPresenterMembersInjector.injectApplication(instance, this.applicationProvider.get());
    // The ImageLoader goes through injectDataManager, which stores it in the presenter's
    // cacheHelper field. The method name does not match the type, so keep this pairing when
    // editing.
    IndexPresenterMembersInjector.injectDataManager(instance, this.mImageLoader2Provider.get());
    // The ActivityProvider reaches the presenter's contextProvider field through injectAppManager.
    IndexPresenterMembersInjector.injectAppManager(instance, this.mActivityProvider.get());
    return instance;
  }

  public static IndexPresenterFactory create(
      Provider<IndexDataSource> indexDataSourceProvider,
      Provider<PresenterMembersInjector> membersInjectorProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> mImageLoader2Provider,
      Provider<ActivityProvider> mActivityProvider) {
    return new IndexPresenterFactory(indexDataSourceProvider, membersInjectorProvider, errorHandlerProvider, applicationProvider, mImageLoader2Provider, mActivityProvider);
  }

  /**
   * Proxies {@link IndexPresenter#IndexPresenter(IndexDataSource, PresenterMembersInjector)}.
   */
  public static IndexPresenter newIndexPresenter(IndexDataSource indexDataSource, PresenterMembersInjector membersInjector) {
    // None of the four field injections run here, so a presenter from this method holds only what
    // its constructor sets.
    return new IndexPresenter(indexDataSource, membersInjector);
  }
}
