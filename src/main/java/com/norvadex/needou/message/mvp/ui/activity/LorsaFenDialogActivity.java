/*
 * Popup activity that shows a countdown message and offers a recharge route. It closes itself on a
 * background tap, on confirm, or when 59 seconds run out. For its lifetime it switches the
 * floating call state off, and it restores that state on destroy unless
 * ApiConfig.lorsaFenDialogShowing is set. Presenter request callbacks are handed to
 * CallActivityHelper. Each resume hides the in-app notices from both notice managers.
 */
package com.norvadex.needou.message.mvp.ui.activity;

import app.media.api.ErrorLogger;
import com.jess.arms.di.component.AppComponent;
import app.message.di.DaggerMessageComponent;
import app.lorsafen.contract.LorsaFenCallbacks;
import app.chat.messaging.LorsaFenFloatHelper;
import app.ui.voice.SingleClickListener;
import app.common.module.ui.call.CallActivityHelper;
import app.jsbridge.RouteNavigator;
import app.network.ApiConfig;
import app.chat.linkhandler.FilteredMessageNoticeManager;
import app.chat.linkhandler.MessageNoticeManager;
import app.routing.core.api.launcher.ChatManagerHolder;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.norvadex.needou.commonsdk.base.YiQiBaseActivity;
import com.norvadex.needou.message.R;
import com.norvadex.needou.message.mvp.presenter.MessagePresenter;

import java.text.MessageFormat;

@Route(path = "/message/voice_match_popup_activity")
public class LorsaFenDialogActivity extends YiQiBaseActivity<MessagePresenter>
        implements LorsaFenCallbacks {

    public LinearLayout backgroundLayout;
    public TextView titleView;
    public TextView messageView;
    public Button confirmButton;
    /**
     * Filled from the "type" extra by the generated Autowired injector.
     */
    @Autowired(name = "type")
    public int matchType;

    public CountDownTimer countdownTimer;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerMessageComponent.builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int getLayoutResId(@Nullable Bundle bundle) {
        return R.layout.dialog_voice_match;
    }

    @Override
    public void initData(@Nullable Bundle bundle) {
        ChatManagerHolder.getInstance().inject(this);
        // Call state is set to false here and set back to true in onDestroy, unless
        // lorsaFenDialogShowing is set by then.
        LorsaFenFloatHelper.getInstance().updateCallState(false, 0);
        initView();
    }

    @Override
    public void showLoadingDialog() { super.showLoadingDialog(); }

    @Override
    public void dismissLoadingDialog() { super.dismissLoadingDialog(); }

    @Override
    public void showToast(@NonNull String text) {
        ErrorLogger.log(text);
        super.showToast(text);
    }

    @Override
    public String getResString(int resId) { return super.getResString(resId); }

    @Override
    public void showTipDialog(boolean isFinish) { super.showTipDialog(isFinish); }

    public void initView() {
        backgroundLayout = findViewById(R.id.ll_background);
        titleView = findViewById(R.id.tvTitle);
        messageView = findViewById(R.id.tvMessage);
        confirmButton = findViewById(R.id.btnConfirm);

        // Tapping the background layout closes the popup, and onDestroy then handles restoring the
        // call state.
        backgroundLayout.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                finish();
            }
        });

        confirmButton.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                // "lorsaFenRecharge" tags the recharge page with this entry point. The popup
                // closes right after launching it.
                RouteNavigator.openRechargeGolds(
                        LorsaFenDialogActivity.this, "lorsaFenRecharge");
                finish();
            }
        });

        // Close the dialog automatically after the countdown, showing the remaining seconds
        if (countdownTimer == null) {
            // 59000 ms in total with 1000 ms ticks; the null check keeps a second timer from
            // starting if initView runs again.
            countdownTimer = new CountDownTimer(59000L, 1000L) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // With 58900 ms left this gives 58, which becomes the single MessageFormat
                    // argument of the resource string.
                    int seconds = (int) millisUntilFinished / 1000;
                    String text = MessageFormat.format(
                            getResString(R.string.no_gold_insufficient), seconds);
                    messageView.setText(text);
                }

                @Override
                public void onFinish() {
                    // When time runs out the popup closes the same way as on a background tap.
                    finish();
                }
            };
            countdownTimer.start();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The flag is read after super.onDestroy; when it is set, the call state stays off.
        if (!ApiConfig.lorsaFenDialogShowing) {
            LorsaFenFloatHelper.getInstance().updateCallState(true, 0);
        }
        if (countdownTimer != null) {
            // Cancelling stops further ticks, so messageView is no longer updated once the
            // activity is destroyed.
            countdownTimer.cancel();
            countdownTimer.onFinish();
            countdownTimer = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not only the first, so the notices are hidden each time the popup
        // comes back to the front.
        FilteredMessageNoticeManager.getInstance().hide();
        MessageNoticeManager.getInstance().hide();
    }

    @Override
    public void closePage() { finish(); }

    @Override
    public void onRequestStart() { CallActivityHelper.onRequestStart(this); }

    @Override
    public void onRequestEnd() { CallActivityHelper.onRequestEnd(this); }

    @Override
    public void onResult(int errorCode, Object errorMessage) {
        // The error code and message are passed unchanged to the shared call helper.
        CallActivityHelper.onRequestResult(this, errorCode, errorMessage);
    }
}
