/*
 * Shows one of four account dialogs, chosen by the "type" extra: logged in on another phone, login
 * invalid, voluntary logout, or account cancelled. Every type except voluntary logout is forced.
 * For those types, outside touch and back cannot dismiss the dialog, LogoutManager.logout2 runs at
 * once, the live room is left, and confirm calls RouteNavigator.logoutToPxone. The voluntary type
 * acts only on confirm, which leaves the live room and then calls logoutAndExit; outside touch,
 * back or a tap on the outer layout simply closes it.
 */
package com.norvadex.needou.message.mvp.ui.activity;

import app.media.api.ErrorLogger;
import com.jess.arms.di.component.AppComponent;
import app.message.di.DaggerMessageComponent;
import app.lorsafen.contract.LorsaFenCallbacks;
import app.call.session.LogoutManager;
import app.ui.voice.SingleClickListener;
import app.common.module.ui.call.CallActivityHelper;
import app.jsbridge.RouteNavigator;
import app.chat.linkhandler.FilteredMessageNoticeManager;
import app.chat.linkhandler.MessageNoticeManager;
import app.call.beautyoverlay.LiveRoomManager;
import app.routing.core.api.launcher.ChatManagerHolder;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.norvadex.needou.commonsdk.base.YiQiBaseActivity;
import com.norvadex.needou.message.R;
import com.norvadex.needou.message.mvp.presenter.MessagePresenter;

@Route(path = "/message/login_out")
public class LogoutDialogActivity extends YiQiBaseActivity<MessagePresenter> implements LorsaFenCallbacks {

    public TextView titleText, messageText, confirmText;
    public LinearLayout loginOutLayout;
    @Autowired(name = "type")
    public int dialogType;

    /**
     * Values the type extra can carry. Any other value sets no texts and still behaves as a forced
     * type, since it is not logoutType.
     */
    public final int otherLoginType = 0, loginInvalidType = 1, logoutType = 2, cancelAccountType = 3;

    @Override
    public int getLayoutResId(@Nullable Bundle savedInstanceState) {
        return R.layout.dialog_fragment_login_out;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Fills dialogType from the intent, so it must run before any of the type checks below.
        ChatManagerHolder.getInstance().inject(this);
        initView();
        if (dialogType == otherLoginType) {
            titleText.setText(getResString(R.string.offline_notification));
            messageText.setText(getResString(R.string.other_phone_login));
            confirmText.setText(getResString(R.string.again_login));
        } else if (dialogType == loginInvalidType) {
            titleText.setText(getResString(R.string.offline_notification));
            messageText.setText(getResString(R.string.login_invalid));
            confirmText.setText(getResString(R.string.again_login));
        } else if (dialogType == logoutType) {
            titleText.setText(getResString(R.string.config_out_login));
            messageText.setText(getResString(R.string.out_accounts));
            confirmText.setText(getResString(R.string.out_login));
        } else if (dialogType == cancelAccountType) {
            titleText.setText(getResString(R.string.cancel_accounts));
            messageText.setText(getResString(R.string.curr_accounts_delete));
            confirmText.setText(R.string.i_got_it);
        }
        // Forced types block dismissal by outside touch and log the session out as soon as the
        // dialog opens.
        if (dialogType != logoutType) {
            setFinishOnTouchOutside(false);
            LogoutManager.INSTANCE.logout2(this);

        } else {
            setFinishOnTouchOutside(true);
        }

        // A tap on the outer layout closes the dialog only for voluntary logout; forced types
        // ignore it.
        loginOutLayout.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                if (dialogType == logoutType) {
                    finish();
                }
            }
        });

        // For voluntary logout the live room is left before logoutAndExit runs. Every other type
        // has already left it, so confirm only navigates.
        confirmText.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                if (dialogType == logoutType) {
                    LiveRoomManager.getInstance().leaveRoom();
                    LogoutManager.INSTANCE.logoutAndExit(LogoutDialogActivity.this);
                } else {
                    RouteNavigator.logoutToPxone(LogoutDialogActivity.this);
                }
            }
        });
        // Forced types leave the live room at once; a voluntary logout leaves it only on confirm.
        if (dialogType != logoutType) {
            LiveRoomManager.getInstance().leaveRoom();
        }
    }

    public void initView() {
        titleText = findViewById(R.id.tvTitle);
        messageText = findViewById(R.id.tvMessage);
        confirmText = findViewById(R.id.tvConfirm);
        loginOutLayout = findViewById(R.id.ll_login_out);
    }

    @Override
    public void setupComponent(@NonNull AppComponent appComponent) {
        DaggerMessageComponent.builder().appComponent(appComponent).view(this).build().inject(this);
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
     * Back is swallowed for forced types, leaving confirm as the only way out.
     */
    @Override
    public void onBackPressed() {
        if (dialogType != logoutType) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * Hides both message notice banners each time the dialog comes to the foreground.
     */
    @Override
    public void onResume() {
        super.onResume();
        FilteredMessageNoticeManager.getInstance().hide();
        MessageNoticeManager.getInstance().hide();
    }

    /**
     * All results are passed to CallActivityHelper together with this activity.
     */
    @Override
    public void onResult(int what, Object object) {
        CallActivityHelper.handleResult(this, what, object);
    }

    @Override
    public void enterCallState() {
        CallActivityHelper.enterCallState(this);
    }

    @Override
    public void exitCallState() {
        CallActivityHelper.exitCallState(this);
    }

    @Override
    public void closePage() {
        finish();
    }
}
