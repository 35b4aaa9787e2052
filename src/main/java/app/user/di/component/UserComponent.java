/*
 * Declares the member-injection contract for the user module's screens: one method per activity,
 * dialog, fragment or popup type, and a nested Builder that collects an AppComponent and a
 * UserInfoView before build returns the component. Callers build a UserComponent through the
 * Builder and then hand a screen instance to the method declared for its type. Fifty-nine types
 * have a named injectX method, and eighteen of them also have an inject overload. No method
 * returns a value, so each works only through the object handed to it.
 */
package app.user.di.component;

import com.jess.arms.di.component.AppComponent;
import app.module.common.user.mvp.contract.UserInfoView;

import com.norvadex.needou.user.mvp.ui.activity.AccountAndSafeActivity;
import com.norvadex.needou.user.mvp.ui.activity.AlbumActivity;
import com.norvadex.needou.user.mvp.ui.activity.AuthTipsActivity;
import com.norvadex.needou.user.mvp.ui.activity.BuyVideoCardActivity;
import com.norvadex.needou.user.mvp.ui.activity.CashWithdrawalActivity;
import com.norvadex.needou.user.mvp.ui.activity.CharmLevelActivity;
import com.norvadex.needou.user.mvp.ui.activity.FirstRechargeActivity;
import com.norvadex.needou.user.mvp.ui.activity.GoldCardActivity;
import com.norvadex.needou.user.mvp.ui.activity.GoldDetailsActivity;
import com.norvadex.needou.user.mvp.ui.activity.GoldRechargeActivity;
import com.norvadex.needou.user.mvp.ui.activity.GuardianListActivity;
import com.norvadex.needou.user.mvp.ui.activity.IntegralDetailActivity;
import com.norvadex.needou.user.mvp.ui.activity.LongTextEditActivity;
import com.norvadex.needou.user.mvp.ui.activity.MainActivity;
import com.norvadex.needou.user.mvp.ui.activity.ModifyPhoneActivity;
import com.norvadex.needou.user.mvp.ui.activity.MyAuthActivity;
import com.norvadex.needou.user.mvp.ui.activity.MyIncomeActivity;
import com.norvadex.needou.user.mvp.ui.activity.MyPhotoAlbumActivity;
import com.norvadex.needou.user.mvp.ui.activity.MyTrendsActivity;
import com.norvadex.needou.user.mvp.ui.activity.MyVisitorActivity;
import com.norvadex.needou.user.mvp.ui.activity.PayResultActivity;
import com.norvadex.needou.user.mvp.ui.activity.PhotoAuthTipsActivity;
import com.norvadex.needou.user.mvp.ui.activity.PhotoSubmitRealPeopleActivity;
import com.norvadex.needou.user.mvp.ui.activity.RichLevelActivity;
import com.norvadex.needou.user.mvp.ui.activity.SelectPayActivity;
import com.norvadex.needou.user.mvp.ui.activity.SimpleInfoEditActivity;
import com.norvadex.needou.user.mvp.ui.activity.SubmitRealNameAuthActivity;
import com.norvadex.needou.user.mvp.ui.activity.SubmitRealPeopleActivity;
import com.norvadex.needou.user.mvp.ui.activity.UserDetailActivity;
import com.norvadex.needou.user.mvp.ui.activity.edit.ChoiceLabelActivity;
import com.norvadex.needou.user.mvp.ui.activity.edit.ChoiceProfessionActivity;
import com.norvadex.needou.user.mvp.ui.activity.edit.EditBasicInfoActivity;
import com.norvadex.needou.user.mvp.ui.activity.edit.EditPersonalProfileActivity;
import com.norvadex.needou.user.mvp.ui.activity.edit.EditUserMoreActivity;
import com.norvadex.needou.user.mvp.ui.activity.edit.GiftDisplayActivity;
import com.norvadex.needou.user.mvp.ui.activity.edit.HobbyActivity;
import com.norvadex.needou.user.mvp.ui.activity.edit.LabelActivity;
import com.norvadex.needou.user.mvp.ui.activity.edit.TemporarySetActivity;
import com.norvadex.needou.user.mvp.ui.activity.setting.AboutActivity;
import com.norvadex.needou.user.mvp.ui.activity.setting.BlacklistActivity;
import com.norvadex.needou.user.mvp.ui.activity.setting.ChargeActivity;
import com.norvadex.needou.user.mvp.ui.activity.setting.FeedbackActivity;
import com.norvadex.needou.user.mvp.ui.activity.setting.LanguageActivity;
import com.norvadex.needou.user.mvp.ui.activity.setting.LicenseActivity;
import com.norvadex.needou.user.mvp.ui.activity.setting.MessageNotifyActivity;
import com.norvadex.needou.user.mvp.ui.activity.setting.PermissionSetActivity;
import com.norvadex.needou.user.mvp.ui.activity.setting.PrivacyActivity;
import com.norvadex.needou.user.mvp.ui.activity.setting.SettingActivity;
import com.norvadex.needou.user.mvp.ui.activity.setting.WechatPublicAccountActivity;
import com.norvadex.needou.user.mvp.ui.activity.setting.WechatPublicAccountDialogActivity;
import com.norvadex.needou.user.mvp.ui.dialog.GuardianSuccessDialog;
import com.norvadex.needou.user.mvp.ui.dialog.IntimacySuggestionDialog;
import com.norvadex.needou.user.mvp.ui.dialog.ShowWechatCodeDialog;
import com.norvadex.needou.user.mvp.ui.dialog.UserSignInDialog;
import com.norvadex.needou.user.mvp.ui.fragment.BuyGuardianDialogFragment;
import com.norvadex.needou.user.mvp.ui.fragment.BuyVideoChatCardFragment;
import com.norvadex.needou.user.mvp.ui.fragment.MedalDialogFragment;
import com.norvadex.needou.user.mvp.ui.fragment.WechatPublicAccountDialogFragment;
import com.norvadex.needou.user.mvp.ui.popup.CompleteInfoTipsPop;

/**
 * Methods of an interface are implicitly public and abstract, so any implementation must define
 * every one of them; removing one breaks each caller of it at compile time, and adding a screen
 * type means adding a method here.
 */
public interface UserComponent {

    /**
     * Each injectX method takes exactly one concrete screen type; since the names differ, a call
     * picks its method by name and never by overload resolution, so passing a subclass of
     * SubmitRealNameAuthActivity still lands here.
     */
    void injectSubmitRealNameAuthActivity(SubmitRealNameAuthActivity submitRealNameAuthActivity);

    /**
     * Not only activities: dialogs such as this one, fragments such as MedalDialogFragment and
     * BuyVideoChatCardFragment, and CompleteInfoTipsPop all take the same one-argument, void form.
     */
    void injectUserSignInDialog(UserSignInDialog userSignInDialog);

    void injectFeedbackActivity(FeedbackActivity feedbackActivity);

    void injectMyVisitorActivity(MyVisitorActivity myVisitorActivity);

    void injectEditUserMoreActivity(EditUserMoreActivity editUserMoreActivity);

    void injectUserDetailActivity(UserDetailActivity userDetailActivity);

    void injectChargeActivity(ChargeActivity chargeActivity);

    void injectAuthTipsActivity(AuthTipsActivity authTipsActivity);

    void injectChoiceLabelActivity(ChoiceLabelActivity choiceLabelActivity);

    void injectPermissionSetActivity(PermissionSetActivity permissionSetActivity);

    void injectPhotoAuthTipsActivity(PhotoAuthTipsActivity photoAuthTipsActivity);

    void injectGiftDisplayActivity(GiftDisplayActivity giftDisplayActivity);

    /**
     * IntimacySuggestionDialog, GuardianSuccessDialog and ShowWechatCodeDialog have only a named
     * method; of the dialogs, only UserSignInDialog also has an inject overload.
     */
    void injectIntimacySuggestionDialog(IntimacySuggestionDialog intimacySuggestionDialog);

    void injectAlbumActivity(AlbumActivity albumActivity);

    void injectMyTrendsActivity(MyTrendsActivity myTrendsActivity);

    void injectEditBasicInfoActivity(EditBasicInfoActivity editBasicInfoActivity);

    void injectMedalDialogFragment(MedalDialogFragment medalDialogFragment);

    void injectMyPhotoAlbumActivity(MyPhotoAlbumActivity myPhotoAlbumActivity);

    /**
     * CompleteInfoTipsPop is the only popup type in the contract.
     */
    void injectCompleteInfoTipsPop(CompleteInfoTipsPop completeInfoTipsPop);

    /**
     * MainActivity has no inject overload, so a call such as inject(mainActivity) does not
     * compile; it is reachable only through this named method.
     */
    void injectMainActivity(MainActivity mainActivity);

    void injectBuyVideoCardActivity(BuyVideoCardActivity buyVideoCardActivity);

    void injectRichLevelActivity(RichLevelActivity richLevelActivity);

    void injectGoldRechargeActivity(GoldRechargeActivity goldRechargeActivity);

    void injectSubmitRealPeopleActivity(SubmitRealPeopleActivity submitRealPeopleActivity);

    void injectPhotoSubmitRealPeopleActivity(PhotoSubmitRealPeopleActivity photoSubmitRealPeopleActivity);

    void injectLongTextEditActivity(LongTextEditActivity longTextEditActivity);

    void injectMyAuthActivity(MyAuthActivity myAuthActivity);

    void injectPrivacyActivity(PrivacyActivity privacyActivity);

    void injectSimpleInfoEditActivity(SimpleInfoEditActivity simpleInfoEditActivity);

    void injectCharmLevelActivity(CharmLevelActivity charmLevelActivity);

    void injectPayResultActivity(PayResultActivity payResultActivity);

    void injectMessageNotifyActivity(MessageNotifyActivity messageNotifyActivity);

    void injectGuardianListActivity(GuardianListActivity guardianListActivity);

    void injectSelectPayActivity(SelectPayActivity selectPayActivity);

    void injectSettingActivity(SettingActivity settingActivity);

    void injectCashWithdrawalActivity(CashWithdrawalActivity cashWithdrawalActivity);

    void injectAboutActivity(AboutActivity aboutActivity);

    void injectGuardianSuccessDialog(GuardianSuccessDialog guardianSuccessDialog);

    void injectIntegralDetailActivity(IntegralDetailActivity integralDetailActivity);

    void injectHobbyActivity(HobbyActivity hobbyActivity);

    void injectAccountAndSafeActivity(AccountAndSafeActivity accountAndSafeActivity);

    void injectLanguageActivity(LanguageActivity languageActivity);

    void injectBuyVideoChatCardFragment(BuyVideoChatCardFragment buyVideoChatCardFragment);

    /**
     * WechatPublicAccountActivity, WechatPublicAccountDialogActivity and
     * WechatPublicAccountDialogFragment are three separate types with three separate methods;
     * supporting one does not cover the others.
     */
    void injectWechatPublicAccountDialogActivity(WechatPublicAccountDialogActivity wechatPublicAccountDialogActivity);

    void injectLabelActivity(LabelActivity labelActivity);

    void injectGoldDetailsActivity(GoldDetailsActivity goldDetailsActivity);

    void injectBuyGuardianDialogFragment(BuyGuardianDialogFragment buyGuardianDialogFragment);

    void injectWechatPublicAccountDialogFragment(WechatPublicAccountDialogFragment wechatPublicAccountDialogFragment);

    void injectTemporarySetActivity(TemporarySetActivity temporarySetActivity);

    void injectFirstRechargeActivity(FirstRechargeActivity firstRechargeActivity);

    void injectEditPersonalProfileActivity(EditPersonalProfileActivity editPersonalProfileActivity);

    void injectGoldCardActivity(GoldCardActivity goldCardActivity);

    void injectMyIncomeActivity(MyIncomeActivity myIncomeActivity);

    void injectLicenseActivity(LicenseActivity licenseActivity);

    void injectChoiceProfessionActivity(ChoiceProfessionActivity choiceProfessionActivity);

    void injectModifyPhoneActivity(ModifyPhoneActivity modifyPhoneActivity);

    void injectBlacklistActivity(BlacklistActivity blacklistActivity);

    void injectShowWechatCodeDialog(ShowWechatCodeDialog showWechatCodeDialog);

    void injectWechatPublicAccountActivity(WechatPublicAccountActivity wechatPublicAccountActivity);

    // The screens that ask for their injection as inject(this).
    void inject(UserSignInDialog userSignInDialog);

    /**
     * Every overload here has a named twin above, for example injectGoldCardActivity; an
     * implementation must supply both, and nothing in the interface makes one delegate to the
     * other.
     */
    void inject(GoldCardActivity goldCardActivity);

    void inject(GoldRechargeActivity goldRechargeActivity);

    /**
     * Overloads resolve by the argument's static type at compile time: a call with an expression
     * typed as MyPhotoAlbumActivity binds here, while one typed as a supertype with no overload
     * fails to compile.
     */
    void inject(MyPhotoAlbumActivity myPhotoAlbumActivity);

    void inject(MyAuthActivity myAuthActivity);

    void inject(PhotoAuthTipsActivity photoAuthTipsActivity);

    void inject(SubmitRealPeopleActivity submitRealPeopleActivity);

    void inject(ChoiceProfessionActivity choiceProfessionActivity);

    void inject(EditBasicInfoActivity editBasicInfoActivity);

    void inject(EditUserMoreActivity editUserMoreActivity);

    void inject(GiftDisplayActivity giftDisplayActivity);

    void inject(LabelActivity labelActivity);

    void inject(ChoiceLabelActivity choiceLabelActivity);

    void inject(PermissionSetActivity permissionSetActivity);

    void inject(SettingActivity settingActivity);

    void inject(LicenseActivity licenseActivity);

    void inject(MessageNotifyActivity messageNotifyActivity);

    /**
     * BuyGuardianDialogFragment is the only fragment with an inject overload; the other fragments
     * are reachable only through their named methods.
     */
    void inject(BuyGuardianDialogFragment buyGuardianDialogFragment);

    /**
     * A member interface is implicitly static and public, so it is referenced as
     * UserComponent.Builder without an enclosing instance; each setter returns the Builder so
     * calls chain, and build ends the chain.
     */
    interface Builder {

        /**
         * This setter takes the UserInfoView, despite its name. The AppComponent goes through
         * setParentComponent.
         */
        UserComponent.Builder setAppComponent(UserInfoView appComponent);

        /**
         * Four setters take an AppComponent: setParentComponent, appComponent, giftAnimHelper and
         * module.
         */
        UserComponent.Builder setParentComponent(AppComponent appComponent);

        // The names the screens give these two setters.
        UserComponent.Builder appComponent(AppComponent appComponent);

        /**
         * giftAnimHelper and module take the same AppComponent type as appComponent; only their
         * names differ, so the compiler accepts any of the four for the same argument.
         */
        UserComponent.Builder giftAnimHelper(AppComponent appComponent);

        UserComponent.Builder module(AppComponent appComponent);

        /**
         * Eight setters take a UserInfoView: setAppComponent above and the seven from view through
         * userInfoModule.
         */
        UserComponent.Builder view(UserInfoView view);

        /**
         * activity, fragment and context each accept a UserInfoView, not an Activity, Fragment or
         * Context, so the argument has to be typed as UserInfoView or a subtype of it.
         */
        UserComponent.Builder activity(UserInfoView view);

        UserComponent.Builder fragment(UserInfoView view);

        UserComponent.Builder context(UserInfoView view);

        UserComponent.Builder userInfoView(UserInfoView view);

        UserComponent.Builder userModule(UserInfoView view);

        UserComponent.Builder userInfoModule(UserInfoView view);

        /**
         * build takes no arguments and returns the assembled UserComponent; the interface does not
         * say which setters must be called first, so the implementation decides what happens when
         * one is skipped.
         */
        UserComponent build();
    }
}
