/*
 * Hosts the activity_main layout on a routed screen. Dagger injects the presenter, initData does
 * nothing, and handleEvent is empty. showMessage logs each message and then passes it to the
 * interface default. registerEvents and unregisterEvents call CallActivityHelper.show and hide for
 * this activity.
 */
package com.norvadex.live.mvp.ui.activity;

import app.media.api.ErrorLogger;
import com.jess.arms.di.component.AppComponent;
import app.common.module.ui.call.CallActivityHelper;
import app.live.di.api.ActivityComponent;
import app.live.di.component.DaggerActivityComponent;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.norvadex.live.R;
import com.norvadex.live.mvp.presenter.MainPresenter;
import com.norvadex.needou.commonsdk.base.YiQiBaseActivity;

/**
 * Bare routed screen: it does no setup, and handleEvent drops every presenter result.
 */
@Route(path = "/live/main")
public class MainActivity extends YiQiBaseActivity<MainPresenter>
        implements ActivityComponent {

    @Override
    public void showProgressDialog() {
        super.showProgressDialog();
    }

    @Override
    public String getResString(int resId) {
        return super.getResString(resId);
    }

    @Override
    public void closePage() {
        finish();
    }

    @Override
    public void setProgressCancelable(boolean cancelable) {
        super.setProgressCancelable(cancelable);
    }

    @Override
    public void injectComponent(@NonNull AppComponent appComponent) {
        // Builds the component with this activity as the view and injects it, filling the
        // presenter even though this screen makes no calls on it.
        DaggerActivityComponent
                .builder()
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
    public void showMessage(@NonNull String message) {
        // Logs the message first, then uses the ActivityComponent default, because the interface's
        // own default is called explicitly.
        ErrorLogger.log(message);
        ActivityComponent.super.showMessage(message);
    }

    @Override
    public void dismissProgressDialog() {
        super.dismissProgressDialog();
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public void handleEvent(int what, Object msg) {
    }

    @Override
    public void registerEvents() {
        CallActivityHelper.show(this);
    }

    @Override
    public void unregisterEvents() {
        CallActivityHelper.hide(this);
    }
}
