/*
 * Meets UserInfoView by handing loading, view-state, data-result and close requests to shared
 * helpers instead of handling them itself.
 */
package com.norvadex.needou.user.mvp.ui.activity;

import app.common.module.ui.call.CallActivityHelper;
import app.media.api.util.DensityUtil;
import app.module.common.user.mvp.contract.UserInfoView;
import com.jess.arms.di.component.AppComponent;
import app.framework.core.mvp.ActivityNavigator;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.norvadex.needou.commonsdk.base.YiQiBaseActivity;
import com.norvadex.needou.user.mvp.presenter.UserInfoPresenter;

/**
 * Implements UserInfoView with no layout, no injection and no data setup. getLayoutResId returns 0.
 */
public class BigImageActivity extends YiQiBaseActivity<UserInfoPresenter> implements UserInfoView {
    @Override
    public void onViewStateReset() {
        // Density state is reset and updated through DensityUtil, the same way the other
        // activities here do it.
        DensityUtil.onViewStateReset(this);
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
    public void onViewStateChanged(int state) {
        DensityUtil.onViewStateChanged(this,state);
    }

    @Override
    public void onDataResult(int requestCode, Object o) {
        // Every request code goes straight to CallActivityHelper together with this activity, so
        // no code is matched locally.
        CallActivityHelper.onDataResult(this, requestCode, o);
    }

    @Override
    public void setupActivityComponent(@androidx.annotation.NonNull AppComponent appComponent) {

    }

    @Override
    public int getLayoutResId(@Nullable Bundle savedInstanceState) {
        return 0;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public void closePage() {
        // Closing goes through ActivityNavigator rather than calling finish directly.
        ActivityNavigator.closePage(this);
    }
}
