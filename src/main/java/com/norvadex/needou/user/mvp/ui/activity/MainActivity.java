/*
 * An activity that shows the activity_main layout through the presenter-backed base class. It
 * loads no data and ignores every event. Toasts are logged before they are shown. Density changes
 * go through DensityUtil, and navigation goes through ActivityNavigator. Unlike the other
 * activities here, it takes part in call handling: bindCall and unbindCall register and unregister
 * this activity with CallActivityHelper.
 */
package com.norvadex.needou.user.mvp.ui.activity;

import app.media.api.ErrorLogger;
import com.jess.arms.di.component.AppComponent;
import app.framework.core.mvp.ActivityNavigator;
import app.common.module.ui.call.CallActivityHelper;
import app.user.di.component.UserComponentImpl;
import app.media.api.util.DensityUtil;
import app.module.common.user.mvp.contract.UserInfoView;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norvadex.needou.commonsdk.base.YiQiBaseActivity;
import com.norvadex.needou.user.R;
import com.norvadex.needou.user.mvp.presenter.UserInfoPresenter;

public class MainActivity extends YiQiBaseActivity<UserInfoPresenter> implements UserInfoView {

    @Override
    public void setupComponent(@NonNull AppComponent appComponent) {
        // Dependency injection happens here, giving the activity its presenter; the component is
        // built with this activity as its view.
        UserComponentImpl
                .builder().appComponent(appComponent).view(this).build()
                .injectMainActivity((this));
    }

    @Override
    public int getLayoutResId(@Nullable Bundle bundle) {
        return R.layout.activity_main;
    }

    @Override
    public void showToast(@NonNull String message) {
        // The message is logged first, so it is recorded even if showing the toast fails.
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
    public String getResString(int id) {
        return super.getResString(id);
    }

    @Override
    public void showTipDialog(boolean mode) {
        super.showTipDialog(mode);
    }

    @Override
    public void initData(@Nullable Bundle bundle) {

    }

    @Override
    public void applyDensity(int size) {
        DensityUtil.apply(this, size);
    }

    @Override
    public void resetDensity() {
        DensityUtil.reset(this);
    }

    @Override
    public void onEvent(int event, Object data) {
    }

    @Override
    public void navigate() {
        ActivityNavigator.navigate(MainActivity.this);
    }

    @Override
    public void bindCall() {
        // The helper receives this activity and must later get the same instance in unbindCall.
        CallActivityHelper.bind(this);
    }

    @Override
    public void unbindCall() {
        CallActivityHelper.unbind(this);
    }
}
