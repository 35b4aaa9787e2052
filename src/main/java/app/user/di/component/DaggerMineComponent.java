/*
 * Wires the mine-screen object graph by hand in Dagger's generated shape. A Builder collects an
 * IMineView and an AppComponent, and build() passes both to the constructor, which runs initialize
 * once. initialize wraps the AppComponent accessors in small pass-through providers and feeds them
 * into memoized MineModel and MinePresenter providers. Every public inject method forwards to a
 * membersInject helper, which fetches the presenter and hands it to the injector helper for that
 * kind of screen. One component instance therefore gives every screen it injects the same
 * MinePresenter.
 */
package app.user.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.integration.AppManager;
import com.jess.arms.http.imageloader.ImageLoader;
import app.user.main.base.inject.BaseActivityInjector;
import app.user.main.base.inject.BaseDialogFragmentInjector;
import app.lifecycle.api.fragment.inject.BaseFragmentInjector;
import com.norvadex.needou.user.mvp.contract.IMineView;
import user.mvp.injection.MinePresenterFactory;
import app.media.api.util.DensityUtil;
import dagger.internal.DoubleCheck;
import di.internal.InstanceProvider;
import javax.inject.Provider;
import android.app.Application;

import com.google.gson.Gson;
import com.norvadex.needou.user.mvp.model.MineModel;
import com.norvadex.needou.user.mvp.model.MineModel_Factory;
import com.norvadex.needou.user.mvp.presenter.MinePresenter;
import com.norvadex.needou.user.mvp.ui.activity.FragmentDialogActivity;
import com.norvadex.needou.user.mvp.ui.activity.IntimacyDialogContainerActivity;
import com.norvadex.needou.user.mvp.ui.activity.SingTopFragmentDialogActivity;
import com.norvadex.needou.user.mvp.ui.fragment.AdRewardDescFragment;
import com.norvadex.needou.user.mvp.ui.fragment.FastPayDialogFragment;
import com.norvadex.needou.user.mvp.ui.fragment.IntegralDetailFragment;
import com.norvadex.needou.user.mvp.ui.fragment.MineFragment;
import com.norvadex.needou.user.mvp.ui.fragment.MyVisitorFragment;
import com.norvadex.needou.user.mvp.ui.fragment.TransformRecordFragment;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

// Builds the providers from AppComponent and MineModule and injects the shared MinePresenter.
@SuppressWarnings("ALL")
public final class DaggerMineComponent implements MineComponent {

    /**
     * Set in initialize. This field and minePresenterProvider are wrapped in DoubleCheck, so each
     * caches its first result for the life of the component.
     */
    public Provider<MineModel> mineModelProvider;
    /**
     * Wraps the IMineView instance given to the Builder and is passed second to
     * MinePresenterFactory.create.
     */
    public Provider<IMineView> mineModuleProvider;
    public Provider<MinePresenter> minePresenterProvider;
    public Provider<RxErrorHandler> errorHandlerProvider;
    public Provider<Application> applicationProvider;
    public Provider<IRepositoryManager> serviceProvider;
    public Provider<ImageLoader> imageLoaderProvider;
    /**
     * Holds the AppManager source built from appComponent.appManager(), and is the last argument
     * to MinePresenterFactory.create.
     */
    public Provider<AppManager> repositoryProvider;
    public Provider<Gson> gsonProvider;

    /**
     * In the shown code only Builder.build() calls this. Running initialize here means every
     * provider exists before any inject method can run.
     */
    public DaggerMineComponent(AppComponent appComponentParam, IMineView mineModuleParam) {

        initialize(appComponentParam, mineModuleParam);
    }

    public static MineComponent.Builder builder() {
        return new Builder();
    }


    /**
     * Order matters because Java passes each provider field's current value into the factories.
     * The three AppComponent providers must be assigned before MineModel_Factory.create, and all
     * six presenter arguments before MinePresenterFactory.create. Moving an assignment below its
     * use would hand a null provider in.
     */
    public final void initialize(final AppComponent appComponentParam, final IMineView mineModuleParam) {
        this.serviceProvider = new ServiceProvider(appComponentParam);
        this.gsonProvider = new GsonProvider(appComponentParam);
        this.applicationProvider = new ApplicationProvider(appComponentParam);
        // DoubleCheck builds the model on the first get() and returns that same instance on every
        // later call.
        this.mineModelProvider = DoubleCheck.provider(MineModel_Factory.create(serviceProvider, gsonProvider, applicationProvider));
        this.mineModuleProvider = InstanceProvider.create(mineModuleParam);
        this.errorHandlerProvider = new ErrorHandlerProvider(appComponentParam);
        this.imageLoaderProvider = new ImageLoaderProvider(appComponentParam);
        this.repositoryProvider = new RepositoryProvider(appComponentParam);
        // Also memoized, so MineFragment and FastPayDialogFragment injected from one component
        // instance share a single presenter and, through it, a single model.
        this.minePresenterProvider = DoubleCheck.provider(MinePresenterFactory.create(mineModelProvider, mineModuleProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, repositoryProvider));
    }

    /**
     * Same effect as inject(MineFragment): both route to membersInjectMineFragment, so callers may
     * use either name.
     */
    @Override
    public void injectMineFragment(MineFragment mineFragment) {
        membersInjectMineFragment(mineFragment);
    }

    @Override
    public void inject(MineFragment mineFragment) {
        membersInjectMineFragment(mineFragment);
    }

    /**
     * Duplicates injectFastPayDialogFragment, since both end in
     * membersInjectFastPayDialogFragment.
     */
    @Override
    public void inject(FastPayDialogFragment fragment) {
        membersInjectFastPayDialogFragment(fragment);
    }

    @Override
    public void injectIntegralDetailFragment(IntegralDetailFragment twoFragment) {
        membersInjectIntegralDetailFragment(twoFragment);
    }

    @Override
    public void injectSingTopFragmentDialogActivity(SingTopFragmentDialogActivity singTopFragmentDialogActivity) {
        membersInjectSingTopFragmentDialogActivity(singTopFragmentDialogActivity);
    }

    @Override
    public void injectMyVisitorFragment(MyVisitorFragment fragment) {
        membersInjectMyVisitorFragment(fragment);
    }

    @Override
    public void injectIntimacyDialogContainerActivity(IntimacyDialogContainerActivity intimacyDialogContainerActivity) {
        membersInjectIntimacyDialogContainerActivity(intimacyDialogContainerActivity);
    }

    @Override
    public void injectFragmentDialogActivity(FragmentDialogActivity activity) {
        membersInjectFragmentDialogActivity(activity);
    }

    @Override
    public void injectAdRewardDescFragment(AdRewardDescFragment fragment) {
        membersInjectAdRewardDescFragment(fragment);
    }

    @Override
    public void injectFastPayDialogFragment(FastPayDialogFragment fragment) {
        membersInjectFastPayDialogFragment(fragment);
    }

    @Override
    public void injectTransformRecordFragment(TransformRecordFragment fragment) {
        membersInjectTransformRecordFragment(fragment);
    }

    /**
     * The first injection of any screen triggers construction of the presenter through
     * DoubleCheck, and later injections reuse it. The returned instance serves chaining only, and
     * the inject methods above discard it.
     */
    public final MineFragment membersInjectMineFragment(MineFragment instance) {
        BaseFragmentInjector.injectPresenter(instance, minePresenterProvider.get());
        return instance;
    }

    public final IntegralDetailFragment membersInjectIntegralDetailFragment(IntegralDetailFragment instance) {
        BaseFragmentInjector.injectPresenter(instance, minePresenterProvider.get());
        return instance;
    }

    /**
     * The helper depends on the screen group: activities use BaseActivityInjector, plain fragments
     * use BaseFragmentInjector, and AdRewardDescFragment and FastPayDialogFragment use
     * BaseDialogFragmentInjector.
     */
    public final SingTopFragmentDialogActivity membersInjectSingTopFragmentDialogActivity(SingTopFragmentDialogActivity instance) {
        BaseActivityInjector.injectPresenter(instance, minePresenterProvider.get());
        return instance;
    }

    public final MyVisitorFragment membersInjectMyVisitorFragment(MyVisitorFragment instance) {
        BaseFragmentInjector.injectPresenter(instance, minePresenterProvider.get());
        return instance;
    }

    public final IntimacyDialogContainerActivity membersInjectIntimacyDialogContainerActivity(IntimacyDialogContainerActivity instance) {
        BaseActivityInjector.injectPresenter(instance, minePresenterProvider.get());
        return instance;
    }

    public final FragmentDialogActivity membersInjectFragmentDialogActivity(FragmentDialogActivity instance) {
        BaseActivityInjector.injectPresenter(instance, minePresenterProvider.get());
        return instance;
    }

    public final AdRewardDescFragment membersInjectAdRewardDescFragment(AdRewardDescFragment instance) {
        BaseDialogFragmentInjector.injectPresenter(instance, minePresenterProvider.get());
        return instance;
    }

    public final FastPayDialogFragment membersInjectFastPayDialogFragment(FastPayDialogFragment instance) {
        BaseDialogFragmentInjector.injectPresenter(instance, minePresenterProvider.get());
        return instance;
    }

    public final TransformRecordFragment membersInjectTransformRecordFragment(TransformRecordFragment instance) {
        BaseFragmentInjector.injectPresenter(instance, minePresenterProvider.get());
        return instance;
    }

    /**
     * Setters may be called in any order. Repeated calls overwrite the stored field, so the last
     * value wins.
     */
    public static final class Builder implements MineComponent.Builder {
        public IMineView mineModule;
        public AppComponent appComponent;


        @Override
        public MineComponent build() {
            // The view is run through DensityUtil.checkBuilderRequirement first and the
            // AppComponent second, each with its expected class, before the component is created.
            DensityUtil.checkBuilderRequirement(mineModule, IMineView.class);
            DensityUtil.checkBuilderRequirement(appComponent, AppComponent.class);
            return new DaggerMineComponent(appComponent, mineModule);
        }

        @Override
        public Builder mineModule(IMineView mineModule) {
            // Stores whatever DensityUtil.checkNotNull returns for the argument, not the raw
            // parameter.
            this.mineModule = DensityUtil.checkNotNull(mineModule);
            return this;
        }

        /**
         * Alias of mineModule, as is view below. For example,
         * builder().view(a).mineFragment(b).appComponent(c).build() yields a component whose
         * mineModuleProvider wraps b, because each alias overwrites the same field.
         */
        @Override
        public Builder mineFragment(IMineView view) {
            return mineModule(view);
        }

        @Override
        public Builder view(IMineView view) {
            return mineModule(view);
        }

        @Override
        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = DensityUtil.checkNotNull(appComponent);
            return this;
        }
    }


    /**
     * Pass-through provider: each get() calls appComponent.gson() again and runs the result
     * through checkNotNullFromComponent with the shared message. Nothing is cached here, unlike
     * the DoubleCheck-wrapped providers.
     */
    public static class GsonProvider implements Provider<Gson> {
        public final AppComponent appComponent;

        public GsonProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public Gson get() {
            return DensityUtil.checkNotNullFromComponent(appComponent.gson(), "Cannot return null from a non-@Nullable component method");
        }
    }


    /**
     * Same pass-through shape as GsonProvider, for appComponent.imageLoader(). It reaches only the
     * presenter factory.
     */
    public static class ImageLoaderProvider implements Provider<ImageLoader> {
        public final AppComponent appComponent;

        public ImageLoaderProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public ImageLoader get() {
            return DensityUtil.checkNotNullFromComponent(appComponent.imageLoader(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Same pass-through shape, for appComponent.rxErrorHandler(). It is the presenter factory's
     * third argument.
     */
    public static class ErrorHandlerProvider implements Provider<RxErrorHandler> {
        public final AppComponent appComponent;

        public ErrorHandlerProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public RxErrorHandler get() {
            return DensityUtil.checkNotNullFromComponent(appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * One instance of this provider goes to both factories, so the model and the presenter read
     * the Application from the same source.
     */
    public static class ApplicationProvider implements Provider<Application> {
        public final AppComponent appComponent;

        public ApplicationProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public Application get() {
            return DensityUtil.checkNotNullFromComponent(appComponent.application(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Supplies the repository manager from appComponent.repositoryManager(). MineModel_Factory
     * receives it as its first argument.
     */
    public static class ServiceProvider implements Provider<IRepositoryManager> {
        public final AppComponent appComponent;

        public ServiceProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public IRepositoryManager get() {
            // Called afresh on every get(), so the result comes from whatever the AppComponent
            // returns at that moment.
            return DensityUtil.checkNotNullFromComponent(appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Supplies AppManager via appComponent.appManager() and backs the repositoryProvider field.
     */
    public static class RepositoryProvider implements Provider<AppManager> {
        public final AppComponent appComponent;

        public RepositoryProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public AppManager get() {
            return DensityUtil.checkNotNullFromComponent(appComponent.appManager(), "Cannot return null from a non-@Nullable component method");
        }
    }

}
