/*
 * Screen for account and security settings. Option rows lead to password change, phone change and
 * the cancellation page, and a fourth row handles mobile verification. The password row is hidden
 * when the last login was recorded as weChat. The verification row's text and colour come from the
 * signed-in user's status, which is read again on each resume, and the same status decides whether
 * a tap opens binding or only shows a toast. Other view callbacks pass through to the base class
 * or to shared helpers.
 */
package com.norvadex.needou.user.mvp.ui.activity;

import app.common.module.user.mvp.contract.UserInfoViewDefaults;
import com.jess.arms.di.component.AppComponent;
import app.media.api.ErrorLogger;
import app.jsbridge.RouteNavigator;
import app.network.ApiConfig;
import app.common.module.ui.call.CallActivityHelper;
import app.ui.voice.SingleClickListener;
import app.user.di.component.UserComponentImpl;
import app.module.common.user.mvp.contract.UserInfoView;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.norvadex.needou.commonsdk.base.YiQiBaseActivity;
import com.norvadex.needou.commonsdk.model.DeviceService;
import com.norvadex.needou.commonsdk.model.LoginUserService;
import com.norvadex.needou.commonsdk.widget.OptionView;
import com.norvadex.needou.user.R;
import com.norvadex.needou.user.mvp.presenter.UserInfoPresenter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * Registered under this router path so other screens can open it by path.
 */
@Route(path = "/user/account_and_security")
public class AccountAndSafeActivity extends YiQiBaseActivity<UserInfoPresenter> implements UserInfoView {
    /**
     * Row views are looked up in initView and are null until it runs.
     */
    public OptionView modifyPasswordView;
    public OptionView cancellationView;
    public OptionView mobileVerifyView;

    /**
     * Builds the user component from the app component, with this activity as the view, then
     * injects this activity's fields from it.
     */
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        UserComponentImpl
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .injectAccountAndSafeActivity(this);
    }

    @Override
    public int getLayoutResId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_account_and_safe;
    }

    /**
     * Setup here is only view wiring; the presenter is never called on this screen.
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        initView();
    }

    /**
     * Each toast message is also sent to the error logger before it is shown.
     */
    @Override
    public void showToast(@NonNull String message) {
        ErrorLogger.log(message);
        super.showToast(message);
    }

    public final void initView() {
        cancellationView = findViewById(R.id.ov_cancellation);
        mobileVerifyView = findViewById(R.id.ov_mobile_verify);
        modifyPasswordView = findViewById(R.id.ov_modify_password);
        // The isEmpty check only short-cuts, because equals alone already rejects null or empty.
        // Any value other than exactly weChat, including none, shows the password row.
        String lastLogin = DeviceService.getLastLogin(this);
        if (!TextUtils.isEmpty(lastLogin) && TextUtils.equals(lastLogin, "weChat")) {
            modifyPasswordView.setVisibility(View.GONE);
        } else {
            modifyPasswordView.setVisibility(View.VISIBLE);
        }
        initToolbarWithDefaultIcon(true, getResString(R.string.account_and_security));

        // The password and phone rows use SingleClickListener, while the cancellation row uses a
        // plain listener and records its own click.
        modifyPasswordView.setOnClickListener(new SingleClickListener() {
            @Override public void onSingleClick() {
                RouteNavigator.SettingRouter.openSetNewPassword(AccountAndSafeActivity.this);
            }
        });
        cancellationView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Opens the cancellation agreement link as a web page titled with the localized
                // cancellation string, then records the click for analytics after navigating.
                RouteNavigator.openWebUrl(AccountAndSafeActivity.this,
                        ApiConfig.AgreementLinks.CANCELLATION,
                        getResString(R.string.setting_cancellation));
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        findViewById(R.id.ov_modify_phone).setOnClickListener(new SingleClickListener() {
            @Override public void onSingleClick() {
                RouteNavigator.openModifyLoginPhone(AccountAndSafeActivity.this);
            }
        });

        // The click goes through a method so that tracking runs after the status check in both
        // branches.
        mobileVerifyView.setOnClickListener(v->
                onMobileVerifyClick(v));
    }
    /**
     * Status 1 or 3 only shows a toast: 1 gets the pending text and 3 the passed text. Any other
     * status, for example 0 or 2, opens the binding screen. The status is read afresh from the
     * login service on each check.
     */
    @SensorsDataInstrumented
    private void onMobileVerifyClick(View view){
        if(LoginUserService.getInstance().getVerifyMobileStatus() == 3 ||
                LoginUserService.getInstance().getVerifyMobileStatus() == 1){
            showToast(getResString(LoginUserService.getInstance().getVerifyMobileStatus() == 1 ? R.string.edit_info_auth_pass_ing : R.string.edit_info_mobile_auth_pass));

        }else {
            RouteNavigator.openMobileBind(this);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * This runs on every return to the screen, so a status changed on the binding screen shows
     * once the user comes back.
     */
    @Override
    public void onResume() {
        super.onResume();
        updateVerifyStatus();
    }

    /**
     * Maps statuses 0 to 3 onto the row's right-hand text and colour, using red only for 0. Any
     * other value leaves the text and colour as they were.
     */
    public final void updateVerifyStatus(){
        if(LoginUserService.getInstance().getVerifyMobileStatus() == 0){
            //未验证
            mobileVerifyView.getRightText().setText(R.string.edit_info_unauth);
            mobileVerifyView.getRightText().setTextColor(getResources().getColor(R.color.color_FF0000));
        }else if(LoginUserService.getInstance().getVerifyMobileStatus() == 1){
            //待审核
            mobileVerifyView.getRightText().setText(R.string.edit_info_auth_pass_ing);
            mobileVerifyView.getRightText().setTextColor(getResources().getColor(R.color.color_999999));
        }else if(LoginUserService.getInstance().getVerifyMobileStatus() == 2){
            //审核失败,允许用户再次绑定
            mobileVerifyView.getRightText().setText(R.string.edit_info_auth_failure);
            mobileVerifyView.getRightText().setTextColor(getResources().getColor(R.color.color_999999));
        }else if(LoginUserService.getInstance().getVerifyMobileStatus() == 3){
            //验证成功,不能再次绑定了
            mobileVerifyView.getRightText().setText(R.string.edit_info_mobile_auth_pass);
            mobileVerifyView.getRightText().setTextColor(getResources().getColor(R.color.color_999999));
        }
    }

    /**
     * The overrides below forward unchanged to the base class, so the view interface gets the base
     * behaviour.
     */
    @Override
    public String getResString(int stringID) {
        return super.getResString(stringID);
    }

    @Override public void showLoadingDialog() {
        super.showLoadingDialog();
    }

    @Override public void dismissLoadingDialog() {
        super.dismissLoadingDialog();
    }

    @Override public void showTipDialog(boolean isSuccess)
    {
        super.showTipDialog(isSuccess);
    }
    /**
     * Event, login, network, error-code, session and refresh callbacks are handed to shared
     * helpers, which receive this activity.
     */
    @Override public void onEvent(int what, Object obj) {
        CallActivityHelper.onEvent(this, what, obj);
    }

    @Override public void onLoginRequired() {
        UserInfoViewDefaults.onLoginRequired(this);
    }

    @Override public void onNetworkError() {
        UserInfoViewDefaults.onNetworkError(this);
    }

    @Override public void onErrorCode(int code) {
        UserInfoViewDefaults.onErrorCode(this, code);
    }

    @Override public void onSessionExpired() {
        CallActivityHelper.onSessionExpired(this);
    }

    @Override public void onRefreshRequired() {
        CallActivityHelper.onRefreshRequired(this);
    }

}
