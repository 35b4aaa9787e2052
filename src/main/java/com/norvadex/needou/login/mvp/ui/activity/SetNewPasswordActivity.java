/*
 * Lets the current account set a new password after confirming an SMS verification code. The phone
 * number comes from the logged-in user, or else the first saved login entry, and is shown in a
 * TextView. Both the code request and the password submit go through the injected LoginPresenter,
 * which reports back through onTaskStatus with request id 100 for a code and 0 for a saved
 * password. A saved password shows a tip dialog and closes the screen one second later. When
 * onPageClosed is called, a WeChat check runs and a successful ticket triggers a fresh code
 * request.
 */
package com.norvadex.needou.login.mvp.ui.activity;

import com.jess.arms.di.component.AppComponent;
import app.media.api.ErrorLogger;
import app.login.core.mvp.di.component.DaggerLoginComponent;
import app.module.common.login.mvp.ui.auth.WechatAuthHelper;
import app.login.core.mvp.ui.view.LoginView;
import app.ui.voice.SingleClickListener;
import app.common.module.ui.call.CallActivityHelper;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.norvadex.needou.commonsdk.base.YiQiBaseActivity;
import com.norvadex.needou.commonsdk.db.entity.LoginInfoBean;
import com.norvadex.needou.commonsdk.model.DeviceService;
import com.norvadex.needou.commonsdk.model.LoginUserInfo;
import com.norvadex.needou.commonsdk.model.LoginUserService;
import com.norvadex.needou.commonsdk.widget.CodeTextView;
import com.norvadex.needou.login.R;
import com.norvadex.needou.login.mvp.presenter.LoginPresenter;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/login/account_set_new_password")
public class SetNewPasswordActivity extends YiQiBaseActivity<LoginPresenter>
        implements LoginView {

    private EditText passwordInput;
    private Button submitButton;
    private EditText codeInput;
    private CodeTextView verifyCodeView;
    private TextView accountText;
    private String phone;
    /**
     * Saved login entries from DeviceService; used only as the phone fallback in initData.
     */
    private List<LoginInfoBean> loginInfos = new ArrayList<>();
    private TextWatcher passwordWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String psdStr = passwordInput.getText().toString();
            // Submit stays disabled until the password has at least 6 characters: "abcde" (length
            // 5) disables it, "abcdef" (length 6) enables it.
            if (TextUtils.isEmpty(psdStr) || psdStr.length() <= 5) {
                submitButton.setEnabled(false);
            } else {
                submitButton.setEnabled(true);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    @Override
    public void onTaskStatus(int resultId, Object response) {
        switch (resultId) {
            case 0:
                // Request 0 means the new password was accepted: a tip dialog is shown, then
                // onPageReady closes the screen after 1000 ms.
                showTipDialog(true);

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        onPageReady();
                    }
                },1000);

                break;
            case 100:
                // For request 100 a null response counts as a sent code and starts the countdown;
                // any non-null response lets the user request again.
                if (response == null) {
                    showToast(getResString(R.string.input_verify_code_sendSuccess));
                    verifyCodeView.startCountdown();
                } else {
                    verifyCodeView.showResend();
                }
                break;

        }
    }

    @Override
    public void onPageReady(){

        finish();
    }

    @Override
    public void onPageClosed() {
        // Resets the code button before starting a WeChat check; only a successful ticket sends a
        // new code request, again under id 100 so onTaskStatus handles it the same way.
        verifyCodeView.showResend();

        WechatAuthHelper authManager = new WechatAuthHelper(this,new WechatAuthHelper.AuthCallback() {
            @Override
            public void onSuccess(String ticket) {
                if (presenter != null && !TextUtils.isEmpty(phone)) {
                    verifyCodeView.showSending();
                    presenter.sendVerifyCode(100, phone,"86", ticket);
                }
            }
        });
        authManager.start();


    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerLoginComponent.builder()
                .appComponent(appComponent)
                .activity(this)
                .build()
                .injectSetNewPassword(this);
    }

    @Override
    public int getLayoutResId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_set_new_password;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        //设置标题、图标
        initToolbarWithDefaultIcon(true, getResString(R.string.account_set_new_password));
        // Loaded before the phone lookup because it is the fallback when there is no logged-in
        // user.
        loginInfos = DeviceService.getSelectBean(this);

        LoginUserInfo info = LoginUserService.getInstance().getLoginUerInfo();
        if (info != null) {
            phone = info.getMobile();
        } else {
            // A null or empty list leaves phone null, which blocks every code request, since both
            // senders check for an empty phone.
            if (loginInfos != null && loginInfos.size() > 0) {
                phone = loginInfos.get(0).getPhone();
            }
        }
        // Views are bound last, after phone is resolved, since initView writes phone into the
        // account label.
        initView();
    }


    private void initView() {
        accountText = findViewById(R.id.tvAccount);
        codeInput = findViewById(R.id.etCode);
        verifyCodeView = findViewById(R.id.codeTextView);
        passwordInput = findViewById(R.id.etPassword);
        submitButton = findViewById(R.id.bt_go_recharge);

        accountText.setText(phone);
        verifyCodeView.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                if (presenter != null && !TextUtils.isEmpty(phone)) {
                    verifyCodeView.showSending();
                    // Passes no ticket; the ticketed request is sent only from onPageClosed.
                    presenter.sendVerifyCode(100, phone, "86",null);
                }
            }
        });

        submitButton.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                String code = codeInput.getText().toString();
                String psdStr = passwordInput.getText().toString();
                // Both checks must pass and each shows its own toast on an empty field. The code
                // is checked first and && short-circuits, so with both fields empty only the code
                // toast appears.
                if (isVerifyCodeValid(code) && isNewPasswordValid(psdStr)) {
                    if (presenter != null) {
                        presenter.submitNewPassword(0, phone, code, psdStr);
                    }
                }
            }
        });

        passwordInput.addTextChangedListener(passwordWatcher);
    }

    /**
     * Only rejects an empty password; the 6-character minimum is enforced by passwordWatcher
     * disabling the button.
     */
    private boolean isNewPasswordValid(String password) {
        if (TextUtils.isEmpty(password)) {
            showToast(getResString(R.string.input_new_password));
            return false;
        }
        return true;
    }

    private boolean isVerifyCodeValid(String verifyCode) {
        if (TextUtils.isEmpty(verifyCode)) {
            showToast(getResString(R.string.input_get_verify_code));
            return false;
        }
        return true;
    }

    @Override
    public String getResString(int resId) {
        return super.getResString(resId);
    }

    @Override
    public void showToast(@NonNull String message) {
        // Every toast text is also passed to ErrorLogger before being shown.
        ErrorLogger.log(message);
        super.showToast(message);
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
    public void showTipDialog(boolean closecurrent) {
        super.showTipDialog(closecurrent);
    }

    @Override
    public void onTaskStatus(int status) {

    }

    @Override
    public void showLoading() {
        // Loading state is delegated to CallActivityHelper instead of the base class's dialog
        // methods.
        CallActivityHelper.showLoading(this);
    }

    @Override
    public void hideLoading() {
        CallActivityHelper.hideLoading(this);
    }
}
