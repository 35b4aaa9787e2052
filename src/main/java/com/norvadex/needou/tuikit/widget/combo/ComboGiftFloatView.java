/*
 * A floating widget with two states: a gift-box image, or a combo button with a progress bar (max
 * 5000), a gift icon and an "xN" count. setComboGiftData (giftType 0, a CustomMsgGiftData) or
 * showGift (a type plus JSON extra) chooses what a combo tap sends. The ComboGiftHelper singleton
 * drives onCombo, onTick and onFinish. A tick while the combo layout is hidden, or the timer's
 * finish, calls resetView, which clears that data and shows the box again. A tap on the combo
 * button increments the helper's count and then calls the listener's onGiftSend or onComboSend,
 * depending on giftType.
 */
package com.norvadex.needou.tuikit.widget.combo;

import app.combo.gift.timer.ComboTimerListener;
import app.combo.gift.timer.ComboGiftHelper;

import android.animation.LayoutTransition;
import android.content.Context;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;
import com.norvadex.needou.commonsdk.utils.GlideUtil;
import com.norvadex.needou.commonsdk.widget.QMUIProgressBar;
import com.norvadex.needou.message.R;
import com.norvadex.needou.tuikit.widget.StrokeTextView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.qcloud.tim.uikit.modules.message.custom.CustomMsgGiftData;

import java.text.MessageFormat;

public class ComboGiftFloatView extends FrameLayout implements ComboTimerListener {

    /**
     * May be null; both click handlers check for it before calling it.
     */
    public ComboGiftFloatListener clickListener;

    public ImageView floatGiftImage;

    public ConstraintLayout comboButtonLayout;
    public QMUIProgressBar progressBar;
    public ImageView giftImage;
    public StrokeTextView comboTipsText;
    public StrokeTextView comboCountText;

    public CustomMsgGiftData giftData;
    /**
     * 0 means a regular gift sent from giftData through onGiftSend; any other value is sent with
     * extraData through onComboSend.
     */
    public int giftType = 0;
    public JsonObject extraData;

    /**
     * One animation instance is shared by both texts, so restarting it restarts the pulse on both.
     */
    public ScaleAnimation scaleAnimation;

    public ComboGiftFloatView(@NonNull Context context) {
        super(context);
        // initView must come first because setupClickListeners uses the views it finds.
        initView(context);
        // 初始化点击事件
        setupClickListeners();
    }

    /**
     * 显示礼物 combo 状态
     */
    @Override
    public void onShowComboView() {
        showGiftState();
    }


    /**
     * 按类型显示礼物，并重新开始 combo 计时
     */
    public void showGift(int type, JsonObject extra) {
        // showGift stores the type and extra first, because showGiftState reads giftType to decide
        // whether to load giftData's image.
        giftType = type;
        extraData = extra;

        // 显示 combo 状态
        showGiftState();

        // combo是显示状态，礼物就是刷新状态
        if (comboButtonLayout.getVisibility() == View.VISIBLE) {
            // Type 1 gets the airdrop icon and any other value the red-packet icon; a type-0
            // gift's image comes from the Glide load in showGiftState instead.
            giftImage.setImageResource(giftType == 1 ? R.drawable.ic_gift_airdrop : R.drawable.ic_gift_redpacket);
            progressBar.setProgressAnimated(0, false);
        }

        // combo计时相关初始化
        ComboGiftHelper.getInstance().resetCombo();
        ComboGiftHelper.getInstance().cancelTimer();
        ComboGiftHelper.getInstance().startTimer();
    }

    /**
     * 设置 combo 礼物数据
     * @param msgGiftData   礼物数据
     */
    @Override
    public void setComboGiftData(CustomMsgGiftData msgGiftData) {
        // Forces giftType back to 0 so that later combo taps send this gift through onGiftSend
        // instead of onComboSend.
        giftType = 0;
        this.giftData = msgGiftData;
    }

    /**
     * Moves from the box state to the combo state and always zeroes the bar, so every call
     * restarts the visible countdown.
     */
    public final void showGiftState() {
        // 切换为combo,箱子隐藏
        if (floatGiftImage.getVisibility() == View.VISIBLE) {
            floatGiftImage.setVisibility(View.GONE);
        }

        // 弹出礼物和combo，管道显示
        if (comboButtonLayout.getVisibility() == View.GONE) {
            comboButtonLayout.setEnabled(true);
            comboButtonLayout.setVisibility(View.VISIBLE);
        }

        // 重置进度条进度
        progressBar.setProgressAnimated(0, false);

        // 显示礼物图标
        if (giftData != null && giftType == 0) {
            // Only type-0 gifts with data are loaded from a URL; other types keep the drawable set
            // in showGift.
            GlideUtil.load(giftImage, giftData.url);
        }
    }

    @Override
    public void onTick(long l) {
        // combo 可见时更新进度
        if (comboButtonLayout.getVisibility() == View.VISIBLE) {
            // 设置进度
            progressBar.setProgress((int) (5000 - l));
        } else {
            // 没有combo，重置数据
            resetView();
        }
    }

    @Override
    public void onCombo() {
        showGiftState();
        // showGiftState zeroes the bar, so each combo tap visibly restarts the countdown before
        // the count pulses.
        playComboAnimation();
    }

    @Override
    public void onFinish() {
        if (comboButtonLayout.getVisibility() == View.VISIBLE) {
            // The bar is set to full just before resetView hides the layout.
            progressBar.setProgress(5000);
        }
        // 结束倒计时 隐藏combo按钮，重置数据
        resetView();
        // 重置combo数据
        ComboGiftHelper.getInstance().resetCombo();
    }

    public final void initView(Context context) {
        inflate(context, R.layout.chat_float_gift_combo, this);
        // 礼箱
        floatGiftImage = findViewById(R.id.ivGiftFloat);

        comboButtonLayout = findViewById(R.id.giftComboButtonLayout);
        progressBar = findViewById(R.id.progressBar);
        giftImage = findViewById(R.id.ivGift);
        comboTipsText = findViewById(R.id.tvComboTips);
        comboCountText = findViewById(R.id.tvComboCount);

        // 5000 must match the constants in onTick and onFinish; change all three together.
        progressBar.setMaxValue(5000);

        // 默认是礼箱，隐藏ComboButton
        comboButtonLayout.setVisibility(View.GONE);

        // 动画
        setLayoutTransition(new LayoutTransition());

        // 用于设置 连击 增加的动画
        scaleAnimation = new ScaleAnimation(1f, 1.6f, 1f, 1.6f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setInterpolator(new AccelerateInterpolator());
        scaleAnimation.setDuration(200);
        scaleAnimation.setFillAfter(false);
    }

    public final void playComboAnimation() {
        // Clearing first lets quick repeated taps restart the pulse, instead of leaving the
        // earlier run to finish.
        comboTipsText.clearAnimation();
        comboCountText.clearAnimation();
        comboTipsText.startAnimation(scaleAnimation);
        // Reads the count from the helper, for example 3 gives "x3".
        comboCountText.setText(MessageFormat.format("x{0}", ComboGiftHelper.getInstance().getComboCount()));
        comboCountText.startAnimation(scaleAnimation);
    }

    /**
     * 初始化点击事件
     */
    public final void setupClickListeners() {

        // Removed in onDetachedFromWindow and registered again in onAttachedToWindow.
        ComboGiftHelper.getInstance().addComboTimerListener(this);

        // A tap on the box only notifies the listener's onClick; it does not touch the helper.
        floatGiftImage.setOnClickListener(this::onFloatClick);

        comboButtonLayout.setOnClickListener(this::onComboButtonClick);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Removing before adding keeps a single registration, since the constructor has already
        // added this view.
        ComboGiftHelper.getInstance().removeComboTimerListener(this);
        ComboGiftHelper.getInstance().addComboTimerListener(this);

    }

    @Override
    public void onDetachedFromWindow() {
        if (comboTipsText != null) {
            comboTipsText.clearAnimation();
        }
        if (comboCountText != null) {
            comboCountText.clearAnimation();
        }
        ComboGiftHelper.getInstance().removeComboTimerListener(this);
        // Unlike ComboButton, detaching here calls the helper's onDestroy after unregistering,
        // instead of resetCombo or cancelTimer.
        ComboGiftHelper.getInstance().onDestroy();
        super.onDetachedFromWindow();
    }

    /**
     * Returns the widget to the box state and clears giftData, giftType and extraData, so a later
     * combo cannot send a previous selection.
     */
    public final void resetView() {
        giftData = null;
        giftType = 0;
        extraData = null;
        comboTipsText.clearAnimation();
        comboCountText.clearAnimation();
        comboCountText.setText("");
        floatGiftImage.setVisibility(View.VISIBLE);
        // Any exception from Glide is swallowed so that the layout is still hidden and disabled
        // below.
        try {
            Glide.with(giftImage).clear(giftImage);
        } catch (Exception e) {
            // 清理失败
        }

        comboButtonLayout.setEnabled(false);
        comboButtonLayout.setVisibility(View.GONE);
    }

    /**
     * 点击悬浮窗事件
     */
    @SensorsDataInstrumented
    private void onFloatClick(View v) {
        if (clickListener != null) {
            clickListener.onClick();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 点击
     */
    @SensorsDataInstrumented
    private void onComboButtonClick(View v) {

        // The count is increased before the listener is called, so the count it reads already
        // includes this tap.
        ComboGiftHelper.getInstance().incrementCombo();

        if (giftType == 0) {
            if (clickListener != null) {
                clickListener.onGiftSend(giftData);
            }
        } else {
            if (clickListener != null) {
                clickListener.onComboSend(giftType, extraData);
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void setIvGiftImageRes(int resId) {
        // Sets the box image, not the combo gift icon.
        floatGiftImage.setImageResource(resId);
    }

    public interface ComboGiftFloatListener {
        void onGiftSend(CustomMsgGiftData data);

        void onComboSend(int giftType, JsonObject extraData);

        /**
         * 点击箱子
         */
        void onClick();
    }

    public void setOnComboClickListener(ComboGiftFloatListener listener) {
        clickListener = listener;
    }
}
