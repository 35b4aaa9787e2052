/*
 * Runs the phone-binding step of a registration flow, reached through the route path below.
 * initData reads the "index" extra, then builds the views and listeners; only index 0 sets up the
 * phone and code fields. A shared text watcher turns the send-code and next buttons on or off from
 * the input lengths. Presenter results come back through onTaskStatus: request code 0 reports a
 * code send, and 1 records the bind and opens the photo upload step. onCaptchaRequired runs a
 * WeChat auth helper whose token is used to send the code again.
 */
package com.norvadex.needou.login.mvp.ui.activity;

import app.module.common.login.mvp.ui.auth.WechatAuthHelper;
import app.login.core.mvp.ui.view.LoginView;
import app.ui.voice.SingleClickListener;
import app.common.module.ui.call.CallActivityHelper;
import app.jsbridge.RouteNavigator;
import app.login.hint.ExitRegisterPopups;
import app.login.core.mvp.di.component.DaggerLoginComponent;
import com.jess.arms.di.component.AppComponent;
import app.framework.core.mvp.ActivityNavigator;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.SpanUtils;
import com.norvadex.needou.commonsdk.base.YiQiBaseActivity;
import com.norvadex.needou.commonsdk.model.LoginUserService;
import com.norvadex.needou.commonsdk.widget.CodeTextView;
import com.norvadex.needou.login.R;
import com.norvadex.needou.login.mvp.presenter.LoginPresenter;

@Route(path = "/login/girl_auth_phone")
public class GirlAuthPhoneActivity extends YiQiBaseActivity<LoginPresenter> implements LoginView {

    /**
     * 进度
     */
    public int index;

    /**
     * The phone-related views are looked up only when index is 0 and stay null otherwise, which is
     * why initListener and onDestroy check them for null.
     */
    public View indexNameLayout;
    public TextView indexNameView;
    public TextView titleView;
    public TextView tipView;
    public TextView modifySexView;
    public View phoneLayout;
    public EditText phoneEdit;
    public EditText codeEdit;
    public EditText nameEdit;
    public EditText idCardEdit;
    public CodeTextView codeTextView;
    public Button nextButton;

    @Override
    public void onTaskStatus(int requestCode, @Nullable Object obj) {
        // Request code 0 is the result of sending a code and 1 is a bind result; any other code is
        // ignored.
        switch ((requestCode)) {
            case 0:
                // null means the code was sent
                if (obj == null) {
                    showToast(getResString(R.string.input_verify_code_sendSuccess));
                    codeTextView.startCountdown();
                } else {
                    // Any non-null result counts as a failed send, so the button returns to its
                    // resend state for another try.
                    codeTextView.showResend();
                }
                break;
            case 1:
                // A successful bind records verify status 3, then passes the nickname, code,
                // birthday and avatar extras this screen was opened with on to the photo upload step.
                LoginUserService.getInstance().setVerifyMobileStatus(3);
                showToast(getResString(R.string.verify_mobile_success));

                // Each extra comes from the intent that opened this screen and is null if that
                // intent did not carry it.
                RouteNavigator.openGirlUploadPhoto(this, 1, getIntent().getStringExtra("nickname"), getIntent().getStringExtra("code"), getIntent().getStringExtra("birthday"), getIntent().getStringExtra("avatar"));
                break;

            default:
                break;
        }
    }

    /**
     * Status changes are ignored on this screen.
     */
    @Override
    public void onStatusChanged(int status) {
    }

    @Override
    public void onCaptchaRequired() {
        // The loading dialog is closed and the code button reset before WeChat auth starts, so if
        // the auth callback returns early the button is already left in its resend state.
        dismissLoadingDialog();
        codeTextView.showResend();
        /**
         * 微信授权
         */
        new WechatAuthHelper(this, new WechatAuthHelper.Callback() {
            @Override
            public void onSuccess(String token) {
                String phone = phoneEdit.getText().toString();

                if (presenter == null) {
                    return;
                }
                if (TextUtils.isEmpty(phone)) {
                    return;
                }
                codeTextView.showSending();
                // Same request as a normal tap on the code button, but with the auth token in
                // place of null.
                presenter.sendVerifyCode(phone, "86", token);
            }
        }).start();
    }

    @Override
    public void hideLoading() {
        CallActivityHelper.hide(this);
    }

    @Override
    public void closeView() {
        finish();
    }

    @Override
    public void showLoading() {
        CallActivityHelper.show(this);
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the login component with this activity as the view and injects this activity's
        // dependencies.
        DaggerLoginComponent.builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int getLayoutResId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_girl_auth_nameid;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The extra defaults to 0, so the phone form is shown unless another index is passed. It
        // must be read before initView, which branches on it, and initView must run before
        // initListener, which checks codeTextView.
        index = getIntent().getIntExtra("index", 0);
        initView();
        initListener();
    }

    public final void initView() {
        titleView = (TextView) findViewById(R.id.tvTitle);
        tipView = (TextView) findViewById(R.id.tv_tip);
        tipView = (TextView) findViewById(R.id.tv_tip);
        modifySexView = (TextView) findViewById(R.id.tv_modify_sex);
        findViewById(R.id.ivBack).setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                ExitRegisterPopups.Companion.showExitPopup(GirlAuthPhoneActivity.this);
            }
        });
        indexNameView = (TextView) findViewById(R.id.tv_index_name);
        indexNameLayout = findViewById(R.id.ll_index_name);
        nextButton = (Button) findViewById(R.id.btn_next);

        if (index == 0) {
            /**
             * 绑定手机
             */
            codeTextView = (CodeTextView) findViewById(R.id.codeTextView);
            // The send-code button starts disabled; the text watcher enables it once the phone
            // entry is longer than 10 characters.
            codeTextView.setEnabled(false);
            titleView.setText("绑定手机号");
            tipView.setText("为了保证您的账号安全，请先绑定手机号");
            phoneLayout = findViewById(R.id.ll_phone);

            phoneLayout.setVisibility(View.VISIBLE);
            phoneEdit = (EditText) findViewById(R.id.edt_phone);
            codeEdit = (EditText) findViewById(R.id.edt_code);

            // Both fields share one watcher, so a change to either re-checks both buttons
            // together.
            phoneEdit.addTextChangedListener(textWatcher);
            codeEdit.addTextChangedListener(textWatcher);

        }
    }

    public final void initListener() {
        nextButton.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                // The button does nothing for any index other than 0. Its enabled state comes from
                // the watcher, so there is no other input check here before the request.
                if (index == 0) {
                    /**
                     * 手机认证
                     */
                    String phone = phoneEdit.getText().toString();
                    String code = codeEdit.getText().toString();

                    if (presenter == null) {
                        return;
                    }
                    presenter.bindMobile(phone, code, "86", "sms", "");
                }
            }
        });

        // codeTextView is only set when index is 0; otherwise no send-code handler is attached.
        if (codeTextView != null) {
            codeTextView.setOnClickListener(new SingleClickListener() {
                @Override
                public void onSingleClick() {
                    String phone = phoneEdit.getText().toString();

                    if (presenter == null) {
                        return;
                    }
                    if (TextUtils.isEmpty(phone)) {
                        return;
                    }
                    // The button shows its sending state first; onTaskStatus case 0 then starts
                    // the countdown or restores resend.
                    codeTextView.showSending();
                    presenter.sendVerifyCode(phone, "86", null);
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called, so pressing back does not close the screen itself; the exit popup
        // is shown instead, as with the back arrow.
        ExitRegisterPopups.Companion.showExitPopup(GirlAuthPhoneActivity.this);
    }

    @Override
    public void onDestroy()  {
        // Detaches the shared watcher from each field that was assigned and cancels any running
        // countdown before the base teardown.
        if (phoneEdit != null) {
            phoneEdit.removeTextChangedListener(textWatcher);
        }

        if (codeEdit != null) {
            codeEdit.removeTextChangedListener(textWatcher);
        }
        if (idCardEdit != null) {
            idCardEdit.removeTextChangedListener(textWatcher);
        }
        if (nameEdit != null) {
            nameEdit.removeTextChangedListener(textWatcher);
        }
        if (codeTextView != null) {
            codeTextView.cancelCountdown();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilds the two-part hint on each resume; only the second, primary-coloured part is
        // clickable, and updateDrawState turns off its underline.
        SpanUtils.with(modifySexView)
                .append("男用户走错了？")
                .setForegroundColor(ContextCompat.getColor(this, R.color.color_333333))
                .append("改回真实性别")
                .setForegroundColor(ContextCompat.getColor(this, R.color.color_primary))
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        RouteNavigator.openModifySex(GirlAuthPhoneActivity.this, 1, false);
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setUnderlineText(false);
                    }
                })
                .create();

    }

    /**
     * A single watcher serves every field; only afterTextChanged does any work.
     */
    public TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {

            if (index == 0) {
                /**
                 * 输入手机号
                 */
                String phone = phoneEdit.getText() == null ? "" : phoneEdit.getText().toString();
                int phoneLength = phoneEdit.getText().length();
                int codeLength = codeEdit.getText().length();
                codeTextView.setEnabled(!TextUtils.isEmpty(phone) && phone.length() > 10);
                // Next is enabled only when the phone is non-empty and the code is exactly 4
                // characters; a 5-character code disables it again.
                if (phoneLength > 0 && codeLength == 4) {
                    nextButton.setEnabled(true);
                } else {
                    nextButton.setEnabled(false);
                }
            } else {
                /**
                 * 输入姓名，身份证号
                 */

                int nameLength = nameEdit.getText().length();
                int idLength = idCardEdit.getText().length();
                // Outside index 0, next needs only a non-empty name and a non-empty ID entry, with
                // no length rule for either.
                if (nameLength > 0 && idLength > 0) {
                    nextButton.setEnabled(true);
                } else {
                    nextButton.setEnabled(false);
                }
            }
        }
    };
}
