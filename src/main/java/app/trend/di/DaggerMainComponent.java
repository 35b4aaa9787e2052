/*
 * Builds, per component instance, one MainModel from the app component's repository manager, Gson
 * and Application. It also builds one MainPresenter from that model, the given view and the app
 * component's error handler, Application, image loader and activity provider. Each inject overload
 * passes its activity to one shared helper, which sets the activity's presenter field. The builder
 * must get both the view and the app component before build.
 */
package app.trend.di;

import app.di.presenter.MainPresenterFactory;
import com.client.app.base.injector.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.norvadex.needou.commonsdk.base.YiQiBaseActivity;
import com.norvadex.needou.trend.mvp.model.MainModel_Factory;
import com.norvadex.needou.trend.mvp.presenter.MainPresenter;
import com.norvadex.needou.trend.mvp.ui.activity.AlbumBigImageActivity;
import com.norvadex.needou.trend.mvp.ui.activity.MainActivity;
import com.norvadex.needou.trend.mvp.ui.activity.PhonographDetailActivity;
import com.norvadex.needou.trend.mvp.ui.activity.PhonographPublishActivity;
import com.norvadex.needou.trend.mvp.ui.activity.PostNewsActivity;
import com.norvadex.needou.trend.mvp.ui.activity.ReportActivity;
import com.norvadex.needou.trend.mvp.ui.activity.TrendDetailActivity;
import com.norvadex.needou.trend.mvp.ui.activity.TrendLoveActivity;
import com.norvadex.needou.trend.mvp.ui.activity.TrendNoticeActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lib.feature.sdk.trend.mvp.contract.TrendDetailView;

/**
 * The component each trend activity builds for itself (ActivityNavigator, with the app component
 * and the page as the view): it makes the page's MainPresenter, its MainModel from the app's
 * repository, Gson and Application, and sets it on the page.
 */
public final class DaggerMainComponent implements ActivityNavigator {

    /**
     * Wrapped in DoubleCheck, so every inject call on this component, whatever the page type, gets
     * the same MainPresenter instance.
     */
    private final Provider<MainPresenter> mainPresenterProvider;

    private DaggerMainComponent(AppComponent appComponent, TrendDetailView view) {
        // DoubleCheck makes the model a single instance for this component. The app component's
        // getters go in as method-reference providers rather than as fetched values.
        Provider<com.norvadex.needou.trend.mvp.model.MainModel> mainModelProvider = DoubleCheck.provider(MainModel_Factory.create(
                appComponent::repositoryManager, appComponent::gson, appComponent::application));
        // The view is wrapped in InstanceFactory, so the presenter gets exactly the page passed to
        // the builder. The model comes through the memoized provider above.
        mainPresenterProvider = DoubleCheck.provider(MainPresenterFactory.create((Provider) mainModelProvider,
                InstanceFactory.create(view), appComponent::rxErrorHandler, appComponent::application,
                appComponent::imageLoader, appComponent::activityProvider));
    }

    public static ActivityNavigator.Builder builder() {
        return new Builder();
    }

    /**
     * Shared by all nine inject overloads: the first call creates the model and presenter, and
     * later calls reuse them.
     */
    private void injectPage(YiQiBaseActivity<MainPresenter> page) {
        BaseActivity_MembersInjector.injectMPresenter(page, mainPresenterProvider.get());
    }

    @Override
    public void inject(ReportActivity activity) {
        injectPage(activity);
    }

    @Override
    public void inject(PostNewsActivity activity) {
        injectPage(activity);
    }

    @Override
    public void inject(AlbumBigImageActivity activity) {
        injectPage(activity);
    }

    @Override
    public void inject(MainActivity activity) {
        injectPage(activity);
    }

    @Override
    public void inject(PhonographPublishActivity activity) {
        injectPage(activity);
    }

    @Override
    public void inject(TrendDetailActivity activity) {
        injectPage(activity);
    }

    @Override
    public void inject(TrendLoveActivity activity) {
        injectPage(activity);
    }

    @Override
    public void inject(PhonographDetailActivity activity) {
        injectPage(activity);
    }

    @Override
    public void inject(TrendNoticeActivity activity) {
        injectPage(activity);
    }

    /**
     * Each setter rejects null at once. build() then throws if either value was never set, naming
     * the missing type.
     */
    private static final class Builder implements ActivityNavigator.Builder {
        private AppComponent appComponent;
        private TrendDetailView view;

        @Override
        public ActivityNavigator.Builder view(TrendDetailView view) {
            this.view = Preconditions.checkNotNull(view);
            return this;
        }

        @Override
        public ActivityNavigator.Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        @Override
        public ActivityNavigator build() {
            // When both values are missing, the view is the one reported, because it is checked
            // first.
            Preconditions.checkBuilderRequirement(view, TrendDetailView.class);
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new DaggerMainComponent(appComponent, view);
        }
    }
}
