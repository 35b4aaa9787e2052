/*
 * Wires the user screens to one shared UserInfoPresenter. The builder collects an AppComponent and
 * a UserInfoView, and build() checks that both were set. The constructor then runs initialize,
 * which builds a chain of providers. Six nested providers read their values on demand: the
 * repository manager, Gson, Application, error handler and image loader come from the
 * AppComponent, and ActivityProvider comes from its static accessor. The model and presenter
 * providers are memoized through DoubleCheck. Each public inject method forwards to a members
 * method, which fetches the presenter and hands it, with the screen, to one of two injector
 * helpers.
 */
package app.user.di.component;

import app.lifecycle.api.activity.inject.ActivityMembersInjector;
import app.user.main.base.inject.BaseDialogFragmentInjector;
import user.mvp.injection.UserInfoPresenterFactory;
import app.module.common.user.mvp.contract.UserInfoView;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import app.framework.core.integration.ActivityProvider;
import com.jess.arms.integration.IRepositoryManager;
import javax.inject.Provider;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import android.app.Application;

import com.google.gson.Gson;
import com.norvadex.needou.user.mvp.model.UserInfoModel;
import com.norvadex.needou.user.mvp.model.UserInfoModel_Factory;
import com.norvadex.needou.user.mvp.presenter.UserInfoPresenter;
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

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

// Creates one UserInfoPresenter per component and injects it into the user screens.
public final class UserComponentImpl implements UserComponent {
  /**
   * Memoized: UserInfoModel_Factory is wrapped in DoubleCheck, so the first get() builds the model
   * from the repository manager, Gson and Application, and every later get() on this component
   * returns that same model.
   */
  public Provider<UserInfoModel> userInfoModelProvider;

  /**
   * Reads the repository manager from the AppComponent on each get(); this class keeps no copy of
   * its own.
   */
  public Provider<IRepositoryManager> serviceProvider;

  /**
   * Fetches Gson from the AppComponent on every call and is passed only to the model factory.
   */
  public Provider<Gson> gsonProvider;

  /**
   * Shared by the model factory and the presenter factory, so both receive whatever Application
   * the AppComponent returns.
   */
  public Provider<Application> applicationProvider;

  /**
   * Holds the UserInfoView handed to the builder, not a value fetched from the AppComponent.
   */
  public Provider<UserInfoView> userModuleProvider;

  /**
   * Error handler from the AppComponent, fed only to the presenter factory, not to the model.
   */
  public Provider<RxErrorHandler> errorHandlerProvider;

  /**
   * Image loader from the AppComponent, passed only to the presenter factory.
   */
  public Provider<ImageLoader> imageLoaderProvider;

  /**
   * Backed by ConfigProvider, whose get() returns ActivityProvider.getInstance() instead of asking
   * the AppComponent; it goes only to the presenter factory.
   */
  public Provider<ActivityProvider> configProvider;

  /**
   * Memoized with DoubleCheck on top of UserInfoPresenterFactory, this is the provider every
   * inject…Members method reads. Its first get() creates the presenter and later calls return it.
   * For example, a GoldCardActivity and a SettingActivity injected by one component share one
   * presenter, while a second component built later makes its own.
   */
  public Provider<UserInfoPresenter> userInfoPresenterProvider;

  /**
   * Runs initialize at once, so every provider field is set before any inject method can be
   * called. Nothing is checked here: builder() and build() verify both arguments are non-null. A
   * direct call with a null view fails inside InstanceFactory.create, and a null AppComponent
   * fails only later, when a nested provider first calls it.
   */
  public UserComponentImpl(AppComponent appComponent, UserInfoView userModuleParam) {

    initialize(appComponent, userModuleParam);
  }

  /**
   * Entry point for callers: returns a fresh Builder each time, and one AppComponent and one
   * UserInfoView must be set on it before build().
   */
  public static UserComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Unchecked warnings are suppressed for the raw Provider cast passed to the presenter factory
   * below.
   */
  @SuppressWarnings("unchecked")
  public final void initialize(final AppComponent appComponent, final UserInfoView userModuleParam) {
    // The three model inputs are created first because the model factory receives these field
    // values at the moment it is created; assigning them afterwards would hand it nulls.
    this.serviceProvider = new ServiceProvider(appComponent);
    this.gsonProvider = new GsonProvider(appComponent);
    this.applicationProvider = new ApplicationProvider(appComponent);
    // Nothing is built here: the model is built on the first get() and reused afterwards, and
    // until then the repository manager, Gson and Application are not requested.
    this.userInfoModelProvider =
        DoubleCheck.provider(
            UserInfoModel_Factory.create(serviceProvider, gsonProvider, applicationProvider));
    // Wraps the view given to the builder; InstanceFactory.create rejects null, and every get()
    // returns that same view object.
    this.userModuleProvider = InstanceFactory.create(userModuleParam);
    // These three are created before the presenter provider for the same reason as the model
    // inputs: the factory call reads the fields as they are at that moment.
    this.errorHandlerProvider = new RxErrorHandlerProvider(appComponent);
    this.imageLoaderProvider = new ImageLoaderProvider(appComponent);
    this.configProvider = new ConfigProvider(appComponent);
    // Built last, since it depends on the model provider and the five others. The raw cast drops
    // the model provider's generic type so it matches whatever the factory declares for that
    // parameter.
    this.userInfoPresenterProvider =
        DoubleCheck.provider(
            UserInfoPresenterFactory.create(
                (Provider) userInfoModelProvider,
                userModuleProvider,
                errorHandlerProvider,
                applicationProvider,
                imageLoaderProvider,
                configProvider));
  }

  /**
   * Each interface method in this run only delegates to the matching inject…Members method, where
   * the presenter lookup happens, so a new screen needs both an override here and a members method
   * below.
   */
  @Override
  public void injectMyIncomeActivity(MyIncomeActivity myIncomeActivity) {
    injectMyIncomeActivityMembers(myIncomeActivity);
  }

  @Override
  public void injectAboutActivity(AboutActivity aboutActivity) {
    injectAboutActivityMembers(aboutActivity);
  }

  @Override
  public void injectAccountAndSafeActivity(AccountAndSafeActivity accountAndSafeActivity) {
    injectAccountAndSafeActivityMembers(accountAndSafeActivity);
  }

  @Override
  public void injectAlbumActivity(AlbumActivity albumActivity) {
    injectAlbumActivityMembers(albumActivity);
  }

  @Override
  public void injectAuthTipsActivity(AuthTipsActivity authTipsActivity) {
    injectAuthTipsActivityMembers(authTipsActivity);
  }

  @Override
  public void injectBlacklistActivity(BlacklistActivity blacklistActivity) {
    injectBlacklistActivityMembers(blacklistActivity);
  }

  @Override
  public void injectBuyVideoCardActivity(BuyVideoCardActivity buyVideoCardActivity) {
    injectBuyVideoCardActivityMembers(buyVideoCardActivity);
  }

  @Override
  public void injectCashWithdrawalActivity(CashWithdrawalActivity cashWithdrawalActivity) {
    injectCashWithdrawalActivityMembers(cashWithdrawalActivity);
  }

  @Override
  public void injectChargeActivity(ChargeActivity chargeActivity) {
    injectChargeActivityMembers(chargeActivity);
  }

  @Override
  public void injectCharmLevelActivity(CharmLevelActivity charmLevelActivity) {
    injectCharmLevelActivityMembers(charmLevelActivity);
  }

  @Override
  public void injectEditPersonalProfileActivity(
      EditPersonalProfileActivity editPersonalProfileActivity) {
    injectEditPersonalProfileActivityMembers(editPersonalProfileActivity);
  }

  @Override
  public void injectFeedbackActivity(FeedbackActivity feedbackActivity) {
    injectFeedbackActivityMembers(feedbackActivity);
  }

  @Override
  public void injectFirstRechargeActivity(FirstRechargeActivity firstRechargeActivity) {
    injectFirstRechargeActivityMembers(firstRechargeActivity);
  }

  @Override
  public void injectGoldCardActivity(GoldCardActivity goldCardActivity) {
    injectGoldCardActivityMembers(goldCardActivity);
  }

  @Override
  public void injectGoldDetailsActivity(GoldDetailsActivity goldDetailsActivity) {
    injectGoldDetailsActivityMembers(goldDetailsActivity);
  }

  @Override
  public void injectGoldRechargeActivity(GoldRechargeActivity goldRechargeActivity) {
    injectGoldRechargeActivityMembers(goldRechargeActivity);
  }

  @Override
  public void injectGuardianListActivity(GuardianListActivity guardianListActivity) {
    injectGuardianListActivityMembers(guardianListActivity);
  }

  @Override
  public void injectIntegralDetailActivity(IntegralDetailActivity integralDetailActivity) {
    injectIntegralDetailActivityMembers(integralDetailActivity);
  }

  @Override
  public void injectLanguageActivity(LanguageActivity languageActivity) {
    injectLanguageActivityMembers(languageActivity);
  }

  @Override
  public void injectLicenseActivity(LicenseActivity licenseActivity) {
    injectLicenseActivityMembers(licenseActivity);
  }

  @Override
  public void injectLongTextEditActivity(LongTextEditActivity longTextEditActivity) {
    injectLongTextEditActivityMembers(longTextEditActivity);
  }

  /**
   * MainActivity is injected like any other screen, so it shares the component's presenter with
   * the rest.
   */
  @Override
  public void injectMainActivity(MainActivity mainActivity) {
    injectMainActivityMembers(mainActivity);
  }

  @Override
  public void injectMessageNotifyActivity(MessageNotifyActivity messageNotifyActivity) {
    injectMessageNotifyActivityMembers(messageNotifyActivity);
  }

  @Override
  public void injectModifyPhoneActivity(ModifyPhoneActivity modifyPhoneActivity) {
    injectModifyPhoneActivityMembers(modifyPhoneActivity);
  }

  @Override
  public void injectMyAuthActivity(MyAuthActivity myAuthActivity) {
    injectMyAuthActivityMembers(myAuthActivity);
  }

  @Override
  public void injectMyPhotoAlbumActivity(MyPhotoAlbumActivity myPhotoAlbumActivity) {
    injectMyPhotoAlbumActivityMembers(myPhotoAlbumActivity);
  }

  @Override
  public void injectMyTrendsActivity(MyTrendsActivity myTrendsActivity) {
    injectMyTrendsActivityMembers(myTrendsActivity);
  }

  @Override
  public void injectMyVisitorActivity(MyVisitorActivity myVisitorActivity) {
    injectMyVisitorActivityMembers(myVisitorActivity);
  }

  @Override
  public void injectPayResultActivity(PayResultActivity payResultActivity) {
    injectPayResultActivityMembers(payResultActivity);
  }

  @Override
  public void injectPermissionSetActivity(PermissionSetActivity permissionSetActivity) {
    injectPermissionSetActivityMembers(permissionSetActivity);
  }

  @Override
  public void injectPhotoAuthTipsActivity(PhotoAuthTipsActivity photoAuthTipsActivity) {
    injectPhotoAuthTipsActivityMembers(photoAuthTipsActivity);
  }

  @Override
  public void injectPhotoSubmitRealPeopleActivity(
      PhotoSubmitRealPeopleActivity photoSubmitRealPeopleActivity) {
    injectPhotoSubmitRealPeopleActivityMembers(photoSubmitRealPeopleActivity);
  }

  @Override
  public void injectPrivacyActivity(PrivacyActivity privacyActivity) {
    injectPrivacyActivityMembers(privacyActivity);
  }

  @Override
  public void injectRichLevelActivity(RichLevelActivity richLevelActivity) {
    injectRichLevelActivityMembers(richLevelActivity);
  }

  @Override
  public void injectSelectPayActivity(SelectPayActivity selectPayActivity) {
    injectSelectPayActivityMembers(selectPayActivity);
  }

  @Override
  public void injectSettingActivity(SettingActivity settingActivity) {
    injectSettingActivityMembers(settingActivity);
  }

  @Override
  public void injectSimpleInfoEditActivity(SimpleInfoEditActivity simpleInfoEditActivity) {
    injectSimpleInfoEditActivityMembers(simpleInfoEditActivity);
  }

  @Override
  public void injectSubmitRealNameAuthActivity(
      SubmitRealNameAuthActivity submitRealNameAuthActivity) {
    injectSubmitRealNameAuthActivityMembers(submitRealNameAuthActivity);
  }

  @Override
  public void injectSubmitRealPeopleActivity(SubmitRealPeopleActivity submitRealPeopleActivity) {
    injectSubmitRealPeopleActivityMembers(submitRealPeopleActivity);
  }

  @Override
  public void injectUserDetailActivity(UserDetailActivity userDetailActivity) {
    injectUserDetailActivityMembers(userDetailActivity);
  }

  /**
   * The four dialogs from here are separate entry points: three of them end in
   * BaseDialogFragmentInjector, while GuardianSuccessDialog ends in ActivityMembersInjector.
   */
  @Override
  public void injectGuardianSuccessDialog(GuardianSuccessDialog guardianSuccessDialog) {
    injectGuardianSuccessDialogMembers(guardianSuccessDialog);
  }

  @Override
  public void injectIntimacySuggestionDialog(IntimacySuggestionDialog intimacySuggestionDialog) {
    injectIntimacySuggestionDialogMembers(intimacySuggestionDialog);
  }

  @Override
  public void injectShowWechatCodeDialog(ShowWechatCodeDialog showWechatCodeDialog) {
    injectShowWechatCodeDialogMembers(showWechatCodeDialog);
  }

  @Override
  public void injectUserSignInDialog(UserSignInDialog userSignInDialog) {
    injectUserSignInDialogMembers(userSignInDialog);
  }

  @Override
  public void injectWechatPublicAccountActivity(
      WechatPublicAccountActivity wechatPublicAccountActivity) {
    injectWechatPublicAccountActivityMembers(wechatPublicAccountActivity);
  }

  @Override
  public void injectWechatPublicAccountDialogActivity(
      WechatPublicAccountDialogActivity wechatPublicAccountDialogActivity) {
    injectWechatPublicAccountDialogActivityMembers(wechatPublicAccountDialogActivity);
  }

  /**
   * BuyGuardianDialogFragment can also be injected through inject(BuyGuardianDialogFragment)
   * further down; both end at the same members method.
   */
  @Override
  public void injectBuyGuardianDialogFragment(BuyGuardianDialogFragment buyGuardianDialogFragment) {
    injectBuyGuardianDialogFragmentMembers(buyGuardianDialogFragment);
  }

  @Override
  public void injectBuyVideoChatCardFragment(BuyVideoChatCardFragment buyVideoChatCardFragment) {
    injectBuyVideoChatCardFragmentMembers(buyVideoChatCardFragment);
  }

  @Override
  public void injectMedalDialogFragment(MedalDialogFragment medalDialogFragment) {
    injectMedalDialogFragmentMembers(medalDialogFragment);
  }

  @Override
  public void injectWechatPublicAccountDialogFragment(
      WechatPublicAccountDialogFragment wechatPublicAccountDialogFragment) {
    injectWechatPublicAccountDialogFragmentMembers(wechatPublicAccountDialogFragment);
  }

  @Override
  public void injectChoiceLabelActivity(ChoiceLabelActivity choiceLabelActivity) {
    injectChoiceLabelActivityMembers(choiceLabelActivity);
  }

  @Override
  public void injectChoiceProfessionActivity(ChoiceProfessionActivity choiceProfessionActivity) {
    injectChoiceProfessionActivityMembers(choiceProfessionActivity);
  }

  @Override
  public void injectEditBasicInfoActivity(EditBasicInfoActivity editBasicInfoActivity) {
    injectEditBasicInfoActivityMembers(editBasicInfoActivity);
  }

  @Override
  public void injectEditUserMoreActivity(EditUserMoreActivity editUserMoreActivity) {
    injectEditUserMoreActivityMembers(editUserMoreActivity);
  }

  @Override
  public void injectGiftDisplayActivity(GiftDisplayActivity giftDisplayActivity) {
    injectGiftDisplayActivityMembers(giftDisplayActivity);
  }

  @Override
  public void injectHobbyActivity(HobbyActivity hobbyActivity) {
    injectHobbyActivityMembers(hobbyActivity);
  }

  @Override
  public void injectLabelActivity(LabelActivity labelActivity) {
    injectLabelActivityMembers(labelActivity);
  }

  @Override
  public void injectTemporarySetActivity(TemporarySetActivity temporarySetActivity) {
    injectTemporarySetActivityMembers(temporarySetActivity);
  }

  /**
   * The popup is handled the same way as the dialog fragments: its members method uses
   * BaseDialogFragmentInjector.
   */
  @Override
  public void injectCompleteInfoTipsPop(CompleteInfoTipsPop completeInfoTipsPop) {
    injectCompleteInfoTipsPopMembers(completeInfoTipsPop);
  }

  /**
   * The inject overloads from here down duplicate named methods above and reach the same members
   * methods. Calling both inject(UserSignInDialog) and injectUserSignInDialog on one object does
   * the same work twice with the same presenter.
   */
  @Override
  public void inject(UserSignInDialog userSignInDialog) {
    injectUserSignInDialogMembers(userSignInDialog);
  }

  @Override
  public void inject(GoldCardActivity goldCardActivity) {
    injectGoldCardActivityMembers(goldCardActivity);
  }

  @Override
  public void inject(GoldRechargeActivity goldRechargeActivity) {
    injectGoldRechargeActivityMembers(goldRechargeActivity);
  }

  @Override
  public void inject(MyPhotoAlbumActivity myPhotoAlbumActivity) {
    injectMyPhotoAlbumActivityMembers(myPhotoAlbumActivity);
  }

  @Override
  public void inject(MyAuthActivity myAuthActivity) {
    injectMyAuthActivityMembers(myAuthActivity);
  }

  @Override
  public void inject(PhotoAuthTipsActivity photoAuthTipsActivity) {
    injectPhotoAuthTipsActivityMembers(photoAuthTipsActivity);
  }

  @Override
  public void inject(SubmitRealPeopleActivity submitRealPeopleActivity) {
    injectSubmitRealPeopleActivityMembers(submitRealPeopleActivity);
  }

  @Override
  public void inject(ChoiceProfessionActivity choiceProfessionActivity) {
    injectChoiceProfessionActivityMembers(choiceProfessionActivity);
  }

  @Override
  public void inject(EditBasicInfoActivity editBasicInfoActivity) {
    injectEditBasicInfoActivityMembers(editBasicInfoActivity);
  }

  @Override
  public void inject(EditUserMoreActivity editUserMoreActivity) {
    injectEditUserMoreActivityMembers(editUserMoreActivity);
  }

  @Override
  public void inject(GiftDisplayActivity giftDisplayActivity) {
    injectGiftDisplayActivityMembers(giftDisplayActivity);
  }

  @Override
  public void inject(LabelActivity labelActivity) {
    injectLabelActivityMembers(labelActivity);
  }

  @Override
  public void inject(ChoiceLabelActivity choiceLabelActivity) {
    injectChoiceLabelActivityMembers(choiceLabelActivity);
  }

  @Override
  public void inject(PermissionSetActivity permissionSetActivity) {
    injectPermissionSetActivityMembers(permissionSetActivity);
  }

  @Override
  public void inject(SettingActivity settingActivity) {
    injectSettingActivityMembers(settingActivity);
  }

  @Override
  public void inject(LicenseActivity licenseActivity) {
    injectLicenseActivityMembers(licenseActivity);
  }

  @Override
  public void inject(MessageNotifyActivity messageNotifyActivity) {
    injectMessageNotifyActivityMembers(messageNotifyActivity);
  }

  /**
   * Same target as injectBuyGuardianDialogFragment, so it also goes through
   * BaseDialogFragmentInjector.
   */
  @Override
  public void inject(BuyGuardianDialogFragment buyGuardianDialogFragment) {
    injectBuyGuardianDialogFragmentMembers(buyGuardianDialogFragment);
  }

  /**
   * Each members method fetches the presenter through the memoized provider and passes it,
   * together with the screen, to the injector helper; returning the instance lets callers chain.
   * The first such call on a component is where the presenter is actually created.
   */
  public final AccountAndSafeActivity injectAccountAndSafeActivityMembers(
      AccountAndSafeActivity instance) {
    ActivityMembersInjector.injectPresenter(instance, userInfoPresenterProvider.get());
    return instance;
  }

  public final AboutActivity injectAboutActivityMembers(AboutActivity instance) {
    ActivityMembersInjector.injectPresenter(instance, userInfoPresenterProvider.get());
    return instance;
  }

  public final AlbumActivity injectAlbumActivityMembers(AlbumActivity instance) {
    ActivityMembersInjector.injectPresenter(instance, userInfoPresenterProvider.get());
    return instance;
  }

  public final BlacklistActivity injectBlacklistActivityMembers(BlacklistActivity instance) {
    ActivityMembersInjector.injectPresenter(instance, userInfoPresenterProvider.get());
    return instance;
  }

  public final BuyVideoCardActivity injectBuyVideoCardActivityMembers(BuyVideoCardActivity instance) {
    ActivityMembersInjector.injectPresenter(instance, userInfoPresenterProvider.get());
    return instance;
  }

  public final CashWithdrawalActivity injectCashWithdrawalActivityMembers(
      CashWithdrawalActivity instance) {
    ActivityMembersInjector.injectPresenter(instance, userInfoPresenterProvider.get());
    return instance;
  }

  public final ChargeActivity injectChargeActivityMembers(ChargeActivity instance) {
    ActivityMembersInjector.injectPresenter(instance, userInfoPresenterProvider.get());
    return instance;
  }

  public final CharmLevelActivity injectCharmLevelActivityMembers(CharmLevelActivity instance) {
    ActivityMembersInjector.injectPresenter(instance, userInfoPresenterProvider.get());
    return instance;
  }

  public final EditPersonalProfileActivity injectEditPersonalProfileActivityMembers(
      EditPersonalProfileActivity instance) {
    ActivityMembersInjector.injectPresenter(instance, userInfoPresenterProvider.get());
    return instance;
  }

  public final FeedbackActivity injectFeedbackActivityMembers(FeedbackActivity instance) {
    ActivityMembersInjector.injectPresenter(instance, userInfoPresenterProvider.get());
    return instance;
  }

  public final FirstRechargeActivity injectFirstRechargeActivityMembers(FirstRechargeActivity instance) {
    ActivityMembersInjector.injectPresenter(instance, userInfoPresenterProvider.get());
    return instance;
  }

  public final GoldCardActivity injectGoldCardActivityMembers(GoldCardActivity instance) {
    ActivityMembersInjector.injectPresenter(instance, userInfoPresenterProvider.get());
    return instance;
  }

  public final GoldDetailsActivity injectGoldDetailsActivityMembers(GoldDetailsActivity instance) {
    ActivityMembersInjector.injectPresenter(instance, userInfoPresenterProvider.get());
    return instance;
  }

  public final GoldRechargeActivity injectGoldRechargeActivityMembers(GoldRechargeActivity instance) {
    ActivityMembersInjector.injectPresenter(instance, userInfoPresenterProvider.get());
    return instance;
  }

  public final GuardianListActivity injectGuardianListActivityMembers(GuardianListActivity instance) {
    ActivityMembersInjector.injectPresenter(instance, userInfoPresenterProvider.get());
    return instance;
  }

  public final IntegralDetailActivity injectIntegralDetailActivityMembers(
      IntegralDetailActivity instance) {
    ActivityMembersInjector.injectPresenter(instance, userInfoPresenterProvider.get());
    return instance;
  }

  public final LanguageActivity injectLanguageActivityMembers(LanguageActivity instance) {
    ActivityMembersInjector.injectPresenter(instance, userInfoPresenterProvider.get());
    return instance;
  }

  public final LicenseActivity injectLicenseActivityMembers(LicenseActivity instance) {
    ActivityMembersInjector.injectPresenter(instance, userInfoPresenterProvider.get());
    return instance;
  }

  public final LongTextEditActivity injectLongTextEditActivityMembers(LongTextEditActivity instance) {
    ActivityMembersInjector.injectPresenter(instance, userInfoPresenterProvider.get());
    return instance;
  }

  /**
   * Uses ActivityMembersInjector like every screen in this group.
   */
  public final MainActivity injectMainActivityMembers(MainActivity instance) {
    ActivityMembersInjector.injectPresenter(instance, userInfoPresenterProvider.get());
    return instance;
  }

  public final MessageNotifyActivity injectMessageNotifyActivityMembers(MessageNotifyActivity instance) {
    ActivityMembersInjector.injectPresenter(instance, userInfoPresenterProvider.get());
    return instance;
  }

  public final ModifyPhoneActivity injectModifyPhoneActivityMembers(ModifyPhoneActivity instance) {
    ActivityMembersInjector.injectPresenter(instance, userInfoPresenterProvider.get());
    return instance;
  }

  public final MyAuthActivity injectMyAuthActivityMembers(MyAuthActivity instance) {
    ActivityMembersInjector.injectPresenter(instance, userInfoPresenterProvider.get());
    return instance;
  }

  public final MyPhotoAlbumActivity injectMyPhotoAlbumActivityMembers(MyPhotoAlbumActivity instance) {
    ActivityMembersInjector.injectPresenter(instance, userInfoPresenterProvider.get());
    return instance;
  }

  public final MyTrendsActivity injectMyTrendsActivityMembers(MyTrendsActivity instance) {
    ActivityMembersInjector.injectPresenter(instance, userInfoPresenterProvider.get());
    return instance;
  }

  public final MyVisitorActivity injectMyVisitorActivityMembers(MyVisitorActivity instance) {
    ActivityMembersInjector.injectPresenter(instance, userInfoPresenterProvider.get());
    return instance;
  }

  public final MyIncomeActivity injectMyIncomeActivityMembers(MyIncomeActivity instance) {
    ActivityMembersInjector.injectPresenter(instance, userInfoPresenterProvider.get());
    return instance;
  }

  public final PayResultActivity injectPayResultActivityMembers(PayResultActivity instance) {
    ActivityMembersInjector.injectPresenter(instance, userInfoPresenterProvider.get());
    return instance;
  }

  public final PermissionSetActivity injectPermissionSetActivityMembers(
      PermissionSetActivity instance) {
    ActivityMembersInjector.injectPresenter(instance, userInfoPresenterProvider.get());
    return instance;
  }

  public final PhotoAuthTipsActivity injectPhotoAuthTipsActivityMembers(
      PhotoAuthTipsActivity instance) {
    ActivityMembersInjector.injectPresenter(instance, userInfoPresenterProvider.get());
    return instance;
  }

  public final PhotoSubmitRealPeopleActivity injectPhotoSubmitRealPeopleActivityMembers(
      PhotoSubmitRealPeopleActivity instance) {
    ActivityMembersInjector.injectPresenter(instance, userInfoPresenterProvider.get());
    return instance;
  }

  public final PrivacyActivity injectPrivacyActivityMembers(PrivacyActivity instance) {
    ActivityMembersInjector.injectPresenter(instance, userInfoPresenterProvider.get());
    return instance;
  }

  public final RichLevelActivity injectRichLevelActivityMembers(RichLevelActivity instance) {
    ActivityMembersInjector.injectPresenter(instance, userInfoPresenterProvider.get());
    return instance;
  }

  public final SelectPayActivity injectSelectPayActivityMembers(SelectPayActivity instance) {
    ActivityMembersInjector.injectPresenter(instance, userInfoPresenterProvider.get());
    return instance;
  }

  public final SettingActivity injectSettingActivityMembers(SettingActivity instance) {
    ActivityMembersInjector.injectPresenter(instance, userInfoPresenterProvider.get());
    return instance;
  }

  public final SimpleInfoEditActivity injectSimpleInfoEditActivityMembers(
      SimpleInfoEditActivity instance) {
    ActivityMembersInjector.injectPresenter(instance, userInfoPresenterProvider.get());
    return instance;
  }

  public final SubmitRealNameAuthActivity injectSubmitRealNameAuthActivityMembers(
      SubmitRealNameAuthActivity instance) {
    ActivityMembersInjector.injectPresenter(instance, userInfoPresenterProvider.get());
    return instance;
  }

  public final SubmitRealPeopleActivity injectSubmitRealPeopleActivityMembers(
      SubmitRealPeopleActivity instance) {
    ActivityMembersInjector.injectPresenter(instance, userInfoPresenterProvider.get());
    return instance;
  }

  public final UserDetailActivity injectUserDetailActivityMembers(UserDetailActivity instance) {
    ActivityMembersInjector.injectPresenter(instance, userInfoPresenterProvider.get());
    return instance;
  }

  public final AuthTipsActivity injectAuthTipsActivityMembers(AuthTipsActivity instance) {
    ActivityMembersInjector.injectPresenter(instance, userInfoPresenterProvider.get());
    return instance;
  }

  public final WechatPublicAccountActivity injectWechatPublicAccountActivityMembers(
      WechatPublicAccountActivity instance) {
    ActivityMembersInjector.injectPresenter(instance, userInfoPresenterProvider.get());
    return instance;
  }

  /**
   * The activity variant of the public-account screen; its fragment counterpart further down uses
   * the other injector.
   */
  public final WechatPublicAccountDialogActivity injectWechatPublicAccountDialogActivityMembers(
      WechatPublicAccountDialogActivity instance) {
    ActivityMembersInjector.injectPresenter(instance, userInfoPresenterProvider.get());
    return instance;
  }

  public final ChoiceLabelActivity injectChoiceLabelActivityMembers(ChoiceLabelActivity instance) {
    ActivityMembersInjector.injectPresenter(instance, userInfoPresenterProvider.get());
    return instance;
  }

  public final ChoiceProfessionActivity injectChoiceProfessionActivityMembers(
      ChoiceProfessionActivity instance) {
    ActivityMembersInjector.injectPresenter(instance, userInfoPresenterProvider.get());
    return instance;
  }

  public final EditBasicInfoActivity injectEditBasicInfoActivityMembers(
      EditBasicInfoActivity instance) {
    ActivityMembersInjector.injectPresenter(instance, userInfoPresenterProvider.get());
    return instance;
  }

  public final EditUserMoreActivity injectEditUserMoreActivityMembers(EditUserMoreActivity instance) {
    ActivityMembersInjector.injectPresenter(instance, userInfoPresenterProvider.get());
    return instance;
  }

  public final GiftDisplayActivity injectGiftDisplayActivityMembers(GiftDisplayActivity instance) {
    ActivityMembersInjector.injectPresenter(instance, userInfoPresenterProvider.get());
    return instance;
  }

  public final HobbyActivity injectHobbyActivityMembers(HobbyActivity instance) {
    ActivityMembersInjector.injectPresenter(instance, userInfoPresenterProvider.get());
    return instance;
  }

  public final LabelActivity injectLabelActivityMembers(LabelActivity instance) {
    ActivityMembersInjector.injectPresenter(instance, userInfoPresenterProvider.get());
    return instance;
  }

  public final TemporarySetActivity injectTemporarySetActivityMembers(TemporarySetActivity instance) {
    ActivityMembersInjector.injectPresenter(instance, userInfoPresenterProvider.get());
    return instance;
  }

  /**
   * Although it is a dialog, this one goes through ActivityMembersInjector, unlike the dialogs
   * after it.
   */
  public final GuardianSuccessDialog injectGuardianSuccessDialogMembers(
      GuardianSuccessDialog instance) {
    ActivityMembersInjector.injectPresenter(instance, userInfoPresenterProvider.get());
    return instance;
  }

  /**
   * From here on, the dialogs, fragments and the popup use BaseDialogFragmentInjector rather than
   * ActivityMembersInjector. A screen moved between these groups must switch injector too.
   */
  public final IntimacySuggestionDialog injectIntimacySuggestionDialogMembers(
      IntimacySuggestionDialog instance) {
    // This is the same presenter instance the activities receive; only the helper that attaches it
    // differs.
    BaseDialogFragmentInjector.injectPresenter(instance, userInfoPresenterProvider.get());
    return instance;
  }

  public final ShowWechatCodeDialog injectShowWechatCodeDialogMembers(ShowWechatCodeDialog instance) {
    BaseDialogFragmentInjector.injectPresenter(instance, userInfoPresenterProvider.get());
    return instance;
  }

  /**
   * Reached from both injectUserSignInDialog and inject(UserSignInDialog).
   */
  public final UserSignInDialog injectUserSignInDialogMembers(UserSignInDialog instance) {
    BaseDialogFragmentInjector.injectPresenter(instance, userInfoPresenterProvider.get());
    return instance;
  }

  /**
   * Unlike WechatPublicAccountDialogActivity above, this fragment goes through
   * BaseDialogFragmentInjector.
   */
  public final WechatPublicAccountDialogFragment injectWechatPublicAccountDialogFragmentMembers(
      WechatPublicAccountDialogFragment instance) {
    BaseDialogFragmentInjector.injectPresenter(instance, userInfoPresenterProvider.get());
    return instance;
  }

  public final BuyGuardianDialogFragment injectBuyGuardianDialogFragmentMembers(
      BuyGuardianDialogFragment instance) {
    BaseDialogFragmentInjector.injectPresenter(instance, userInfoPresenterProvider.get());
    return instance;
  }

  public final BuyVideoChatCardFragment injectBuyVideoChatCardFragmentMembers(
      BuyVideoChatCardFragment instance) {
    BaseDialogFragmentInjector.injectPresenter(instance, userInfoPresenterProvider.get());
    return instance;
  }

  public final MedalDialogFragment injectMedalDialogFragmentMembers(MedalDialogFragment instance) {
    BaseDialogFragmentInjector.injectPresenter(instance, userInfoPresenterProvider.get());
    return instance;
  }

  /**
   * CompleteInfoTipsPop is the only popup here and also goes through BaseDialogFragmentInjector.
   */
  public final CompleteInfoTipsPop injectCompleteInfoTipsPopMembers(CompleteInfoTipsPop instance) {
    BaseDialogFragmentInjector.injectPresenter(instance, userInfoPresenterProvider.get());
    return instance;
  }

  /**
   * Adapts the AppComponent's repositoryManager() to a Provider. It stores the component and calls
   * it afresh on each get(), so any caching is up to the AppComponent.
   */
  public static class ServiceProvider implements Provider<IRepositoryManager> {
    public final AppComponent component;

    public ServiceProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public IRepositoryManager get() {
      // Dagger's checkNotNull throws a NullPointerException with this message if the AppComponent
      // hands back null, so a missing binding surfaces at get() rather than as a null inside the
      // model.
      return Preconditions.checkNotNull(component.repositoryManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same pattern for Gson: no caching here, and a null from the component raises a
   * NullPointerException.
   */
  public static class GsonProvider implements Provider<Gson> {
    public final AppComponent component;

    public GsonProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public Gson get() {
      return Preconditions.checkNotNull(component.gson(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies the Application to both the model and the presenter factories through the shared
   * field.
   */
  public static class ApplicationProvider implements Provider<Application> {
    public final AppComponent component;

    public ApplicationProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public Application get() {
      return Preconditions.checkNotNull(component.application(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Provides the error handler; the presenter factory is its only consumer.
   */
  public static class RxErrorHandlerProvider implements Provider<RxErrorHandler> {
    public final AppComponent component;

    public RxErrorHandlerProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public RxErrorHandler get() {
      return Preconditions.checkNotNull(component.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Provides the image loader, with the same null check as its siblings.
   */
  public static class ImageLoaderProvider implements Provider<ImageLoader> {
    public final AppComponent component;

    public ImageLoaderProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public ImageLoader get() {
      return Preconditions.checkNotNull(component.imageLoader(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Unlike the other five providers, its get() does not use the stored component.
   */
  public static class ConfigProvider implements Provider<ActivityProvider> {
    public final AppComponent component;

    public ConfigProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public ActivityProvider get() {
      // Reads the static ActivityProvider.getInstance(); a null there raises a
      // NullPointerException with the same message.
      return Preconditions.checkNotNull(ActivityProvider.getInstance(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Collects the two inputs. The many setter names collapse onto setAppComponent for the view and
   * setParentComponent for the AppComponent, so calling two names for the same slot keeps only the
   * last value.
   */
  public static final class Builder implements UserComponent.Builder {
    /**
     * Set only through setAppComponent, which takes a UserInfoView; it stays null until then, and
     * build() refuses it.
     */
    public UserInfoView userModule;

    /**
     * Set only through setParentComponent; build() requires it.
     */
    public AppComponent applicationComponent;

    public Builder() {
    }

    /**
     * Stores the view, not an AppComponent, and throws a NullPointerException on null, so the
     * error shows at the call site rather than at build().
     */
    @Override
    public Builder setAppComponent(UserInfoView userModuleParam) {
      this.userModule = Preconditions.checkNotNull(userModuleParam);
      return this;
    }

    /**
     * The single place the AppComponent is stored; null is rejected right away.
     */
    @Override
    public Builder setParentComponent(AppComponent appComponentParam) {
      this.applicationComponent = Preconditions.checkNotNull(appComponentParam);
      return this;
    }

    /**
     * appComponent, giftAnimHelper and module all forward to setParentComponent, so any one of
     * them fills the same slot.
     */
    @Override
    public Builder appComponent(AppComponent appComponent) {
      return setParentComponent(appComponent);
    }

    @Override
    public Builder giftAnimHelper(AppComponent appComponent) {
      return setParentComponent(appComponent);
    }

    @Override
    public Builder module(AppComponent appComponent) {
      return setParentComponent(appComponent);
    }

    /**
     * view, activity, fragment, context, userInfoView, userModule and userInfoModule all forward
     * to setAppComponent.
     */
    @Override
    public Builder view(UserInfoView view) {
      return setAppComponent(view);
    }

    @Override
    public Builder activity(UserInfoView view) {
      return setAppComponent(view);
    }

    @Override
    public Builder fragment(UserInfoView view) {
      return setAppComponent(view);
    }

    @Override
    public Builder context(UserInfoView view) {
      return setAppComponent(view);
    }

    @Override
    public Builder userInfoView(UserInfoView view) {
      return setAppComponent(view);
    }

    @Override
    public Builder userModule(UserInfoView view) {
      return setAppComponent(view);
    }

    @Override
    public Builder userInfoModule(UserInfoView view) {
      return setAppComponent(view);
    }

    /**
     * Validates, then builds; each call creates a new component with its own presenter and model,
     * even from the same builder.
     */
    @Override
    public UserComponent build() {
      // checkBuilderRequirement throws an IllegalStateException naming the missing type when the
      // field is still null. The view is checked before the AppComponent, so with both missing,
      // the view is the one reported.
      Preconditions.checkBuilderRequirement(userModule, UserInfoView.class);
      Preconditions.checkBuilderRequirement(applicationComponent, AppComponent.class);
      // Argument order matches the constructor: AppComponent first, then the view.
      return new UserComponentImpl( applicationComponent, userModule);
    }
  }
}
