/*
 * Shows a routed dialog fragment inside a full-screen host activity that lives only as long as the
 * dialog. The annotated fields hold launch extras: the dialog's route and the values to pass on to
 * it. initData builds the fragment through ARouter, forwards most fields as extras, hands
 * intentData over through setData, shows the dialog and finishes the activity when it is
 * dismissed. The view callbacks from MineView do nothing here.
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
import com.norvadex.needou.user.mvp.presenter.MinePresenter;

@Route(path = "/user/dialog_activity")
public class FragmentDialogActivity extends YiQiBaseActivity<MinePresenter> implements MineView {

    /**
     * Route of the dialog to open; initData casts what this route resolves to, so it must name a
     * YiQiBaseDialogFragment.
     */
    @Autowired(name = "dialogPath")
    public String dialogPath;

    @Autowired(name = "object")
    public Intent objectIntent;

    /**
     * The only field not forwarded as an extra; initData gives it to the fragment through setData
     * instead.
     */
    @Autowired(name = "intentData")
    public Intent intentData;

    @Autowired(name = "intentStartData")
    public Intent startIntentData;

    @Autowired(name = "KEY_IS_NO_SHOW_INFO")
    public boolean isNoShowInfo;

    @Autowired(name = "KEY_PAY_ENTRANCE")
    public String payEntrance;
    @Autowired(name = "pageFrom")
    public String pageFrom;


    @Override
    public int getLayoutResId(@Nullable Bundle savedInstanceState) {
        return com.norvadex.needou.user.R.layout.activity_fragment_dialog;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

        // -1 for width and height is MATCH_PARENT, so the host window fills the screen.
        getWindow().setLayout(-1, -1);
        // Touching outside the window does not finish the activity; the dialog's dismissal is what
        // closes it.
        setFinishOnTouchOutside(false);
        // The navigation result is cast and used directly, so dialogPath must resolve to a dialog
        // fragment route.
        YiQiBaseDialogFragment dialogFragment = (YiQiBaseDialogFragment) ARouter.getInstance()
                .build(dialogPath)
                .withParcelable("intentStartData", startIntentData)
                .withBoolean("KEY_IS_NO_SHOW_INFO", isNoShowInfo)
                .withString("KEY_PAY_ENTRANCE", payEntrance)
                .withString("pageFrom", pageFrom)
                .withParcelable("object", objectIntent)
                .navigation(this);
        dialogFragment.setData(intentData);
        dialogFragment.show(getSupportFragmentManager(), "DIALOG");
        // Dismissing the dialog calls closeDialog, which finishes this host so no empty activity
        // is left behind.
        dialogFragment.setDismissListener(this::closeDialog);
    }

    private void closeDialog() {
        finish();
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerMineComponent.builder()
                .appComponent(appComponent)
                .mineModule(this)
                .build()
                .injectFragmentDialogActivity(this);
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
}
