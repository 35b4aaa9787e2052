/*
 * Page for a two-step flow, where the step field picks which section initView reveals. Step 0
 * shows phone binding with phone and code fields, and step 1 shows the name section and highlights
 * its step indicator. initData must run initView before initListener, since the listener is set on
 * the button that initView looks up. The next button calls presenter.submitPhoneCode, and task
 * events are forwarded to CallActivityHelper.
 */
package com.norvadex.needou.login.mvp.ui.activity;

import com.jess.arms.di.component.AppComponent;
import app.core.base.mvp.PageNavigator;
import app.login.core.mvp.ui.view.LoginView;
import app.ui.voice.OnSingleClickListener;
import app.common.module.ui.call.CallActivityHelper;
import app.login.core.mvp.di.component.DaggerLoginComponent;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.norvadex.needou.commonsdk.base.YiQiBaseActivity;
import com.norvadex.needou.login.R;
import com.norvadex.needou.login.mvp.presenter.LoginPresenter;

@Route(path = "/login/girl_auth_nameId")
public class GirlAuthNameIdActivity extends YiQiBaseActivity<LoginPresenter> implements LoginView {

    public TextView titleText;
    //步骤1 绑定手机  0  步骤2：输入真实姓名  1
    public int step = 1;
    public TextView tipText;
    public EditText phoneEdit;
    public EditText codeEdit;
    public View phoneLayout;
    public Button nextButton;


    /**
     * Step indicator for the name step; initView restyles both views when step is 1.
     */
    public View indexNameLayout;
    public TextView indexNameText;
    public View nameLayout;


    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

        DaggerLoginComponent
                .builder()
                .appComponent(appComponent)
                .activity(this)
                .build()
                .injectGirlAuthNameId(this);
    }

    @Override
    public int getLayoutResId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_girl_auth_nameid;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // initView must run first, because initListener sets its listener on nextButton, which is
        // null until initView looks it up.
        initView();

        initListener();
    }

    public final void initListener() {
        nextButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick() {
                // Called on every click, whatever the current step.
                presenter.submitPhoneCode();
            }
        });
    }

    public final void initView() {
        titleText = findViewById(R.id.tvTitle);
        tipText = findViewById(R.id.tv_tip);
        indexNameText = findViewById(R.id.tv_index_name);
        indexNameLayout = findViewById(R.id.ll_index_name);
        nextButton = findViewById(R.id.btn_next);


        // Only the branch matching step is set up, so phoneEdit and codeEdit stay null in step 1
        // and nameLayout stays null in step 0.
        if (step == 0) {
            titleText.setText("绑定手机号");
            tipText.setText("为了保证您的账号安全，请先绑定手机号");
            phoneLayout.setVisibility(View.VISIBLE);

            phoneEdit = findViewById(R.id.edt_phone);
            codeEdit = findViewById(R.id.edt_code);
            // One watcher serves both fields, so editing either one re-checks both lengths. The
            // button is enabled only when both are non-empty; for example, a typed phone number
            // with an empty code leaves it disabled.
            TextWatcher textWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    int count = phoneEdit.getText().length();
                    int height = codeEdit.getText().length();

                    if (count > 0 && height > 0) {
                        nextButton.setEnabled(true);
                    } else {
                        nextButton.setEnabled(false);
                    }

                }
            };
            phoneEdit.addTextChangedListener(textWatcher);
            codeEdit.addTextChangedListener(textWatcher);


        } else if (step == 1) {
            nameLayout = findViewById(R.id.ll_name);
            // Reveals the name section and marks its indicator as active, with white text on the
            // auth index shapes.
            nameLayout.setVisibility(View.VISIBLE);

            indexNameText.setTextColor(Color.WHITE);
            indexNameText.setBackgroundResource(R.drawable.shape_index_auth);
            indexNameLayout.setBackgroundResource(R.drawable.shape_index_father_auth);

        }
    }

    /**
     * Presenter task events are forwarded to CallActivityHelper with their data.
     */
    @Override
    public void onTaskStatus(int typeCode, Object data) {
        CallActivityHelper.handleEvent(this, typeCode, data);
    }

    @Override
    public void closePage() {
        //直接离开  这个界面
        PageNavigator.goBack(this);
    }

    @Override
    public void onLoadEmpty() {

    }

    @Override
    public void onErrorCode(int resultCode) {

    }


    /**
     * Start and stop are forwarded to CallActivityHelper, as in the other pages of this module.
     */
    @Override
    public void onViewStart() {
        CallActivityHelper.onStart(this);
    }

    @Override
    public void onViewStop() {
        CallActivityHelper.onStop(this);
    }

}
