/*
 * Builds a dependency graph for the message screens from an AppComponent and a DataModule, then
 * fills fragments and dialogs with a presenter taken from it. The builder checks both inputs, the
 * constructor runs initialize once, and initialize chains thin adapters over app-level services
 * into a cached MainModel and a cached MainPresenter. Each typed inject method pulls that cached
 * presenter and passes it to one of three injector helpers picked by fragment type. The
 * MessageComponent methods only forward to those typed methods. The presenter is built lazily on
 * the first injection, not when the component is built.
 */
package app.message.di;

import static dagger.internal.Preconditions.checkNotNull;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import app.framework.core.integration.ActivityProvider;
import com.jess.arms.integration.IRepositoryManager;
import app.chat.messaging.InputFragmentBinder;
import app.lifecycle.api.fragment.inject.BaseFragmentInjector;
import app.lifecycle.api.fragment.inject.ClipGiftFragmentInjector;
import app.message.di.presenter.MainPresenterFactory;
import app.lorsafen.contract.DataModule;

import android.app.Application;

import com.google.gson.Gson;
import com.norvadex.needou.message.mvp.model.MainModel;
import com.norvadex.needou.message.mvp.model.MainModel_Factory;
import com.norvadex.needou.message.mvp.presenter.MainPresenter;
import com.norvadex.needou.message.mvp.ui.fragment.AddCommonWordDialogFragment;
import com.norvadex.needou.message.mvp.ui.fragment.CallRecordsFragment;
import com.norvadex.needou.message.mvp.ui.fragment.ChatRewardsDialog;
import com.norvadex.needou.message.mvp.ui.fragment.FriendsFragment;
import com.norvadex.needou.message.mvp.ui.fragment.GiftInputV2Fragment;
import com.norvadex.needou.message.mvp.ui.fragment.IntimateFragment;
import com.norvadex.needou.message.mvp.ui.fragment.MessageTopFrgment;
import com.norvadex.needou.message.mvp.ui.fragment.TableCallRecordsFragment;
import com.norvadex.needou.message.mvp.ui.fragment.TableMessageFragment;
import com.norvadex.needou.message.mvp.ui.fragment.V2MessageFragment;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

// Wires a single shared MainPresenter into the message screens and dialogs.
public final class DaggerMessageComponent2 implements MessageComponent {
    /**
     * Adapter over AppComponent.repositoryManager(); like the other AppComponent adapters below,
     * it asks the AppComponent again on every get().
     */
    public Provider<IRepositoryManager> repositoryProvider;

    public Provider<Gson> gsonProvider;

    public Provider<Application> applicationProvider;

    /**
     * Wrapped in DoubleCheck, so the first get() creates the MainModel and every later get() on
     * this component returns that same object.
     */
    public Provider<MainModel> mainModel;

    /**
     * Holds the builder-supplied DataModule; get() always returns that one instance.
     */
    public Provider<DataModule> messageModuleProvider;

    public Provider<RxErrorHandler> rxErrorHandlerProvider;

    public Provider<ImageLoader> imageLoaderProvider;

    public Provider<ActivityProvider> sessionManagerProvider;

    /**
     * Cached per component instance: all ten inject methods receive the same presenter, but a
     * second build() produces a second component with its own presenter.
     */
    public Provider<MainPresenter> mainPresenterProvider;

    /**
     * Public, so callers can skip the builder's checks; a null DataModule is still rejected by
     * InstanceFactory.create, while a null AppComponent is only detected once an adapter's get()
     * runs.
     */
    public DaggerMessageComponent2(AppComponent appComponentParam, DataModule messageModuleParam) {

        initialize(appComponentParam, messageModuleParam);
    }

    /**
     * Returns a fresh builder on each call, so builders share no state.
     */
    public static Builder builder() {
        return new MessageComponentBuilder();
    }

    /**
     * Order matters: the factory calls receive the current field values, so every provider must be
     * assigned before the line that consumes it, or null would be captured for good.
     */
    public final void initialize(final AppComponent appComponentParam, final DataModule messageModuleParam) {
        this.repositoryProvider = new RepositoryProvider(appComponentParam);
        this.gsonProvider = new GsonProvider(appComponentParam);
        this.applicationProvider = new ApplicationProvider(appComponentParam);
        // The model depends only on the repository, Gson and Application adapters, which are
        // already assigned at this point.
        this.mainModel = DoubleCheck.provider(MainModel_Factory.create(repositoryProvider, gsonProvider, applicationProvider));
        this.messageModuleProvider = InstanceFactory.create(messageModuleParam);
        this.rxErrorHandlerProvider = new RxErrorHandlerProvider(appComponentParam);
        this.imageLoaderProvider = new ImageLoaderProvider(appComponentParam);
        this.sessionManagerProvider = new SessionManagerProvider(appComponentParam);
        // Takes the cached model plus the module, error handler, application, image loader and
        // ActivityProvider adapters; DoubleCheck makes the presenter a single instance for this
        // component.
        this.mainPresenterProvider = DoubleCheck.provider(MainPresenterFactory.create((Provider) mainModel, messageModuleProvider, rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, sessionManagerProvider));
    }

    /**
     * The dialog fragments use ClipGiftFragmentInjector, the gift input uses InputFragmentBinder,
     * and the rest use BaseFragmentInjector; each injector receives the same cached presenter.
     */
    public final AddCommonWordDialogFragment injectAddCommonWordDialogFragment(AddCommonWordDialogFragment instance) {
        ClipGiftFragmentInjector.injectPresenter(instance, mainPresenterProvider.get());
        return instance;
    }

    /**
     * The first inject call of any kind is the one that builds the presenter.
     */
    public final GiftInputV2Fragment injectGiftInputV2Fragment(GiftInputV2Fragment instance) {
        InputFragmentBinder.bindInput(instance, mainPresenterProvider.get());
        return instance;
    }

    public final CallRecordsFragment injectCallRecordsFragment(CallRecordsFragment instance) {
        // Returns the same instance it was given so callers can chain; the interface wrappers
        // discard it.
        BaseFragmentInjector.injectPresenter(instance, mainPresenterProvider.get());
        return instance;
    }

    public final TableCallRecordsFragment injectTableCallRecordsFragment(TableCallRecordsFragment instance) {
        BaseFragmentInjector.injectPresenter(instance, mainPresenterProvider.get());
        return instance;
    }

    public final MessageTopFrgment injectMessageTopFragment(MessageTopFrgment instance) {
        BaseFragmentInjector.injectPresenter(instance, mainPresenterProvider.get());
        return instance;
    }

    public final FriendsFragment injectFriendsFragment(FriendsFragment instance) {
        BaseFragmentInjector.injectPresenter(instance, mainPresenterProvider.get());
        return instance;
    }

    public final IntimateFragment injectIntimateFragment(IntimateFragment instance) {
        BaseFragmentInjector.injectPresenter(instance, mainPresenterProvider.get());
        return instance;
    }

    public final V2MessageFragment injectV2MessageFragment(V2MessageFragment instance) {
        BaseFragmentInjector.injectPresenter(instance, mainPresenterProvider.get());
        return instance;
    }

    public final TableMessageFragment injectTableMessageFragment(TableMessageFragment instance) {
        BaseFragmentInjector.injectPresenter(instance, mainPresenterProvider.get());
        return instance;
    }

    public final ChatRewardsDialog injectChatRewardsDialog(ChatRewardsDialog instance) {
        ClipGiftFragmentInjector.injectPresenter(instance, mainPresenterProvider.get());
        return instance;
    }

    /**
     * Interface entry points; each only forwards to its typed inject method above and adds no
     * logic.
     */
    @Override
    public void injectIntimate(IntimateFragment intimateFragment) {
        injectIntimateFragment(intimateFragment);
    }

    @Override
    public void injectCallRecords(CallRecordsFragment callRecordsFragment) {
        injectCallRecordsFragment(callRecordsFragment);
    }

    @Override
    public void injectAddCommonWordDialog(AddCommonWordDialogFragment addCommonWordDialogFragment) {
        injectAddCommonWordDialogFragment(addCommonWordDialogFragment);
    }

    @Override
    public void injectTableCallRecords(TableCallRecordsFragment tableCallRecordsFragment) {
        injectTableCallRecordsFragment(tableCallRecordsFragment);
    }

    @Override
    public void injectFriends(FriendsFragment friendsFragment) {
        injectFriendsFragment(friendsFragment);
    }

    @Override
    public void injectMessageTop(MessageTopFrgment messageTopFrgment) {
        injectMessageTopFragment(messageTopFrgment);
    }

    @Override
    public void injectV2Message(V2MessageFragment v2MessageFragment) {
        injectV2MessageFragment(v2MessageFragment);
    }

    @Override
    public void injectGiftInput(GiftInputV2Fragment giftInputV2Fragment) {
        injectGiftInputV2Fragment(giftInputV2Fragment);
    }

    @Override
    public void injectTableMessage(TableMessageFragment tableMessageFragment) {
        injectTableMessageFragment(tableMessageFragment);
    }

    @Override
    public void injectChatRewards(ChatRewardsDialog chatRewardsDialogFragment) {
        injectChatRewardsDialog(chatRewardsDialogFragment);
    }

    /**
     * Collects both inputs in any order; calling a setter again replaces the earlier value.
     */
    public static final class MessageComponentBuilder implements Builder {
        public DataModule messageModule;

        public AppComponent appComponent;

        @Override
        public MessageComponent build() {
            // messageModule is checked first, so with neither input set the exception names
            // DataModule; the message uses the canonical class name of the missing type.
            if (messageModule == null) {
                throw new IllegalStateException(DataModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            // Each build() call creates a new component, so there is no shared presenter across
            // builds.
            return new DaggerMessageComponent2(appComponent, messageModule);
        }

        @Override
        public MessageComponentBuilder appComponent(AppComponent appComponent) {
            // checkNotNull throws NullPointerException right away, so a null argument fails here
            // rather than in build().
            this.appComponent = checkNotNull(appComponent);
            return this;
        }

        @Override
        public MessageComponentBuilder messageModule(DataModule messageModule) {
            this.messageModule = checkNotNull(messageModule);
            return this;
        }
    }

    /**
     * Reads activityProvider() from the AppComponent on every get(), with no caching; a null
     * result throws NullPointerException with the message below.
     */
    public static class SessionManagerProvider implements Provider<ActivityProvider> {
        public final AppComponent appComponent;

        public SessionManagerProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public ActivityProvider get() {
            return checkNotNull(appComponent.activityProvider(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Same pattern for imageLoader(): looked up on each get() and rejected if null.
     */
    public static class ImageLoaderProvider implements Provider<ImageLoader> {
        public final AppComponent appComponent;

        public ImageLoaderProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public ImageLoader get() {
            return checkNotNull(appComponent.imageLoader(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Same pattern for rxErrorHandler().
     */
    public static class RxErrorHandlerProvider implements Provider<RxErrorHandler> {
        public final AppComponent appComponent;

        public RxErrorHandlerProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public RxErrorHandler get() {
            return checkNotNull(appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Same pattern for application(); both the model and the presenter factory receive this
     * adapter.
     */
    public static class ApplicationProvider implements Provider<Application> {
        public final AppComponent appComponent;

        public ApplicationProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public Application get() {
            return checkNotNull(appComponent.application(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Same pattern for gson(), which feeds only the MainModel factory.
     */
    public static class GsonProvider implements Provider<Gson> {
        public final AppComponent appComponent;

        public GsonProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public Gson get() {
            return checkNotNull(appComponent.gson(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Same pattern for repositoryManager(), which also feeds only the MainModel factory.
     */
    public static class RepositoryProvider implements Provider<IRepositoryManager> {
        public final AppComponent appComponent;

        public RepositoryProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public IRepositoryManager get() {
            return checkNotNull(appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
