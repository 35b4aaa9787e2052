/*
 * Shows a popup after a voice match that lets the user close it, report the other person, or
 * continue or recharge. initData first fills the routed fields and then builds the views and
 * listeners. It does this before resetting the shared call state in LorsaFenFloatHelper. The
 * screen finishes in five ways: the close image, the back key, a result code of 19, a close
 * request through the callbacks, and an event-bus post tagged "voice_match_popup". The text and
 * the action of the main button depend on two things: the "action" extra and the logged-in user's
 * sex value.
 */
package com.norvadex.needou.message.mvp.ui.activity;

import roomDesc.log.AppLogger;
import com.jess.arms.di.component.AppComponent;
import app.media.api.ErrorLogger;
import app.network.ApiConfig;
import app.common.module.ui.call.CallActivityHelper;
import app.ui.voice.SingleClickListener;
import app.message.di.DaggerMessageComponent;
import app.chat.messaging.LorsaFenFloatHelper;
import app.lorsafen.contract.LorsaFenCallbacks;
import app.jsbridge.RouteNavigator;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.norvadex.needou.commonres.popup.SingleChoosePopup;
import com.norvadex.needou.commonsdk.base.YiQiBaseActivity;
import com.norvadex.needou.commonsdk.model.LoginUserService;
import com.norvadex.needou.message.R;
import com.norvadex.needou.message.mvp.presenter.MessagePresenter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.simple.eventbus.Subscriber;

@Route(path = "/message/voice_match_popup")
public class LorsaFenPopupActivity extends YiQiBaseActivity<MessagePresenter> implements LorsaFenCallbacks {
    public TextView reportText;
    public ImageView closeImage;
    public TextView voiceMessageText;
    public Button rechargeButton;
    public TextView timeText;
    @Autowired(name = "type")
    public String matchType;
    @Autowired(name = "action")
    public String action;
    @Autowired(name = "user_id")
    public String userId;
    @Autowired(name = "nickname")
    public String nickname;

    /**
     * Static entry point for the report listener's anonymous class. It forwards to
     * showPersonPicker with the routed userId.
     */
    public static void launchPersonPicker(LorsaFenPopupActivity activity, String userId) {
        activity.showPersonPicker(userId);
    }

    public final void showPersonPicker(String userId) {
        // Skips the popup when the activity is already closing, so nothing is attached to a window
        // that is going away.
        if (isFinishing()) {
            return;
        }
        String[] strings_picker = getResources().getStringArray(R.array.voice_match_person);
        SingleChoosePopup picker = new SingleChoosePopup(this, strings_picker);
        // The lambda captures userId and the picker, so the chosen row is reported for the user
        // this popup was opened with.
        picker.getListView().setOnItemClickListener((parent, view, position, id) -> {
            onPersonPicked(userId, picker, parent, view, position, id);
        });
        picker.showPopupWindow();
    }

    @SensorsDataInstrumented
    private void onPersonPicked(String userId, SingleChoosePopup picker, AdapterView<?> parent, View view, int position, long id) {
        AppLogger.log("==========VOICE" + position);
        if (presenter != null) {
            // The row index is zero-based, so the first row sends 1, the second sends 2, and so
            // on. When there is no presenter, nothing is sent, but the picker is still dismissed.
            presenter.sendMessage(userId, position + 1, null, "", 2);
        }
        picker.dismiss();
        SensorsDataAutoTrackHelper.trackListView(parent, view, position);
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
    public void onResult(int what, Object msg) {
        // Only result code 19 closes the popup. Every other code is ignored.
        if (what == 19) {
            finish();
        }
    }

    @Override
    public void onCloseRequested() {
        finish();
    }

    @Override
    public void showTipDialog(boolean flag) {
        super.showTipDialog(flag);
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the message component with this activity as its view. This injects the presenter
        // that the report flow uses.
        DaggerMessageComponent.builder().appComponent(appComponent).view(this).build().inject(this);
    }

    @Override
    public int getLayoutResId(@Nullable Bundle savedInstanceState) {
        return R.layout.popup_voice_match;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // This must run before initView, because initView reads matchType and action to set its
        // texts.
        ARouter.getInstance().inject(this);
        initView();
        initListener();
        LorsaFenFloatHelper.getInstance().updateCallState(false, 0);
        LorsaFenFloatHelper.getInstance().resetCallState();
    }

    @Override
    public void showToast(@NonNull String message) {
        // Sends each message to ErrorLogger before showing it as a toast.
        ErrorLogger.log(message);
        super.showToast(message);
    }

    @Subscriber(tag = "voice_match_popup")
    public void closePopup(int status) {
        finish();
    }

    public final void initListener() {
        closeImage.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                finish();
            }
        });
        reportText.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                launchPersonPicker(LorsaFenPopupActivity.this, userId);
            }
        });
        rechargeButton.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                // When sex is 2, the button always clears isVoiceMatching, opens the check screen
                // and finishes. Otherwise, action "120001" opens the recharge screen and leaves
                // this popup open. Any other action takes the same path as sex 2.
                if (LoginUserService.getInstance().getSex() == 2) {
                    ApiConfig.isVoiceMatching = false;
                    RouteNavigator.openLorsaFenCheck(LorsaFenPopupActivity.this);
                    finish();
                } else {
                    // TextUtils.isEmpty is true for null, so equals is never called on a null
                    // action.
                    if (!TextUtils.isEmpty(action) && action.equals("120001")) {
                        RouteNavigator.openRechargeGolds(LorsaFenPopupActivity.this, "lorsaFenRecharge");
                    } else {
                        ApiConfig.isVoiceMatching = false;
                        RouteNavigator.openLorsaFenCheck(LorsaFenPopupActivity.this);
                        finish();
                    }
                }
            }
        });
    }

    public final void initView() {
        reportText = findViewById(R.id.iv_report);
        closeImage = findViewById(R.id.iv_close);
        timeText = findViewById(R.id.tvTime);
        voiceMessageText = findViewById(R.id.tvVoiceMessage);
        rechargeButton = findViewById(R.id.btRecharge);
        // The time label shows the raw "type" extra.
        timeText.setText(matchType);
        // && binds tighter than ||, so this reads as (action is "0") or (sex is 2). For example,
        // sex 2 with action "120001" still shows the continue-matching texts.
        if (!TextUtils.isEmpty(action) && action.equals("0") || LoginUserService.getInstance().getSex() == 2) {
            voiceMessageText.setText(getResString(R.string.call_voice_match_up));
            rechargeButton.setText(getResString(R.string.continue_matching));
        } else {
            // Recharge texts appear only for sex 1 with action "120001". Any other case keeps the
            // texts from the layout.
            if (LoginUserService.getInstance().getSex() == 1 && !TextUtils.isEmpty(action) && action.equals("120001")) {
                voiceMessageText.setText(getResString(R.string.call_voice_match));
                rechargeButton.setText(getResString(R.string.recharge_now));
            }
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void showLoading() {
        // Loading indicators are delegated to CallActivityHelper and are separate from the base
        // class's loading dialog.
        CallActivityHelper.showLoading(LorsaFenPopupActivity.this);
    }


    @Override
    public void hideLoading() {
        CallActivityHelper.hideLoading(LorsaFenPopupActivity.this);
    }

}
