/*
 * Drives a password-reset screen where the user enters a phone number, requests an SMS
 * verification code, types a new password and, after ticking the agreement box, submits a reset
 * through the presenter. One TextWatcher, shared by the phone, code and password fields, enables
 * the code and submit buttons from the field lengths. Presenter results come back through
 * onTaskStatus, which starts or cancels the code countdown, logs into IM with a returned
 * UserCache, or hands status 10009 to handleResetResult. A successful IM login saves the user,
 * turns on auto-login, opens the main screen and finishes this activity.
 */
package com.norvadex.needou.login.mvp.ui.activity;

import app.ui.listener.OnSingleClickListener;
import app.framework.core.integration.ActivityProvider;
import com.jess.arms.di.component.AppComponent;
import lib.im.chat.support.core.util.ErrorLog;
import app.login.core.mvp.di.component.DaggerLoginComponent;
import com.norvadex.needou.login.app.country.CountryBean;
import app.login.core.mvp.ui.view.LoginView;
import app.module.common.login.mvp.ui.auth.WechatAuthHelper;
import app.jsbridge.ProviderRouter;
import app.jsbridge.RouteNavigator;
import app.callback.listener.ResultListener;
import app.common.module.ui.call.CallActivityHelper;
import app.ui.voice.SingleClickListener;
import app.network.ApiConfig.AgreementLinks;
import roomDesc.log.AppLogger;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.norvadex.needou.commonsdk.base.YiQiBaseActivity;
import com.norvadex.needou.commonsdk.model.DeviceService;
import com.norvadex.needou.commonsdk.model.LoginUserService;
import com.norvadex.needou.commonsdk.utils.TrackingUtils;
import com.norvadex.needou.commonsdk.widget.CodeTextView;
import com.norvadex.needou.expose.model.LoginBean;
import com.norvadex.needou.expose.model.UserCache;
import com.norvadex.needou.expose.utils.UserInfoUtils;
import com.norvadex.needou.login.R;
import com.norvadex.needou.login.mvp.presenter.LoginPresenter;
import com.norvadex.needou.login.mvp.ui.popup.LoginLogoutDialog;
import com.norvadex.needou.login.thirdparty.MiitHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * Registered with ARouter under this path, so other modules open the screen by path instead of by
 * class.
 */
@Route(path = "/login/forget_password")
public class ForgetPasswordActivity extends YiQiBaseActivity<LoginPresenter> implements LoginView {

    public ImageView backButton;
    public TextView titleView;
    public TextView countryCodeView;
    public TextInputLayout phoneLayout;
    public TextInputEditText phoneInput;
    public TextInputLayout codeLayout;
    public TextInputEditText codeInput;
    public CodeTextView phoneCodeButton;
    public TextInputLayout passwordLayout;
    public TextInputEditText passwordInput;
    public Button loginButton;
    public CheckBox agreeBox;
    public TextView loginTips;
    /**
     * Dialing-code digits without the plus sign, set only in onActivityResult; while null or
     * empty, code requests and the reset fall back to "86".
     */
    public String countryCode;
    /**
     * Filled by handleResetResult when the reset result is a UserCache, and read by
     * onContinueClick to log in after the logout dialog is dismissed.
     */
    public UserCache cachedUser;
    public CodeTextView passwordCodeButton;
    public EditText codeEdit;
    public EditText pwdEdit;
    public EditText phoneEdit;
    public ImageView clearPwdButton;
    public ImageView clearPhoneButton;
    public ImageView eyeButton;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Injects this activity through the login component; the handlers below still null-check
        // presenter before each call.
        DaggerLoginComponent.builder()
                .appComponent(appComponent)
                .activity(this)
                .build()
                .inject(this);
    }

    @Override
    public int getLayoutResId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_forget_password;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // initView must run first because initListener attaches listeners to the views it finds.
        initView();
        initListener();

        // 获取传递过来的号码
        String phoneNumber = getIntent().getStringExtra("phone");
        // The shared watcher is already attached at this point, so this setText also runs it; a
        // prefilled number of six or more characters enables the code button immediately.
        if (!TextUtils.isEmpty(phoneNumber)) {
            phoneInput.setText(phoneNumber);
            phoneLayout.setEndIconDrawable(R.drawable.ic_delete_input);
        }

        // 获取传递过来的title
        String title = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }

        // Looks up the device OAID only when none is stored yet, so each launch of this screen
        // retries until one is saved.
        if (TextUtils.isEmpty(DeviceService.getAndroidOAId(getApplicationContext()))) {
            MiitHelper miitHelper = new MiitHelper(new MiitHelper.DeviceIdListener() {

                @Override
                public void onSuccess(String oaid) {
                    // Moves the save onto the UI thread instead of running it on whichever thread
                    // delivers the callback.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            DeviceService.saveAndroidOAId(getApplicationContext(), oaid);
                        }
                    });
                }

                @Override
                public void onError(int code) {

                }
            });
            miitHelper.getDeviceIds(getApplicationContext());
        }
    }

    /**
     * Listens to all three inputs; each callback re-reads all three fields instead of using the
     * changed text, so it does not matter which field fired.
     */
    public TextWatcher phoneLoginInputListener = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // getText can be null on an EditText, so each value falls back to an empty string
            // before its length is checked.
            String phone = phoneInput.getText() == null ? "" : phoneInput.getText().toString();
            String code = codeInput.getText() == null ? "" : codeInput.getText().toString();
            String pwd = passwordInput.getText() == null ? "" : passwordInput.getText().toString();
            if (phone.length() > 0) {
                phoneLayout.setEndIconDrawable(R.drawable.ic_delete_input);
            } else {
                phoneLayout.setEndIconDrawable(R.drawable.ic_edit_empty);
            }
            phoneCodeButton.setEnabled(
                    !TextUtils.isEmpty(phone) && phone.length() >= 6
            );

            // Submit needs a phone of at least 6 characters, a code of exactly 4 and a password of
            // at least 6. For example, "138001", "1234" and "abc123" enable it, while a password
            // of "abc12" (5 characters) keeps it disabled.
            loginButton.setEnabled(
                    !TextUtils.isEmpty(phone) && phone.length() >= 6 &&
                            !TextUtils.isEmpty(code) && code.length() == 4
                            && !TextUtils.isEmpty(pwd) && pwd.length() > 5
            );
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };


    public final void initView() {
        backButton = findViewById(R.id.ivBack);

        titleView = findViewById(R.id.tvTitleLoginInPwd);
        countryCodeView = findViewById(R.id.tvCountryCode);
        phoneLayout = findViewById(R.id.textInputLayoutPhone);
        phoneInput = findViewById(R.id.etPhone);
        codeLayout = findViewById(R.id.textInputLayoutCode);
        codeInput = findViewById(R.id.etCode);
        phoneCodeButton = findViewById(R.id.codeTextView);
        passwordLayout = findViewById(R.id.textInputLayoutPassword);
        passwordLayout.setPasswordVisibilityToggleDrawable(R.drawable.pwd_show);
        passwordInput = findViewById(R.id.etPassword);
        loginButton = findViewById(R.id.btnLogin);
        agreeBox = findViewById(R.id.cbAgree);
        loginTips = findViewById(R.id.tvLoginTips);
        // The password page's own code button, beside the phone field it reads (edt_phone).
        passwordCodeButton = findViewById(R.id.tv_get_code);

        codeEdit = findViewById(R.id.edt_code);
        pwdEdit = findViewById(R.id.edt_pwd);
        phoneEdit = findViewById(R.id.edt_phone);

        clearPwdButton = findViewById(R.id.iv_pwd_clear_pwd);
        clearPhoneButton = findViewById(R.id.iv_pwd_clear_phone);
        eyeButton = findViewById(R.id.iv_eye);
    }

    public final void initListener() {
        // Tapping the end icon of the phone layout clears the number through onClearPhoneClick.
        phoneLayout.setEndIconOnClickListener(v -> onClearPhoneClick(v));
        backButton.setOnClickListener(v -> onBackClick(v));
        phoneInput.addTextChangedListener(phoneLoginInputListener);

        codeInput.addTextChangedListener(phoneLoginInputListener);

        passwordInput.addTextChangedListener(phoneLoginInputListener);

        phoneCodeButton.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                String phoneNumber = phoneInput.getText().toString();
                if (presenter != null && !TextUtils.isEmpty(phoneNumber)) {
                    presenter.sendVerifyCode(phoneNumber, "86", null);
                }
            }
        });

        countryCodeView.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                RouteNavigator.openCountryCode(ForgetPasswordActivity.this);
            }
        });

        // Requests a code only for numbers of at least six characters, the same threshold the
        // watcher uses. It shows the sending state before the request and sends the chosen country
        // code, or "86" when none has been picked.
        phoneCodeButton.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                String phoneNumber = phoneInput.getText().toString();
                if (!TextUtils.isEmpty(phoneNumber) && phoneNumber.length() >= 6 && presenter != null) {
                    phoneCodeButton.showSending();
                    presenter.sendVerifyCode(phoneNumber, TextUtils.isEmpty(countryCode) ? "86" : countryCode, null);
                }
            }
        });


        passwordCodeButton.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {

                String phone = phoneEdit.getText().toString();

                // Unlike the phone field's button, this one needs exactly 11 characters and always
                // sends "86".
                if (!TextUtils.isEmpty(phone) && phone.length() == 11 && presenter != null) {
                    passwordCodeButton.showSending();
                    presenter.sendVerifyCode(phone, "86", null);
                }
            }
        });

        loginButton.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                // The reset is sent only after the agreement box is ticked; otherwise only a toast
                // is shown.
                if (!agreeBox.isChecked()) {
                    showToast(getResString(R.string.error_login_agree_agreement));
                } else {
                    if (presenter != null) {
                        String phoneNumber = phoneInput.getText().toString();
                        String code = codeInput.getText().toString();
                        String pwd = passwordInput.getText().toString();

                        // 密码重置
                        presenter.resetPassword(TextUtils.isEmpty(countryCode) ? "86" : countryCode, pwd, phoneNumber, code);
                    }
                }
            }
        });

        // Both agreement phrases are located inside one localized sentence and linked on the same
        // builder before it is set on the TextView.
        String agreementTip = getResString(R.string.login_agree_tips);
        SpannableStringBuilder builder = new SpannableStringBuilder(agreementTip);
        setClickableSpan(builder, agreementTip, getResString(R.string.login_user_agreement), new ClickableSpan() {
            @SensorsDataInstrumented
            @Override
            public void onClick(@NonNull View widget) {
                RouteNavigator.openWebUrl(ForgetPasswordActivity.this, AgreementLinks.USER_AGREEMENT_URL, ForgetPasswordActivity.this.getResString(R.string.login_user_agreement));
                // The tap is reported to the analytics helper after the agreement page is opened.
                SensorsDataAutoTrackHelper.trackViewOnClick(widget);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Draws the link in the primary color without the default underline.
                ds.setColor(getResources().getColor(R.color.color_primary));
                ds.setUnderlineText(false);
            }
        });

        setClickableSpan(builder, agreementTip, getResString(R.string.login_privacy_agreement), new ClickableSpan() {
            @SensorsDataInstrumented
            @Override
            public void onClick(@NonNull View widget) {
                RouteNavigator.openWebUrl(ForgetPasswordActivity.this, AgreementLinks.PRIVACY_AGREEMENT_URL, ForgetPasswordActivity.this.getResString(R.string.login_privacy_agreement));
                SensorsDataAutoTrackHelper.trackViewOnClick(widget);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(getResources().getColor(R.color.color_primary));
                ds.setUnderlineText(false);
            }
        });

        loginTips.setHintTextColor(getResources().getColor(android.R.color.transparent));
        // A ClickableSpan only receives taps when the TextView uses LinkMovementMethod.
        loginTips.setMovementMethod(LinkMovementMethod.getInstance());
        loginTips.setText(builder);
    }

    @SensorsDataInstrumented
    private void onContinueClick(View v) {

        // btn_continue closes every activity. Any other dialog view cancels the pending logout
        // and then logs in with cachedUser if a reset result stored one.
        if (v.getId() == R.id.btn_continue) {
            // Finishes every activity known to the provider, not just this one.
            ActivityProvider.getInstance().finishAllActivities();
        } else {
            if (presenter != null) {
                presenter.cancelLogout();
            }

            if (cachedUser != null) {
                loginIm(cachedUser);
            }

        }

        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Finds the first occurrence of targetText and marks it clickable and colored. For "Agree to
     * Terms" with target "Terms", start is 9 and end is 9 + 5 = 14; a later repeat of the phrase
     * gets no span.
     */
    public final void setClickableSpan(SpannableStringBuilder builder, String originText, String targetText, ClickableSpan clickableSpan) {
        int start = originText.indexOf(targetText);
        int end = start + targetText.length();

        builder.setSpan(clickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The foreground span covers the same range, so the phrase keeps the primary color
        // whatever state the ClickableSpan draws.
        builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_primary)), start, end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }


    @Override
    public void verifyAndSendCode() {
        // Stops any running countdown, then runs a WeChat authorization; on success the code
        // request is sent again with the WeChat auth code as its last argument and 0 as its first.
        phoneCodeButton.cancelCountdown();
        new WechatAuthHelper(this, new WechatAuthHelper.AuthCallback() {

            @Override
            public void onSuccess(String code) {

                String phoneNumber = phoneInput.getText().toString();
                if (presenter != null && !TextUtils.isEmpty(phoneNumber)) {
                    phoneCodeButton.showSending();
                    presenter.sendVerifyCode(0, phoneNumber, countryCode, code);
                }

            }
        }).start();
    }

    @Override
    public void onTaskStatus(int what, Object obj) {
        // Status 0 is the result of a code request, 1 carries a user to log in, and 10009 carries
        // a reset result; every other status is ignored.
        switch (what) {
            case 0:
                // A null payload means the code was sent, so the countdown starts; any non-null
                // payload cancels it so the user can request again.
                if (obj == null) {
                    showToast(getResString(R.string.input_verify_code_sendSuccess));
                    phoneCodeButton.startCountdown();
                } else {
                    phoneCodeButton.cancelCountdown();
                }
                break;
            case 1:
                if (obj instanceof UserCache) {
                    loginIm((UserCache) obj);
                }
                break;
            case 10009:
                // The result is handled on the UI thread because it may create and show a dialog.
                runOnUiThread(() -> handleResetResult(obj));
                break;
            default:
                break;
        }
    }

    private void handleResetResult(Object obj) {
        if (obj instanceof UserCache) {
            // A returned user is only kept here; login happens later, when the logout dialog is
            // dismissed through a view other than btn_continue.
            cachedUser = (UserCache) obj;
        } else if (obj instanceof LoginBean) {
            // The dialog shows the server's return message, and its clicks go to onContinueClick.
            new LoginLogoutDialog(this, ((LoginBean) obj).getReturnMessage(), v -> onContinueClick(v))
                    .showPopupWindow();
        }
    }

    public final void loginIm(final UserCache user) {
        // The loading dialog stays up until one of the two IM callbacks dismisses it on the UI
        // thread.
        showLoadingDialog();
        // Logs into IM with the user's id and the IM signature held by LoginUserService.
        ProviderRouter.getImProvider(getApplicationContext()).login(user.getId(), LoginUserService.getInstance().getImSign(), new ResultListener() {

            @Override
            public void onResult(Object result) {
                AppLogger.log("======IM Login Success");
                // The login is reported to tracking before the UI work is posted.
                TrackingUtils.getInstance().reportLogin(user.getId());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoadingDialog();

                        // Auto-login is enabled and the user is saved before the main screen
                        // opens, so the next start can skip this flow.
                        LoginUserService.getInstance().setAutoLogin(true);
                        UserInfoUtils.saveUserInfo(user);

                        RouteNavigator.openMainWithChildCheck(ForgetPasswordActivity.this, 0);
                        // This activity finishes after the main screen has been opened.
                        close();
                    }
                });

            }

            @Override
            public void onFailure(String id, int errorCode, String error) {
                AppLogger.error("======IM Login onError " + errorCode + " msg: " + error);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoadingDialog();
                        // A failed IM login only shows a toast; the user is not saved and the
                        // screen stays open for another try.
                        showToast(getResString(R.string.login_failed));
                    }
                });
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with RESULT_OK is handled; the country comes back as a string extra
        // that CountryBean parses.
        if (resultCode == RESULT_OK && requestCode == 1) {
            if (data != null) {
                CountryBean countryCodeInfo = CountryBean.parse(data.getStringExtra("country"));
                if (countryCodeInfo != null) {
                    // For a parsed code of 44, countryCode becomes "44" and the label shows "+44";
                    // if parsing returns null, the previous choice stays.
                    countryCode = String.valueOf(countryCodeInfo.code);
                    countryCodeView.setText(String.format("+%d", countryCodeInfo.code));
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        // Detaches the shared watcher from each field that was found, since initView may not have
        // run.
        if (phoneInput != null) {
            phoneInput.removeTextChangedListener(phoneLoginInputListener);
        }

        if (codeInput != null) {
            codeInput.removeTextChangedListener(phoneLoginInputListener);
        }
        if (passwordInput != null) {
            passwordInput.removeTextChangedListener(phoneLoginInputListener);
        }

        if (phoneCodeButton != null) {
            // Cancels the code countdown so it stops when the screen is destroyed.
            phoneCodeButton.cancelCountdown();
        }
        super.onDestroy();
    }

    @Override
    public void showToast(@NonNull String content) {
        // Reports every toast text to ErrorLog before showing it.
        ErrorLog.report(content);
        super.showToast(content);
    }

    @Override
    public void close() {
        // Closing only finishes this activity; callers such as loginIm open the next screen first.
        finish();
    }

    @Override
    public void showLoadingDialog() {
        super.showLoadingDialog();
    }

    @Override
    public void dismissLoadingDialog() {
        super.dismissLoadingDialog();
    }

    @Override
    public String getResString(int id) {
        return super.getResString(id);
    }

    @Override
    public void onCallStart() {
        // Call start and end are passed to CallActivityHelper with this activity.
        CallActivityHelper.begin(this);
    }

    @Override
    public void onCallEnd() {
        CallActivityHelper.finish(this);
    }

    /**
     * Status changes reported here are ignored.
     */
    @Override
    public void onStatus(int status) {
    }

    @SensorsDataInstrumented
    private void onClearPhoneClick(View v) {
        // Clearing the text also runs the shared watcher, which disables the code and submit
        // buttons.
        phoneInput.setText(null);
        phoneLayout.setEndIconDrawable(R.drawable.ic_edit_empty);

        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onBackClick(View v) {
        close();

        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
