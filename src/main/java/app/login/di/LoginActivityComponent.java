/*
 * Declares how the login module's screens get their dependencies. A caller takes a Builder from
 * builder(), gives it the AppComponent and the LoginView, calls build(), then passes its activity
 * to the matching inject method. The interface has no body of its own: builder() delegates to
 * DaggerLoginComponent, whose builder must satisfy the nested Builder type. Nine activity types
 * can be injected through two entry points, a named injectX method and an inject overload chosen
 * by parameter type. The Builder's default methods only forward to the two setters, so an
 * implementation has to provide just those setters and build().
 */
package app.login.di;

import com.jess.arms.di.component.AppComponent;
import app.login.core.mvp.di.component.DaggerLoginComponent;
import app.login.core.mvp.ui.view.LoginView;
import com.norvadex.needou.login.mvp.ui.activity.AuthResultActivity;
import com.norvadex.needou.login.mvp.ui.activity.CompleteInfoActivity;
import com.norvadex.needou.login.mvp.ui.activity.CountryCodeActivity;
import com.norvadex.needou.login.mvp.ui.activity.DeveloperSettingActivity;
import com.norvadex.needou.login.mvp.ui.activity.ForgetPasswordActivity;
import com.norvadex.needou.login.mvp.ui.activity.FriendshipSettingsActivity;
import com.norvadex.needou.login.mvp.ui.activity.GirlAuthNameIdActivity;
import com.norvadex.needou.login.mvp.ui.activity.GirlAuthPhoneActivity;
import com.norvadex.needou.login.mvp.ui.activity.GirlUpLoadAvatorActivity;
import com.norvadex.needou.login.mvp.ui.activity.LoginActivity;
import com.norvadex.needou.login.mvp.ui.activity.MobileBindActivity;
import com.norvadex.needou.login.mvp.ui.activity.MobileLoginActivity;
import com.norvadex.needou.login.mvp.ui.activity.NewAuthResultActivity;
import com.norvadex.needou.login.mvp.ui.activity.NewRealPersonActivity;
import com.norvadex.needou.login.mvp.ui.activity.PxOneActivity;
import com.norvadex.needou.login.mvp.ui.activity.SetNewPasswordActivity;
import com.norvadex.needou.login.mvp.ui.activity.SetPasswordActivity;
import com.norvadex.needou.login.mvp.ui.activity.SexErrorDialogActivity;
import com.norvadex.needou.login.mvp.ui.activity.SexVerifyModifyManDialogActivity;
import com.norvadex.needou.login.mvp.ui.activity.UserVertifyDialogActivity;

/**
 * 登录模块各Activity的注入组件
 */
public interface LoginActivityComponent {

    /**
     * Static factory on the interface, so callers can start from LoginActivityComponent.builder()
     * without naming DaggerLoginComponent; it compiles only while that class's builder() returns
     * this nested Builder type.
     */
    static Builder builder() {
        return DaggerLoginComponent.builder();
    }

    /**
     * Each injectX method takes one concrete activity type, and its distinct name keeps the call
     * unambiguous whatever the static type of the argument.
     */
    void injectLogin(LoginActivity loginActivity);

    void injectMobileLogin(MobileLoginActivity mobileLoginActivity);

    void injectMobileBind(MobileBindActivity mobileBindActivity);

    void injectCountryCode(CountryCodeActivity countryCodeActivity);

    void injectCompleteInfo(CompleteInfoActivity completeInfoActivity);

    void injectGirlAuthNameId(GirlAuthNameIdActivity girlAuthNameIdActivity);

    void injectGirlUpLoadAvator(GirlUpLoadAvatorActivity girlUpLoadAvatorActivity);

    void injectGirlAuthPhone(GirlAuthPhoneActivity girlAuthPhoneActivity);

    void injectNewAuthResult(NewAuthResultActivity newAuthResultActivity);

    void injectSetPassword(SetPasswordActivity setPasswordActivity);

    void injectForgetPassword(ForgetPasswordActivity forgetPasswordActivity);

    void injectSetNewPassword(SetNewPasswordActivity setNewPasswordActivity);

    void injectDeveloperSetting(DeveloperSettingActivity developerSettingActivity);

    void injectFriendshipSettings(FriendshipSettingsActivity friendshipSettingsActivity);

    void injectPxOne(PxOneActivity pxOneActivity);

    void injectUserVertifyDialog(UserVertifyDialogActivity userVertifyDialogActivity);

    void injectSexErrorDialog(SexErrorDialogActivity sexErrorDialogActivity);

    void injectAuthResult(AuthResultActivity authResultActivity);

    void injectNewRealPerson(NewRealPersonActivity newRealPersonActivity);

    void injectSexVerifyModifyManDialog(SexVerifyModifyManDialogActivity sexVerifyModifyManDialogActivity);

    /**
     * From here the inject overloads cover activity types that also have an injectX method above,
     * such as AuthResultActivity with injectAuthResult; the caller picks the entry point at the
     * call site.
     */
    void inject(AuthResultActivity authResultActivity);

    void inject(SexErrorDialogActivity sexErrorDialogActivity);

    void inject(UserVertifyDialogActivity userVertifyDialogActivity);

    void inject(SexVerifyModifyManDialogActivity sexVerifyModifyManDialogActivity);

    void inject(NewRealPersonActivity newRealPersonActivity);

    void inject(FriendshipSettingsActivity friendshipSettingsActivity);

    void inject(PxOneActivity pxOneActivity);

    void inject(GirlAuthPhoneActivity girlAuthPhoneActivity);

    void inject(ForgetPasswordActivity forgetPasswordActivity);

    /**
     * Collects the two inputs the component is built from; each setter returns a Builder so the
     * calls can be chained in either order.
     */
    interface Builder {
        Builder setLoginComponent(LoginView loginComponent);

        Builder setAppComponent(AppComponent appComponent);

        LoginActivityComponent build();

        /**
         * Alias for setAppComponent that returns whatever that setter returns, so a chain can mix
         * the two names.
         */
        default Builder appComponent(AppComponent appComponent) {
            return setAppComponent(appComponent);
        }

        /** The screen is the LoginView the presenter reports to. */
        default Builder activity(LoginView view) {
            return setLoginComponent(view);
        }

        /**
         * Second alias for setLoginComponent, with the same effect as activity().
         */
        default Builder view(LoginView view) {
            return setLoginComponent(view);
        }
    }
}
