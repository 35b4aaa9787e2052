/*
 * Asks the user for a password, with the phone number and the is_real flag supplied as intent
 * extras through the autowired fields. The login button is enabled only for passwords of six or
 * more characters and hands the text to LoginPresenter.submitPassword; any result reported to
 * onTaskStatus is treated as success. Every exit that goes through finish sets RESULT_OK, so the
 * caller sees the same result whether the user saved or backed out.
 */
package com.norvadex.needou.login.mvp.ui.activity;

import app.media.api.ErrorLogger;
import com.jess.arms.di.component.AppComponent;
import app.login.core.mvp.di.component.DaggerLoginComponent;
import app.login.core.mvp.ui.view.LoginView;
import app.ui.voice.SingleClickListener;
import app.common.module.ui.call.CallActivityHelper;
import app.jsbridge.RouteNavigator;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.norvadex.needou.commonsdk.base.YiQiBaseActivity;
import com.norvadex.needou.login.R;
import com.norvadex.needou.login.mvp.presenter.LoginPresenter;

@Route(path = "/login/set_password")
public class SetPasswordActivity extends YiQiBaseActivity<LoginPresenter> implements LoginView {
    private ImageView backButton;
    private EditText passwordInput;
    private Button loginButton;
    /**
     * Package-private rather than private, so the generated autowired injector in this package can
     * assign it; its current value is kept when the extra is absent.
     */
    @Autowired(name = "phone")
    String phone ;
    @Autowired(name = "is_real")
    boolean isReal ;


    TextWatcher passwordWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String picStr = passwordInput.getText().toString();
            // Same 6-character minimum as SetNewPasswordActivity: 5 characters disables the
            // button, 6 enables it.
            if (TextUtils.isEmpty(picStr) || picStr.length() <= 5) {
                loginButton.setEnabled(false);
            } else {
                loginButton.setEnabled(true);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };


    @Override
    public void onTaskStatus(int resultId, Object data) {
        // resultId and data are ignored, so any callback here shows the success toast and
        // navigates on.
        showToast(getResString(R.string.success_set));
        // A user not marked real goes to the complete-info flow with the phone and the typed
        // password, read again from passwordInput; otherwise the main screen opens.
        if(!isReal){
            RouteNavigator.openCompleteInfo(this,phone,passwordInput.getText().toString(),110);
        }else {
            RouteNavigator.openMainWithChildCheck(this,0);
        }

    }

    @Override
    public void onPageReady(){

        finish();
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerLoginComponent.builder().appComponent(appComponent).activity(this).build().injectSetPassword(this);
    }

    @Override
    public int getLayoutResId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_set_password;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState){
        // initView must run before initListener, which attaches listeners to the views it binds.
        initView();
        initListener();
    }

    private void initView(){

        backButton = findViewById(R.id.ivBack);
        passwordInput = findViewById(R.id.etPassword);
        loginButton = findViewById(R.id.btnLogin);
    }

    public void initListener() {

        passwordInput.addTextChangedListener(passwordWatcher);

        backButton.setOnClickListener(this::onBackClicked);
        loginButton.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {

                // No client-side check here; the button can only be clicked once the watcher has
                // enabled it.
                if(presenter!=null){
                    String pwd = passwordInput.getText().toString();

                    presenter.submitPassword(pwd);
                }
            }
        });
    }
    private void onBackClicked(View view){

        // The back arrow reuses onPageReady, which ends in finish and so also sets RESULT_OK.
        onPageReady();
    }

    @Override
    public void onDestroy(){
        // The null check covers a destroy before initView ran; removing the watcher detaches it
        // from the EditText.
        if (passwordInput!=null){
            passwordInput.removeTextChangedListener(passwordWatcher);
        }
        super.onDestroy();
    }

    @Override
    public String getResString(int resId) {
        return super.getResString(resId);
    }

    @Override
    public void showToast(@NonNull String message) {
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
    public void onPageClosed() {
    }

    @Override
    public void onTaskStatus(int status) {

    }

    @Override
    public void showLoading() {
        CallActivityHelper.showLoading(this);
    }

    @Override
    public void hideLoading() {
        CallActivityHelper.hideLoading(this);
    }

    @Override
    public void finish() {
        // Setting the result here covers every finish call, including onPageReady and the back
        // arrow.
        setResult(RESULT_OK);
        super.finish();
    }
    @Override
    public void onBackPressed() {

        // Skips super.onBackPressed and finishes directly; this setResult repeats the one in
        // finish.
        setResult(RESULT_OK);
        finish();
    }
}
