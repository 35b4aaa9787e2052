/*
 * Builds the message feature's presenter from services an AppComponent exposes, plus one
 * LorsaFenCallbacks supplied when the component is built, and hands that presenter to the
 * feature's screens and dialogs. A caller gets a builder from builder(), sets both inputs and
 * calls build(). The constructor runs initialize, which links the providers in dependency order:
 * AppComponent getters feed MessageModel, and the model, the callbacks and further getters feed
 * MessagePresenter. Each inject overload forwards its target to a matching injectX helper, which
 * takes the presenter and stores it through ActivityMembersInjector, or through
 * ClipGiftFragmentInjector for a few dialog types. Because the presenter provider is memoized,
 * every target injected by one component instance receives the same presenter object.
 */
package app.message.di;

import app.lifecycle.api.activity.inject.ActivityMembersInjector;
import app.lifecycle.api.fragment.inject.ClipGiftFragmentInjector;
import app.lorsafen.contract.LorsaFenCallbacks;
import app.message.di.presenter.MessagePresenterFactory;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import app.framework.core.integration.ActivityProvider;
import com.jess.arms.integration.IRepositoryManager;
import com.norvadex.needou.message.mvp.model.MessageModel;
import com.norvadex.needou.message.mvp.model.MessageModel_Factory;
import com.norvadex.needou.message.mvp.presenter.MessagePresenter;
import com.norvadex.needou.message.mvp.ui.activity.AirdropDetailActivity;
import com.norvadex.needou.message.mvp.ui.activity.CardiacSuccessActivity;
import com.norvadex.needou.message.mvp.ui.activity.ChatC2CActivity;
import com.norvadex.needou.message.mvp.ui.activity.ChatGroupActivity;
import com.norvadex.needou.message.mvp.ui.activity.ChatHistoryActivity;
import com.norvadex.needou.message.mvp.ui.activity.ChatTemporaryGroupActivity;
import com.norvadex.needou.message.mvp.ui.activity.CommonGiveDialogActivity;
import com.norvadex.needou.message.mvp.ui.activity.CommonWarningDialogActivity;
import com.norvadex.needou.message.mvp.ui.activity.CommonWithImageDialogActivity;
import com.norvadex.needou.message.mvp.ui.activity.EditGreetingActivity;
import com.norvadex.needou.message.mvp.ui.activity.EvaluationActivity;
import com.norvadex.needou.message.mvp.ui.activity.FreeGoldLimitDialogActivity;
import com.norvadex.needou.message.mvp.ui.activity.GameSameDialogActivity;
import com.norvadex.needou.message.mvp.ui.activity.GoldPigRedPacketDetailActivity;
import com.norvadex.needou.message.mvp.ui.activity.GroupPrivateMessageActivity;
import com.norvadex.needou.message.mvp.ui.activity.HighQualityGirlDialogActivity;
import com.norvadex.needou.message.mvp.ui.activity.IntimacyActivity;
import com.norvadex.needou.message.mvp.ui.activity.IntimacyDialogActivity;
import com.norvadex.needou.message.mvp.ui.activity.JoinGroupInviteDialogActivity;
import com.norvadex.needou.message.mvp.ui.activity.LogoutDialogActivity;
import com.norvadex.needou.message.mvp.ui.activity.MatchingConversationActivity;
import com.norvadex.needou.message.mvp.ui.activity.MessageSettingActivity;
import com.norvadex.needou.message.mvp.ui.activity.NewPersonActivity;
import com.norvadex.needou.message.mvp.ui.activity.PrestigeActivity;
import com.norvadex.needou.message.mvp.ui.activity.QuickReplyActivity;
import com.norvadex.needou.message.mvp.ui.activity.RechargeRedPacketActivity;
import com.norvadex.needou.message.mvp.ui.activity.RedDialogActivity;
import com.norvadex.needou.message.mvp.ui.activity.RedPacketActivity;
import com.norvadex.needou.message.mvp.ui.activity.RedPacketDetailActivity;
import com.norvadex.needou.message.mvp.ui.activity.SetRemarkNameDialogActivity;
import com.norvadex.needou.message.mvp.ui.activity.StampActivity;
import com.norvadex.needou.message.mvp.ui.activity.TemporaryJoinActivity;
import com.norvadex.needou.message.mvp.ui.activity.UnansweredConversationActivity;
import com.norvadex.needou.message.mvp.ui.activity.LorsaFenActivity;
import com.norvadex.needou.message.mvp.ui.activity.LorsaFenAnswerActivity;
import com.norvadex.needou.message.mvp.ui.activity.LorsaFenDialogActivity;
import com.norvadex.needou.message.mvp.ui.activity.LorsaFenPopupActivity;
import com.norvadex.needou.message.mvp.ui.activity.LorsaFenSuccessActivity;
import com.norvadex.needou.message.mvp.ui.activity.lorsafen.VoiceWaitingActivity;
import com.norvadex.needou.message.mvp.ui.popup.AddRecommendDialogFragment;
import com.norvadex.needou.message.mvp.ui.popup.GroupJoinRedPackageDialog;
import com.norvadex.needou.message.mvp.ui.popup.SystemRecommendDialog;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * The only state is the provider fields below, each set once by initialize during construction and
 * read later by the inject helpers, so a component is usable as soon as its constructor returns.
 * The fields are public and non-final, so reassigning one after construction changes what every
 * later injection receives.
 */
public final class DaggerMessageComponent implements MessageComponent2 {
    /**
     * Each get() asks the AppComponent for application(); both the model factory and the presenter
     * factory receive this provider.
     */
    public Provider<Application> applicationProvider;

    public Provider<ImageLoader> imageLoaderProvider;

    public Provider<ActivityProvider> activityHelperProvider;

    public Provider<Gson> gsonProvider;

    /**
     * Supplies the IRepositoryManager from AppComponent.repositoryManager(); MessageModel_Factory
     * is the only consumer in this class.
     */
    public Provider<IRepositoryManager> serviceProvider;

    /**
     * Memoized, so once built the model is reused. The presenter factory is the only place in this
     * class that receives it, and the presenter is memoized as well, so a second model is never
     * asked for within one component.
     */
    public Provider<MessageModel> messageModelProvider;

    /**
     * Holds the LorsaFenCallbacks given to the builder. It is fixed for the life of this
     * component, whichever screen is being injected later.
     */
    public Provider<LorsaFenCallbacks> injectorProvider;

    /**
     * Every injectX helper reads from this provider. Since it is memoized and the callbacks are
     * fixed at build time, two screens injected by the same component share one presenter bound to
     * one LorsaFenCallbacks; a screen that needs its own callbacks needs its own component.
     */
    public Provider<MessagePresenter> messagePresenterProvider;

    /**
     * Passed only to the presenter factory, as are the image loader and ActivityProvider
     * providers.
     */
    public Provider<RxErrorHandler> rxErrorHandlerProvider;

    /**
     * Performs no null checks of its own. The non-null guarantees come from
     * MessageComponentBuilder, so a caller that constructs the component directly instead of going
     * through build() also skips those checks.
     */
    public DaggerMessageComponent(AppComponent appComponent, LorsaFenCallbacks view) {
        initialize(appComponent, view);
    }

    /**
     * Returns a new builder on every call, so builders are never shared between callers; both
     * appComponent(...) and view(...) must be set before build() succeeds.
     */
    public static ComponentBuilder builder() {
        return new MessageComponentBuilder();
    }

    // Model and presenter are wrapped in DoubleCheck, so each is created once per component.
    public final void initialize(final AppComponent appComponent, final LorsaFenCallbacks view) {
        // These three providers must be assigned before the MessageModel_Factory.create call
        // below, because Java reads the field values at the moment of that call; moving these
        // lines after it would hand the factory null instead of a provider.
        serviceProvider = new ServiceProvider(appComponent);
        gsonProvider = new GsonProvider(appComponent);
        applicationProvider = new ApplicationProvider(appComponent);
        // The model factory takes the repository manager, Gson and Application providers in that
        // order. DoubleCheck.provider returns a wrapper whose get() builds the instance on the
        // first call and returns that same object on every later call, including calls from other
        // threads.
        messageModelProvider = DoubleCheck.provider(MessageModel_Factory.create(serviceProvider, gsonProvider, applicationProvider));
        // InstanceFactory returns the exact view object on every get(); it is the only input here
        // that does not come from the AppComponent.
        injectorProvider = InstanceFactory.create(view);
        // These three providers are not wrapped in DoubleCheck. Each get() asks the AppComponent
        // again. Any caching of the error handler, image loader or ActivityProvider is up to the
        // AppComponent.
        rxErrorHandlerProvider = new RxErrorHandlerProvider(appComponent);
        imageLoaderProvider = new ImageLoaderProvider(appComponent);
        activityHelperProvider = new ActivityHelperProvider(appComponent);
        // Argument order must match MessagePresenterFactory.create: model, callbacks, error
        // handler, Application, image loader, ActivityProvider. All six fields are assigned above
        // this line, for the same reason as the model's inputs. The result is memoized like the
        // model.
        messagePresenterProvider = DoubleCheck.provider(MessagePresenterFactory.create(messageModelProvider, injectorProvider, rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, activityHelperProvider));
    }

    /**
     * Each inject overload only forwards to its injectX helper and discards the returned target.
     * Adding a screen means declaring the overload in MessageComponent2 or an interface it
     * extends, overriding it here, and writing a helper that calls the member injector matching
     * the target's kind.
     */
    @Override
    public void inject(CommonWithImageDialogActivity commonWithImageDialogActivity) {
        injectCommonWithImageDialogActivity(commonWithImageDialogActivity);
    }

    /**
     * This popup type is routed in its helper to ClipGiftFragmentInjector, not
     * ActivityMembersInjector.
     */
    @Override
    public void inject(GroupJoinRedPackageDialog groupJoinRedPackageDialog) {
        injectGroupJoinRedPackageDialog(groupJoinRedPackageDialog);
    }

    @Override
    public void inject(UnansweredConversationActivity unansweredConversationActivity) {
        injectUnansweredConversationActivity(unansweredConversationActivity);
    }

    @Override
    public void inject(FreeGoldLimitDialogActivity freeGoldLimitDialogActivity) {
        injectFreeGoldLimitDialogActivity(freeGoldLimitDialogActivity);
    }

    @Override
    public void inject(JoinGroupInviteDialogActivity joinGroupInviteDialogActivity) {
        injectJoinGroupInviteDialogActivity(joinGroupInviteDialogActivity);
    }

    @Override
    public void inject(LorsaFenSuccessActivity lorsaFenSuccessActivity) {
        injectLorsaFenSuccessActivity(lorsaFenSuccessActivity);
    }

    @Override
    public void inject(RechargeRedPacketActivity rechargeRedPacketActivity) {
        injectRechargeRedPacketActivity(rechargeRedPacketActivity);
    }

    @Override
    public void inject(QuickReplyActivity quickReplyActivity) {
        injectQuickReplyActivity(quickReplyActivity);
    }

    @Override
    public void inject(ChatC2CActivity chatC2CActivity) {
        injectChatC2CActivity(chatC2CActivity);
    }

    @Override
    public void inject(GoldPigRedPacketDetailActivity goldPigRedPacketDetailActivity) {
        injectGoldPigRedPacketDetailActivity(goldPigRedPacketDetailActivity);
    }

    @Override
    public void inject(ChatTemporaryGroupActivity chatTemporaryGroupActivity) {
        injectChatTemporaryGroupActivity(chatTemporaryGroupActivity);
    }

    @Override
    public void inject(TemporaryJoinActivity temporaryJoinActivity) {
        injectTemporaryJoinActivity(temporaryJoinActivity);
    }

    @Override
    public void inject(CommonWarningDialogActivity commonWarningDialogActivity) {
        injectCommonWarningDialogActivity(commonWarningDialogActivity);
    }

    @Override
    public void inject(AirdropDetailActivity airdropDetailActivity) {
        injectAirdropDetailActivity(airdropDetailActivity);
    }

    @Override
    public void inject(RedPacketActivity redPacketActivity) {
        injectRedPacketActivity(redPacketActivity);
    }

    /**
     * Another popup type that takes the ClipGiftFragmentInjector route in its helper.
     */
    @Override
    public void inject(SystemRecommendDialog systemRecommendDialog) {
        injectSystemRecommendDialog(systemRecommendDialog);
    }

    @Override
    public void inject(LorsaFenActivity lorsaFenActivity) {
        injectLorsaFenActivity(lorsaFenActivity);
    }

    @Override
    public void inject(LorsaFenPopupActivity lorsaFenPopupActivity) {
        injectLorsaFenPopupActivity(lorsaFenPopupActivity);
    }

    @Override
    public void inject(LorsaFenDialogActivity lorsaFenDialogActivity) {
        injectLorsaFenDialogActivity(lorsaFenDialogActivity);
    }

    @Override
    public void inject(SetRemarkNameDialogActivity setRemarkNameDialogActivity) {
        injectSetRemarkNameDialogActivity(setRemarkNameDialogActivity);
    }

    @Override
    public void inject(EvaluationActivity evaluationActivity) {
        injectEvaluationActivity(evaluationActivity);
    }

    @Override
    public void inject(MessageSettingActivity messageSettingActivity) {
        injectMessageSettingActivity(messageSettingActivity);
    }

    @Override
    public void inject(PrestigeActivity prestigeActivity) {
        injectPrestigeActivity(prestigeActivity);
    }

    @Override
    public void inject(RedDialogActivity redDialogActivity) {
        injectRedDialogActivity(redDialogActivity);
    }

    @Override
    public void inject(EditGreetingActivity editGreetingActivity) {
        injectEditGreetingActivity(editGreetingActivity);
    }

    @Override
    public void inject(StampActivity stampActivity) {
        injectStampActivity(stampActivity);
    }

    @Override
    public void inject(NewPersonActivity newPersonActivity) {
        injectNewPersonActivity(newPersonActivity);
    }

    @Override
    public void inject(ChatHistoryActivity chatHistoryActivity) {
        injectChatHistoryActivity(chatHistoryActivity);
    }

    @Override
    public void inject(GroupPrivateMessageActivity groupPrivateMessageActivity) {
        injectGroupPrivateMessageActivity(groupPrivateMessageActivity);
    }

    @Override
    public void inject(ChatGroupActivity chatGroupActivity) {
        injectChatGroupActivity(chatGroupActivity);
    }

    @Override
    public void inject(CardiacSuccessActivity cardiacSuccessActivity) {
        injectCardiacSuccessActivity(cardiacSuccessActivity);
    }

    @Override
    public void inject(RedPacketDetailActivity redPacketDetailActivity) {
        injectRedPacketDetailActivity(redPacketDetailActivity);
    }

    @Override
    public void inject(LorsaFenAnswerActivity lorsaFenAnswerActivity) {
        injectLorsaFenAnswerActivity(lorsaFenAnswerActivity);
    }

    @Override
    public void inject(VoiceWaitingActivity voiceWaitingActivity) {
        injectVoiceWaitingActivity(voiceWaitingActivity);
    }

    @Override
    public void inject(IntimacyActivity intimacyActivity) {
        injectIntimacyActivity(intimacyActivity);
    }

    /**
     * Despite coming from the activity package, this target is handed to ClipGiftFragmentInjector
     * by its helper, the same path the popup types take.
     */
    @Override
    public void inject(IntimacyDialogActivity intimacyDialogActivity) {
        injectIntimacyDialogActivity(intimacyDialogActivity);
    }

    @Override
    public void inject(LogoutDialogActivity logoutDialogActivity) {
        injectLogoutDialogActivity(logoutDialogActivity);
    }

    /**
     * Routed to ClipGiftFragmentInjector, like the other popup types.
     */
    @Override
    public void inject(AddRecommendDialogFragment addRecommendDialogFragment) {
        injectAddRecommendDialogFragment(addRecommendDialogFragment);
    }

    @Override
    public void inject(CommonGiveDialogActivity commonGiveDialogActivity) {
        injectCommonGiveDialogActivity(commonGiveDialogActivity);
    }

    @Override
    public void inject(MatchingConversationActivity matchingConversationActivity) {
        injectMatchingConversationActivity(matchingConversationActivity);
    }

    @Override
    public void inject(GameSameDialogActivity gameSameDialogActivity) {
        injectGameSameDialogActivity(gameSameDialogActivity);
    }

    @Override
    public void inject(HighQualityGirlDialogActivity highQualityGirlDialogActivity) {
        injectHighQualityGirlDialogActivity(highQualityGirlDialogActivity);
    }

    /**
     * The first get() on this component triggers construction of the presenter through
     * MessagePresenterFactory; every later helper, for any target, gets that same instance back.
     * The target is returned so the call can be chained, though the inject overloads ignore the
     * result.
     */
    public final UnansweredConversationActivity injectUnansweredConversationActivity(UnansweredConversationActivity unansweredConversationActivity) {
        ActivityMembersInjector.injectPresenter(unansweredConversationActivity, messagePresenterProvider.get());
        return unansweredConversationActivity;
    }

    public final SetRemarkNameDialogActivity injectSetRemarkNameDialogActivity(SetRemarkNameDialogActivity setRemarkNameDialogActivity) {
        ActivityMembersInjector.injectPresenter(setRemarkNameDialogActivity, messagePresenterProvider.get());
        return setRemarkNameDialogActivity;
    }

    public final JoinGroupInviteDialogActivity injectJoinGroupInviteDialogActivity(JoinGroupInviteDialogActivity joinGroupInviteDialogActivity) {
        ActivityMembersInjector.injectPresenter(joinGroupInviteDialogActivity, messagePresenterProvider.get());
        return joinGroupInviteDialogActivity;
    }

    public final EvaluationActivity injectEvaluationActivity(EvaluationActivity evaluationActivity) {
        ActivityMembersInjector.injectPresenter(evaluationActivity, messagePresenterProvider.get());
        return evaluationActivity;
    }

    public final MessageSettingActivity injectMessageSettingActivity(MessageSettingActivity messageSettingActivity) {
        ActivityMembersInjector.injectPresenter(messageSettingActivity, messagePresenterProvider.get());
        return messageSettingActivity;
    }

    public final QuickReplyActivity injectQuickReplyActivity(QuickReplyActivity quickReplyActivity) {
        ActivityMembersInjector.injectPresenter(quickReplyActivity, messagePresenterProvider.get());
        return quickReplyActivity;
    }

    public final StampActivity injectStampActivity(StampActivity stampActivity) {
        ActivityMembersInjector.injectPresenter(stampActivity, messagePresenterProvider.get());
        return stampActivity;
    }

    public final LorsaFenAnswerActivity injectLorsaFenAnswerActivity(LorsaFenAnswerActivity lorsaFenAnswerActivity) {
        ActivityMembersInjector.injectPresenter(lorsaFenAnswerActivity, messagePresenterProvider.get());
        return lorsaFenAnswerActivity;
    }

    public final IntimacyActivity injectIntimacyActivity(IntimacyActivity intimacyActivity) {
        ActivityMembersInjector.injectPresenter(intimacyActivity, messagePresenterProvider.get());
        return intimacyActivity;
    }

    public final EditGreetingActivity injectEditGreetingActivity(EditGreetingActivity editGreetingActivity) {
        ActivityMembersInjector.injectPresenter(editGreetingActivity, messagePresenterProvider.get());
        return editGreetingActivity;
    }

    public final VoiceWaitingActivity injectVoiceWaitingActivity(VoiceWaitingActivity voiceWaitingActivity) {
        ActivityMembersInjector.injectPresenter(voiceWaitingActivity, messagePresenterProvider.get());
        return voiceWaitingActivity;
    }

    public final CommonGiveDialogActivity injectCommonGiveDialogActivity(CommonGiveDialogActivity commonGiveDialogActivity) {
        ActivityMembersInjector.injectPresenter(commonGiveDialogActivity, messagePresenterProvider.get());
        return commonGiveDialogActivity;
    }

    /**
     * Dialog types use ClipGiftFragmentInjector, yet the presenter passed is still the
     * component-wide one, so a dialog and any activity injected by the same component talk to one
     * presenter object.
     */
    public final GroupJoinRedPackageDialog injectGroupJoinRedPackageDialog(GroupJoinRedPackageDialog groupJoinRedPackageDialog) {
        ClipGiftFragmentInjector.injectPresenter(groupJoinRedPackageDialog, messagePresenterProvider.get());
        return groupJoinRedPackageDialog;
    }

    public final AirdropDetailActivity injectAirdropDetailActivity(AirdropDetailActivity airdropDetailActivity) {
        ActivityMembersInjector.injectPresenter(airdropDetailActivity, messagePresenterProvider.get());
        return airdropDetailActivity;
    }

    /**
     * Same fragment-side route and same shared presenter as the other popup types.
     */
    public final AddRecommendDialogFragment injectAddRecommendDialogFragment(AddRecommendDialogFragment addRecommendDialogFragment) {
        ClipGiftFragmentInjector.injectPresenter(addRecommendDialogFragment, messagePresenterProvider.get());
        return addRecommendDialogFragment;
    }

    public final GameSameDialogActivity injectGameSameDialogActivity(GameSameDialogActivity gameSameDialogActivity) {
        ActivityMembersInjector.injectPresenter(gameSameDialogActivity, messagePresenterProvider.get());
        return gameSameDialogActivity;
    }

    public final CommonWithImageDialogActivity injectCommonWithImageDialogActivity(CommonWithImageDialogActivity commonWithImageDialogActivity) {
        ActivityMembersInjector.injectPresenter(commonWithImageDialogActivity, messagePresenterProvider.get());
        return commonWithImageDialogActivity;
    }

    public final HighQualityGirlDialogActivity injectHighQualityGirlDialogActivity(HighQualityGirlDialogActivity highQualityGirlDialogActivity) {
        ActivityMembersInjector.injectPresenter(highQualityGirlDialogActivity, messagePresenterProvider.get());
        return highQualityGirlDialogActivity;
    }

    public final FreeGoldLimitDialogActivity injectFreeGoldLimitDialogActivity(FreeGoldLimitDialogActivity freeGoldLimitDialogActivity) {
        ActivityMembersInjector.injectPresenter(freeGoldLimitDialogActivity, messagePresenterProvider.get());
        return freeGoldLimitDialogActivity;
    }

    public final RedDialogActivity injectRedDialogActivity(RedDialogActivity redDialogActivity) {
        ActivityMembersInjector.injectPresenter(redDialogActivity, messagePresenterProvider.get());
        return redDialogActivity;
    }

    public final IntimacyDialogActivity injectIntimacyDialogActivity(IntimacyDialogActivity intimacyDialogActivity) {
        // Unlike the other targets from the activity package, this one is passed to
        // ClipGiftFragmentInjector, the helper used by the popup types, so any change to that
        // helper's contract reaches this screen as well.
        ClipGiftFragmentInjector.injectPresenter(intimacyDialogActivity, messagePresenterProvider.get());
        return intimacyDialogActivity;
    }

    public final CommonWarningDialogActivity injectCommonWarningDialogActivity(CommonWarningDialogActivity commonWarningDialogActivity) {
        ActivityMembersInjector.injectPresenter(commonWarningDialogActivity, messagePresenterProvider.get());
        return commonWarningDialogActivity;
    }

    public final NewPersonActivity injectNewPersonActivity(NewPersonActivity newPersonActivity) {
        ActivityMembersInjector.injectPresenter(newPersonActivity, messagePresenterProvider.get());
        return newPersonActivity;
    }

    public final MatchingConversationActivity injectMatchingConversationActivity(MatchingConversationActivity matchingConversationActivity) {
        ActivityMembersInjector.injectPresenter(matchingConversationActivity, messagePresenterProvider.get());
        return matchingConversationActivity;
    }

    public final ChatHistoryActivity injectChatHistoryActivity(ChatHistoryActivity chatHistoryActivity) {
        ActivityMembersInjector.injectPresenter(chatHistoryActivity, messagePresenterProvider.get());
        return chatHistoryActivity;
    }

    public final LogoutDialogActivity injectLogoutDialogActivity(LogoutDialogActivity logoutDialogActivity) {
        ActivityMembersInjector.injectPresenter(logoutDialogActivity, messagePresenterProvider.get());
        return logoutDialogActivity;
    }

    public final LorsaFenSuccessActivity injectLorsaFenSuccessActivity(LorsaFenSuccessActivity lorsaFenSuccessActivity) {
        ActivityMembersInjector.injectPresenter(lorsaFenSuccessActivity, messagePresenterProvider.get());
        return lorsaFenSuccessActivity;
    }

    public final RechargeRedPacketActivity injectRechargeRedPacketActivity(RechargeRedPacketActivity rechargeRedPacketActivity) {
        ActivityMembersInjector.injectPresenter(rechargeRedPacketActivity, messagePresenterProvider.get());
        return rechargeRedPacketActivity;
    }

    /**
     * Fragment-side route again; a change to the presenter field these helpers set has to be made
     * on the popup side and the activity side alike.
     */
    public final SystemRecommendDialog injectSystemRecommendDialog(SystemRecommendDialog systemRecommendDialog) {
        ClipGiftFragmentInjector.injectPresenter(systemRecommendDialog, messagePresenterProvider.get());
        return systemRecommendDialog;
    }

    public final RedPacketActivity injectRedPacketActivity(RedPacketActivity redPacketActivity) {
        ActivityMembersInjector.injectPresenter(redPacketActivity, messagePresenterProvider.get());
        return redPacketActivity;
    }

    public final ChatGroupActivity injectChatGroupActivity(ChatGroupActivity chatGroupActivity) {
        ActivityMembersInjector.injectPresenter(chatGroupActivity, messagePresenterProvider.get());
        return chatGroupActivity;
    }

    public final LorsaFenPopupActivity injectLorsaFenPopupActivity(LorsaFenPopupActivity lorsaFenPopupActivity) {
        ActivityMembersInjector.injectPresenter(lorsaFenPopupActivity, messagePresenterProvider.get());
        return lorsaFenPopupActivity;
    }

    public final ChatTemporaryGroupActivity injectChatTemporaryGroupActivity(ChatTemporaryGroupActivity chatTemporaryGroupActivity) {
        ActivityMembersInjector.injectPresenter(chatTemporaryGroupActivity, messagePresenterProvider.get());
        return chatTemporaryGroupActivity;
    }

    public final GoldPigRedPacketDetailActivity injectGoldPigRedPacketDetailActivity(GoldPigRedPacketDetailActivity goldPigRedPacketDetailActivity) {
        ActivityMembersInjector.injectPresenter(goldPigRedPacketDetailActivity, messagePresenterProvider.get());
        return goldPigRedPacketDetailActivity;
    }

    public final LorsaFenDialogActivity injectLorsaFenDialogActivity(LorsaFenDialogActivity lorsaFenDialogActivity) {
        ActivityMembersInjector.injectPresenter(lorsaFenDialogActivity, messagePresenterProvider.get());
        return lorsaFenDialogActivity;
    }

    public final ChatC2CActivity injectChatC2CActivity(ChatC2CActivity chatC2CActivity) {
        ActivityMembersInjector.injectPresenter(chatC2CActivity, messagePresenterProvider.get());
        return chatC2CActivity;
    }

    public final CardiacSuccessActivity injectCardiacSuccessActivity(CardiacSuccessActivity cardiacSuccessActivity) {
        ActivityMembersInjector.injectPresenter(cardiacSuccessActivity, messagePresenterProvider.get());
        return cardiacSuccessActivity;
    }

    public final TemporaryJoinActivity injectTemporaryJoinActivity(TemporaryJoinActivity temporaryJoinActivity) {
        ActivityMembersInjector.injectPresenter(temporaryJoinActivity, messagePresenterProvider.get());
        return temporaryJoinActivity;
    }

    public final RedPacketDetailActivity injectRedPacketDetailActivity(RedPacketDetailActivity redPacketDetailActivity) {
        ActivityMembersInjector.injectPresenter(redPacketDetailActivity, messagePresenterProvider.get());
        return redPacketDetailActivity;
    }

    public final LorsaFenActivity injectLorsaFenActivity(LorsaFenActivity lorsaFenActivity) {
        ActivityMembersInjector.injectPresenter(lorsaFenActivity, messagePresenterProvider.get());
        return lorsaFenActivity;
    }

    public final PrestigeActivity injectPrestigeActivity(PrestigeActivity prestigeActivity) {
        ActivityMembersInjector.injectPresenter(prestigeActivity, messagePresenterProvider.get());
        return prestigeActivity;
    }

    public final GroupPrivateMessageActivity injectGroupPrivateMessageActivity(GroupPrivateMessageActivity groupPrivateMessageActivity) {
        ActivityMembersInjector.injectPresenter(groupPrivateMessageActivity, messagePresenterProvider.get());
        // Last helper; like all of them it reads the presenter at injection time, so a component
        // built earlier can still inject screens later and they will all share its presenter.
        return groupPrivateMessageActivity;
    }

    /**
     * Collects the two inputs the component cannot produce itself. Setters return the builder for
     * chaining and reject null at once, so a null is reported where it was passed rather than
     * later at build().
     */
    public static final class MessageComponentBuilder implements ComponentBuilder {
        /**
         * Null until appComponent(...) is called; calling the setter again replaces the earlier
         * value, and only the last one reaches the component.
         */
        public AppComponent appDependencies;

        /**
         * Set by view(...); this object becomes the LorsaFenCallbacks that the presenter factory
         * receives for the life of the built component.
         */
        public LorsaFenCallbacks messageDependencies;

        public MessageComponentBuilder() {
        }

        @Override
        public MessageComponentBuilder appComponent(AppComponent appComponent) {
            this.appDependencies = Preconditions.checkNotNull(appComponent);
            return this;
        }

        @Override
        public MessageComponentBuilder view(LorsaFenCallbacks messageModule) {
            this.messageDependencies = Preconditions.checkNotNull(messageModule);
            return this;
        }

        /**
         * Each call creates a new component with new memoized providers, so two build() calls on
         * one builder yield two distinct presenters and models even with identical inputs.
         */
        @Override
        public MessageComponent2 build() {
            // Throws IllegalStateException naming the missing type. The view is checked first, so
            // when neither input was set the error names LorsaFenCallbacks.
            Preconditions.checkBuilderRequirement(messageDependencies, LorsaFenCallbacks.class);
            Preconditions.checkBuilderRequirement(appDependencies, AppComponent.class);
            // Arguments follow the constructor's order, AppComponent first and callbacks second.
            return new DaggerMessageComponent(appDependencies, messageDependencies);
        }
    }

    /**
     * Adapts one AppComponent getter into a Provider. The instance caches nothing: each get()
     * calls repositoryManager() again and returns whatever it yields at that moment.
     */
    public static class ServiceProvider implements Provider<IRepositoryManager> {
        public final AppComponent dependencies;

        public ServiceProvider(AppComponent appComponent) {
          this.dependencies = appComponent;
        }

        @Override
        public IRepositoryManager get() {
            // A null from the AppComponent raises a NullPointerException carrying this message at
            // the moment the dependency is requested, not when the component is built.
            return Preconditions.checkNotNull(dependencies.repositoryManager(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Same adapter pattern for the error handler; only the presenter factory receives it.
     */
    public static class RxErrorHandlerProvider implements Provider<RxErrorHandler> {
        public final AppComponent dependencies;

        public RxErrorHandlerProvider(AppComponent appComponent) {
          this.dependencies = appComponent;
        }

        @Override
        public RxErrorHandler get() {
            // Same null rule: a null from rxErrorHandler() fails on this get(), with the message
            // naming the non-nullable component method.
            return Preconditions.checkNotNull(dependencies.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Same adapter pattern for Gson; only the model factory receives it.
     */
    public static class GsonProvider implements Provider<Gson> {
        public final AppComponent dependencies;

        public GsonProvider(AppComponent appComponent) {
          this.dependencies = appComponent;
        }

        @Override
        public Gson get() {
            // A null from gson() fails here rather than inside the model, which keeps the error at
            // the component boundary.
            return Preconditions.checkNotNull(dependencies.gson(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Same adapter pattern for the Application, the one dependency both the model factory and the
     * presenter factory receive.
     */
    public static class ApplicationProvider implements Provider<Application> {
        public final AppComponent dependencies;

        public ApplicationProvider(AppComponent appComponent) {
          this.dependencies = appComponent;
        }

        @Override
        public Application get() {
            // If application() returns null, the NullPointerException surfaces in whichever caller
            // first calls get(), the model factory or the presenter factory.
            return Preconditions.checkNotNull(dependencies.application(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Same adapter pattern for the image loader, received only by the presenter factory.
     */
    public static class ImageLoaderProvider implements Provider<ImageLoader> {
        public final AppComponent dependencies;

        public ImageLoaderProvider(AppComponent appComponent) {
          this.dependencies = appComponent;
        }

        @Override
        public ImageLoader get() {
            // A null from imageLoader() fails here with the shared message.
            return Preconditions.checkNotNull(dependencies.imageLoader(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Same adapter pattern for the ActivityProvider; like the two before it, nothing here caches
     * the result.
     */
    public static class ActivityHelperProvider implements Provider<ActivityProvider> {
        public final AppComponent dependencies;

        public ActivityHelperProvider(AppComponent appComponent) {
          this.dependencies = appComponent;
        }

        @Override
        public ActivityProvider get() {
            // Same null rule. activityHelperProvider in initialize refers to this ActivityProvider
            // provider; the result is passed only to the presenter factory.
            return Preconditions.checkNotNull(dependencies.activityProvider(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
