/*
 * A group-module activity that injects its presenter, inflates activity_main and sends one empty
 * message on start. getLayoutResId runs before layout inflation and stores the framework lifecycle
 * in a field. getLifecycle returns that stored value, or the superclass lifecycle until it is
 * assigned. All presenter results are ignored, and the loading and toast callbacks go to the
 * shared loading helper and the error logger.
 */
package com.norvadex.needou.group.mvp.ui.activity;

import com.jess.arms.di.component.AppComponent;
import app.media.api.ErrorLogger;
import app.common.module.ui.call.CallActivityHelper;
import app.group.di.DaggerGroupComponent2;
import app.common.sdk.group.mvp.contract.ActivityModule;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;

import com.norvadex.needou.commonsdk.base.YiQiBaseActivity;
import com.norvadex.needou.group.R;
import com.norvadex.needou.group.mvp.presenter.GroupPresenter;

public class MainActivity extends YiQiBaseActivity<GroupPresenter> implements ActivityModule {

    /**
     * Built with the no-argument constructor, so it is tied to the looper of the thread that
     * creates the activity. It defines no message handling.
     */
    private Handler handler = new Handler();

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerGroupComponent2.builder().appComponent(appComponent).activityModule(this).build().injectMain(this);
    }

    @Override
    public int getLayoutResId(@Nullable Bundle savedInstanceState) {
        // Stores the framework lifecycle on the first layout request so that getLifecycle can
        // return it from then on.
        if (lifecycle == null) {
            lifecycle = getLifecycle();
        }
        return R.layout.activity_main;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Takes a message from the pool and sends it with no what, arg or target callback set.
        Message message = Message.obtain();
        handler.sendMessage(message);
    }

    @Override
    public void onResult(int action, Object data) {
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
    public void showToast(@NonNull String message) {
        ErrorLogger.log(message);
        super.showToast(message);
    }


    @Override
    public void closePage() {
        finish();
    }

    private Lifecycle lifecycle;

    /**
     * Returns the stored field, falling back to the superclass lifecycle while the field is
     * not assigned.
     */
    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return lifecycle != null ? lifecycle : super.getLifecycle();
    }
}
