package app.message.di;

import com.app.message.module.mvp.contract.MessageView;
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
     * Each inject method fills the injectable members of the instance passed in, so that instance
     * must not read them until the call has returned.
     */
    void injectGroupPrivateMessage(GroupPrivateMessageActivity groupPrivateMessageActivity);

    void injectIntimacy(IntimacyActivity intimacyActivity);

    void injectEditGreeting(EditGreetingActivity editGreetingActivity);

    void injectQuickReply(QuickReplyActivity quickReplyActivity);

    void injectMessageSetting(MessageSettingActivity messageSettingActivity);

    void injectLorsaFen(LorsaFenActivity lorsaFenActivity);

    void injectLorsaFenSuccess(LorsaFenSuccessActivity lorsaFenSuccessActivity);

    /**
     * This target comes from the popup package rather than the activity package, as do
     * GroupJoinRedPackageDialog and SystemRecommendDialog, yet all three go through this same
     * component.
     */
    void injectAddRecommendDialog(AddRecommendDialogFragment addRecommendDialogFragment);

    void injectLogoutDialog(LogoutDialogActivity logoutDialogActivity);

    void injectChatTemporaryGroup(ChatTemporaryGroupActivity chatTemporaryGroupActivity);

    void injectPrestige(PrestigeActivity prestigeActivity);

    void injectTemporaryJoin(TemporaryJoinActivity temporaryJoinActivity);

    void injectNewPerson(NewPersonActivity newPersonActivity);

    void injectMatchingConversation(MatchingConversationActivity matchingConversationActivity);

    void injectUnansweredConversation(UnansweredConversationActivity unansweredConversationActivity);

    void injectLorsaFenDialog(LorsaFenDialogActivity lorsaFenDialogActivity);

    /**
     * VoiceWaitingActivity sits in the lorsafen subpackage, apart from the other voice match
     * screens, but is injected here like them.
     */
    void injectVoiceWaiting(VoiceWaitingActivity voiceWaitingActivity);

    void injectEvaluation(EvaluationActivity evaluationActivity);

    void injectRechargeRedPacket(RechargeRedPacketActivity rechargeRedPacketActivity);

    void injectIntimacyDialog(IntimacyDialogActivity intimacyDialogActivity);

    void injectCommonWithImageDialog(CommonWithImageDialogActivity commonWithImageDialogActivity);

    void injectCommonWarningDialog(CommonWarningDialogActivity commonWarningDialogActivity);

    void injectStamp(StampActivity stampActivity);

    void injectAirdropDetail(AirdropDetailActivity airdropDetailActivity);

    void injectChatC2C(ChatC2CActivity chatC2CActivity);

    void injectChatHistory(ChatHistoryActivity chatHistoryActivity);

    void injectCommonGiveDialog(CommonGiveDialogActivity commonGiveDialogActivity);

    void injectChatGroup(ChatGroupActivity chatGroupActivity);

    void injectGameSameDialog(GameSameDialogActivity gameSameDialogActivity);

    void injectRedPacket(RedPacketActivity redPacketActivity);

    void injectGoldPigRedPacketDetail(GoldPigRedPacketDetailActivity goldPigRedPacketDetailActivity);

    void injectRedDialog(RedDialogActivity redDialogActivity);

    void injectRedPacketDetail(RedPacketDetailActivity redPacketDetailActivity);

    void injectCardiacSuccess(CardiacSuccessActivity cardiacSuccessActivity);

    void injectFreeGoldLimitDialog(FreeGoldLimitDialogActivity freeGoldLimitDialogActivity);

    void injectLorsaFenAnswer(LorsaFenAnswerActivity lorsaFenAnswerActivity);

    void injectLorsaFenPopup(LorsaFenPopupActivity lorsaFenPopupActivity);

    void injectGroupJoinRedPackageDialog(GroupJoinRedPackageDialog groupJoinRedPackageDialogFragment);

    void injectHighQualityGirlDialog(HighQualityGirlDialogActivity highQualityGirlDialogActivity);

    void injectSystemRecommendDialog(SystemRecommendDialog systemRecommendDialog);

    void injectSetRemarkNameDialog(SetRemarkNameDialogActivity setRemarkNameDialogActivity);

    void injectJoinGroupInviteDialog(JoinGroupInviteDialogActivity joinGroupInviteDialogActivity);

    /**
     * Builds the component. Both setters return the builder, so calls can be chained before
     * build().
     */
    interface ComponentBuilder {
        /**
         * Source of app-wide objects such as the Application, RxErrorHandler, ImageLoader and
         * AppManager that the presenter factories in this module take through providers.
         */
        ComponentBuilder setAppComponent(AppComponent appComponent);

        /**
         * This is the only MessageView the builder accepts; MessagePresenterFactory receives its
         * view through a Provider of this type.
         */
        ComponentBuilder setMessageView(MessageView messageView);

        /**
         * Returns the component whose inject methods are then called on each target.
         */
        MessageComponent2 build();
    }
}
