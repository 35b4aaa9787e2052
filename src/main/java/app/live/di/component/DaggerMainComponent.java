/*
 * Builds one MainPresenter per component and places it into the live and call activities through
 * BaseActivity_MembersInjector. The Builder needs an AppComponent and an ActivityComponent view;
 * build() passes both to the constructor, which runs initialize. initialize links the providers so
 * that the presenter depends on the MainModel, the view and several AppComponent services, and the
 * model depends on the repository manager, Gson and the Application. Nothing is built until the
 * first injection calls mainPresenterProvider.get(). That first call creates the model and the
 * presenter, and every later injection through the same component reuses them.
 */
package app.live.di.component;

import android.app.Application;

import com.client.app.base.injector.BaseActivity_MembersInjector;
import app.live.di.api.ActivityComponent;
import com.app.live.mvp.presenter.MainPresenter_Factory;
import com.google.gson.Gson;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.norvadex.live.mvp.model.MainModel;
import com.norvadex.live.mvp.model.MainModel_Factory;
import com.norvadex.live.mvp.presenter.MainPresenter;
import com.norvadex.live.mvp.ui.activity.AuctionRecordActivity;
import com.norvadex.live.mvp.ui.activity.FollowLiveRoomActivity;
import com.norvadex.live.mvp.ui.activity.LiveRoomCloseActivity;
import com.norvadex.live.mvp.ui.activity.LiveRoomCreateActivity;
import com.norvadex.live.mvp.ui.activity.LiveRoomGiftHistoryActivity;
import com.norvadex.live.mvp.ui.activity.LiveRoomInviteDialogActivity;
import com.norvadex.live.mvp.ui.activity.LiveRoomInviteSeatDialogActivity;
import com.norvadex.live.mvp.ui.activity.LiveRoomManagerSetActivity;
import com.norvadex.live.mvp.ui.activity.LiveRoomNoticeEditActivity;
import com.norvadex.live.mvp.ui.activity.LiveRoomOnlineUserActivity;
import com.norvadex.live.mvp.ui.activity.LiveSquareActivity;
import com.norvadex.live.mvp.ui.activity.MainActivity;
import com.norvadex.live.mvp.ui.activity.TransferActivity;
import com.norvadex.live.mvp.ui.activity.VoiceLiveRoomActivity;
import com.norvadex.live.mvp.ui.activity.VoicePartyActivity;
import com.norvadex.live.mvp.ui.activity.c2c.BeforeVideoMatchActivity;
import com.norvadex.live.mvp.ui.activity.c2c.C2CCallRoomActivity;
import com.norvadex.live.mvp.ui.activity.c2c.CallEndReminderDialogActivity;
import com.norvadex.live.mvp.ui.activity.c2c.VideoBeautySetActivity;
import com.norvadex.live.mvp.ui.activity.c2c.VideoMatchActivity;
import com.norvadex.live.mvp.ui.activity.c2c.VideoMatchInviteActivity;
import com.norvadex.live.mvp.ui.activity.c2c.VideoShowActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Dagger component that builds the main presenter and injects it into the live activities.
 */
public final class DaggerMainComponent implements MainComponent {
    /**
     * All nine fields are assigned once, by initialize. The model and presenter entries are
     * wrapped in DoubleCheck, so each yields a single instance per component. viewProvider always
     * returns the view given to the builder. The other providers ask the AppComponent again on
     * every get().
     */
    public Provider<RxErrorHandler> rxErrorHandlerProvider;
    public Provider<MainPresenter> mainPresenterProvider;
    public Provider<Gson> gsonProvider;
    public Provider<Application> applicationProvider;
    public Provider<ImageLoader> imageLoaderProvider;
    public Provider<AppManager> appManagerProvider;
    public Provider<IRepositoryManager> repositoryManagerProvider;
    public Provider<ActivityComponent> viewProvider;
    public Provider<MainModel> mainModelProvider;

    /**
     * This is the only way to reach the private-in-practice setup: set appComponent and view in
     * any order, then call build().
     */
    public static MainComponent.Builder builder() {
        return new Builder();
    }

    /**
     * Each public inject method only forwards to its matching Members helper, which writes the
     * presenter field and returns the same activity.
     */
    @Override
    public void injectC2CCallRoomActivity(C2CCallRoomActivity activity) {
        injectC2CCallRoomActivityMembers(activity);
    }

    @Override
    public void injectLiveRoomManagerSetActivity(LiveRoomManagerSetActivity activity) {
        injectLiveRoomManagerSetActivityMembers(activity);
    }

    @Override
    public void injectVideoBeautySetActivity(VideoBeautySetActivity activity) {
        injectVideoBeautySetActivityMembers(activity);
    }

    @Override
    public void injectMainActivity(MainActivity activity) {
        injectMainActivityMembers(activity);
    }

    @Override
    public void injectLiveRoomGiftHistoryActivity(LiveRoomGiftHistoryActivity activity) {
        injectLiveRoomGiftHistoryActivityMembers(activity);
    }

    /**
     * mainPresenterProvider.get() returns the cached presenter after the first call. MainActivity
     * and every other activity injected through this component therefore receive the same
     * MainPresenter and, through it, the same MainModel and view.
     */
    public final MainActivity injectMainActivityMembers(MainActivity activity) {
        BaseActivity_MembersInjector.injectMPresenter(activity, mainPresenterProvider.get());
        return activity;
    }

    /**
     * An activity injected right after MainActivity through one component gets no new presenter;
     * only building a second component does that.
     */
    public final LiveRoomCloseActivity injectLiveRoomCloseActivityMembers(LiveRoomCloseActivity activity) {
        BaseActivity_MembersInjector.injectMPresenter(activity, mainPresenterProvider.get());
        return activity;
    }

    @Override
    public void injectVoicePartyActivity(VoicePartyActivity activity) {
        injectVoicePartyActivityMembers(activity);
    }

    public final LiveRoomManagerSetActivity injectLiveRoomManagerSetActivityMembers(LiveRoomManagerSetActivity activity) {
        BaseActivity_MembersInjector.injectMPresenter(activity, mainPresenterProvider.get());
        return activity;
    }

    public final VideoBeautySetActivity injectVideoBeautySetActivityMembers(VideoBeautySetActivity activity) {
        BaseActivity_MembersInjector.injectMPresenter(activity, mainPresenterProvider.get());
        return activity;
    }

    @Override
    public void injectBeforeVideoMatchActivity(BeforeVideoMatchActivity activity) {
        injectBeforeVideoMatchActivityMembers(activity);
    }

    public final VideoShowActivity injectVideoShowActivityMembers(VideoShowActivity activity) {
        BaseActivity_MembersInjector.injectMPresenter(activity, mainPresenterProvider.get());
        return activity;
    }

    @Override
    public void injectLiveRoomInviteSeatDialogActivity(LiveRoomInviteSeatDialogActivity activity) {
        injectLiveRoomInviteSeatDialogActivityMembers(activity);
    }

    public final LiveRoomInviteDialogActivity injectLiveRoomInviteDialogActivityMembers(LiveRoomInviteDialogActivity activity) {
        BaseActivity_MembersInjector.injectMPresenter(activity, mainPresenterProvider.get());
        return activity;
    }

    @Override
    public void injectVideoMatchInviteActivity(VideoMatchInviteActivity activity) {
        injectVideoMatchInviteActivityMembers(activity);
    }

    @Override
    public void injectLiveRoomInviteDialogActivity(LiveRoomInviteDialogActivity activity) {
        injectLiveRoomInviteDialogActivityMembers(activity);
    }

    @Override
    public void injectLiveRoomOnlineUserActivity(LiveRoomOnlineUserActivity activity) {
        injectLiveRoomOnlineUserActivityMembers(activity);
    }

    public final LiveRoomInviteSeatDialogActivity injectLiveRoomInviteSeatDialogActivityMembers(LiveRoomInviteSeatDialogActivity activity) {
        BaseActivity_MembersInjector.injectMPresenter(activity, mainPresenterProvider.get());
        return activity;
    }

    public final C2CCallRoomActivity injectC2CCallRoomActivityMembers(C2CCallRoomActivity activity) {
        BaseActivity_MembersInjector.injectMPresenter(activity, mainPresenterProvider.get());
        return activity;
    }

    @Override
    public void injectVideoShowActivity(VideoShowActivity activity) {
        injectVideoShowActivityMembers(activity);
    }

    public final VoicePartyActivity injectVoicePartyActivityMembers(VoicePartyActivity activity) {
        BaseActivity_MembersInjector.injectMPresenter(activity, mainPresenterProvider.get());
        return activity;
    }

    @Override
    public void injectLiveSquareActivity(LiveSquareActivity activity) {
        injectLiveSquareActivityMembers(activity);
    }

    @Override
    public void injectCallEndReminderDialogActivity(CallEndReminderDialogActivity activity) {
        injectCallEndReminderDialogActivityMembers(activity);
    }

    public final FollowLiveRoomActivity injectFollowLiveRoomActivityMembers(FollowLiveRoomActivity activity) {
        BaseActivity_MembersInjector.injectMPresenter(activity, mainPresenterProvider.get());
        return activity;
    }

    public final LiveRoomOnlineUserActivity injectLiveRoomOnlineUserActivityMembers(LiveRoomOnlineUserActivity activity) {
        BaseActivity_MembersInjector.injectMPresenter(activity, mainPresenterProvider.get());
        return activity;
    }

    public final BeforeVideoMatchActivity injectBeforeVideoMatchActivityMembers(BeforeVideoMatchActivity activity) {
        BaseActivity_MembersInjector.injectMPresenter(activity, mainPresenterProvider.get());
        return activity;
    }

    @Override
    public void injectAuctionRecordActivity(AuctionRecordActivity activity) {
        injectAuctionRecordActivityMembers(activity);
    }

    @Override
    public void injectVideoMatchActivity(VideoMatchActivity activity) {
        injectVideoMatchActivityMembers(activity);
    }

    public final LiveRoomNoticeEditActivity injectLiveRoomNoticeEditActivityMembers(LiveRoomNoticeEditActivity activity) {
        BaseActivity_MembersInjector.injectMPresenter(activity, mainPresenterProvider.get());
        return activity;
    }

    @Override
    public void injectVoiceLiveRoomActivity(VoiceLiveRoomActivity activity) {
        injectVoiceLiveRoomActivityMembers(activity);
    }

    public final LiveRoomCreateActivity injectLiveRoomCreateActivityMembers(LiveRoomCreateActivity activity) {
        BaseActivity_MembersInjector.injectMPresenter(activity, mainPresenterProvider.get());
        return activity;
    }

    @Override
    public void injectFollowLiveRoomActivity(FollowLiveRoomActivity activity) {
        injectFollowLiveRoomActivityMembers(activity);
    }

    public final VideoMatchActivity injectVideoMatchActivityMembers(VideoMatchActivity activity) {
        BaseActivity_MembersInjector.injectMPresenter(activity, mainPresenterProvider.get());
        return activity;
    }

    public final LiveSquareActivity injectLiveSquareActivityMembers(LiveSquareActivity activity) {
        BaseActivity_MembersInjector.injectMPresenter(activity, mainPresenterProvider.get());
        return activity;
    }

    /**
     * The order matters because each provider field is read by value when it is passed on. The
     * repository, Gson and Application providers must exist before MainModel_Factory.create, and
     * everything the presenter needs must exist before MainPresenter_Factory.create. Moving a line
     * down would hand those factories a null field.
     */
    public final void initialize(AppComponent appComponent, ActivityComponent view) {
        repositoryManagerProvider = new RepositoryManagerProvider(appComponent);
        gsonProvider = new GsonProvider(appComponent);
        applicationProvider = new ApplicationProvider(appComponent);
        // DoubleCheck defers creating the model until its first get() and then keeps that one
        // instance, even when called from several threads.
        mainModelProvider = DoubleCheck.provider(MainModel_Factory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
        // This holds the exact view object from the builder. Builder.view already rejected null,
        // so this provider never hands out null.
        viewProvider = InstanceFactory.create(view);
        // These three services are used only by the presenter, so they are assigned after the
        // model and before the presenter factory.
        rxErrorHandlerProvider = new RxErrorHandlerProvider(appComponent);
        imageLoaderProvider = new ImageLoaderProvider(appComponent);
        appManagerProvider = new AppManagerProvider(appComponent);
        // The presenter is cached like the model. Its view is fixed at build time, so a component
        // should be built with the view that will receive its results.
        mainPresenterProvider = DoubleCheck.provider(MainPresenter_Factory.create((Provider) mainModelProvider,
                viewProvider, rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider));
    }

    @Override
    public void injectLiveRoomCreateActivity(LiveRoomCreateActivity activity) {
        injectLiveRoomCreateActivityMembers(activity);
    }

    public final VideoMatchInviteActivity injectVideoMatchInviteActivityMembers(VideoMatchInviteActivity activity) {
        BaseActivity_MembersInjector.injectMPresenter(activity, mainPresenterProvider.get());
        return activity;
    }

    @Override
    public void injectLiveRoomNoticeEditActivity(LiveRoomNoticeEditActivity activity) {
        injectLiveRoomNoticeEditActivityMembers(activity);
    }

    public final AuctionRecordActivity injectAuctionRecordActivityMembers(AuctionRecordActivity activity) {
        BaseActivity_MembersInjector.injectMPresenter(activity, mainPresenterProvider.get());
        return activity;
    }

    public final LiveRoomGiftHistoryActivity injectLiveRoomGiftHistoryActivityMembers(LiveRoomGiftHistoryActivity activity) {
        BaseActivity_MembersInjector.injectMPresenter(activity, mainPresenterProvider.get());
        return activity;
    }

    @Override
    public void injectLiveRoomCloseActivity(LiveRoomCloseActivity activity) {
        injectLiveRoomCloseActivityMembers(activity);
    }

    @Override
    public void injectTransferActivity(TransferActivity activity) {
        injectTransferActivityMembers(activity);
    }

    public final CallEndReminderDialogActivity injectCallEndReminderDialogActivityMembers(CallEndReminderDialogActivity activity) {
        BaseActivity_MembersInjector.injectMPresenter(activity, mainPresenterProvider.get());
        return activity;
    }

    public final VoiceLiveRoomActivity injectVoiceLiveRoomActivityMembers(VoiceLiveRoomActivity activity) {
        BaseActivity_MembersInjector.injectMPresenter(activity, mainPresenterProvider.get());
        return activity;
    }

    public final TransferActivity injectTransferActivityMembers(TransferActivity activity) {
        BaseActivity_MembersInjector.injectMPresenter(activity, mainPresenterProvider.get());
        return activity;
    }

    /**
     * Builder.build calls this only after both arguments have passed its null checks. Direct
     * callers get no such check: a null view is stored as is, and a null appComponent surfaces
     * later from a provider's get().
     */
    public DaggerMainComponent(AppComponent appComponent, ActivityComponent view) {
        initialize(appComponent, view);
    }

    /**
     * Each of these AppComponent-backed providers holds no value itself. get() calls the matching
     * AppComponent method every time and throws NullPointerException with the given message if
     * that method returns null.
     */
    public static class AppManagerProvider implements Provider<AppManager> {
        public final AppComponent appComponent;

        public AppManagerProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public AppManager get() {
            return Preconditions.checkNotNull(appComponent.appManager(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * This provider feeds only the presenter factory.
     */
    public static class ImageLoaderProvider implements Provider<ImageLoader> {
        public final AppComponent appComponent;

        public ImageLoaderProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public ImageLoader get() {
            return Preconditions.checkNotNull(appComponent.imageLoader(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * The presenter receives this error handler, which the component reads from AppComponent on
     * demand.
     */
    public static class RxErrorHandlerProvider implements Provider<RxErrorHandler> {
        public final AppComponent appComponent;

        public RxErrorHandlerProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public RxErrorHandler get() {
            return Preconditions.checkNotNull(appComponent.rxErrorHandler(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * This provider is shared by both factories, so the model and the presenter each request the
     * Application from AppComponent when they are created.
     */
    public static class ApplicationProvider implements Provider<Application> {
        public final AppComponent appComponent;

        public ApplicationProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public Application get() {
            return Preconditions.checkNotNull(appComponent.application(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * The model is the only consumer of this Gson provider.
     */
    public static class GsonProvider implements Provider<Gson> {
        public final AppComponent appComponent;

        public GsonProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public Gson get() {
            return Preconditions.checkNotNull(appComponent.gson(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * This provider supplies the repository manager, which only the model receives.
     */
    public static class RepositoryManagerProvider implements Provider<IRepositoryManager> {
        public final AppComponent appComponent;

        public RepositoryManagerProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public IRepositoryManager get() {
            return Preconditions.checkNotNull(appComponent.repositoryManager(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Both setters return this, so calls can be chained, and calling a setter again replaces the
     * earlier value. build() may be called more than once, and each call makes a new component
     * with its own presenter.
     */
    public static final class Builder implements MainComponent.Builder {
        public AppComponent appComponent;
        public ActivityComponent view;

        public Builder() {}

        @Override
        public Builder appComponent(AppComponent appComponent) {
            // Passing null fails here with NullPointerException, at the caller's line, rather than
            // later during injection.
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        @Override
        public Builder view(ActivityComponent view) {
            this.view = Preconditions.checkNotNull(view);
            return this;
        }

        @Override
        public MainComponent build() {
            // The view is checked first, so if neither value was set, the IllegalStateException
            // names ActivityComponent.
            Preconditions.checkBuilderRequirement(view, ActivityComponent.class);
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            // Every call constructs a fresh component, so presenters are never shared across
            // builds.
            return new DaggerMainComponent(appComponent, view);
        }
    }
}
