/*
 * Collects a phone number and SMS code and submits them through the injected LoginPresenter's
 * bindMobile. A single TextWatcher enables the send-code and submit buttons based on both fields.
 * Clicks hand off to the presenter, and its results come back through onTaskStatus and
 * onWechatAuth. The dialling prefix starts at 86 and is replaced by the country picker's result in
 * onActivityResult.
 */
package com.norvadex.needou.login.mvp.ui.activity;

import app.jsbridge.RouteNavigator;
import com.jess.arms.di.component.AppComponent;
import app.media.api.ErrorLogger;
import app.ui.voice.SingleClickListener;
import app.module.common.login.mvp.ui.auth.WechatAuthHelper;
import app.login.core.mvp.ui.view.LoginView;
import app.login.core.mvp.di.component.DaggerLoginComponent;
import app.common.module.ui.call.CallActivityHelper;
import com.norvadex.needou.login.app.country.CountryBean;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.norvadex.needou.commonsdk.base.YiQiBaseActivity;
import com.norvadex.needou.commonsdk.model.LoginUserService;
import com.norvadex.needou.commonsdk.widget.CodeTextView;
import com.norvadex.needou.login.R;
import com.norvadex.needou.login.mvp.presenter.LoginPresenter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.text.MessageFormat;

@Route(path = "/login/mobile_bind")
public class MobileBindActivity extends YiQiBaseActivity<LoginPresenter>
        implements LoginView {

    public TextView countryCodeView;
    private TextInputLayout phoneInputLayout;
    private TextInputEditText phoneEditText;
    public TextInputLayout codeInputLayout;
    private TextInputEditText codeEditText;
    private CodeTextView codeTextView;
    private Button loginButton;
    /**
     * Dialling prefix sent with every code and bind request; only onActivityResult changes it, so
     * it stays "86" until a country is picked.
     */
    private String countryCode = "86";

    /**
     * Shared by both inputs, so an edit to either field re-reads both and recomputes the clear
     * icon and both button states from scratch.
     */
    public TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            // getText can be null, so phone defaults to empty, which the checks below treat as
            // disabled.
            Editable text = phoneEditText.getText();
            String phone = "";
            if (text != null) {
                phone = phoneEditText.getText().toString();
            }
            if (phone.length() > 0) {
                phoneInputLayout.setEndIconDrawable(R.drawable.ic_edit_clear);
            } else {
                phoneInputLayout.setEndIconDrawable(R.drawable.ic_edit_empty);
            }
            // The send-code button enables at 11 or more characters (length > 10), while submit
            // requires exactly 11; e.g. a 12-character entry can request a code but leaves submit
            // disabled.
            codeTextView.setEnabled(!TextUtils.isEmpty(phone) && phone.length() > 10);

            String code = "";
            if (codeEditText.getText() != null) {
                code = codeEditText.getText().toString();
            }

            // 手机号 11 位且验证码 4 位时才可提交
            loginButton.setEnabled(!TextUtils.isEmpty(phone) && phone.length() == 11
                    && !TextUtils.isEmpty(code) && code.length() == 4);

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Injects the LoginPresenter with this activity as its LoginView; listener code
        // null-checks presenter before each call.
        DaggerLoginComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .injectMobileBind(this);
    }

    @Override
    public int getLayoutResId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_mobile_bind;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Views must be looked up first, because initListener dereferences every field initView
        // assigns.
        initView();
        initListener();
    }

    @Override
    public void showToast(@NonNull String data) {
        // Every toast message, success messages included, is also passed to ErrorLogger.
        ErrorLogger.log(data);
        super.showToast(data);
    }

    @Override
    public void showLoadingDialog() {
        super.showLoadingDialog();
    }

    @Override
    public void dismissLoadingDialog() {
        super.dismissLoadingDialog();
    }

    public final void initListener() {

        phoneEditText.addTextChangedListener(textWatcher);
        codeEditText.addTextChangedListener(textWatcher);

        codeTextView.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                // A non-empty number is enough here, because the length rule only lives in the
                // enabled state. showSending keeps the button busy until onTaskStatus code 0 or
                // onWechatAuth resets it. The null third argument means no WeChat auth code on
                // this first attempt.
                final String phoneNumber = phoneEditText.getText().toString();
                if (presenter != null && !TextUtils.isEmpty(phoneNumber)) {
                    codeTextView.showSending();
                    presenter.sendVerifyCode(phoneNumber, countryCode, null);
                }
            }
        });

        countryCodeView.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                RouteNavigator.openCountryCode(MobileBindActivity.this);
            }
        });

        loginButton.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                final String phone = phoneEditText.getText().toString();
                final String verifyCode = codeEditText.getText().toString();
                if (presenter != null) {
                    presenter.bindMobile(phone, verifyCode, countryCode, "sms", "");
                }
            }
        });
        // 覆盖上面为国家码设置的监听
        countryCodeView.setOnClickListener(v -> onCountryCodeClick(v));
    }

    public final void initView() {
        initToolbarWithDefaultIcon(true,getResString(R.string.verify_mobile_title));
        countryCodeView = findViewById(R.id.tvCountryCode);
        phoneInputLayout = findViewById(R.id.textInputLayoutPhone);
        phoneEditText = findViewById(R.id.etPhone);
        codeInputLayout = findViewById(R.id.textInputLayoutCode);
        codeEditText = findViewById(R.id.etCode);
        codeTextView = findViewById(R.id.codeTextView);
        loginButton = findViewById(R.id.btnLogin);

        // This runs before initListener attaches textWatcher, so a prefilled "phone" extra does
        // not update the button states; the clear icon is set here by hand instead.
        final String phone = getIntent().getStringExtra("phone");
        if (!TextUtils.isEmpty(phone)) {
            phoneEditText.setText(phone);
            phoneInputLayout.setEndIconDrawable(R.drawable.ic_edit_clear);
        }
    }

    @Override
    public void closePage() {
        finish();
    }

    @Override
    public void showErrorCode(int code) {
    }

    @Override
    public String getResString(int stringResId) {
        return super.getResString(stringResId);
    }

    @Override
    public void onWechatAuth() {
        // Clears the busy state and resets the button to resend, then starts WeChat authorization;
        // on success it repeats sendVerifyCode for the current number with the returned auth code.
        dismissLoadingDialog();
        codeTextView.showResend();

        new WechatAuthHelper(this, new WechatAuthHelper.Callback() {
            @Override
            public void onSuccess(String authCode) {
                String phone = phoneEditText.getText().toString();
                if(presenter != null && !TextUtils.isEmpty(phone)){
                    codeTextView.showSending();
                    presenter.sendVerifyCode(phone,countryCode,authCode);
                }
            }
        }).start();

    }

    @Override
    public void onTaskStatus(int requestCode, Object result) {
        // Code 0 is a send-code result where null means success: null shows a toast and starts the
        // countdown, and any other object returns the button to resend. Code 1 records verify
        // status 3, shows a toast and closes the page. Other codes are ignored.
        switch (requestCode) {
            case 0:
                if (result == null) {
                    showToast(getResString(R.string.input_verify_code_sendSuccess));
                    codeTextView.startCountdown();
                } else {
                    codeTextView.showResend();
                }
                break;
            case 1:
                LoginUserService.getInstance().setVerifyMobileStatus(3);
                showToast(getResString(R.string.verify_mobile_success));
                finish();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result under request code 1 with data is read. If CountryBean.parse returns
        // null for the "country" extra, the previous prefix and label stay.
        if (data != null && resultCode == RESULT_OK && requestCode == 1) {
            // 国家码信息
            String country = data.getStringExtra("country");
            CountryBean countryCode = CountryBean.parse(country);
            if (countryCode != null) {
                // E.g. a parsed code of 44 stores "44" for requests and shows "+44".
                this.countryCode = String.valueOf(countryCode.code);
                countryCodeView.setText(MessageFormat.format("+{0}", countryCode.code));
            }
        }
    }

    @SensorsDataInstrumented
    private void onCountryCodeClick(View view) {// 国家码点击
        // Opens the same picker as the earlier listener, then reports the click to Sensors
        // Analytics.
        RouteNavigator.openCountryCode(this);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void onDestroy() {
        // The null checks cover a destroy that happens before initView assigned the views.
        // Detaching the watchers and cancelling the countdown stops callbacks into the finished
        // activity.
        if (phoneEditText != null) {
            phoneEditText.removeTextChangedListener(textWatcher);
        }
        if (codeEditText != null) {
            codeEditText.removeTextChangedListener(textWatcher);
        }
        if (codeTextView != null) {
            codeTextView.cancelCountdown();
        }
        super.onDestroy();
    }

    @Override
    public void callServiceLine() {
        // Both service actions delegate to CallActivityHelper with this activity as context.
        CallActivityHelper.callServiceLine(this);
    }

    @Override
    public void callServiceHotline() {
        CallActivityHelper.callServiceHotline(this);
    }
}
