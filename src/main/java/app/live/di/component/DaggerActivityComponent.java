/*
 * Wires a live page's MainPresenter by hand, in the shape of a Dagger component. The Builder
 * collects the AppComponent and the page's view, and build() checks that both are set. The
 * constructor chains cached providers: a MainModel made from the repository manager, Gson and
 * Application, then a MainPresenter made from that model, the view, the error handler,
 * Application, the image loader and the app manager. Each inject method hands that presenter to a
 * page.
 */
package app.live.di.component;

import app.live.di.api.ActivityComponent;
import com.app.live.mvp.presenter.MainPresenter_Factory;
import com.client.app.base.injector.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.norvadex.live.mvp.model.MainModel_Factory;
import com.norvadex.live.mvp.presenter.MainPresenter;
import com.norvadex.needou.commonsdk.base.YiQiBaseActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * The component each live page builds for itself (appComponent and the page as the view): it makes
 * the page's MainPresenter (its MainModel from the app's repository, Gson and Application) and sets
 * it on the page. The pages call its inject under the names below; all do the same.
 */
public final class DaggerActivityComponent {

    /**
     * This provider is wrapped in DoubleCheck, so every inject on one component gives the same
     * presenter instance.
     */
    private final Provider<MainPresenter> mainPresenterProvider;

    private DaggerActivityComponent(AppComponent appComponent, ActivityComponent view) {
        // These lambdas run only when the model is first built. Each one throws
        // NullPointerException with the given message if the AppComponent returns null.
        Provider<com.norvadex.live.mvp.model.MainModel> mainModelProvider = DoubleCheck.provider(MainModel_Factory.create(
                () -> Preconditions.checkNotNull(appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method"),
                () -> Preconditions.checkNotNull(appComponent.gson(), "Cannot return null from a non-@Nullable component method"),
                () -> Preconditions.checkNotNull(appComponent.application(), "Cannot return null from a non-@Nullable component method")));
        // The image loader and the app manager are read through method references, without the
        // null checks that the other dependencies get.
        mainPresenterProvider = DoubleCheck.provider(MainPresenter_Factory.create((Provider) mainModelProvider,
                InstanceFactory.create(view),
                () -> Preconditions.checkNotNull(appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method"),
                () -> Preconditions.checkNotNull(appComponent.application(), "Cannot return null from a non-@Nullable component method"),
                appComponent::imageLoader,
                appComponent::appManager));
    }

    public static Builder builder() {
        return new Builder();
    }

    public void inject(YiQiBaseActivity<MainPresenter> page) {
        // The first inject call creates the model and the presenter; later calls reuse both.
        BaseActivity_MembersInjector.injectMPresenter(page, mainPresenterProvider.get());
    }

    /**
     * This method and each named inject below only delegate to inject, so they differ in name
     * alone.
     */
    public void injectLiveRoomInviteSeatDialogActivity(YiQiBaseActivity<MainPresenter> page) {
        inject(page);
    }

    public void injectLiveRoomManagerSetActivity(YiQiBaseActivity<MainPresenter> page) {
        inject(page);
    }

    public void injectLiveRoomNoticeEditActivity(YiQiBaseActivity<MainPresenter> page) {
        inject(page);
    }

    public void injectLiveRoomOnlineUserActivity(YiQiBaseActivity<MainPresenter> page) {
        inject(page);
    }

    public void injectLiveRoomCloseActivity(YiQiBaseActivity<MainPresenter> page) {
        inject(page);
    }

    public void injectTransferActivity(YiQiBaseActivity<MainPresenter> page) {
        inject(page);
    }

    public void injectVideoMatchInviteActivity(YiQiBaseActivity<MainPresenter> page) {
        inject(page);
    }

    public void injectVoicePartyActivity(YiQiBaseActivity<MainPresenter> page) {
        inject(page);
    }

    /** Both the view and the appComponent are required before build(). */
    public static final class Builder {
        private AppComponent appComponent;
        private ActivityComponent view;

        public Builder appComponent(AppComponent appComponent) {
            // A null argument throws here at once, not later at build().
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public Builder view(ActivityComponent view) {
            this.view = Preconditions.checkNotNull(view);
            return this;
        }

        /** The same, under the name the online-user page calls it. */
        public Builder activity(ActivityComponent view) {
            return view(view);
        }

        public DaggerActivityComponent build() {
            // Leaving either part unset makes build() throw IllegalStateException, naming the
            // missing type.
            Preconditions.checkBuilderRequirement(view, ActivityComponent.class);
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new DaggerActivityComponent(appComponent, view);
        }
    }
}
