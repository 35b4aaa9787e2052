/*
 * Shows a reward notice, a count plus a message, passed in through Intent extras, and closes when
 * the close text or the confirm button is tapped. Dependencies are injected through
 * DaggerMessageComponent. When the layout is ready, initData binds the views, reads the extras and
 * fills them in. initView must run before showGiveInfo, because the view fields stay null until
 * then. Every resume hides both in-app message notice banners.
 */
package com.norvadex.needou.message.mvp.ui.activity;

import app.media.api.ErrorLogger;
import com.jess.arms.di.component.AppComponent;
import app.message.di.DaggerMessageComponent;
import app.lorsafen.contract.LorsaFenCallbacks;
import app.common.module.ui.call.CallActivityHelper;
import app.chat.linkhandler.FilteredMessageNoticeManager;
import app.chat.linkhandler.MessageNoticeManager;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.norvadex.needou.commonsdk.base.YiQiBaseActivity;
import com.norvadex.needou.message.R;
import com.norvadex.needou.message.mvp.presenter.MessagePresenter;

/**
 * ARouter opens this screen by this path, and the caller supplies the "object" and "text" extras.
 */
@Route(path = "/message/give")
public class CommonGiveDialogActivity extends YiQiBaseActivity<MessagePresenter> implements LorsaFenCallbacks {

    public TextView tv_close;
    public TextView tvTitle;
    public TextView tv_give_count;
    public TextView tvMessage;
    public TextView tv_hint;
    public Button btnConfirm;

    @Override
    public void dismissLoadingDialog() {
        super.dismissLoadingDialog();
    }

    @Override
    public String getResString(int resId) {
        return super.getResString(resId);
    }

    @Override
    public void closeDialog() {
        finish();
    }

    @Override
    public void showTipDialog(boolean showTipDialog) {
        super.showTipDialog(showTipDialog);
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the message component with this activity as its view and injects the presenter
        // into this instance.
        DaggerMessageComponent.builder().appComponent(appComponent).view(this).build().inject(this);
    }

    @Override
    public int getLayoutResId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_common_give;
    }

    /**
     * Needs initView to have run first. A count of 3 is shown as "X3".
     */
    public final void showGiveInfo(int count, String message) {
        tv_give_count.setText("X" + count);
        tvMessage.setText(message);
        // The confirm button only finishes the activity, the same as the close text.
        btnConfirm.setOnClickListener(v -> closeDialog());
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        initView();
        // With no "object" extra the count falls back to 0 and shows as "X0".
        int count = getIntent().getIntExtra("object", 0);
        String message = getIntent().getStringExtra("text");
        showGiveInfo(count, message);
    }

    @Override
    public void showToast(@NonNull String message) {
        // Each toast message is also sent to the error log before it is shown.
        ErrorLogger.logError(message);
        super.showToast(message);
    }

    @Override
    public void showLoadingDialog() {
        super.showLoadingDialog();
    }

    public final void initView() {
        tv_close = findViewById(R.id.tv_close);
        tvTitle = findViewById(R.id.tvTitle);
        tv_give_count = findViewById(R.id.tv_give_count);
        tvMessage = findViewById(R.id.tvMessage);
        tv_hint = findViewById(R.id.tv_hint);
        btnConfirm = findViewById(R.id.btnConfirm);
        tv_close.setOnClickListener(v -> closeDialog());

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the foreground, so a banner that appeared while the activity was
        // in the background is hidden again.
        FilteredMessageNoticeManager.getInstance().hide();
        MessageNoticeManager.getInstance().hide();
    }

    @Override
    public void onResult(int type, Object params) {

    }

    @Override
    public void registerCallHelper() {
        // Adds this activity to CallActivityHelper. unregisterCallHelper removes it again.
        CallActivityHelper.register(this);
    }

    @Override
    public void unregisterCallHelper() {
        CallActivityHelper.unregister(this);
    }
}
