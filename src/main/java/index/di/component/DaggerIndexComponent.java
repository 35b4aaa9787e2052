/*
 * Wires the index screen's fragments to a presenter. A builder collects an IndexModule and an
 * AppComponent, the constructor turns them into a chain of providers, and each inject method hands
 * a fragment the presenter from that chain. The model and presenter providers cache their first
 * value, so every fragment injected through one component instance shares one IndexPresenter. The
 * other providers ask AppComponent or ActivityProvider again on each get().
 */
package index.di.component;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import app.framework.core.integration.ActivityProvider;
import com.jess.arms.integration.IRepositoryManager;
import app.lifecycle.api.fragment.inject.BaseFragmentInjector;
import app.lifecycle.api.fragment.inject.ClipGiftFragmentInjector;
import index.injection.presenter.IndexPresenterFactory;
import index.injection.source.IndexModule;

import android.app.Application;

import com.google.gson.Gson;
import com.norvadex.needou.index.mvp.model.IndexModel;
import com.norvadex.needou.index.mvp.model.IndexModel_Factory;
import com.norvadex.needou.index.mvp.presenter.IndexPresenter;
import com.norvadex.needou.index.mvp.ui.fragment.ClipGiftDialogFragment;
import com.norvadex.needou.index.mvp.ui.fragment.IndexContentFragment;
import com.norvadex.needou.index.mvp.ui.fragment.IndexDatingFragment;
import com.norvadex.needou.index.mvp.ui.fragment.IndexFragment;
import com.norvadex.needou.index.mvp.ui.fragment.IndexUserNearFragment;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerIndexComponent implements IndexComponent {
    /**
     * Set to a RepositoryProvider, which supplies the repository manager from
     * appComponent.repositoryManager().
     */
    public Provider<IRepositoryManager> dataSourceProvider;

    public Provider<Gson> gsonProvider;

    public Provider<Application> applicationProvider;

    public Provider<IndexModel> indexModelProvider;

    public Provider<IndexModule> moduleProvider;

    public Provider<RxErrorHandler> rxErrorHandlerProvider;

    public Provider<ImageLoader> imageLoaderProvider;

    /**
     * Holds ActivityProvider values through ServiceProvider, read from
     * ActivityProvider.getInstance(), not repositories.
     */
    public Provider<ActivityProvider> repositoryProvider;

    public Provider<IndexPresenter> presenterProvider;

    /**
     * Returns a fresh Builder on each call, so separate components, each with its own cached
     * presenter, can be made.
     */
    public static IndexComponent.Builder builder() {
        return new Builder();
    }

    /**
     * Calling this directly skips the builder's null and set-checks on both arguments.
     */
    public DaggerIndexComponent(AppComponent appComponent, IndexModule indexModule) {
        initialize(appComponent, indexModule);
    }

    public final void initialize(final AppComponent appComponent, IndexModule indexModule) {
        this.dataSourceProvider = new RepositoryProvider(appComponent);
        this.gsonProvider = new GsonProvider(appComponent);
        this.applicationProvider = new ApplicationProvider(appComponent);
        // Model and presenter are created once per component
        this.indexModelProvider = DoubleCheck.provider(IndexModel_Factory.create(dataSourceProvider, gsonProvider, applicationProvider));
        // Lets the module reach the presenter factory as a Provider; each get() returns this same
        // module instance.
        this.moduleProvider = InstanceFactory.create(indexModule);
        this.rxErrorHandlerProvider = new RxErrorHandlerProvider(appComponent);
        this.imageLoaderProvider = new ImageLoaderProvider(appComponent);
        this.repositoryProvider = new ServiceProvider(appComponent);
        // The model and module providers are passed as raw Provider types. Because of DoubleCheck,
        // the presenter is built on the first inject call and reused afterwards. For example,
        // injecting IndexFragment and then IndexDatingFragment gives both fragments the same
        // object.
        this.presenterProvider = DoubleCheck.provider(IndexPresenterFactory.create((Provider) indexModelProvider, (Provider) moduleProvider, rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, repositoryProvider));
    }

    /**
     * The interface methods delegate to the typed helpers below and ignore the fragment those
     * helpers return.
     */
    @Override
    public void injectIndex(IndexFragment fragment) {
        injectIndexFragment(fragment);
    }

    @Override
    public void injectIndexContent(IndexContentFragment fragment) {
        injectIndexContentFragment(fragment);
    }

    @Override
    public void injectIndexUserNear(IndexUserNearFragment fragment) {
        injectIndexUserNearFragment(fragment);
    }

    @Override
    public void injectIndexDating(IndexDatingFragment fragment) {
        injectIndexDatingFragment(fragment);
    }

    @Override
    public void injectClipGiftDialog(ClipGiftDialogFragment fragment) {
        injectClipGiftDialogFragment(fragment);
    }

    /**
     * Each plain fragment is handled through BaseFragmentInjector. The fragment it was given is
     * returned so the call can be chained.
     */
    public final IndexFragment injectIndexFragment(IndexFragment fragment) {
        BaseFragmentInjector.injectPresenter(fragment, presenterProvider.get());
        return fragment;
    }

    public final IndexContentFragment injectIndexContentFragment(IndexContentFragment fragment) {
        BaseFragmentInjector.injectPresenter(fragment, presenterProvider.get());
        return fragment;
    }

    public final IndexUserNearFragment injectIndexUserNearFragment(IndexUserNearFragment fragment) {
        BaseFragmentInjector.injectPresenter(fragment, presenterProvider.get());
        return fragment;
    }

    public final IndexDatingFragment injectIndexDatingFragment(IndexDatingFragment fragment) {
        BaseFragmentInjector.injectPresenter(fragment, presenterProvider.get());
        return fragment;
    }

    public final ClipGiftDialogFragment injectClipGiftDialogFragment(ClipGiftDialogFragment fragment) {
        // The dialog uses ClipGiftFragmentInjector instead of BaseFragmentInjector, but it
        // receives the same cached presenter.
        ClipGiftFragmentInjector.injectPresenter(fragment, presenterProvider.get());
        return fragment;
    }

    /**
     * Asks appComponent again on every get() call instead of keeping the first value; the result
     * and a message go through Preconditions.checkNotNull, whose return is what get() yields.
     */
    public static class RepositoryProvider implements Provider<IRepositoryManager> {
        public final AppComponent appComponent;

        public RepositoryProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public IRepositoryManager get() {
            return Preconditions.checkNotNull(appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
        }
    }

    public static class GsonProvider implements Provider<Gson> {
        public final AppComponent appComponent;

        public GsonProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public Gson get() {
            // Like the repository provider, this reads appComponent again on every get(). A null
            // result throws NullPointerException with the message shown.
            return Preconditions.checkNotNull(appComponent.gson(), "Cannot return null from a non-@Nullable component method");
        }
    }

    public static class ApplicationProvider implements Provider<Application> {
        public final AppComponent appComponent;

        public ApplicationProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public Application get() {
            return Preconditions.checkNotNull(appComponent.application(), "Cannot return null from a non-@Nullable component method");
        }
    }

    public static class RxErrorHandlerProvider implements Provider<RxErrorHandler> {
        public final AppComponent appComponent;

        public RxErrorHandlerProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public RxErrorHandler get() {
            return Preconditions.checkNotNull(appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
        }
    }

    public static class ImageLoaderProvider implements Provider<ImageLoader> {
        public final AppComponent appComponent;

        public ImageLoaderProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public ImageLoader get() {
            return Preconditions.checkNotNull(appComponent.imageLoader(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * The null check runs when get() is called. If ActivityProvider.getInstance() has no instance
     * at the moment the presenter is first built, injection fails with NullPointerException.
     */
    public static class ServiceProvider implements Provider<ActivityProvider> {
        public final AppComponent appComponent;

        public ServiceProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public ActivityProvider get() {
            return Preconditions.checkNotNull(ActivityProvider.getInstance(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Each setter rejects null right away, and build() then checks that both were set. Calling
     * build() without one of the setters fails before any component is constructed.
     */
    public static final class Builder implements IndexComponent.Builder {
        public IndexModule indexModule;
        public AppComponent appComponent;

        public Builder() {
        }

        /**
         * Returns this so setters chain; the argument passes through
         * Preconditions.checkNotNull before being stored.
         */
        @Override
        public Builder indexModule(IndexModule indexModule) {
            this.indexModule = Preconditions.checkNotNull(indexModule);
            return this;
        }

        @Override
        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        @Override
        public IndexComponent build() {
            // checkBuilderRequirement throws IllegalStateException naming the missing class while
            // the field is still null.
            Preconditions.checkBuilderRequirement(indexModule, IndexModule.class);
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new DaggerIndexComponent(appComponent, indexModule);
        }
    }
}
