/*
 * Shows an AI reply tip panel. Its content area can be collapsed or expanded, and the tip appears
 * as loading, as readable text, or locked with a short preview. The open or closed choice is
 * stored in PreferenceHelper under AI_OPEN_CLOSE_STATUS, read in the constructor and re-applied to
 * the content area on every upload. upload stores the tip and routes to loadingSuccess or loading;
 * loadingSuccess decides free versus locked from the tip's isFreeUse value. Clicks on the tips
 * label, the text and the lock are forwarded to an AiLayoutCallback, and toggling open or closed
 * notifies the static GiftAnimHelper.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.input;

import app.storage.prefs.core.PreferenceHelper;
import app.chat.group.custom.panel.ai.reply.callback.GiftAnimHelper;
import app.ui.voice.SingleClickListener;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.norvadex.needou.commonres.bean.AiTipText;
import com.tencent.qcloud.tim.uikit.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class AiReplayLayout extends LinearLayout {


    /**
     * Static, so one refresh callback is shared by every instance; it is called with 1 after each
     * open/close toggle.
     */
    public static GiftAnimHelper mAiReplayRefreshCallBack;


    public AiLayoutCallback aiLayoutCallback;

    @Retention(RetentionPolicy.SOURCE)
    public @interface LoadStatus {
        int LOADING = 0; //加载中
        int LODING_SUCCESS = 1; //加载成功
        int LODING_FAILURE = 2; //加载失败
        int LOADING_NORMAL = 3; //加载默认
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface USESTATUS {
        int LOCK = 0; //加锁
        int UNLOCK = 1; //已解锁
        int FREE = 2; //免费
        int NORMAL = 3; //正常状态
    }


    @Retention(RetentionPolicy.SOURCE)
    public @interface CloseOpenStatus {
        int OPEN = 0; //打开状态
        int CLOSE = 1; //关闭状态
    }

    public TextView tvChatTips;
    public TextView tvText;
    /**
     * Last tip given to upload; the text and lock click handlers pass it on, and it is null until
     * the first non-null upload.
     */
    private AiTipText aiTipText;
    public LinearLayout lllock;
    public TextView tvlockReplayText;
    public FrameLayout flLoading;
    public ImageView ivLoading;
    public ImageView ivOperate;
    public FrameLayout flContent;

    private int loadingStatus = LoadStatus.LOADING_NORMAL;
    private int useStatus = USESTATUS.NORMAL;
    private int openCloseStatus = CloseOpenStatus.OPEN;


    public AiReplayLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.ai_replay_layout, this);
        tvChatTips = findViewById(R.id.tv_chat_tips);
        tvText = findViewById(R.id.tv_text);
        lllock = findViewById(R.id.ll_lock);
        tvlockReplayText = findViewById(R.id.tv_lock_replay_text);
        flLoading = findViewById(R.id.fl_loading);
        ivLoading = findViewById(R.id.iv_loading);
        ivOperate = findViewById(R.id.iv_operate);
        flContent = findViewById(R.id.fl_content);
        // Restores the saved open or closed state, defaulting to OPEN when none is stored.
        openCloseStatus = PreferenceHelper.getInstance().getInt("AI_OPEN_CLOSE_STATUS", CloseOpenStatus.OPEN);
        tvChatTips.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                if (aiLayoutCallback != null) aiLayoutCallback.clickTvChatTips();
            }
        });
        ivOperate.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                // A click toggles the state and persists it.
                openCloseStatus(true);
            }
        });
        lllock.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                if (aiLayoutCallback != null) aiLayoutCallback.clickLock(aiTipText);
            }
        });
        tvText.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                if (aiLayoutCallback != null) aiLayoutCallback.clickAiText(aiTipText);
            }
        });
        // Applies the restored state to the content area without toggling it. Only clicks change
        // the operate icon, so on start the icon keeps its inflated image.
        openCloseStatus(false);
    }

    public AiLayoutCallback getAiLayoutCallback() {
        return aiLayoutCallback;
    }

    public void setAiLayoutCallback(AiLayoutCallback aiLayoutCallback) {
        this.aiLayoutCallback = aiLayoutCallback;
    }


    /**
     * With isClick true, the state flips, is saved, the content area and icon follow, and the
     * refresh callback runs. With isClick false, the current state only sets flContent's
     * visibility. For example, from a stored CLOSE, a click sets OPEN, shows the content and sets
     * the icon to ic_ai_replay_close.
     */
    public void openCloseStatus(boolean isClick) {
        if (CloseOpenStatus.OPEN == openCloseStatus) {
            if (isClick) {
                openCloseStatus = CloseOpenStatus.CLOSE;
                PreferenceHelper.getInstance().putInt("AI_OPEN_CLOSE_STATUS", CloseOpenStatus.CLOSE);
                flContent.setVisibility(GONE);
                ivOperate.setImageResource(R.drawable.ic_ai_replay_open);
                if (mAiReplayRefreshCallBack != null)
                    mAiReplayRefreshCallBack.refresh(1);
            } else {
                flContent.setVisibility(VISIBLE);
            }
        } else {
            if (isClick) {
                openCloseStatus = CloseOpenStatus.OPEN;
                PreferenceHelper.getInstance().putInt("AI_OPEN_CLOSE_STATUS", CloseOpenStatus.OPEN);
                flContent.setVisibility(VISIBLE);
                ivOperate.setImageResource(R.drawable.ic_ai_replay_close);
                if (mAiReplayRefreshCallBack != null)
                    mAiReplayRefreshCallBack.refresh(1);
            } else {
                flContent.setVisibility(GONE);
            }
        }
    }

    /**
     * 更新 AI 回复内容
     *
     * @param useStatus 为 1 时直接展示内容，否则进入 loading 状态
     */
    public void upload(AiTipText aiTipText, int useStatus) {
        if (null == aiTipText) return;
        this.aiTipText = aiTipText;
        // Re-applies the open or closed state, so a collapsed panel stays collapsed while its
        // content is replaced.
        openCloseStatus(false);
        // The useStatus argument only chooses between content and spinner here; loadingSuccess
        // decides free versus locked from the tip itself.
        if (useStatus == 1) {
            loadingSuccess(aiTipText);
        } else {
            loading();
        }
    }

    /**
     * loading 状态
     */
    public void loading() {
        loadingStatus = LoadStatus.LOADING;
        if (null != lllock) lllock.setVisibility(GONE);
        if (null != tvText) tvText.setVisibility(GONE);
        if (null != flLoading) flLoading.setVisibility(VISIBLE);
        if (null != ivLoading) ivLoading.setVisibility(VISIBLE);
        loadingAnimation();
    }

    /**
     * loading 动画开启
     */
    public void loadingAnimation() {
        // Assumes ivLoading's drawable is an AnimationDrawable; any other drawable makes the cast
        // throw.
        if (null == ivLoading) return;
        ((AnimationDrawable) ivLoading.getDrawable()).start();
    }

    /**
     * loading 动画关闭
     */
    public void loadingAnimationCancel() {
        // Makes the same cast assumption as loadingAnimation; onDetachedFromWindow calls this to
        // stop the frames.
        if (null == ivLoading) return;
        ((AnimationDrawable) ivLoading.getDrawable()).stop();
    }

    /**
     * loading 成功
     */
    public void loadingSuccess(AiTipText aiTipText) {
        if (null == aiTipText) return;
        loadingStatus = LoadStatus.LODING_SUCCESS;
        // Any isFreeUse above 0 counts as free; 0 or a negative value locks the tip, and the lock
        // branch below is taken.
        if (aiTipText.getIsFreeUse() > 0) { //免费
            useStatus = USESTATUS.FREE;
        } else { //加锁
            useStatus = USESTATUS.LOCK;
        }
        // A free tip hides the lock and spinner and shows the text; empty content keeps whatever
        // text was set last.
        if (useStatus == USESTATUS.FREE || useStatus == USESTATUS.UNLOCK) {  //免费 直接加载内容
            if (null != lllock) lllock.setVisibility(GONE);
            if (null != tvText) {
                tvText.setVisibility(VISIBLE);
                if (!TextUtils.isEmpty(aiTipText.getContent()))
                    tvText.setText(aiTipText.getContent());
            }
            if (null != flLoading) flLoading.setVisibility(GONE);
            if (null != ivLoading) ivLoading.setVisibility(GONE);
        } else {   //需要加锁，展示加锁按钮
            if (null != lllock) lllock.setVisibility(VISIBLE);
            if (null != tvlockReplayText) {
                tvlockReplayText.setVisibility(VISIBLE);
                if (!TextUtils.isEmpty(aiTipText.getContent())) {
                    // The locked preview keeps only the first two characters, so content "Hello
                    // there" shows "He"; empty content leaves the previous preview text.
                    if (aiTipText.getContent().length() > 2) {
                        tvlockReplayText.setText(aiTipText.getContent().substring(0, 2));
                    } else {
                        tvlockReplayText.setText(aiTipText.getContent());
                    }
                }
            }
            if (null != tvText) tvText.setVisibility(GONE);
            if (null != flLoading) flLoading.setVisibility(GONE);
            if (null != ivLoading) ivLoading.setVisibility(GONE);
        }
    }

    /**
     * loading 失败
     */
    public void loadFalure() {
        // A failure shows the same spinner view as loading, by delegating to loading().
        loadingStatus = LoadStatus.LODING_FAILURE;
        loading();
    }

    @Override
    public void onDetachedFromWindow() {
        // Stops the loading frames as the view leaves the window, before the superclass detach
        // runs.
        loadingAnimationCancel();
        super.onDetachedFromWindow();
    }


    /**
     * Receives the panel's clicks; clickAiText and clickLock get the stored tip, which may be null
     * before any upload.
     */
    public interface AiLayoutCallback {
        void clickTvChatTips();

        void clickAiText(AiTipText aiTipText);

        void clickLock(AiTipText aiTipText);
    }
}
