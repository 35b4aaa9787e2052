/*
 * Builds one dependency graph per component and uses it to hand a presenter to ten group fragment
 * types. Adapter providers read framework objects from the AppComponent on each request.
 * initialize wires those adapters into a memoized model and a memoized presenter, and every inject
 * method pulls from that presenter provider. As a result, all fragments injected through the same
 * component share one presenter and one model. The builder is the checked way in: build refuses to
 * run until both the AppService and the AppComponent are set, while the public constructor takes
 * the two values as given.
 */
package app.group.di;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.IRepositoryManager;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import android.app.Application;

import app.lifecycle.api.fragment.inject.BaseFragmentInjector;
import app.common.core.group.mvp.contract.AppService;
import app.framework.core.image.loader.ImageLoader2;
import app.framework.core.integration.ActivityProvider;
import app.presenter.di.MainPresenterFactory;
import com.google.gson.Gson;
import com.norvadex.needou.group.mvp.model.MainModel;
import com.norvadex.needou.group.mvp.model.MainModel_Factory;
import com.norvadex.needou.group.mvp.presenter.MainPresenter;
import com.norvadex.needou.group.mvp.ui.fragment.ChatRoomMembersFragment;
import com.norvadex.needou.group.mvp.ui.fragment.ForbiddenRosterFragment;
import com.norvadex.needou.group.mvp.ui.fragment.GroupFragment;
import com.norvadex.needou.group.mvp.ui.fragment.GroupHistoryFragment;
import com.norvadex.needou.group.mvp.ui.fragment.GroupHotFragment;
import com.norvadex.needou.group.mvp.ui.fragment.GroupMembersManageFragment;
import com.norvadex.needou.group.mvp.ui.fragment.GroupRankingFragment;
import com.norvadex.needou.group.mvp.ui.fragment.GroupVisitorManageFragment;
import com.norvadex.needou.group.mvp.ui.fragment.PartyFragment;
import com.norvadex.needou.group.mvp.ui.fragment.VisitorFragment;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Injects the group fragments with one shared, lazily created {@link MainPresenter}.
 */
@SuppressWarnings("unchecked")
public final class DaggerGroupComponent implements FragmentInjector {
  /**
   * All provider fields start null and are assigned in initialize; the inject methods read
   * mainPresenterProvider at call time, so reassigning that field changes what later fragments
   * receive.
   */
  public Provider<RxErrorHandler> rxErrorHandlerProvider;

  /**
   * Memoized: the first get builds the presenter, and later gets on this component return that
   * same object.
   */
  public Provider<MainPresenter> mainPresenterProvider;

  public Provider<Gson> gsonProvider;

  public Provider<Application> applicationProvider;

  public Provider<ImageLoader2> imageLoaderProvider;

  public Provider<ActivityProvider> appManagerProvider;

  public Provider<IRepositoryManager> dataServiceProvider;

  public Provider<AppService> groupModuleProvider;

  /**
   * Also memoized, so the presenter factory works from one MainModel per component, built on first
   * use.
   */
  public Provider<MainModel> mainModelProvider;

  /**
   * Creates only provider objects here; no model or presenter exists until a fragment is injected.
   * Unlike the builder setters, this constructor does not null-check its arguments.
   */
  public DaggerGroupComponent(AppComponent appComponentParam,
      AppService groupModuleParam) {
    this.initialize(appComponentParam,groupModuleParam);
  }

  /**
   * Returns a fresh builder on each call, and builders share no state with each other.
   */
  public static FragmentInjector.Builder builder() {
    return new Builder();
  }

  /**
   * Collects the two required inputs; the setters may be called in any order, and a later call
   * overwrites the earlier value.
   */
  public static final class Builder implements FragmentInjector.Builder {
    public AppService groupModule;
    public AppComponent appComponent;

    public Builder() {
    }

    @Override
    public Builder groupModule(AppService groupModule) {
      // Rejects null at set time with a NullPointerException, so a bad value fails here rather
      // than later, at build or at injection.
      this.groupModule = Preconditions.checkNotNull(groupModule);
      return this;
    }

    @Override
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public FragmentInjector build() {
      // Throws IllegalStateException naming the missing type if a setter was never called; the
      // AppService is checked before the AppComponent.
      Preconditions.checkBuilderRequirement(groupModule, AppService.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      // The constructor takes the AppComponent first, the reverse of the order the requirements
      // are checked in.
      return new DaggerGroupComponent(appComponent,groupModule);
    }
  }

  /**
   * Adapts one AppComponent accessor to the Provider interface. It calls the component on every
   * get instead of caching the result, and the null check turns a null result into a
   * NullPointerException carrying the given message. The five provider classes below follow the
   * same pattern for other accessors.
   */
  public static class DataServiceProvider implements Provider<IRepositoryManager> {
    public final AppComponent appComponent;

    public DataServiceProvider(AppComponent appComponent) {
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
      return Preconditions.checkNotNull(appComponent.gson(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * The provider built from this class is passed to both the model factory and the presenter
   * factory, so both receive the same Application.
   */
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

  public static class ImageLoaderProvider implements Provider<ImageLoader2> {
    public final AppComponent appComponent;

    public ImageLoaderProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ImageLoader2 get() {
      return Preconditions.checkNotNull(appComponent.imageLoader(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static class AppManagerProvider implements Provider<ActivityProvider> {
    public final AppComponent appComponent;

    public AppManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ActivityProvider get() {
      return Preconditions.checkNotNull(appComponent.activityProvider(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Wires the graph in dependency order: each factory is given the provider objects as they stand
   * at that moment, so a provider must be assigned before the factory that uses it is created. The
   * model's three inputs therefore come before mainModelProvider, and all six presenter inputs
   * come before mainPresenterProvider. Calling this method again replaces every provider, and
   * later injections would then get a new presenter and a new model.
   */
  public final void initialize(
      AppComponent appComponentParam,
      AppService groupModuleParam) {
    dataServiceProvider = new DataServiceProvider(appComponentParam);
    gsonProvider = new GsonProvider(appComponentParam);
    applicationProvider = new ApplicationProvider(appComponentParam);
    // DoubleCheck wraps the factory so the MainModel is created once, on first demand, with
    // double-checked locking guarding concurrent gets.
    mainModelProvider = DoubleCheck.provider(MainModel_Factory.create(dataServiceProvider, gsonProvider, applicationProvider));
    // Wraps the AppService given to the builder, so every presenter built here gets that same
    // view instance.
    groupModuleProvider = InstanceFactory.create(groupModuleParam);
    rxErrorHandlerProvider = new RxErrorHandlerProvider(appComponentParam);
    imageLoaderProvider = new ImageLoaderProvider(appComponentParam);
    appManagerProvider = new AppManagerProvider(appComponentParam);
    // Presenter inputs in factory order: model, AppService, error handler, application, image
    // loader, activity provider. The DoubleCheck wrapper is what lets every fragment below share
    // one presenter.
    this.mainPresenterProvider = DoubleCheck.provider(MainPresenterFactory.create((Provider) mainModelProvider, groupModuleProvider, rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider));
  }

  /**
   * Hands the fragment the shared presenter, creating it on the first call of any inject method,
   * and returns the same instance so callers can chain. The nine members methods below are
   * identical apart from the fragment type.
   */
  public final ForbiddenRosterFragment injectForbiddenRosterFragmentMembers(ForbiddenRosterFragment instance) {
    BaseFragmentInjector.injectPresenter(instance, mainPresenterProvider.get());
    return instance;
  }

  public final GroupFragment injectGroupFragmentMembers(GroupFragment instance) {
    BaseFragmentInjector.injectPresenter(instance, mainPresenterProvider.get());
    return instance;
  }

  public final GroupHistoryFragment injectGroupHistoryFragmentMembers(GroupHistoryFragment instance) {
    BaseFragmentInjector.injectPresenter(instance, mainPresenterProvider.get());
    return instance;
  }

  public final GroupHotFragment injectGroupHotFragmentMembers(GroupHotFragment instance) {
    BaseFragmentInjector.injectPresenter(instance, mainPresenterProvider.get());
    return instance;
  }

  public final GroupMembersManageFragment injectGroupMembersManageFragmentMembers(
      GroupMembersManageFragment instance) {
    BaseFragmentInjector.injectPresenter(instance, mainPresenterProvider.get());
    return instance;
  }

  public final GroupRankingFragment injectGroupRankingFragmentMembers(GroupRankingFragment instance) {
    BaseFragmentInjector.injectPresenter(instance, mainPresenterProvider.get());
    return instance;
  }

  public final GroupVisitorManageFragment injectGroupVisitorManageFragmentMembers(
      GroupVisitorManageFragment instance) {
    BaseFragmentInjector.injectPresenter(instance, mainPresenterProvider.get());
    return instance;
  }

  public final PartyFragment injectPartyFragmentMembers(PartyFragment instance) {
    BaseFragmentInjector.injectPresenter(instance, mainPresenterProvider.get());
    return instance;
  }

  public final VisitorFragment injectVisitorFragmentMembers(VisitorFragment instance) {
    BaseFragmentInjector.injectPresenter(instance, mainPresenterProvider.get());
    return instance;
  }

  /**
   * This fragment receives the same presenter as the group, party and visitor fragments, so any
   * state the presenter keeps is shared among all of them.
   */
  public final ChatRoomMembersFragment injectChatRoomMembersFragmentMembers(
      ChatRoomMembersFragment instance) {
    BaseFragmentInjector.injectPresenter(instance, mainPresenterProvider.get());
    return instance;
  }

  /**
   * Interface entry point: delegates to the matching members method and discards the returned
   * instance. The remaining overrides do the same for their own fragment types.
   */
  @Override
  public void injectForbiddenRoster(
      ForbiddenRosterFragment forbiddenRosterFragment) {
    injectForbiddenRosterFragmentMembers(forbiddenRosterFragment);
  }

  @Override
  public void injectGroup(GroupFragment groupFragment) {
    injectGroupFragmentMembers(groupFragment);
  }

  @Override
  public void injectGroupHistory(GroupHistoryFragment groupHistoryFragment) {
    injectGroupHistoryFragmentMembers(groupHistoryFragment);
  }

  @Override
  public void injectGroupHot(GroupHotFragment groupHotFragment) {
    injectGroupHotFragmentMembers(groupHotFragment);
  }

  @Override
  public void injectGroupMembersManage(
      GroupMembersManageFragment groupMembersManageFragment) {
    injectGroupMembersManageFragmentMembers(groupMembersManageFragment);
  }

  @Override
  public void injectGroupRanking(GroupRankingFragment groupRankingFragment) {
    injectGroupRankingFragmentMembers(groupRankingFragment);
  }

  @Override
  public void injectGroupVisitorManage(
      GroupVisitorManageFragment groupVisitorManageFragment) {
    injectGroupVisitorManageFragmentMembers(groupVisitorManageFragment);
  }

  @Override
  public void injectParty(PartyFragment partyFragment) {
    injectPartyFragmentMembers(partyFragment);
  }

  @Override
  public void injectVisitor(VisitorFragment visitorFragment) {
    injectVisitorFragmentMembers(visitorFragment);
  }

  @Override
  public void injectChatRoomMembers(
      ChatRoomMembersFragment chatRoomMembersFragment) {
    injectChatRoomMembersFragmentMembers(chatRoomMembersFragment);
  }
}
