/*
 * Activity opened by route as a guardian-success popup, showing a fixed banner, the logged-in
 * user's avatar, the guarded user's avatar and a message naming them. The guarded user's data
 * arrives as a serialized GuardianUserModel under the intent extra "param_guardian". Injection
 * binds this activity as the UserInfoView of a UserInfoPresenter, and most view callbacks either
 * forward to shared helpers or do nothing.
 */
package com.norvadex.needou.user.mvp.ui.dialog;

import com.jess.arms.di.component.AppComponent;
import app.framework.core.mvp.ActivityNavigator;
import app.common.module.ui.call.CallActivityHelper;
import app.ui.voice.SingleClickListener;
import app.user.di.component.UserComponentImpl;
import app.module.common.user.mvp.contract.UserInfoView;
import lib.arms.core.mvp.ViewHelper;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.norvadex.needou.commonsdk.base.YiQiBaseActivity;
import com.norvadex.needou.commonsdk.model.GuardianUserModel;
import com.norvadex.needou.commonsdk.model.LoginUserService;
import com.norvadex.needou.commonsdk.utils.GlideUtil;
import com.norvadex.needou.user.R;
import com.norvadex.needou.user.mvp.presenter.UserInfoPresenter;

/**
 * 守护成功弹框
 */
@Route(path = "/user/guardian_success")
public class GuardianSuccessDialog extends YiQiBaseActivity<UserInfoPresenter> implements UserInfoView {

    public ImageView topBgView, head1View, head2View;
    public TextView tipsView;

    @Override
    public String getResString(int resId) {
        return super.getResString(resId);
    }

    @Override
    public void showLoadingDialog(boolean cancelable) {
        super.showLoadingDialog(cancelable);
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the user component with this activity as its view and injects it, which supplies
        // the presenter.
        UserComponentImpl.builder()
                .appComponent(appComponent)
                .userInfoView(this)
                .build()
                .injectGuardianSuccessDialog(this);
    }

    @Override
    public int getLayoutResId(@Nullable Bundle savedInstanceState) {
        return R.layout.dialog_guardian_success;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The extra may be absent, leaving model null; the cast then passes and the guarded-user
        // fields below stay unset.
        final GuardianUserModel model = (GuardianUserModel) getIntent().getSerializableExtra("param_guardian");
        topBgView = findViewById(R.id.iv_top_bg);
        head1View = findViewById(R.id.iv_head1);
        head2View = findViewById(R.id.iv_head2);
        tipsView = findViewById(R.id.tv_tips);
        GlideUtil.load(topBgView, "https://cdn.example/banner/bg_guardian_success_tips.png");
        // The own avatar fills head2 whether or not a model arrived.
        GlideUtil.loadCircleImage(LoginUserService.getInstance().getLoginUerInfo().avatar, head2View);
        findViewById(R.id.iv_close).setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                finish();
            }
        });
        // Without a model, head1 and the tips text keep their layout defaults.
        if (model != null) {
            GlideUtil.loadCircleImage(model.getOtherAvatar(), head1View);
            // The message embeds the guarded user's name as given, with no null check on it.
            tipsView.setText("恭喜！你已成功守护" + model.getOtherName() + ",守护期间获得以下权益");
        }
    }

    @Override
    public void hideLoading() {}

    @Override
    public void handleAction(int action, Object data) {
        // Actions go to CallActivityHelper with this activity as context.
        CallActivityHelper.handleAction(this, action, data);
    }

    @Override
    public void finishPage() {
        ActivityNavigator.finishPage(this);
    }

    @Override
    public void showLoading() {
        ViewHelper.showLoading(this);
    }

    @Override
    public void showToast(int resId) {
        ViewHelper.showToast(this, resId);
    }

    @Override
    public void showMessage(@NonNull String message) {}

    @Override
    public void onPageShow() {
        // Page show and hide events both go to CallActivityHelper.
        CallActivityHelper.onPageShow(this);
    }

    @Override
    public void updateView() {}

    @Override
    public void onPageHide() {
        CallActivityHelper.onPageHide(this);
    }
}
