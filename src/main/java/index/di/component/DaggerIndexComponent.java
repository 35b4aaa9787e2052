package index.di.component;

import Y0O0UY0YYY.Y0UOY.Y0UOY_2;
import com.jess.arms.di.component.AppComponent;
import app.framework.core.image.loader.ImageLoader2;
import app.framework.core.integration.ActivityProvider;
import framework.manager.ApiService;
import base.injector.BaseFragmentInjector;
import base.injector.ClipGiftFragmentInjector;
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

/**
 * Every provider is wired once, in the constructor; fragments are filled only when one of the
 * inject methods is called.
 */
public final class DaggerIndexComponent implements IndexComponent {
    /**
     * Set to a RepositoryProvider, which supplies the ApiService from appComponent.apiService().
     */
    public Y0UOY_2<ApiService> dataSourceProvider;

    public Y0UOY_2<Gson> gsonProvider;

    public Y0UOY_2<Application> applicationProvider;

    public Y0UOY_2<IndexModel> indexModelProvider;

    public Y0UOY_2<IndexModule> moduleProvider;

    public Y0UOY_2<RxErrorHandler> rxErrorHandlerProvider;

    public Y0UOY_2<ImageLoader2> imageLoaderProvider;

    /**
     * Holds ActivityProvider values through ServiceProvider, read from
     * appComponent.activityProvider(), not repositories.
     */
    public Y0UOY_2<ActivityProvider> repositoryProvider;

    public Y0UOY_2<IndexPresenter> presenterProvider;

    public static IndexComponent.Builder builder() {
        return new Builder();
    }

    public DaggerIndexComponent(AppComponent appComponent, IndexModule indexModule) {
        initialize(appComponent, indexModule);
    }

    /**
     * Order matters: each factory receives the provider fields as they stand at the call, so a
     * field assigned after its use would be passed as null. indexModelProvider needs the first
     * three; presenterProvider comes last because it takes six, including indexModelProvider.
     */
    public final void initialize(final AppComponent appComponent, IndexModule indexModule) {
        this.dataSourceProvider = new RepositoryProvider(appComponent);
        this.gsonProvider = new GsonProvider(appComponent);
        this.applicationProvider = new ApplicationProvider(appComponent);
        // Model and presenter are created once per component
        this.indexModelProvider = OUUUYO.UYOO.Y0UOY_2.U0YO0YUUOO(IndexModel_Factory.create(dataSourceProvider, gsonProvider, applicationProvider));
        // The module given to the builder reaches the presenter factory only through this
        // provider.
        this.moduleProvider = OUUUYO.UYOO.UYOO_2.Y0UOY(indexModule);
        this.rxErrorHandlerProvider = new RxErrorHandlerProvider(appComponent);
        this.imageLoaderProvider = new ImageLoaderProvider(appComponent);
        this.repositoryProvider = new ServiceProvider(appComponent);
        this.presenterProvider = OUUUYO.UYOO.Y0UOY_2.U0YO0YUUOO(IndexPresenterFactory.create(indexModelProvider, moduleProvider, rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, repositoryProvider));
    }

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
     * Returns the fragment so calls can chain; the interface methods ignore the result.
     */
    public final IndexFragment injectIndexFragment(IndexFragment fragment) {
        // All five inject methods read the same presenterProvider, so they get whatever sharing
        // its wrapping in initialize gives.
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
        // Unlike the other four fragments, the dialog is filled through ClipGiftFragmentInjector
        // rather than BaseFragmentInjector.
        ClipGiftFragmentInjector.injectPresenter(fragment, presenterProvider.get());
        return fragment;
    }

    /**
     * Asks appComponent again on every get() call instead of keeping the first value; the result
     * and a message go through OUUUYO.UYOO.YUYO0UYU_2.UYOO, whose return is what get() yields.
     */
    public static class RepositoryProvider implements Y0UOY_2<ApiService> {
        public final AppComponent appComponent;

        public RepositoryProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public ApiService get() {
            return OUUUYO.UYOO.YUYO0UYU_2.UYOO(appComponent.apiService(), "Cannot return null from a non-@Nullable component method");
        }
    }

    public static class GsonProvider implements Y0UOY_2<Gson> {
        public final AppComponent appComponent;

        public GsonProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public Gson get() {
            return OUUUYO.UYOO.YUYO0UYU_2.UYOO(appComponent.gson(), "Cannot return null from a non-@Nullable component method");
        }
    }

    public static class ApplicationProvider implements Y0UOY_2<Application> {
        public final AppComponent appComponent;

        public ApplicationProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public Application get() {
            return OUUUYO.UYOO.YUYO0UYU_2.UYOO(appComponent.application(), "Cannot return null from a non-@Nullable component method");
        }
    }

    public static class RxErrorHandlerProvider implements Y0UOY_2<RxErrorHandler> {
        public final AppComponent appComponent;

        public RxErrorHandlerProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public RxErrorHandler get() {
            return OUUUYO.UYOO.YUYO0UYU_2.UYOO(appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
        }
    }

    public static class ImageLoaderProvider implements Y0UOY_2<ImageLoader2> {
        public final AppComponent appComponent;

        public ImageLoaderProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public ImageLoader2 get() {
            return OUUUYO.UYOO.YUYO0UYU_2.UYOO(appComponent.imageLoader(), "Cannot return null from a non-@Nullable component method");
        }
    }

    public static class ServiceProvider implements Y0UOY_2<ActivityProvider> {
        public final AppComponent appComponent;

        public ServiceProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public ActivityProvider get() {
            return OUUUYO.UYOO.YUYO0UYU_2.UYOO(appComponent.activityProvider(), "Cannot return null from a non-@Nullable component method");
        }
    }

    public static final class Builder implements IndexComponent.Builder {
        public IndexModule indexModule;
        public AppComponent appComponent;

        public Builder() {
        }

        /**
         * Returns this so setters chain; the argument passes through
         * OUUUYO.UYOO.YUYO0UYU_2.U0YO0YUUOO before being stored.
         */
        @Override
        public Builder indexModule(IndexModule indexModule) {
            this.indexModule = OUUUYO.UYOO.YUYO0UYU_2.U0YO0YUUOO(indexModule);
            return this;
        }

        @Override
        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = OUUUYO.UYOO.YUYO0UYU_2.U0YO0YUUOO(appComponent);
            return this;
        }

        @Override
        public IndexComponent build() {
            // Each field is checked with its class before the constructor uses it, so both setters
            // belong before build().
            OUUUYO.UYOO.YUYO0UYU_2.Y0UOY(indexModule, IndexModule.class);
            OUUUYO.UYOO.YUYO0UYU_2.Y0UOY(appComponent, AppComponent.class);
            return new DaggerIndexComponent(appComponent, indexModule);
        }
    }
}
