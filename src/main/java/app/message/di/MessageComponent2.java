/*
 * Declares the injection entry points for the message module. Each inject overload takes one
 * screen (an activity, a dialog activity or a dialog class from the popup package) and fills in
 * that object's injected members. A caller first gets a ComponentBuilder, hands it the app-wide
 * AppComponent and a LorsaFenCallbacks view, and calls build. It then calls the inject overload
 * that matches the screen's class. The builder's two setters are the only inputs this interface
 * lets a caller pass in.
 */
package app.message.di;

import app.lorsafen.contract.LorsaFenCallbacks;
import com.jess.arms.di.component.AppComponent;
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

/**
 * Injects the activities and dialogs of the message module.
 */
public interface MessageComponent2 {


    /**
     * Java picks among these overloads by the argument's declared type. A screen class not listed
     * here either fails to compile against inject or, if it extends a listed class, silently
     * resolves to that supertype's overload, so each new screen needs a dedicated overload.
     */
    void inject(GroupPrivateMessageActivity groupPrivateMessageActivity);

    void inject(IntimacyActivity intimacyActivity);

    void inject(EditGreetingActivity editGreetingActivity);

    void inject(QuickReplyActivity quickReplyActivity);

    void inject(MessageSettingActivity messageSettingActivity);

    /**
     * LorsaFen screens are spread through this list: LorsaFenActivity and LorsaFenSuccessActivity
     * here, and LorsaFenDialogActivity, LorsaFenAnswerActivity and LorsaFenPopupActivity further
     * down.
     */
    void inject(LorsaFenActivity lorsaFenActivity);

    void inject(LorsaFenSuccessActivity lorsaFenSuccessActivity);

    /**
     * This is not an activity; it and the other two popup-package types, GroupJoinRedPackageDialog
     * and SystemRecommendDialog, go through the same component as the activities.
     */
    void inject(AddRecommendDialogFragment addRecommendDialogFragment);

    void inject(LogoutDialogActivity logoutDialogActivity);

    void inject(ChatTemporaryGroupActivity chatTemporaryGroupActivity);

    void inject(PrestigeActivity prestigeActivity);

    void inject(TemporaryJoinActivity temporaryJoinActivity);

    void inject(NewPersonActivity newPersonActivity);

    void inject(MatchingConversationActivity matchingConversationActivity);

    void inject(UnansweredConversationActivity unansweredConversationActivity);

    void inject(LorsaFenDialogActivity lorsaFenDialogActivity);

    /**
     * VoiceWaitingActivity sits in the lorsafen subpackage, apart from the other voice match
     * screens, but is injected here like them.
     */
    void inject(VoiceWaitingActivity voiceWaitingActivity);

    void inject(EvaluationActivity evaluationActivity);

    void inject(RechargeRedPacketActivity rechargeRedPacketActivity);

    void inject(IntimacyDialogActivity intimacyDialogActivity);

    void inject(CommonWithImageDialogActivity commonWithImageDialogActivity);

    void inject(CommonWarningDialogActivity commonWarningDialogActivity);

    void inject(StampActivity stampActivity);

    void inject(AirdropDetailActivity airdropDetailActivity);

    /**
     * ChatC2CActivity, ChatGroupActivity, ChatHistoryActivity and ChatTemporaryGroupActivity each
     * have their own overload, since one overload cannot cover sibling classes by the resolution
     * rule noted at the first inject.
     */
    void inject(ChatC2CActivity chatC2CActivity);

    void inject(ChatHistoryActivity chatHistoryActivity);

    void inject(CommonGiveDialogActivity commonGiveDialogActivity);

    void inject(ChatGroupActivity chatGroupActivity);

    void inject(GameSameDialogActivity gameSameDialogActivity);

    /**
     * The red packet screens each have a separate overload: RedPacketActivity,
     * RedPacketDetailActivity, GoldPigRedPacketDetailActivity, RechargeRedPacketActivity,
     * RedDialogActivity and GroupJoinRedPackageDialog.
     */
    void inject(RedPacketActivity redPacketActivity);

    void inject(GoldPigRedPacketDetailActivity goldPigRedPacketDetailActivity);

    void inject(RedDialogActivity redDialogActivity);

    void inject(RedPacketDetailActivity redPacketDetailActivity);

    void inject(CardiacSuccessActivity cardiacSuccessActivity);

    void inject(FreeGoldLimitDialogActivity freeGoldLimitDialogActivity);

    void inject(LorsaFenAnswerActivity lorsaFenAnswerActivity);

    void inject(LorsaFenPopupActivity lorsaFenPopupActivity);

    /**
     * The parameter is named as a fragment, but the declared type GroupJoinRedPackageDialog is
     * what selects this overload.
     */
    void inject(GroupJoinRedPackageDialog groupJoinRedPackageDialogFragment);

    void inject(HighQualityGirlDialogActivity highQualityGirlDialogActivity);

    void inject(SystemRecommendDialog systemRecommendDialog);

    void inject(SetRemarkNameDialogActivity setRemarkNameDialogActivity);

    void inject(JoinGroupInviteDialogActivity joinGroupInviteDialogActivity);

    /**
     * Assembles a MessageComponent2; each setter returns a ComponentBuilder, so the calls can be
     * chained, as in appComponent(app).view(callbacks).build().
     */
    interface ComponentBuilder {
        /**
         * Supplies the app-wide AppComponent; together with view, it is one of exactly two inputs
         * the builder accepts before build.
         */
        ComponentBuilder appComponent(AppComponent appComponent);

        /**
         * This is the only view the builder accepts; MessagePresenterFactory receives its
         * view through a Provider of this type.
         */
        ComponentBuilder view(LorsaFenCallbacks messageView);

        /**
         * Returns the component whose inject overloads are then called on each screen; set
         * appComponent and view first, since the builder offers no other way to supply them.
         */
        MessageComponent2 build();
    }
}
