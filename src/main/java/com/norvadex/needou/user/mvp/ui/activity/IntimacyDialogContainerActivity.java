/*
 * Shows a routed dialog fragment and finishes the host activity when that dialog is dismissed.
 * initData builds the fragment from dialogPath, passes objectData both as the pageFrom extra and
 * through setData, and shows it only while the activity is still alive. onNewIntent reads the new
 * intent's extras into the fields. It then either passes the new data to the fragment it already
 * holds, or builds and shows a fragment when none is held. Back presses are ignored, so dismissing
 * the dialog is the only way out.
 */
package com.norvadex.needou.user.mvp.ui.activity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jess.arms.di.component.AppComponent;
import app.user.di.component.DaggerMineComponent;
import com.norvadex.needou.user.mvp.contract.MineView;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.norvadex.needou.commonsdk.base.YiQiBaseActivity;
import com.norvadex.needou.commonsdk.base.YiQiBaseDialogFragment;
import com.norvadex.needou.user.R;
import com.norvadex.needou.user.mvp.presenter.MinePresenter;

@Route(path = "/user/intimacy_dialog_container_activity")
public class IntimacyDialogContainerActivity extends YiQiBaseActivity<MinePresenter> implements MineView {

    @Autowired(name = "dialogPath")
    public String dialogPath;

    @Autowired(name = "object")
    public String objectData;

    /**
     * Kept so that onNewIntent can update the dialog already shown instead of opening a second
     * one.
     */
    public YiQiBaseDialogFragment<?> dialogFragment;

    @Override
    public int getLayoutResId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_fragment_dialog_intimacy;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // objectData is sent under the key "pageFrom" here, not under "object".
        dialogFragment = (YiQiBaseDialogFragment) ARouter.getInstance()
                .build(dialogPath)
                .withString("pageFrom", objectData)
                .navigation(this);
        dialogFragment.setData(objectData);
        // Showing is skipped once the activity is finishing or destroyed, and in that case no
        // dismiss listener is set either.
        if (!isFinishing() && !isDestroyed()) {
            dialogFragment.show(getSupportFragmentManager(), "intimacy_dialog_container");
            dialogFragment.setDismissListener(this::closeOnDismiss);
        }
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerMineComponent.builder()
                .appComponent(appComponent)
                .mineModule(this)
                .build()
                .injectIntimacyDialogContainerActivity(this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent must come before inject, because inject reads getIntent; otherwise the fields
        // would keep the old intent's extras.
        setIntent(intent);
        // Re-runs field injection; keys missing from the new intent leave the previous values in
        // place.
        ARouter.getInstance().inject(this);
        // When a fragment is already held, only its data is refreshed and no second dialog is
        // shown.
        if (dialogFragment == null) {
            dialogFragment = (YiQiBaseDialogFragment) ARouter.getInstance()
                    .build(dialogPath)
                    .withString("pageFrom", objectData)
                    .navigation(this);
            dialogFragment.setData(objectData);
            dialogFragment.show(getSupportFragmentManager(), "intimacy_dialog_container");
            // closeOnCancel, like closeOnDismiss, simply finishes the activity.
            dialogFragment.setDismissListener(this::closeOnCancel);
        }else {
            dialogFragment.setData(objectData);
        }

    }

    /**
     * Finishing on dismissal means the host never stays open without its dialog.
     */
    private void closeOnDismiss() {
        finish();
    }

    private void closeOnCancel() {
        finish();
    }

    @Override
    public String getStringById(int resId) {
        return getString(resId);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onEvent(int msgType, Object object) {}

    @Override
    public void showMessage(@NonNull String message) {}

    // Back presses are ignored; the activity closes when the dialog is dismissed.
    @Override
    public void onBackPressed() {

    }
}
