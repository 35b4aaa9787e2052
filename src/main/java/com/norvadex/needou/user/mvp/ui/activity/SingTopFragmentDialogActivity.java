/*
 * Hosts a routed dialog fragment inside a full-screen activity. ARouter injects the path and
 * payload, then `initData` builds the fragment at `dialogPath`, forwards the extras under the same
 * keys and shows it. Dismissing the dialog finishes the activity. When the "object" intent carries
 * a url equal to the video-card purchase link, `EVENT_BUY_VIDEO_CARD_DIALOG` is posted with true
 * on show and false on destroy, so listeners can tell whether that dialog is open.
 */
package com.norvadex.needou.user.mvp.ui.activity;

import com.jess.arms.di.component.AppComponent;
import app.framework.core.mvp.ActivityNavigator;
import app.common.module.ui.call.CallActivityHelper;
import app.network.ApiConfig;
import app.user.di.component.DaggerMineComponent;
import com.norvadex.needou.user.mvp.contract.MineView;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.norvadex.needou.commonsdk.base.YiQiBaseActivity;
import com.norvadex.needou.commonsdk.base.YiQiBaseDialogFragment;
import com.norvadex.needou.user.R;
import com.norvadex.needou.user.mvp.presenter.MinePresenter;

import org.simple.eventbus.EventBus;

@Route(path = "/user/sign_top_dialog_activity")
public class SingTopFragmentDialogActivity extends YiQiBaseActivity<MinePresenter> implements MineView {

    /**
     * Must name a route whose target is a `YiQiBaseDialogFragment`, because `initData` casts the
     * navigation result to that type.
     */
    @Autowired(name = "dialogPath")
    public String dialogPath;
    @Autowired(name = "intentData")
    public Intent dataIntent;
    @Autowired(name = "object")
    public Intent objectIntent;

    @Autowired(name = "intentStartData")
    public Intent startIntent;
    @Autowired(name = "KEY_IS_NO_SHOW_INFO")
    public boolean isNoShowInfo;
    @Autowired(name = "KEY_PAY_ENTRANCE")
    public String payEntrance;
    @Autowired(name = "pageFrom")
    public String pageFrom;

    /**
     * Set only in `initData` from the "url" extra of `objectIntent`, then read again in
     * `onDestroy` to decide whether to post the closing event.
     */
    public String url;

    @Override
    public void onDestroy() {
        // Posts false only when `initData` matched the purchase link and posted true, so the two
        // events always come as a pair.
        if (!TextUtils.isEmpty(url)
                && url.equals(ApiConfig.AgreementLinks.BUY_VIDEO_CARD_URL)) {
            EventBus.getDefault().post(false, "EVENT_BUY_VIDEO_CARD_DIALOG");
        }
        super.onDestroy();
        if (org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void showToast(@NonNull String message) {
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerMineComponent.builder()
                .appComponent(appComponent)
                .mineModule(this)
                .build()
                .injectSingTopFragmentDialogActivity(this);
    }

    @Override
    public int getLayoutResId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_fragment_dialog;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        //设置弹窗大小
        getWindow().setLayout(-1, -1);
        // Outside touches do not finish the activity; the activity closes only through the
        // dialog's dismiss listener.
        setFinishOnTouchOutside(false);

        YiQiBaseDialogFragment dialog = (YiQiBaseDialogFragment) ARouter.getInstance().build(dialogPath)
                .withParcelable("intentStartData", startIntent)
                .withBoolean("KEY_IS_NO_SHOW_INFO", isNoShowInfo)
                .withString("KEY_PAY_ENTRANCE", payEntrance)
                .withString("pageFrom", pageFrom)
                .withParcelable("object", objectIntent)
                .navigation(SingTopFragmentDialogActivity.this);
        // The intent is handed over before `show`, so the fragment holds it by the time the
        // fragment manager attaches it.
        dialog.setIntentData(dataIntent);
        dialog.show(getSupportFragmentManager(), "DIALOG");

        if (objectIntent != null)
            url = objectIntent.getStringExtra("url");
        if (!TextUtils.isEmpty(url)
                && url.equals(ApiConfig.AgreementLinks.BUY_VIDEO_CARD_URL)) {
            EventBus.getDefault().post(true, "EVENT_BUY_VIDEO_CARD_DIALOG");
        }

        // Dismissing the dialog finishes this activity, which leads to `onDestroy` and its closing
        // event.
        dialog.setDismissListener(this::closeActivity);
    }
    private void closeActivity() {
        finish();
    }

    @Override
    public void onEvent(int tags, Object event) {
    }



    @Override
    public String getResString(int resId) {
        return getString(resId);
    }

    @Override
    public void onOpenRoute() {
        ActivityNavigator.navigate(this);
    }

    @Override
    public void onStartCall() {
        CallActivityHelper.startCall(this);
    }

    @Override
    public void onEndCall() {
        CallActivityHelper.endCall(this);
    }
}
