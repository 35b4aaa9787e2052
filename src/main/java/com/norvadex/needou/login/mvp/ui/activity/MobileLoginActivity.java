/*
 * Runs the phone-number login screen: it collects a number with an SMS code or a password, or
 * starts WeChat authorization, and passes each request to the injected LoginPresenter. The
 * presenter reports back through onTaskStatus, with type 0 for a code request, type 1 for a login
 * result and type 10009 for a login response; requestWechatLogin and updateCountdown are further
 * callbacks. A successful login goes to doLogin, which signs in to IM and then opens the next page
 * according to the user's sex and verification status. Two sets of inputs live side by side. One
 * is driven by the text of loginOtherWayText, the other by codeLoginMode. Both share countryCode,
 * codeRequestPhone and codeButton. initView must run before initListener, because initListener
 * attaches to the views that initView looks up.
 */
package com.norvadex.needou.login.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.norvadex.needou.commonsdk.base.YiQiBaseActivity;
import com.norvadex.needou.commonsdk.db.entity.LoginWayEntity;
import com.norvadex.needou.commonsdk.model.DeviceService;
import com.norvadex.needou.commonsdk.model.LoginUserService;
import com.norvadex.needou.commonsdk.net.ApiException;
import com.norvadex.needou.commonsdk.utils.HTProtectHelper;
import com.norvadex.needou.commonsdk.utils.TrackingUtils;
import com.norvadex.needou.commonsdk.widget.CodeTextView;
import com.norvadex.needou.expose.model.LoginBean;
import com.norvadex.needou.expose.model.UserCache;
import com.norvadex.needou.expose.utils.RegisterAuthTimesUtil;
import com.norvadex.needou.expose.utils.UserInfoUtils;
import com.norvadex.needou.login.R;
import com.norvadex.needou.login.mvp.presenter.LoginPresenter;
import com.norvadex.needou.login.mvp.ui.popup.ChooseVersionPopup;
import com.norvadex.needou.login.mvp.ui.popup.LoginLogoutDialog;
import com.norvadex.needou.login.thirdparty.MiitHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.smtt.sdk.WebView;

import java.util.ArrayList;
import java.util.List;

import com.jess.arms.di.component.AppComponent;
import app.framework.core.integration.ActivityProvider;
import app.media.api.ErrorLogger;
import app.media.api.ScreenUtils;
import app.login.core.mvp.di.component.DaggerLoginComponent;
import com.norvadex.needou.login.app.country.CountryBean;
import app.login.core.mvp.ui.view.LoginView;
import app.module.common.login.ui.view.popup.AccountPopup;
import app.module.common.login.mvp.ui.auth.WechatAuthHelper;
import app.jsbridge.ProviderRouter;
import app.jsbridge.RouteNavigator;
import app.callback.listener.ResultListener;
import app.network.ApiConfig;
import app.db.dao.LoginWayDao;
import app.common.module.ui.call.CallActivityHelper;
import app.ui.voice.SingleClickListener;
import app.module.share.wechat.WechatHelper;
import app.tracking.events.ErrorReporter;
import roomDesc.log.AppLogger;
import retrofit2.HttpException;

/**
 * Registered with ARouter under this path, so other modules open the screen by path and not by
 * class.
 */
@Route(path = "/login/login_mobile")
public class MobileLoginActivity extends YiQiBaseActivity<LoginPresenter> implements LoginView {

    /**
     * Holds the screen title. Tapping it feeds the version-popup counter, and both
     * updateLoginButtonState and updateLoginMode rewrite its text.
     */
    public TextView loginTitleText;

    /**
     * 微信登录 参数
     */
    public String mWeChatState = "yiqi_wechat_login";
    public WechatHelper mWechatHelper;

    /**
     * Holds the dialing prefix as digits with no plus sign. It is set from stored logins, from a
     * picked account or from the country picker. It starts null, and the login calls send "86"
     * whenever it is empty.
     */
    public String countryCode;
    /**
     * Set only by handleLoginResponse. It lets the logout dialog's cancel path finish the login
     * later.
     */
    public UserCache userCache;

    public ImageView backIcon;
    public CardView cardView;

    public TextView countryCodeView;
    public TextInputLayout phoneLayout;
    public TextInputEditText phoneEdit;
    public TextInputLayout codeLayout;
    public TextInputEditText codeEdit;
    /**
     * The code button is shared by both input sets. showSending, showResend, startCountdown and
     * cancelCountdown move it through the send cycle.
     */
    public CodeTextView codeButton;
    public TextInputLayout passwordLayout;
    public TextInputEditText passwordEdit;

    public Button loginButton;
    public TextView loginOtherWayText;
    public TextView loginTipsText;
    public TextView forgetPasswordText;

    /**
     * Switched by the loginOtherWayText handlers. The login code reads that label's text, not
     * which child is displayed.
     */
    public ViewSwitcher loginSwitcher;
    public View countryPickerAnchor;

    public ImageView accountIcon;
    public TextView weChatLoginText;
    public ImageView lastLoginIcon;

    public View codeInputLayout;
    public View codeNotInputLayout;
    public TextView loginModeText;
    public View codeClearButton;
    public View clearPasswordButton;
    public View clearPhoneButton;
    public TextView codeTipsText;
    public TextView getCodeText;
    public TextView forgetText;
    public EditText codePhoneEdit;
    public EditText phoneInput;
    public EditText passwordInput;
    public View codeLoginLayout;
    public View passwordLoginLayout;
    public View getCodeLayout;
    public View loginLayout;
    public ImageView passwordEyeIcon;

    public AccountPopup<LoginWayEntity> accountPopup;
    /**
     * Replaced on each initLoginWays run. The account popup is built over the list that exists at
     * that moment, and item clicks index into it.
     */
    public List<LoginWayEntity> loginWays = new ArrayList<>();
    /**
     * Mirrors whether the account popup is open, so the phone field's end icon can show an up or
     * down arrow.
     */
    public Boolean accountPopupShown = Boolean.FALSE;
    /**
     * Counts title taps toward the hidden version popup.
     */
    public int versionTapCount = 0;

    public String lastPhoneNumber, lastPassword;

    /**
     * When true, updateLoginMode shows the password layout. When false, it shows the SMS-code
     * layout. onSwitchLoginModeClick toggles it.
     */
    public boolean codeLoginMode = false;
    /**
     * Set true only when onTaskStatus reports a successful code send. It makes updateLoginMode
     * show the code-entry step in place of the phone step.
     */
    public boolean codeSent = false; // 是否已发送验证码
    /**
     * Flipped by the eye icon, which picks the icon and the input type of passwordInput.
     */
    public boolean passwordVisible = true;

    /**
     * onActivityResult reads a picked country only for this request code.
     */
    private static final int REQUEST_CODE_CHOOSE_COUNTRY = 1;

    /**
     * Holds the number of the last code request. requestWechatLogin reuses it to retry the send
     * once WeChat authorization succeeds.
     */
    private String codeRequestPhone;

    /**
     * Runs however the popup closes, including a touch outside it. It keeps the flag and the arrow
     * in step with the real popup state.
     */
    public PopupWindow.OnDismissListener popupDismissListener = new PopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {
            accountPopupShown = Boolean.FALSE;
            if (phoneLayout != null) {
                phoneLayout.setEndIconDrawable(R.drawable.ic_select_number_down);
            }
        }
    };

    public AdapterView.OnItemClickListener accountItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            accountPopup.dismiss();
            accountPopupShown = Boolean.FALSE;
            // i indexes loginWays as it stands now. The popup is rebuilt over that list each time
            // initLoginWays runs, in initView and onNewIntent.
            LoginWayEntity data = loginWays.get(i);
            String phoneNumber = data.phoneNumber;
            phoneEdit.setText(phoneNumber);
            // 设置图标为向下状态
            phoneLayout.setEndIconDrawable(R.drawable.ic_select_number_down);
            // The prefix is stored as a string and shown with a plus. For example, a prefix of 852
            // gives countryCode "852" and the label "+852".
            countryCode = String.valueOf(data.phonePrefix);
            countryCodeView.setText("+" + data.phonePrefix);
            SensorsDataAutoTrackHelper.trackListView(adapterView, view, i);
        }
    };

    /**
     * Attached to the phone, code and password fields, so every edit re-runs
     * updateLoginButtonState. Text set from code, as initLoginWays does, fires it as well.
     */
    public TextWatcher inputWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            updateLoginButtonState();
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };

    @Override
    public int getLayoutResId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_mobile_login;
    }

    /**
     * Builds the Dagger login component from the app component and this activity, then injects
     * this activity.
     */
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerLoginComponent.builder().appComponent(appComponent).activity(this).build()
                .injectMobileLogin(this);
    }

    /**
     * initView finds the views and builds the account popup, and initListener then attaches to
     * them. If no OAID is stored yet, it is fetched asynchronously and saved on the UI thread. On
     * error it simply stays unsaved.
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        initView();
        initListener();
        initWebUserAgent();
        ErrorReporter.reportPageOpen();
        mWechatHelper = new WechatHelper(this);
        if (TextUtils.isEmpty(DeviceService.getAndroidOAId(getApplicationContext()))) {
            MiitHelper miitHelper = new MiitHelper(new MiitHelper.DeviceIdListener() {
                @Override
                public void onSuccess(String oaid) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            DeviceService.saveAndroidOAId(MobileLoginActivity.this.getApplicationContext(), oaid);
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
     * 设置 webView userAgent
     */
    public final void initWebUserAgent() {
        // A throwaway WebView is created only to read the default user agent, then destroyed. The
        // value is dropped if there is no presenter yet.
        WebView webView = new WebView(this);
        String userAgent = webView.getSettings().getUserAgentString();
        webView.destroy();

        if (presenter != null) {
            presenter.setUserAgent(userAgent);
        }
    }

    /**
     * Clears the code and password fields and toggles the last-login badge. It loads up to five
     * recent accounts and fills in the newest one. Then it re-checks the code-mode buttons. For
     * example, with an 11-character number filled in, the code button is enabled, but login stays
     * disabled because the code field has just been cleared.
     */
    public final void initLoginWays() {
        codeEdit.setText("");
        passwordEdit.setText("");
        String lastLoginWays = DeviceService.getLastLogin(this);
        // The badge shows only when the stored last login is exactly "weChat". Anything else,
        // including an empty value, hides it.
        if (TextUtils.isEmpty(lastLoginWays) || !TextUtils.equals(lastLoginWays, "weChat")) {
            lastLoginIcon.setVisibility(View.GONE);
        } else {
            lastLoginIcon.setVisibility(View.VISIBLE);
        }
        // 获取最近5个账号
        loginWays = LoginWayDao.getInstance().findRecentLogins(5);
        // A null or empty result leaves the phone field and the country prefix as they were.
        if (loginWays != null && loginWays.size() > 0) {
            LoginWayEntity data = loginWays.get(0);
            lastPhoneNumber = data.phoneNumber;
            if (!TextUtils.isEmpty(lastPhoneNumber)) {
                phoneEdit.setText(lastPhoneNumber);
                countryCode = String.valueOf(data.phonePrefix);
                countryCodeView.setText("+" + data.phonePrefix);
                phoneLayout.setEndIconDrawable(R.drawable.ic_select_number_down);
                passwordEdit.setText(lastPassword);
            } else {
                // 重置界面状态
                phoneEdit.setText(null);
                phoneLayout.setEndIconDrawable(R.drawable.ic_edit_empty);
                passwordEdit.setText(null);
                // If the label shows the password page, step back first so the code page is shown
                // to match the reset label.
                if (TextUtils.equals(loginOtherWayText.getText().toString(), getResString(R.string.login_in_sns))) {
                    loginSwitcher.showPrevious();
                }
                loginOtherWayText.setText(R.string.login_in_password);
                updateLoginButtonState();
            }
        }
        // Repeats the code-mode branch of updateLoginButtonState for the filled-in number. It
        // applies only while the label reads login_in_password.
        String phoneNumber = (phoneEdit.getText() == null ? "" : phoneEdit.getText().toString());
        if (TextUtils.equals(loginOtherWayText.getText().toString(), getResString(R.string.login_in_password))) {
            if (!TextUtils.isEmpty(phoneNumber) && phoneNumber.length() >= 6) {
                codeButton.setEnabled(true);
                String codeStr = (codeEdit.getText() == null ? "" : codeEdit.getText().toString());
                loginButton.setEnabled(!(TextUtils.isEmpty(codeStr) || codeStr.length() != 4));
            } else {
                codeButton.setEnabled(false);
                loginButton.setEnabled(false);
            }
        }
    }

    /**
     * Must run after initView, since every view it touches is looked up there.
     */
    public final void initListener() {
        phoneLayout.setEndIconOnClickListener(this::onAccountSwitchClick);
        backIcon.setOnClickListener(this::onBackClick);
        phoneEdit.addTextChangedListener(inputWatcher);
        codeEdit.addTextChangedListener(inputWatcher);
        passwordEdit.addTextChangedListener(inputWatcher);
        loginTitleText.setOnClickListener(this::onVersionTapClick);
        countryCodeView.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                RouteNavigator.openCountryCode(MobileLoginActivity.this);
            }
        });
        forgetPasswordText.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                RouteNavigator.openForgetPassword(MobileLoginActivity.this,
                        getResString(R.string.forget_password),
                        phoneEdit.getText().toString());
            }
        });
        // The label's text doubles as the mode flag. While it reads login_in_password the code
        // page is in use, and a tap moves to the password page and changes the label to
        // login_in_sns. The login button, updateLoginButtonState and onTaskStatus all branch on
        // this same text.
        loginOtherWayText.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                AppLogger.logInfo("============" + loginOtherWayText.length() + "        " + loginOtherWayText.getText().toString());
                if (TextUtils.equals(loginOtherWayText.getText(), getResString(R.string.login_in_password))) {
                    loginSwitcher.showNext();
                    loginOtherWayText.setText(R.string.login_in_sns);
                    updateLoginButtonState();
                } else if (TextUtils.equals(loginOtherWayText.getText(), getResString(R.string.login_in_sns))) {
                    loginSwitcher.showPrevious();
                    loginOtherWayText.setText(R.string.login_in_password);
                    updateLoginButtonState();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        //关闭登录方式切换
        loginOtherWayText.setVisibility(View.GONE);
        // initListener runs after initView, so this listener replaces onSwitchLoginModeClick,
        // which initView set on loginModeText.
        loginModeText.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                AppLogger.logInfo("============" + loginOtherWayText.length() + "        " + loginOtherWayText.getText().toString());
                if (TextUtils.equals(loginOtherWayText.getText(), getResString(R.string.login_in_password))) {
                    loginSwitcher.showNext();
                    loginOtherWayText.setText(R.string.login_in_sns);
                    updateLoginButtonState();
                    forgetText.setVisibility(View.GONE);
                } else if (TextUtils.equals(loginOtherWayText.getText(), getResString(R.string.login_in_sns))) {
                    loginSwitcher.showPrevious();
                    loginOtherWayText.setText(R.string.login_in_password);
                    updateLoginButtonState();
                    forgetText.setVisibility(View.GONE);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        codeButton.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                String phone = phoneEdit.getText().toString();
                // updateLoginButtonState enables this button from 6 characters. A mainland number
                // (+86, or no prefix chosen) goes out only at exactly 11, so from 6 to 10
                // characters a tap does nothing; another country's number goes out as it is.
                if (!TextUtils.isEmpty(phone) && (phone.length() == 11 || !TextUtils.isEmpty(countryCode) && !"86".equals(countryCode))) {
                    ErrorReporter.reportSendCode(getApplicationContext());
                    if (presenter != null) {
                        // The sending state is shown before the request goes out. The number is
                        // kept so that a WeChat-authorized retry can send to it again.
                        codeButton.showSending();
                        codeRequestPhone = phone;
                        presenter.sendVerifyCode(phone, countryCode, null);
                    }
                }
            }
        });
        loginButton.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                // The loading dialog opens before the presenter check, and each branch closes it
                // itself when there is no presenter, so it is never left open.
                showLoadingDialog();
                HTProtectHelper.trackView(loginButton, "登录");
                ErrorReporter.reportLoginEntry(MobileLoginActivity.this, "手机号");
                // While the label reads login_in_password, the SMS-code login runs with the code
                // field. Otherwise the password login runs. Both send "86" when no prefix has been
                // chosen.
                if (TextUtils.equals(loginOtherWayText.getText().toString(), getResString(R.string.login_in_password))) {
                    if (presenter != null) {
                        String phone = phoneEdit.getText().toString();
                        String code = codeEdit.getText().toString();
                        ErrorReporter.reportPasswordLoginClick(getApplicationContext());
                        presenter.loginWithSmsCode(TextUtils.isEmpty(countryCode) ? "86" : countryCode, code, phone);
                    } else {
                        dismissLoadingDialog();
                    }
                } else {
                    if (presenter != null) {
                        String phone = phoneEdit.getText().toString();
                        String password = passwordEdit.getText().toString();
                        ErrorReporter.reportCodeLoginClick(getApplicationContext());
                        presenter.loginWithPassword(TextUtils.isEmpty(countryCode) ? "86" : countryCode, phone, password);
                    } else {
                        dismissLoadingDialog();
                    }
                }
            }
        });

        // Builds the agreement tip. Each link is a clickable span over the first place its title
        // appears in the tip text.
        String tipsText = getResString(R.string.login_agree_tips);
        SpannableStringBuilder sb = new SpannableStringBuilder(tipsText);
        applyClickableSpan(sb, tipsText, getResString(R.string.login_user_agreement), new ClickableSpan() {
            @Override
            @SensorsDataInstrumented
            public void onClick(@NonNull View widget) {
                RouteNavigator.openWebUrl(MobileLoginActivity.this, ApiConfig.AgreementLinks.userAgreementUrl,
                        getResString(R.string.login_user_agreement));
                SensorsDataAutoTrackHelper.trackViewOnClick(widget);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(getResources().getColor(R.color.color_primary));
                ds.setUnderlineText(false);
            }
        });
        applyClickableSpan(sb, tipsText, getResString(R.string.login_privacy_agreement), new ClickableSpan() {
            @Override
            @SensorsDataInstrumented
            public void onClick(@NonNull View widget) {
                RouteNavigator.openWebUrl(MobileLoginActivity.this, ApiConfig.AgreementLinks.privacyPolicyUrl,
                        getResString(R.string.login_privacy_agreement));
                SensorsDataAutoTrackHelper.trackViewOnClick(widget);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(getResources().getColor(R.color.color_primary));
                ds.setUnderlineText(false);
            }
        });
        loginTipsText.setHintTextColor(getResources().getColor(android.R.color.transparent));
        // LinkMovementMethod is what sends taps on the spans to their onClick. Without it the
        // links do nothing.
        loginTipsText.setMovementMethod(LinkMovementMethod.getInstance());
        loginTipsText.setText(sb);
    }

    /**
     * The null guard covers calls made before initView has found every view. Code mode enables the
     * code button from 6 characters of phone, and login only with a code of exactly 4. Password
     * mode needs at least 6 phone characters and more than 5 password characters. For example,
     * phone "123456" with a 5-character password stays disabled until a sixth password character
     * is typed. It also rewrites the mode and title labels.
     */
    public final void updateLoginButtonState() {
        if (phoneEdit == null || codeEdit == null || passwordEdit == null || loginButton == null || loginOtherWayText == null) {
            return;
        }
        String phoneNumber = (phoneEdit.getText() == null ? "" : phoneEdit.getText().toString());

        // Emptying the phone field also empties the password. That setText fires inputWatcher once
        // more, but on that second pass the password is already empty, so it stops there.
        if (TextUtils.isEmpty(phoneNumber) && passwordEdit != null && passwordEdit.getText() != null &&
                !TextUtils.isEmpty(passwordEdit.getText().toString())) {
            passwordEdit.setText("");
        }

        String passwordText = (passwordEdit.getText() == null ? "" : passwordEdit.getText().toString());
        if (TextUtils.equals(loginOtherWayText.getText().toString(), getResString(R.string.login_in_password))) {
            if (!TextUtils.isEmpty(phoneNumber) && phoneNumber.length() >= 6) {
                codeButton.setEnabled(true);
                String codeStr = (codeEdit.getText() == null ? "" : codeEdit.getText().toString());
                loginButton.setEnabled(!(TextUtils.isEmpty(codeStr) || codeStr.length() != 4));
            } else {
                codeButton.setEnabled(false);
                loginButton.setEnabled(false);
            }

            loginModeText.setText("密码登录");
            loginTitleText.setText("验证码登录");
        } else {
            if (!TextUtils.isEmpty(phoneNumber) && phoneNumber.length() >= 6 &&
                    !TextUtils.isEmpty(passwordText) && (passwordText.length() > 5)) {
                loginButton.setEnabled(true);
            } else {
                loginButton.setEnabled(false);
            }
            loginModeText.setText("验证码登录");
            loginTitleText.setText("密码登录");
        }
    }

    @SensorsDataInstrumented
    private void onBackClick(View view) {
        closePage();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onVersionTapClick(View view) {
        //连续点击标题10次 弹出版本切换弹框
        if (++versionTapCount == 10) {
            versionTapCount = 0;
            new ChooseVersionPopup(this).showPopupWindow();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onAccountSwitchClick(View view) {
        // With no stored accounts there is nothing to show, so only the click is tracked.
        if (loginWays.isEmpty()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        // Toggles the popup. The icon line after the branch sets the final arrow from the new flag
        // and overrides the icons set inside the branch.
        if (accountPopupShown) {
            accountPopupShown = Boolean.FALSE;
            phoneLayout.setEndIconDrawable(R.drawable.ic_select_number_up);
            if (accountPopup != null) {
                accountPopup.dismiss();
            }
        } else {
            // 设置图标为向下状态
            phoneLayout.setEndIconDrawable(R.drawable.ic_select_number_down);
            accountPopupShown = Boolean.TRUE;
            if (accountPopup != null) {
                accountPopup.showAsDropDown(countryPickerAnchor, 0, 0);
            }
            ScreenUtils.showKeyboard(this, phoneEdit);
            ScreenUtils.showKeyboard(this, passwordEdit);
            ScreenUtils.showKeyboard(this, codeEdit);
        }
        // 按弹窗状态设置图标
        phoneLayout.setEndIconDrawable(accountPopupShown ? R.drawable.ic_select_number_up : R.drawable.ic_select_number_down);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Looks up the views for both input sets and wires the second set's watchers and buttons. Ends
     * by loading recent accounts and building the account popup over them.
     */
    public final void initView() {
        ErrorReporter.reportPageView(this);
        loginTitleText = findViewById(R.id.tvTitleLoginInPwd);
        backIcon = findViewById(R.id.ivBack);

        //卡片布局
        cardView = findViewById(R.id.cardView);
        //验证码登录
        countryCodeView = findViewById(R.id.tvCountryCode);
        phoneLayout = findViewById(R.id.textInputLayoutPhone);
        phoneEdit = findViewById(R.id.etPhone);
        codeLayout = findViewById(R.id.textInputLayoutCode);
        codeEdit = findViewById(R.id.etCode);
        codeButton = findViewById(R.id.codeTextView);

        //密码登录
        passwordLayout = findViewById(R.id.textInputLayoutPassword);
        passwordLayout.setPasswordVisibilityToggleDrawable(R.drawable.pwd_show);
        passwordEdit = findViewById(R.id.etPassword);
        loginButton = findViewById(R.id.btnLogin);
        loginOtherWayText = findViewById(R.id.tvLoginOtherWay);
        loginTipsText = findViewById(R.id.tvLoginTips);
        forgetPasswordText = findViewById(R.id.tvForgetPassword);
        loginSwitcher = findViewById(R.id.viewSwitcher);
        countryPickerAnchor = findViewById(R.id.include_input_number);
        ViewStub viewStub = findViewById(R.id.viewStub);
        viewStub.setLayoutResource(R.layout.include_login_wechat);
        viewStub.inflate();
        // After inflation, setVisibility on a ViewStub is passed on to the inflated view. So the
        // WeChat block exists, and its views are found below, but it starts hidden.
        viewStub.setVisibility(View.GONE);
        //第三方
        accountIcon = findViewById(R.id.ivAccount);
        weChatLoginText = findViewById(R.id.tvWeChatLogin);
        lastLoginIcon = findViewById(R.id.tvLastLogin);

        weChatLoginText.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                ErrorReporter.reportLoginEntry(MobileLoginActivity.this, "微信");
                // The button is disabled for 2000 ms so repeated taps cannot start parallel
                // authorizations. The WeChat callbacks may re-enable it sooner.
                weChatLoginText.setEnabled(false);
                startWechatLogin();
                weChatLoginText.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        weChatLoginText.setEnabled(true);
                    }
                }, 2000);
            }
        });

        codeInputLayout = findViewById(R.id.ll_code_input);
        codeNotInputLayout = findViewById(R.id.ll_code_not_input);
        //右上角 登录模式切换
        loginModeText = findViewById(R.id.tv_login_mode);
        codeClearButton = findViewById(R.id.iv_code_clear_phone);
        clearPasswordButton = findViewById(R.id.iv_pwd_clear_pwd);
        clearPhoneButton = findViewById(R.id.iv_pwd_clear_phone);
        codeClearButton = findViewById(R.id.iv_code_clear_phone);
        codeTipsText = findViewById(R.id.tv_code_tips);
        getCodeText = findViewById(R.id.tv_get_code);
        forgetText = findViewById(R.id.tv_forget);
        forgetText.setVisibility(View.GONE);

        forgetText.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                RouteNavigator.openForgetPassword(MobileLoginActivity.this,
                        getResString(R.string.forget_password),
                        phoneEdit.getText().toString());
            }
        });
        // updateLoginMode, called further down, overwrites this text.
        if (codeLoginMode) {
            loginModeText.setText("验证码登陆");
        } else {
            loginModeText.setText("密码登陆");
        }
        //验证码登录

        codePhoneEdit = findViewById(R.id.edt_code_phone);

        TextWatcher codeTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear button shows only while there is text. Getting a code is enabled at
                // exactly 11 characters, so fewer or more keep it disabled.
                if (s.length() > 0) {
                    codeClearButton.setVisibility(View.VISIBLE);
                } else {
                    codeClearButton.setVisibility(View.INVISIBLE);
                }
                getCodeLayout.setEnabled(s.length() == 11);
            }
        };
        codePhoneEdit.addTextChangedListener(codeTextWatcher);

        //密码登录
        phoneInput = findViewById(R.id.edt_phone);

        TextWatcher phoneTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Login in the second set needs both fields non-empty. This watcher reads
                // passwordInput and loginLayout, which are assigned below; no text reaches
                // phoneInput before they are set.
                loginLayout.setEnabled(s.length() > 0 && passwordInput.getText().length() > 0);
                if (s.length() > 0) {
                    clearPhoneButton.setVisibility(View.VISIBLE);
                } else {
                    clearPhoneButton.setVisibility(View.INVISIBLE);
                }
            }
        };
        phoneInput.addTextChangedListener(phoneTextWatcher);

        passwordInput = findViewById(R.id.edt_pwd);
        TextWatcher passwordTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The mirror of the phone watcher: the login layout is enabled only when both
                // fields have text.
                loginLayout.setEnabled(s.length() > 0 && phoneInput.getText().length() > 0);
                if (s.length() > 0) {
                    clearPasswordButton.setVisibility(View.VISIBLE);
                } else {
                    clearPasswordButton.setVisibility(View.INVISIBLE);
                }
            }
        };
        passwordInput.addTextChangedListener(passwordTextWatcher);

        codeLoginLayout = findViewById(R.id.ll_login_code);
        passwordLoginLayout = findViewById(R.id.ll_login_pwd);
        getCodeLayout = findViewById(R.id.ll_get_code);
        loginLayout = findViewById(R.id.ll_login);
        // Starts disabled until both watchers see text.
        loginLayout.setEnabled(false);
        loginLayout.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                if (presenter != null) {
                    String phone = phoneInput.getText().toString();
                    String pwd = passwordInput.getText().toString();
                    ErrorReporter.reportCodeLoginClick(getApplicationContext());
                    // Uses the same "86" fallback for an empty prefix as the main login button.
                    presenter.loginWithPassword(TextUtils.isEmpty(countryCode) ? "86" : countryCode, phone, pwd);
                }
            }
        });

        getCodeLayout.setEnabled(false);
        // Runs with codeLoginMode still false, so the screen opens on the phone step of the code
        // layout. It needs every view of that layout to be looked up by now.
        updateLoginMode();

        getCodeLayout.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {

                String phone = codePhoneEdit.getText().toString();
                // This path sends only at exactly 11 characters and makes no exception for other
                // countries. It drives the shared codeButton's sending state.
                if (!TextUtils.isEmpty(phone) && phone.length() == 11) {
                    ErrorReporter.reportSendCode(getApplicationContext());
                    if (presenter != null) {
                        codeButton.showSending();
                        codeRequestPhone = phone;
                        presenter.sendVerifyCode(phone, countryCode, null);
                    }
                }
            }
        });

        passwordEyeIcon = findViewById(R.id.iv_eye);
        passwordEyeIcon.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                // Each tap flips passwordVisible, then sets the matching eye icon and the input
                // type of passwordInput.
                passwordVisible = !passwordVisible;
                if (passwordVisible) {
                    passwordEyeIcon.setImageResource(R.drawable.ic_eye_close);
                    passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                } else {
                    passwordEyeIcon.setImageResource(R.drawable.ic_eye_open);
                    passwordInput.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
            }
        });
        loginModeText.setOnClickListener(this::onSwitchLoginModeClick);
        codeClearButton.setOnClickListener(this::onCodeClearClick);
        clearPasswordButton.setOnClickListener(this::onClearPasswordClick);
        clearPhoneButton.setOnClickListener(this::onClearPhoneClick);
        // Accounts must be loaded before the popup is built, because the popup is built over the
        // loginWays list as it stands.
        initLoginWays();
        accountPopup = new AccountPopup<>(this, loginWays, accountItemClickListener, null);
        accountPopup.setOnDismissListener(popupDismissListener);
    }

    @SensorsDataInstrumented
    private void onSwitchLoginModeClick(View view) {
        // 切换登录模式，切到验证码登录时重置发送状态
        if (codeLoginMode ^= true) {
            codeSent = false;
        }
        updateLoginMode();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onCodeClearClick(View view) {
        codePhoneEdit.setText("");
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * true shows the password layout. false shows the code layout, where codeSent picks between
     * the phone step and the code-entry step. Once a code has been sent, the get-code layout is
     * disabled, and the tip shows the trimmed number the code went to.
     */
    public final void updateLoginMode() {
        if (codeLoginMode) {
            loginModeText.setText("验证码登录");
            loginTitleText.setText("密码登录");
            passwordLoginLayout.setVisibility(View.VISIBLE);
            codeLoginLayout.setVisibility(View.GONE);
            phoneInput.requestFocus();
            codeInputLayout.setVisibility(View.GONE);
            codeNotInputLayout.setVisibility(View.VISIBLE);
        } else {
            codePhoneEdit.requestFocus();
            loginModeText.setText("密码登录");
            loginTitleText.setText("验证码登录");
            passwordLoginLayout.setVisibility(View.GONE);
            codeLoginLayout.setVisibility(View.VISIBLE);
            getCodeText.setText("获取验证码");
            if (codeSent) {
                // 如果验证码已发送，显示输入验证码的布局
                codeInputLayout.setVisibility(View.VISIBLE);
                codeNotInputLayout.setVisibility(View.GONE);

                loginTitleText.setText("请输入验证码");

                getCodeLayout.setEnabled(false);
                codeTipsText.setText("已发送短信至  " + codePhoneEdit.getText().toString().trim());
            } else {
                // 如果验证码未发送，显示输入手机号的布局
                codeInputLayout.setVisibility(View.GONE);
                codeNotInputLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @SensorsDataInstrumented
    private void onClearPasswordClick(View view) {
        passwordInput.setText("");
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onClearPhoneClick(View view) {
        phoneInput.setText("");
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void dismissLoadingDialog() {
        super.dismissLoadingDialog();
    }

    @Override
    public String getResString(int stringId) {
        return super.getResString(stringId);
    }

    @Override
    public void showLoadingDialog() {
        super.showLoadingDialog();
    }

    @Override
    public void hideProgress() {
        CallActivityHelper.hideProgress(this);
    }

    @Override
    public void showProgress() {
        CallActivityHelper.showProgress(this);
    }

    /**
     * Every toast message is also passed to ErrorLogger before it is shown.
     */
    @Override
    public void showToast(@NonNull String message) {
        ErrorLogger.recordError(message);
        super.showToast(message);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // All three conditions must hold. A cancelled pick, another request code or a missing
        // intent leaves the current prefix in place. For example, a country with code 44 gives
        // countryCode "44" and the label "+44".
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_CHOOSE_COUNTRY && data != null) {
            CountryBean country = CountryBean.parse(data.getStringExtra("country"));
            if (country != null) {
                countryCode = String.valueOf(country.code);
                countryCodeView.setText(String.format("+%d", Integer.valueOf(country.code)));
            }
        }
    }

    /**
     * The tip must occur in the text. indexOf gives -1 otherwise, and setSpan then throws. Only
     * the first occurrence gets the span.
     */
    public final void applyClickableSpan(SpannableStringBuilder sb, String text, String tip, ClickableSpan span) {
        int start = text.indexOf(tip);
        sb.setSpan(span, start, start + tip.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * 发起微信登录授权
     */
    public final void startWechatLogin() {
        ErrorReporter.reportWechatAuthStart(getApplicationContext());
        // onWechatStateChanged receives the result along with the state string it was started
        // with.
        mWechatHelper.authorize(mWeChatState, this::onWechatStateChanged);
    }

    private void onWechatStateChanged(String code, String state) {
        // The code itself is masked in the log; only whether it is present is shown.
        AppLogger.logDebug("onSingleClick: ==== => 微信：" + (TextUtils.isEmpty(code) ? "" : "***") + "     state: " + state);
        // A callback with a different state, or one that arrives with no presenter, is ignored.
        if (TextUtils.equals(mWeChatState, state) && presenter != null) {
            if (TextUtils.isEmpty(code)) {
                weChatLoginText.setEnabled(true);
                return;
            }
            // new Handler() binds to the Looper of the calling thread, so this callback has to
            // arrive on a thread that has one. An empty code re-enables the button and is not
            // passed to handleWechatCode.
            new Handler().postDelayed(()
                    -> handleWechatCode(code), 1000);
        }
    }

    /**
     * The button is re-enabled as soon as the request is handed to the presenter, not when the
     * login finishes.
     */
    private void handleWechatCode(String code) {
        if (presenter != null) {
            ErrorReporter.reportWechatCodeReceived(getApplicationContext());
            presenter.loginWithWechat(code);
            weChatLoginText.setEnabled(true);
        }
    }

    /**
     * At zero or below, the get-code layout is enabled again with the plain resend label.
     * Otherwise it stays disabled and shows the seconds left; for example, 42 shows "重新获取(42s)".
     */
    @Override
    public void updateCountdown(int secondsRemaining) {
        if (secondsRemaining <= 0) {
            getCodeLayout.setEnabled(true);
            getCodeText.setText("重新获取");
        } else {
            getCodeLayout.setEnabled(false);
            getCodeText.setText("重新获取"+"("+secondsRemaining+"s)");
        }
    }

    @Override
    public void closePage() {
        finish();
    }

    /**
     * The account list may have changed, so it is reloaded. The old popup is dismissed and a new
     * one built, because item clicks index the current list.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        initLoginWays();
        if (accountPopup != null) {
            accountPopup.dismiss();
        }
        accountPopup = new AccountPopup<>(this, loginWays, accountItemClickListener, null);
        accountPopup.setOnDismissListener(popupDismissListener);
    }

    /**
     * Type 1 is a login result, type 0 is a code-send result and type 10009 is a login response
     * that may need a dialog. Any other type is ignored.
     */
    @Override
    public void onTaskStatus(int type, Object response) {
        switch (type) {
            case 1:
                if (weChatLoginText != null) {
                    weChatLoginText.setEnabled(true);
                }
                // A UserCache means success and continues in doLogin. A Throwable is only
                // reported, and the page stays as it is.
                if (response instanceof UserCache) {
                    doLogin((UserCache) response);
                    if (TextUtils.equals(loginOtherWayText.getText().toString(), getResString(R.string.login_in_password))) {
                        ErrorReporter.reportPasswordLoginSuccess(getApplicationContext());
                    } else {
                        ErrorReporter.reportCodeLoginSuccess(getApplicationContext());
                    }

                } else if (response instanceof Throwable) {
                    if (TextUtils.equals(loginOtherWayText.getText().toString(), getResString(R.string.login_in_password))) {
                        ErrorReporter.reportPasswordLoginFailed(getApplicationContext());
                    } else {
                        ErrorReporter.reportCodeLoginFailed(getApplicationContext());
                    }
                }
                break;
            case 0:
                // A null response means the code was sent. The screen moves to code entry, focuses
                // the code field, keeps the keyboard shown and starts the countdown.
                if (response == null) {// 请求发送验证码成功，输入框获取焦点，跳出键盘
                    codeSent = true;
                    updateLoginMode();
                    codeEdit.setFocusable(true);
                    codeEdit.setFocusableInTouchMode(true);
                    codeEdit.requestFocus();
                    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                    codeButton.startCountdown();
                    ErrorReporter.reportCodeSent(getApplicationContext());
                } else if (response instanceof ApiException) {
                    codeButton.showResend();
                    ApiException apiException = (ApiException) response;
                    ErrorReporter.reportApiError(getApplicationContext(), apiException.getCode(), apiException.getMessage());
                } else if (response instanceof HttpException) {
                    codeButton.showResend();
                    showToast(getResString(R.string.error_unknown_host));
                    HttpException httpException = (HttpException) response;
                    ErrorReporter.reportApiError(getApplicationContext(), httpException.code(), httpException.message());
                } else {
                    // Any other non-null response is cast to Throwable, so responses here must be
                    // exceptions. It is reported with code 0, since a plain Throwable carries no
                    // code.
                    Throwable throwable = (Throwable) response;
                    codeButton.showResend();
                    int errCode = 0;
                    ErrorReporter.reportApiError(getApplicationContext(), errCode, throwable.getMessage());
                }
                break;
            case 10009:
                // Handed to the UI thread, because the dialog that handleLoginResponse may build
                // has to be created there.
                runOnUiThread(() -> handleLoginResponse(response));
                break;
            default:
                break;
        }
    }

    /**
     * A UserCache is kept for later and not used to log in here. A LoginBean opens a dialog with
     * its return message, and the dialog's buttons go to onDialogButtonClick.
     */
    private void handleLoginResponse(Object response) {
        if (response instanceof UserCache) {
            userCache = (UserCache) response;
        } else if (response instanceof LoginBean) {
            LoginBean loginBean = (LoginBean) response;
            String returnMessage = loginBean.getReturnMessage();

            LoginLogoutDialog dialog = new LoginLogoutDialog(MobileLoginActivity.this, returnMessage, view -> onDialogButtonClick(view));
            dialog.showPopupWindow(); // 显示弹窗
        }
    }

    @SensorsDataInstrumented
    private void onDialogButtonClick(View view) {
        // btn_continue moves on through ActivityProvider. Any other button takes the cancellation
        // back through the presenter and logs in with the stored user, if one is stored.
        if (view.getId() == R.id.btn_continue) {
            ActivityProvider.getInstance().finishAllActivities();
        } else {
            if (presenter != null) {
                presenter.cancelLogout();
            }

            if (userCache != null) {
                doLogin(userCache);
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Called when a code send needs WeChat authorization first. It stops the loading state and
     * lets the code button be tapped again. On success, the send is retried for codeRequestPhone
     * with the WeChat code as the third argument. An empty stored number sends nothing.
     */
    @Override
    public void requestWechatLogin() {
        dismissLoadingDialog();
        codeButton.showResend();
        WechatAuthHelper wechatAuthManager = new WechatAuthHelper(this,
            new WechatAuthHelper.AuthCallback() {
                @Override
                public void onSuccess(String code) {
                    String phone = codeRequestPhone;
                    if (presenter != null && !TextUtils.isEmpty(phone)) {
                        presenter.sendVerifyCode(phone, countryCode, code);
                        codeButton.showSending();
                    }
                }
            });
        wechatAuthManager.start();
    }

    /**
     * 登录IM，成功后根据用户性别和实名认证状态跳转对应页面
     *
     * @param userCache
     */
    public final void doLogin(final UserCache userCache) {
        showLoadingDialog();
        ProviderRouter.getImProvider(this)
                .loginIm(userCache.getId(),
                        LoginUserService.getInstance().getImSign(),
                        new ResultListener() {
                            @Override
                            public void onResult(Object response) {
                                // The login tracking runs on the callback's thread. Only the view
                                // and navigation work is posted to the UI thread.
                                TrackingUtils.getInstance().reportLogin(userCache.getId());
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        dismissLoadingDialog();
                                        UserInfoUtils.saveUserInfo(userCache);
                                        // Sex 2 goes by real_verify_status: 0, 1 or 2 lead to an
                                        // auth page and 3 to the main page or real-name page;
                                        // other values navigate nowhere but still close the page.
                                        // Sex 1 goes straight to the main page. Any other value
                                        // only closes the page.
                                        if (userCache.getSex() == 2) {
                                            // isGoNewAuth picks the new real-auth page. Otherwise
                                            // the photo page opens with 2 for statuses 1 and 2,
                                            // and with 1 for status 0.
                                            if (userCache.getReal_verify_status() == 1 || userCache.getReal_verify_status() == 2) {
                                                if (RegisterAuthTimesUtil.INSTANCE.isGoNewAuth()) {
                                                    RouteNavigator.openPeopleRealAuth(MobileLoginActivity.this, "", false);
                                                } else {
                                                    RouteNavigator.openGirlUploadPhotoWithPay(MobileLoginActivity.this, 2, "", false);
                                                }
                                            } else if (userCache.getReal_verify_status() == 0) {
                                                if (RegisterAuthTimesUtil.INSTANCE.isGoNewAuth()) {
                                                    RouteNavigator.openPeopleRealAuth(MobileLoginActivity.this, "", false);
                                                } else {
                                                    if (!TextUtils.isEmpty(userCache.getAvatar())) {
                                                        RouteNavigator.openGirlUploadPhotoWithPay(MobileLoginActivity.this, 1, "", false);
                                                    } else {
                                                        RouteNavigator.openGirlUploadPhotoWithPay(MobileLoginActivity.this, 1, "", false);
                                                    }
                                                }
                                            } else if (userCache.getReal_verify_status() == 3) {
                                                if (userCache.isRegisterOnlineTime()) {
                                                    LoginUserService.getInstance().setAutoLogin(true);
                                                    RouteNavigator.openMainWithChildCheck(MobileLoginActivity.this, 0);
                                                } else if (!LoginUserService.getInstance().isMale() && LoginUserService.getInstance().getLoginUerInfo().getRealNameStatus() == 0 ||
                                                        LoginUserService.getInstance().getLoginUerInfo().getRealNameStatus() == 1) {

                                                    // Auto-login is turned off only on this path. The
                                                    // page is closed here explicitly, because the return
                                                    // skips the closePage at the end.
                                                    LoginUserService.getInstance().setAutoLogin(false);
                                                    RouteNavigator.openWebUrl(MobileLoginActivity.this, ApiConfig.AgreementLinks.realNameAuthUrl + "?from=register", "");
                                                    MobileLoginActivity.this.closePage();
                                                    return;
                                                }
                                                LoginUserService.getInstance().setAutoLogin(true);
                                                RouteNavigator.openMainWithChildCheck(MobileLoginActivity.this, 0);
                                            }

                                        } else if (userCache.getSex() == 1) {
                                            LoginUserService.getInstance().setAutoLogin(true);
                                            RouteNavigator.openMainWithChildCheck(MobileLoginActivity.this, 0);
                                        }
                                        closePage();
                                    }
                                });
                            }

                            // An IM failure only closes the loading dialog and shows a toast. The
                            // page stays open, so the user can try again.
                            @Override
                            public void onFailure(String errCode, int errorType, String errDesp) {
                                AppLogger.logError("======IM Login onError " + errorType + " msg: " + errDesp);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        dismissLoadingDialog();
                                        showToast(getResString(R.string.login_failed));
                                    }
                                });
                            }
                        });
    }

    @Override
    public void onDestroy() {
        // The shared watcher is detached and the countdown cancelled before teardown, so no
        // callback reaches views of a destroyed activity. The WeChat helper is released after
        // super and then cleared.
        if (passwordEdit != null) {
            passwordEdit.removeTextChangedListener(inputWatcher);
        }
        if (phoneEdit != null) {
            phoneEdit.removeTextChangedListener(inputWatcher);
        }
        if (codeEdit != null) {
            codeEdit.removeTextChangedListener(inputWatcher);
        }
        if (codeButton != null) {
            codeButton.cancelCountdown();
        }
        super.onDestroy();
        if (mWechatHelper != null) {
            mWechatHelper.release();
        }
        mWechatHelper = null;
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
