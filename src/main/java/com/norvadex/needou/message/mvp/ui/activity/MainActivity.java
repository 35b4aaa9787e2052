/*
 * Shows activity_main with a MessagePresenter type, but loads no data, injects nothing and ignores
 * results. Its only working hooks log toasts and pass call-state changes to CallActivityHelper.
 */
package com.norvadex.needou.message.mvp.ui.activity;

import app.media.api.ErrorLogger;
import com.jess.arms.di.component.AppComponent;
import app.lorsafen.contract.LorsaFenCallbacks;
import app.common.module.ui.call.CallActivityHelper;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norvadex.needou.commonsdk.base.YiQiBaseActivity;
import com.norvadex.needou.message.R;
import com.norvadex.needou.message.mvp.presenter.MessagePresenter;

public class MainActivity extends YiQiBaseActivity<MessagePresenter> implements LorsaFenCallbacks {

    @Override
    public int getLayoutResId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_main;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

    }

    /**
     * Left empty, so no Dagger injection happens and this class sets no presenter.
     */
    @Override
    public void setupComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public void showLoadingDialog() {
        super.showLoadingDialog();
    }

    @Override
    public void dismissLoadingDialog() {
        super.dismissLoadingDialog();
    }

    /**
     * Logs each toast message through ErrorLogger before the base class shows it.
     */
    @Override
    public void showToast(@NonNull String message) {
        ErrorLogger.log(message);
        super.showToast(message);
    }

    @Override
    public void showTipDialog(boolean isFinishActivity) {
        super.showTipDialog(isFinishActivity);
    }

    @Override
    public String getResString(int nameStr) {
        return super.getResString(nameStr);
    }

    /**
     * Every result code is ignored.
     */
    @Override
    public void onResult(int what, Object object) {

    }

    /**
     * Call-state entry and exit are both handed to CallActivityHelper with this activity.
     */
    @Override
    public void enterCallState() {
        CallActivityHelper.enterCallState(this);
    }

    @Override
    public void exitCallState() {
        CallActivityHelper.exitCallState(this);
    }

    /**
     * Closing simply finishes the activity.
     */
    @Override
    public void closePage() {
        finish();
    }

}
