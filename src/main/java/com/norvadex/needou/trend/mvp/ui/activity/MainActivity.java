/*
 * A Dagger-injected activity that shows activity_main and implements the TrendDetailView callbacks
 * the presenter calls. Most callbacks defer to the base activity or do nothing. As a result, data
 * delivered through onDataResult and requests to show or hide the call screen have no effect here.
 * Toast messages are also passed to ErrorLogger, and closing the page goes through
 * ActivityNavigator rather than finish.
 */
package com.norvadex.needou.trend.mvp.ui.activity;

import app.media.api.ErrorLogger;
import com.jess.arms.di.component.AppComponent;
import app.framework.core.mvp.ActivityNavigator;
import lib.feature.sdk.trend.mvp.contract.TrendDetailView;
import app.trend.di.DaggerMainComponent;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norvadex.needou.commonsdk.base.YiQiBaseActivity;
import com.norvadex.needou.trend.R;
import com.norvadex.needou.trend.mvp.presenter.MainPresenter;

/**
 * 動態
 */
public class MainActivity extends YiQiBaseActivity<MainPresenter> implements TrendDetailView {


    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // The component is built with this activity as its view and then injects this activity's
        // dependencies.
        DaggerMainComponent.builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);

    }

    @Override
    public int getLayoutResId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_main;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public void showToast(@NonNull String message) {
        // Each message is logged first and then shown by the base class.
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
    public String getResString(int resId) {
        return super.getResString(resId);
    }

    @Override
    public void onDataResult(int actionType, Object msg) {

    }

    @Override
    public void closePage() {
        ActivityNavigator.navigate(this);
    }

    @Override
    public void showCallScreen() {

    }

    @Override
    public void hideCallScreen() {

    }
}
