/*
 * A FrameLayout that switches between a "send" button group and a circular countdown ring, driven
 * by the shared ComboGiftHelper timer. It registers itself with the helper as a ComboTimerListener
 * when constructed, re-registers on attach and unregisters on detach. onCombo fills the ring to
 * 5000, onTick writes each timer value into the ring, and onFinish switches back to the send group
 * and resets the helper's combo. Taps on the count text, send text and ring go to an optional
 * ComboButtonListener, which may be null; each path checks for that.
 */
package com.norvadex.needou.tuikit.widget.combo;

import roomDesc.log.AppLogger;
import app.ui.voice.ThrottleClickListener;
import app.combo.gift.timer.ComboTimerListener;
import app.combo.gift.timer.ComboGiftHelper;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;

import com.norvadex.needou.message.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.qcloud.tim.uikit.modules.message.custom.CustomMsgGiftData;

/**
 * 进入后 默认展示送出按钮
 */
public class ComboButton extends FrameLayout implements ComboTimerListener {

    public ComboButtonListener clickListener;

    public Group giftSendGroup;
    public GradientRoundProgress comboProgress;
    public TextView giftNumText;
    public TextView sendText;
    /**
     * When true, detaching also cancels the helper's shared timer; setCancelTimer(false) leaves
     * that timer running after this button goes away.
     */
    public boolean cancelTimer = true;
    /**
     * Gates onShowComboView: while false, that callback does nothing and the send group stays
     * visible.
     */
    public boolean autoResetEnabled = false;

    public interface ComboButtonListener {
        void onGiftSend(CustomMsgGiftData giftData);

        void onCountClick(View view);

        void onSendClick();
    }

    public void setOnComboClickListener(ComboButtonListener listener) {
        clickListener = listener;
    }

    public ComboButton(@NonNull Context context) {
        this(context, null);
    }

    public ComboButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ComboButton(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public ComboButton(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // initView must run first, because setupClickListeners attaches listeners to the views
        // that initView looks up.
        initView(context);
        // 初始化点击事件
        setupClickListeners();
    }

    /**
     * 初始化点击事件
     */
    public final void setupClickListeners() {

        // Registered here, removed in onDetachedFromWindow and registered again in
        // onAttachedToWindow.
        ComboGiftHelper.getInstance().addComboTimerListener(this);

        giftNumText.setOnClickListener(this::onCountClick);

        // This path calls onSendClick on the listener, while a tap on the ring goes through
        // onSendClick(View) and ends in onGiftSend.
        sendText.setOnClickListener(new ThrottleClickListener() {
            @Override
            public void onThrottledClick() {
                if (clickListener != null) {
                    clickListener.onSendClick();
                }
            }
        });

        // Tapping the ring during a combo tells the helper to show the combo view and then sends
        // the gift again.
        comboProgress.setOnClickListener(this::onSendClick);
    }

    /**
     * 控制 自动重置
     */
    public void setAutoResetEnabled(boolean enable) {
        this.autoResetEnabled = enable;
    }

    @Override
    public void onShowComboView() {
        if (autoResetEnabled) {
            showComboProgress();
            // onCombo sets the max to 5000 and fills the ring, so the 100 set by showComboProgress
            // is replaced at once.
            onCombo();
        }
    }

    public final void initView(Context context) {
        inflate(context, R.layout.custom_combo_button, this);
        giftSendGroup = findViewById(R.id.groupSend);
        giftNumText = findViewById(R.id.tvGiftNum);
        sendText = findViewById(R.id.tvSend);
        comboProgress = findViewById(R.id.combo_progress);

        // 默认显示送出按钮
        showSendButton();
    }

    @Override
    public void onCombo() {
        if (comboProgress.getVisibility() == View.GONE) {
            showComboProgress();
        }
        // The max is set again on every combo, overriding the XML value (default 100), so the ring
        // scale always matches the 5000 used here.
        comboProgress.setMax(5000);
        comboProgress.setProgress(5000);
    }

    @Override
    public void onFinish() {
        AppLogger.log("=======Combo - onFinish");
        // 结束倒计时的时候显示 送出
        showSendButton();
        ComboGiftHelper.getInstance().resetCombo();
    }

    @Override
    public void onTick(long l) {
        AppLogger.log("=======Combo - onTick：" + l);
        // combo 进度可见时更新进度，否则显示送出
        if (comboProgress.getVisibility() == View.VISIBLE) {
            // The long is truncated to int; GradientRoundProgress.setProgress clamps values above
            // 5000 and throws on a negative value.
            comboProgress.setProgress((int) l);
        } else {
            // A tick that arrives while the ring is hidden forces the send group back, keeping the
            // view consistent with the timer state.
            showSendButton();
        }
    }

    @Override
    public void setComboGiftData(CustomMsgGiftData giftData) {

    }

    public void showSendButton() {
        comboProgress.setVisibility(GONE);
        comboProgress.setEnabled(false);
        giftSendGroup.setVisibility(VISIBLE);
    }

    public void showComboProgress() {

        // 隐藏发送按钮
        giftSendGroup.setVisibility(GONE);
        // 显示progress
        comboProgress.setVisibility(VISIBLE);

        // With the XML default max of 100 this draws a full ring, but after onCombo sets max to
        // 5000 it is only 100*360/5000 = 7 degrees.
        comboProgress.setProgress(100);
        comboProgress.setEnabled(true);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Removing before adding keeps a single registration, since the constructor has already
        // added this view once.
        ComboGiftHelper.getInstance().removeComboTimerListener(this);
        ComboGiftHelper.getInstance().addComboTimerListener(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Detaching always resets the combo count and unregisters, but cancels the shared timer
        // only when cancelTimer is true.
        ComboGiftHelper.getInstance().resetCombo();
        if (cancelTimer) {
            ComboGiftHelper.getInstance().cancelTimer();
        }
        ComboGiftHelper.getInstance().removeComboTimerListener(this);
    }

    public void setCancelTimer(boolean cancelTimer) {
        this.cancelTimer = cancelTimer;
    }

    public void setCount(int count) {
        giftNumText.setText(String.valueOf(count));
    }

    public void setDarkStyle(boolean isOn) {
        if (isOn) {
            // Dark style uses white text with ic_drop_down; otherwise dark text with
            // ic_drop_down_dark.
            giftNumText.setTextColor(getResources().getColor(R.color.color_FFFFFF));
            giftNumText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_drop_down, 0);
        } else {
            giftNumText.setTextColor(getResources().getColor(R.color.color_333333));
            giftNumText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_drop_down_dark, 0);
        }
    }

    @SensorsDataInstrumented
    private void onCountClick(View v) {
        if (clickListener != null) {
            clickListener.onCountClick(v);
        }
        // The click is recorded with the Sensors tracker whether or not a listener is set.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onSendClick(View v) {
        if (clickListener != null) {
            ComboGiftHelper.getInstance().onShowComboView();
            // This path always passes null gift data, so the listener must supply the gift itself.
            clickListener.onGiftSend(null);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

}
