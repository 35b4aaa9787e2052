/*
 * Wires group-screen dependencies from an AppComponent and an ActivityModule into one
 * GroupPresenter and hands it to seventeen activities and one dialog. The Builder collects both
 * inputs and rejects nulls. build then runs the constructor, whose initialize call chains the
 * providers: adapters that read AppComponent on each get, a cached GroupModel built from three of
 * them, and a cached GroupPresenter built from the model plus five more. Each ActivityInjector
 * method forwards to a matching injectPresenter method, which sets the cached presenter on the
 * target, so every target injected by one component shares one presenter.
 */
package app.group.di;

import com.jess.arms.integration.IRepositoryManager;
import app.framework.core.integration.ActivityProvider;
import com.jess.arms.di.component.AppComponent;
import app.framework.core.image.loader.ImageLoader2;

import android.app.Application;

import app.lifecycle.api.activity.inject.ActivityMembersInjector;
import app.lifecycle.api.fragment.inject.ClipGiftFragmentInjector;
import app.common.sdk.group.mvp.contract.ActivityModule;
import app.presenter.di.GroupPresenterFactory;

import com.google.gson.Gson;
import com.norvadex.needou.group.mvp.model.GroupModel;
import com.norvadex.needou.group.mvp.model.GroupModel_Factory;
import com.norvadex.needou.group.mvp.presenter.GroupPresenter;
import com.norvadex.needou.group.mvp.ui.activity.ChatRoomMembersActivity;
import com.norvadex.needou.group.mvp.ui.activity.ForbiddenRosterActivity;
import com.norvadex.needou.group.mvp.ui.activity.FreeGroupActivity;
import com.norvadex.needou.group.mvp.ui.activity.GroupAppointActivity;
import com.norvadex.needou.group.mvp.ui.activity.GroupCreateActivity;
import com.norvadex.needou.group.mvp.ui.activity.GroupEditInfoActivity;
import com.norvadex.needou.group.mvp.ui.activity.GroupIconRuleActivity;
import com.norvadex.needou.group.mvp.ui.activity.GroupIconUploadActivity;
import com.norvadex.needou.group.mvp.ui.activity.GroupInfoActivity;
import com.norvadex.needou.group.mvp.ui.activity.GroupMembersActivity;
import com.norvadex.needou.group.mvp.ui.activity.GroupMembersAppointActivity;
import com.norvadex.needou.group.mvp.ui.activity.GroupMembersManageActivity;
import com.norvadex.needou.group.mvp.ui.activity.GroupMembersSearchActivity;
import com.norvadex.needou.group.mvp.ui.activity.GroupRankingActivity;
import com.norvadex.needou.group.mvp.ui.activity.GroupVerifyApplyActivity;
import com.norvadex.needou.group.mvp.ui.activity.GroupVestActivity;
import com.norvadex.needou.group.mvp.ui.activity.MainActivity;
import com.norvadex.needou.group.mvp.ui.popup.GroupJoinFragmentDialog;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Dagger component that injects the shared group presenter into the group activities and the join dialog.
 */
public final class DaggerGroupComponent2 implements ActivityInjector {
    public javax.inject.Provider<ActivityProvider> dataServiceProvider;

    public javax.inject.Provider<Application> applicationProvider;

    public javax.inject.Provider<IRepositoryManager> chatProvider;

    public javax.inject.Provider<RxErrorHandler> errorHandlerProvider;

    public javax.inject.Provider<Gson> gsonProvider;

    /**
     * Holds the ActivityModule given to the Builder; InstanceFactory returns that same object from
     * every get, and it is the presenter's second argument.
     */
    public javax.inject.Provider<ActivityModule> fragmentInjectorProvider;

    /**
     * Wrapped in DoubleCheck, so the first get builds one GroupModel and later calls, including
     * those made for the presenter, return that same object.
     */
    public javax.inject.Provider<GroupModel> groupModel;

    public javax.inject.Provider<ImageLoader2> imageLoaderProvider;

    /**
     * Also wrapped in DoubleCheck: the presenter is created lazily on the first injection and then
     * reused for every activity and the dialog this component injects; a second component instance
     * builds its own presenter and model.
     */
    public javax.inject.Provider<GroupPresenter> groupPresenterProvider;

    /**
     * Callers using this public constructor directly must pass non-null arguments themselves,
     * since the Builder's checks are not applied here; a null appComponentParam would fail only
     * when an adapter's get first calls it.
     */
    public DaggerGroupComponent2(AppComponent appComponentParam,
            ActivityModule groupModuleHolderParam) {
        initialize(appComponentParam, groupModuleHolderParam);
    }

    /**
     * Entry point for creating the component: set appComponent and activityModule on the returned
     * Builder, then call build.
     */
    public static ActivityInjector.Builder builder() {
        return new Builder();
    }

    /**
     * Order matters because each factory call captures the provider fields as they are at that
     * moment, so chatProvider, gsonProvider and applicationProvider must be assigned before
     * groupModel, and every presenter input before groupPresenterProvider. For example, if
     * groupModel were still null when the presenter line ran, evaluating groupModel::get would
     * throw a NullPointerException at once.
     */
    @SuppressWarnings("unchecked")
    public final void initialize(final AppComponent appComponentParam,
            final ActivityModule groupModuleHolderParam) {

        // These adapters only store appComponentParam and read nothing from it until a get call,
        // so initialize itself makes no AppComponent calls.
        this.chatProvider = new ChatProvider(appComponentParam);
        this.gsonProvider = new GsonProvider(appComponentParam);
        this.applicationProvider = new ApplicationProvider(appComponentParam);
        this.groupModel =
                DoubleCheck.provider(GroupModel_Factory.create(chatProvider, gsonProvider, applicationProvider));
        this.fragmentInjectorProvider = InstanceFactory.create(groupModuleHolderParam);
        this.errorHandlerProvider = new ErrorHandlerProvider(appComponentParam);
        this.imageLoaderProvider = new ImageLoaderProvider(appComponentParam);
        // This field carries the ActivityProvider from appComponent.activityProvider() and is the presenter's last
        // argument.
        this.dataServiceProvider = new ChatProvider2(appComponentParam);
        // Passes a method reference to the scoped model provider rather than the field itself;
        // each call through it still goes through DoubleCheck, so the presenter receives the
        // single cached GroupModel, not a new one.
        this.groupPresenterProvider = DoubleCheck.provider(GroupPresenterFactory.create(groupModel::get,
                fragmentInjectorProvider,
                errorHandlerProvider,
                applicationProvider,
                imageLoaderProvider,
                dataServiceProvider));
    }

    /**
     * Each injectPresenter method asks the scoped provider for the presenter, building it on the
     * very first call, sets it on the instance through ActivityMembersInjector, and returns the
     * same instance so callers can use the result directly.
     */
    public final ChatRoomMembersActivity injectPresenterChatRoomMembers(
            ChatRoomMembersActivity instance) {
        ActivityMembersInjector.injectPresenter(instance, groupPresenterProvider.get());
        return instance;
    }

    public final ForbiddenRosterActivity injectPresenterForbiddenRoster(ForbiddenRosterActivity instance) {
        ActivityMembersInjector.injectPresenter(instance, groupPresenterProvider.get());
        return instance;
    }

    public final FreeGroupActivity injectPresenterFreeGroup(FreeGroupActivity instance) {
        ActivityMembersInjector.injectPresenter(instance, groupPresenterProvider.get());
        return instance;
    }

    public final GroupAppointActivity injectPresenterGroupAppoint(GroupAppointActivity instance) {
        ActivityMembersInjector.injectPresenter(instance, groupPresenterProvider.get());
        return instance;
    }

    public final GroupCreateActivity injectPresenterGroupCreate(GroupCreateActivity instance) {
        ActivityMembersInjector.injectPresenter(instance, groupPresenterProvider.get());
        return instance;
    }

    public final GroupEditInfoActivity injectPresenterGroupEditInfo(GroupEditInfoActivity instance) {
        ActivityMembersInjector.injectPresenter(instance, groupPresenterProvider.get());
        return instance;
    }

    public final GroupIconRuleActivity injectPresenterGroupIconRule(GroupIconRuleActivity instance) {
        ActivityMembersInjector.injectPresenter(instance, groupPresenterProvider.get());
        return instance;
    }

    public final GroupIconUploadActivity injectPresenterGroupIconUpload(GroupIconUploadActivity instance) {
        ActivityMembersInjector.injectPresenter(instance, groupPresenterProvider.get());
        return instance;
    }

    public final GroupInfoActivity injectPresenterGroupInfo(GroupInfoActivity instance) {
        ActivityMembersInjector.injectPresenter(instance, groupPresenterProvider.get());
        return instance;
    }

    /**
     * Unlike the activity methods, the dialog goes through ClipGiftFragmentInjector, yet it
     * receives the same presenter object as the activities.
     */
    public final GroupJoinFragmentDialog injectPresenterGroupJoinDialog(GroupJoinFragmentDialog instance) {
        ClipGiftFragmentInjector.injectPresenter(instance, groupPresenterProvider.get());
        return instance;
    }

    public final GroupMembersActivity injectPresenterGroupMembers(GroupMembersActivity instance) {
        ActivityMembersInjector.injectPresenter(instance, groupPresenterProvider.get());
        return instance;
    }

    public final GroupMembersAppointActivity injectPresenterGroupMembersAppoint(
            GroupMembersAppointActivity instance) {
        ActivityMembersInjector.injectPresenter(instance, groupPresenterProvider.get());
        return instance;
    }

    public final GroupMembersManageActivity injectPresenterGroupMembersManage(
            GroupMembersManageActivity instance) {
        ActivityMembersInjector.injectPresenter(instance, groupPresenterProvider.get());
        return instance;
    }

    public final GroupMembersSearchActivity injectPresenterGroupMembersSearch(
            GroupMembersSearchActivity instance) {
        ActivityMembersInjector.injectPresenter(instance, groupPresenterProvider.get());
        return instance;
    }

    public final GroupRankingActivity injectPresenterGroupRanking(GroupRankingActivity instance) {
        ActivityMembersInjector.injectPresenter(instance, groupPresenterProvider.get());
        return instance;
    }

    public final GroupVerifyApplyActivity injectPresenterGroupVerifyApply(
            GroupVerifyApplyActivity instance) {
        ActivityMembersInjector.injectPresenter(instance, groupPresenterProvider.get());
        return instance;
    }

    public final GroupVestActivity injectPresenterGroupVest(GroupVestActivity instance) {
        ActivityMembersInjector.injectPresenter(instance, groupPresenterProvider.get());
        return instance;
    }

    public final MainActivity injectPresenterMain(MainActivity instance) {
        ActivityMembersInjector.injectPresenter(instance, groupPresenterProvider.get());
        return instance;
    }

    /**
     * Each ActivityInjector override forwards to the matching injectPresenter method and drops its
     * return value.
     */
    @Override
    public void injectChatRoomMembersActivity(ChatRoomMembersActivity activity) {
        injectPresenterChatRoomMembers(activity);
    }

    @Override
    public void injectForbiddenRosterActivity(ForbiddenRosterActivity activity) {
        injectPresenterForbiddenRoster(activity);
    }

    @Override
    public void injectFreeGroup(FreeGroupActivity activity) {
        injectPresenterFreeGroup(activity);
    }

    @Override
    public void injectGroupAppoint(GroupAppointActivity activity) {
        injectPresenterGroupAppoint(activity);
    }

    @Override
    public void injectGroupCreate(GroupCreateActivity activity) {
        injectPresenterGroupCreate(activity);
    }

    @Override
    public void injectGroupEditInfo(GroupEditInfoActivity activity) {
        injectPresenterGroupEditInfo(activity);
    }

    @Override
    public void injectGroupIconRule(GroupIconRuleActivity activity) {
        injectPresenterGroupIconRule(activity);
    }

    @Override
    public void injectGroupIconUpload(GroupIconUploadActivity activity) {
        injectPresenterGroupIconUpload(activity);
    }

    @Override
    public void injectGroupInfo(GroupInfoActivity activity) {
        injectPresenterGroupInfo(activity);
    }

    /**
     * The only override that takes a dialog rather than an activity; it routes to the
     * ClipGiftFragmentInjector path.
     */
    @Override
    public void injectGroupJoinDialog(GroupJoinFragmentDialog fragmentDialog) {
        injectPresenterGroupJoinDialog(fragmentDialog);
    }

    @Override
    public void injectGroupMembers(GroupMembersActivity activity) {
        injectPresenterGroupMembers(activity);
    }

    @Override
    public void injectGroupMembersAppoint(GroupMembersAppointActivity activity) {
        injectPresenterGroupMembersAppoint(activity);
    }

    @Override
    public void injectGroupMembersManageActivity(GroupMembersManageActivity activity) {
        injectPresenterGroupMembersManage(activity);
    }

    @Override
    public void injectGroupMembersSearch(GroupMembersSearchActivity activity) {
        injectPresenterGroupMembersSearch(activity);
    }

    @Override
    public void injectGroupRankingActivity(GroupRankingActivity activity) {
        injectPresenterGroupRanking(activity);
    }

    @Override
    public void injectGroupVerifyApply(GroupVerifyApplyActivity activity) {
        injectPresenterGroupVerifyApply(activity);
    }

    @Override
    public void injectGroupVest(GroupVestActivity activity) {
        injectPresenterGroupVest(activity);
    }

    @Override
    public void injectMain(MainActivity activity) {
        injectPresenterMain(activity);
    }

    /**
     * Collects the two required inputs; the setters may be called in any order and repeated, and
     * the last non-null value is kept.
     */
    public static final class Builder implements ActivityInjector.Builder {
        public ActivityModule groupModuleHolder;

        public AppComponent appComponent;

        public Builder() {
        }

        /**
         * Preconditions.checkNotNull throws a NullPointerException at once for a null argument
         * instead of storing it.
         */
        @Override
        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        @Override
        public Builder activityModule(ActivityModule groupModuleHolder) {
            this.groupModuleHolder = Preconditions.checkNotNull(groupModuleHolder);
            return this;
        }

        /**
         * Each call creates a new component with its own cached model and presenter, so activities
         * injected through different builds do not share a presenter.
         */
        @Override
        public ActivityInjector build() {
            // The module is checked first, so with neither input set the IllegalStateException
            // names ActivityModule; only after both checks pass is the component constructed and
            // initialize run.
            Preconditions.checkBuilderRequirement(groupModuleHolder, ActivityModule.class);
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new DaggerGroupComponent2(appComponent, groupModuleHolder);
        }
    }

    /**
     * Each AppComponent adapter reads its value anew on every get and keeps no copy; a null result
     * from AppComponent becomes a NullPointerException carrying the message below.
     */
    public static class ApplicationProvider implements javax.inject.Provider<Application> {
        public final AppComponent appComponent;

        public ApplicationProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        /**
         * applicationProvider is passed to both the GroupModel factory and the presenter factory,
         * so this one adapter serves two consumers through the same appComponent.application()
         * call.
         */
        @Override
        public Application get() {
            return Preconditions.checkNotNull(appComponent.application(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Returns appComponent.repositoryManager() and is the first input to the GroupModel factory.
     */
    public static class ChatProvider implements javax.inject.Provider<IRepositoryManager> {
        public final AppComponent appComponent;

        public ChatProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public IRepositoryManager get() {
            return Preconditions.checkNotNull(appComponent.repositoryManager(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Supplies the ActivityProvider from appComponent.activityProvider() and feeds dataServiceProvider.
     */
    public static class ChatProvider2 implements javax.inject.Provider<ActivityProvider> {
        public final AppComponent appComponent;

        public ChatProvider2(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public ActivityProvider get() {
            return Preconditions.checkNotNull(appComponent.activityProvider(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Supplies appComponent.rxErrorHandler() as the presenter's third argument.
     */
    public static class ErrorHandlerProvider implements javax.inject.Provider<RxErrorHandler> {
        public final AppComponent appComponent;

        public ErrorHandlerProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public RxErrorHandler get() {
            return Preconditions.checkNotNull(appComponent.rxErrorHandler(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Feeds appComponent.gson() to the GroupModel factory as its second argument, alongside
     * chatProvider and applicationProvider.
     */
    public static class GsonProvider implements javax.inject.Provider<Gson> {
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
     * Supplies appComponent.imageLoader() as the presenter's fifth argument.
     */
    public static class ImageLoaderProvider implements javax.inject.Provider<ImageLoader2> {
        public final AppComponent appComponent;

        public ImageLoaderProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public ImageLoader2 get() {
            return Preconditions.checkNotNull(appComponent.imageLoader(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }
}
