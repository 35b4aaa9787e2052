/*
 * Builds the objects behind the live main screens. initialize wraps each AppComponent accessor in
 * a Provider, feeds the API service, Gson and Application providers into the model factory, and
 * passes the model plus the view, error handler, image loader and activity providers into the
 * presenter factory. The model and presenter are wrapped in DoubleCheck, so the first get()
 * creates each one and later calls on this component return the same object. Every inject method
 * hands that one presenter to a fragment or dialog, so all targets injected by one component share
 * a single presenter.
 */
package app.live.di.component;

import com.jess.arms.di.component.AppComponent;
import app.framework.core.image.loader.ImageLoader2;
import app.framework.core.integration.ActivityProvider;
import app.net.response.ApiService;
import app.user.main.base.inject.BaseDialogFragmentInjector;
import app.lifecycle.api.fragment.inject.BaseFragmentInjector;
import app.live.mvp.contract.LiveMainView;
import app.live.main.mvp.presenter.LiveMainPresenterFactory;

import android.app.Application;

import com.google.gson.Gson;
import com.norvadex.live.mvp.model.LiveMainModel;
import com.norvadex.live.mvp.model.LiveMainModel_Factory;
import com.norvadex.live.mvp.presenter.LiveMainPresenter;
import com.norvadex.live.mvp.ui.fragment.GiftV2Fragment;
import com.norvadex.live.mvp.ui.fragment.LiveMainFragment;
import com.norvadex.live.mvp.ui.fragment.LiveRoomListFragment;
import com.norvadex.live.mvp.ui.fragment.LiveSquareFragment;
import com.norvadex.live.mvp.ui.popup.TruthorSayDialog;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerLiveMainComponent implements LiveMainComponent {
    /**
     * initialize, which the constructor runs, assigns every provider field, so none of them is
     * null once construction finishes.
     */
    public Provider<RxErrorHandler> rxErrorHandlerProvider;
    /**
     * Caches one presenter for the life of this component, and every inject method reads from it.
     */
    public Provider<LiveMainPresenter> liveMainPresenterProvider;
    public Provider<Gson> gsonProvider;
    public Provider<Application> applicationProvider;
    public Provider<ImageLoader2> imageLoaderProvider;
    public Provider<ActivityProvider> activityProviderProvider;
    public Provider<ApiService> apiServiceProvider;
    public Provider<LiveMainView> viewProvider;
    /**
     * Caches one model, and this same cached provider is the one passed to the presenter factory.
     */
    public Provider<LiveMainModel> liveMainModelProvider;

    /**
     * Runs initialize directly. The null checks on both arguments happen in Builder, not here, so
     * builder() is the checked path.
     */
    public DaggerLiveMainComponent(AppComponent appComponent, LiveMainView view) {
        initialize(appComponent, view);
    }

    /**
     * Callers set appComponent and view on the returned Builder, then call build().
     */
    public static LiveMainComponent.Builder builder() {
        return new Builder();
    }

    public final LiveSquareFragment injectLiveSquareFragmentMembers(LiveSquareFragment fragment) {
        // Because the provider is DoubleCheck-wrapped, the first inject call on any target creates
        // the presenter. For example, injecting LiveMainFragment and then GiftV2Fragment creates
        // it once, and the second fragment gets the same object.
        BaseFragmentInjector.injectPresenter(fragment, liveMainPresenterProvider.get());
        return fragment;
    }

    public final LiveMainFragment injectLiveMainFragmentMembers(LiveMainFragment fragment) {
        BaseFragmentInjector.injectPresenter(fragment, liveMainPresenterProvider.get());
        return fragment;
    }

    @Override
    public void injectLiveSquareFragment(LiveSquareFragment fragment) {
        injectLiveSquareFragmentMembers(fragment);
    }

    public final LiveRoomListFragment injectLiveRoomListFragmentMembers(LiveRoomListFragment fragment) {
        BaseFragmentInjector.injectPresenter(fragment, liveMainPresenterProvider.get());
        return fragment;
    }

    @Override
    public void injectLiveRoomListFragment(LiveRoomListFragment fragment) {
        injectLiveRoomListFragmentMembers(fragment);
    }

    // Wires the providers taken from the app component into the model and presenter bindings.
    public final void initialize(AppComponent appComponent, LiveMainView view) {
        // Order matters here: the three providers the model factory takes are assigned before that
        // factory is created, and the model and view providers are set before the presenter
        // factory is built, because each factory receives the provider objects as values.
        apiServiceProvider = new ApiServiceFromAppComponent(appComponent);
        gsonProvider = new GsonFromAppComponent(appComponent);
        applicationProvider = new ApplicationFromAppComponent(appComponent);
        // DoubleCheck memoizes the factory's result with locking, so concurrent first calls still
        // yield one model.
        liveMainModelProvider = DoubleCheck.provider(LiveMainModel_Factory.create(apiServiceProvider, gsonProvider, applicationProvider));
        // Wraps the fixed view instance, so every get() returns that same view.
        viewProvider = InstanceFactory.create(view);
        rxErrorHandlerProvider = new RxErrorHandlerFromAppComponent(appComponent);
        imageLoaderProvider = new ImageLoaderFromAppComponent(appComponent);
        activityProviderProvider = new ActivityProviderFromAppComponent(appComponent);
        // The raw Provider cast passes the model provider without its type argument. DoubleCheck
        // defers presenter creation to the first get() and reuses the result afterwards.
        liveMainPresenterProvider = DoubleCheck.provider(LiveMainPresenterFactory.create((Provider) liveMainModelProvider,
                viewProvider, rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, activityProviderProvider));
    }

    public final GiftV2Fragment injectGiftV2FragmentMembers(GiftV2Fragment fragment) {
        BaseFragmentInjector.injectPresenter(fragment, liveMainPresenterProvider.get());
        return fragment;
    }

    @Override
    public void injectLiveMainFragment(LiveMainFragment fragment) {
        injectLiveMainFragmentMembers(fragment);
    }

    @Override
    public void injectTruthorSayDialog(TruthorSayDialog dialog) {
        injectTruthorSayDialogMembers(dialog);
    }

    public final TruthorSayDialog injectTruthorSayDialogMembers(TruthorSayDialog dialog) {
        // Dialogs go through BaseDialogFragmentInjector instead of BaseFragmentInjector, but they
        // receive the same cached presenter as the fragments.
        BaseDialogFragmentInjector.injectPresenter(dialog, liveMainPresenterProvider.get());
        return dialog;
    }

    @Override
    public void injectGiftV2Fragment(GiftV2Fragment fragment) {
        injectGiftV2FragmentMembers(fragment);
    }

    /**
     * Each FromAppComponent class adapts one AppComponent accessor to a Provider. get() calls the
     * accessor every time without caching, and a null result throws NullPointerException with the
     * message shown.
     */
    public static class ActivityProviderFromAppComponent implements Provider<ActivityProvider> {
        public final AppComponent appComponent;

        public ActivityProviderFromAppComponent(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public ActivityProvider get() {
            return Preconditions.checkNotNull(appComponent.activityProvider(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    public static class ImageLoaderFromAppComponent implements Provider<ImageLoader2> {
        public final AppComponent appComponent;

        public ImageLoaderFromAppComponent(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public ImageLoader2 get() {
            return Preconditions.checkNotNull(appComponent.imageLoader(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    public static class RxErrorHandlerFromAppComponent implements Provider<RxErrorHandler> {
        public final AppComponent appComponent;

        public RxErrorHandlerFromAppComponent(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public RxErrorHandler get() {
            return Preconditions.checkNotNull(appComponent.rxErrorHandler(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    public static class ApplicationFromAppComponent implements Provider<Application> {
        public final AppComponent appComponent;

        public ApplicationFromAppComponent(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public Application get() {
            return Preconditions.checkNotNull(appComponent.application(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    public static class GsonFromAppComponent implements Provider<Gson> {
        public final AppComponent appComponent;

        public GsonFromAppComponent(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public Gson get() {
            return Preconditions.checkNotNull(appComponent.gson(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    public static class ApiServiceFromAppComponent implements Provider<ApiService> {
        public final AppComponent appComponent;

        public ApiServiceFromAppComponent(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public ApiService get() {
            return Preconditions.checkNotNull(appComponent.apiService(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Holds the two required inputs. Setters reject null immediately, and build() rejects any
     * input whose setter was never called.
     */
    public static final class Builder implements LiveMainComponent.Builder {
        public AppComponent appComponent;
        public LiveMainView view;

        public Builder() {}

        @Override
        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        @Override
        public Builder view(LiveMainView view) {
            this.view = Preconditions.checkNotNull(view);
            return this;
        }

        @Override
        public LiveMainComponent build() {
            // view is checked first, so if neither setter was called, the IllegalStateException
            // names LiveMainView.
            Preconditions.checkBuilderRequirement(view, LiveMainView.class);
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new DaggerLiveMainComponent(appComponent, view);
        }
    }
}
