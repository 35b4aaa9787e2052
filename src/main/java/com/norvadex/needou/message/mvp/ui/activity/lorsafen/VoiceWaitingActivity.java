/*
 * Keeps a "connecting" screen open and polls presenter.callLorsaFen2(101) on the main thread.
 * initData sends the first message at once, and each handled message schedules the next one 10
 * seconds later. onDestroy clears the queue, which ends the loop. Hides both message-notice
 * overlays each time the screen resumes.
 */
package com.norvadex.needou.message.mvp.ui.activity.lorsafen;

import com.jess.arms.di.component.AppComponent;
import app.message.di.DaggerMessageComponent;
import app.lorsafen.contract.LorsaFenCallbacks;
import app.chat.linkhandler.FilteredMessageNoticeManager;
import app.chat.linkhandler.MessageNoticeManager;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.norvadex.needou.commonsdk.base.YiQiBaseActivity;
import com.norvadex.needou.message.R;
import com.norvadex.needou.message.mvp.presenter.MessagePresenter;

/**
 * 连接中
 */
@Route(path = "/message/waiting")
public class VoiceWaitingActivity extends YiQiBaseActivity<MessagePresenter> implements LorsaFenCallbacks {
    /**
     * Stays false when the routed intent carries no "passive" extra.
     */
    @Autowired(name = "passive")
    public boolean passive = false;

    // Asks the presenter every 10 seconds while waiting
    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (presenter != null) {
                presenter.callLorsaFen2(101);
            }
            // Rescheduling happens even when the presenter is null, so polling continues until
            // onDestroy.
            handler.sendEmptyMessageDelayed(0, 10000L);
        }
    };

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerMessageComponent.builder().appComponent(appComponent).view(this).build().inject(this);
    }

    @Override
    public int getLayoutResId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_voice_waiting;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        handler.sendEmptyMessage(0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A null token removes every pending message and callback. Without this, the handler would
        // keep firing and hold on to the destroyed activity.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both notice managers are hidden on every resume, not only on first display.
        FilteredMessageNoticeManager.getInstance().hide();
        MessageNoticeManager.getInstance().hide();
    }

    @Override
    public String getResString(int resId) {
        // Returns null for any resource id.
        return null;
    }

    /**
     * The LorsaFenCallbacks methods below do nothing on this screen.
     */
    @Override
    public void onResult(int what, Object msg) {

    }

    @Override
    public void onCloseRequested() {

    }

    @Override
    public void showTipDialog(boolean flag) {

    }

    @Override
    public void showToast(@NonNull String message) {

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

}
