/*
 * Shows one gift-combo banner: gift content slides in, its combo counter bounces upward one step
 * at a time toward a target, and a timer ends the combo after a pause. bindGift fills the views
 * and sets the starting count and target; playEnterAnimation then slides the content in and starts
 * the bounce chain, while setGiftComboCount can raise the target at any time. Each bounce's end
 * either steps the count and bounces again or, once the count reaches the target, posts a 2000 ms
 * reset task on uiHandler. That task clears the count and the showing flag and reports to the
 * GiftAnimListener, and detaching from the window releases both handlers and resets the counters.
 */
package com.norvadex.needou.tuikit.widget.giftview;

import roomDesc.log.AppLogger;
import app.notice.gift.GiftAnimations;
import app.notice.gift.GiftInfo;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.norvadex.needou.commonsdk.utils.GlideUtil;
import com.norvadex.needou.message.R;

import java.text.MessageFormat;

/**
 * 礼物连击控件
 */
public class GiftLayout extends LinearLayout implements Handler.Callback {
    public LinearLayout contentLayout;
    public View rootView;
    public ImageView giftImage; // 礼物图片
    public TextView comboNumView; // 礼物连击数
    public ImageView headerImage; // 头像
    public TextView nicknameView; // 昵称
    public TextView infoView; // 连击信息

    public GiftInfo gift; // 该Layout中的礼物
    public GiftAnimListener animListener;
    /**
     * Counter shown as "x N"; it starts at 1, bindGift replaces it only when the gift's hit combo
     * is above 0, and resetState and the reset task set it to 0.
     */
    public int comboCount = 1;
    /**
     * Target the bounce loop climbs to; bindGift sets it, and setGiftComboCount raises it but
     * never lowers it.
     */
    public int maxCombo;
    public boolean showing = false; // 该Layout是否正在展示
    public boolean comboAnimating = false; // 是否是连击动画

    /**
     * Both handlers use the Handler(Callback) constructor, so they bind to the Looper of the
     * thread that constructs the view and pass unhandled messages to handleMessage below.
     */
    public Handler uiHandler = new Handler(this);
    public Handler delayHandler = new Handler(this);
    /**
     * Non-null while a reset is pending; this is what stops scheduleReset from posting a second
     * task.
     */
    public Runnable resetTask;

    public GiftLayout(Context context) {
        super(context);
        initViews(context);
    }

    public GiftLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public GiftLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public final void initViews(Context context) {
        // Inflating with a null parent means the root's own layout_ attributes are not applied;
        // addView then gives it this layout's default parameters.
        rootView = LayoutInflater.from(context).inflate(R.layout.item_combo_gift, null);
        contentLayout = rootView.findViewById(R.id.item_gift_content);
        giftImage = rootView.findViewById(R.id.item_gift_iv_gift);
        comboNumView = rootView.findViewById(R.id.item_gift_tv_combo_num);
        headerImage = rootView.findViewById(R.id.item_gift_iv_header);
        nicknameView = rootView.findViewById(R.id.item_gift_tv_nickname);
        infoView = rootView.findViewById(R.id.item_gift_tv_info);
        addView(rootView);
    }

    /**
     * 设置动画监听
     *
     * @param listener 动画监听
     */
    public void setGiftAnimListener(GiftAnimListener listener) {
        this.animListener = listener;
    }

    /**
     * 设置充当视图的礼物
     *
     * @param gift 礼物
     */
    public boolean bindGift(GiftInfo gift) {
        // A null gift leaves every field and view untouched and reports false.
        if (gift == null) {
            return false;
        }
        this.gift = gift;
        // A hit combo of 0 or less keeps the current comboCount, which is 1 on a new view or 0
        // after resetState.
        if (gift.getHitCombo() > 0) {
            this.comboCount = this.gift.getHitCombo();
        }
        this.maxCombo = this.gift.getComboCount();

        GlideUtil.loadCenterImage(giftImage,gift.getGiftDesc());
        nicknameView.setText(TextUtils.isEmpty(gift.getGiftPicUrl()) ? gift.getGiftId() : gift.getGiftPicUrl());
        SpannableStringBuilder ssb = new SpannableStringBuilder("送 ");
        // "送 " is two characters, so the white span covers 0 to 2 and the later gold span covers
        // index 2 to the end, the appended text; with 4 appended characters the gold span is 2 to
        // 6. The white span's inclusive end also stretches over text appended at index 2.
        ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFF")), 0, 2, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        ssb.append(gift.getSenderAvatarUrl());
        ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#FFDD4D")), 2, ssb.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        infoView.setText(ssb);
        GlideUtil.loadCircleImage(gift.getGiftTag(),headerImage);
        return true;
    }

    public GiftInfo getGift() {
        return this.gift;
    }

    public void release() {
        // Removing with a null token clears every pending callback and message; neither handler is
        // recreated, so afterwards scheduleReset posts nothing and cancelScheduledReset skips
        // removal.
        if (uiHandler != null) {
            uiHandler.removeCallbacksAndMessages(null);
            uiHandler = null;
        }
        animListener = null;

        if (delayHandler != null) {
            delayHandler.removeCallbacksAndMessages(null);
            delayHandler = null;
        }

        resetState();
    }

    @Override
    public boolean handleMessage(@NonNull Message msg) {
        // Returning false lets each Handler fall back to its own handleMessage, so messages are
        // not consumed here.
        return false;
    }

    public int getHitCombo() {
        return this.comboCount;
    }

    /**
     * 设置礼物连击数，从外部收到礼物时请及时调用此方法
     *
     * @param combo 礼物总共的连击数
     */
    public void setGiftComboCount(int combo) {
        // Example: count 3, target 3, reset pending; a call with 5 sets the target to 5, shows "x
        // 4", bounces and cancels the reset; that bounce's end shows "x 5" and bounces again, and
        // the next end schedules the reset because 5 equals the target.
        if (combo > this.maxCombo) {
            this.maxCombo = combo;
            // While a bounce runs only the target is raised; that bounce's end handler sees the
            // larger maxCombo and keeps stepping.
            if (!comboAnimating && this.comboCount < combo) {
                this.comboCount++;
                comboNumView.setText(MessageFormat.format("x {0}", this.comboCount));
                playComboAnimation();
                // Cancels any pending reset so the combo is not ended while the counter is still
                // rising.
                cancelScheduledReset();
            }
        }
    }

    public boolean isShowing() {
        return this.showing;
    }

    public void cancelDelayedReset() {
        if (delayHandler != null) {
            delayHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * 播放入场动画
     */
    public void playEnterAnimation() {
        AppLogger.log("----------Gift 礼物飞入动画");
        this.showing = true;

        // 入场动画
        measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        ObjectAnimator inAnimator = GiftAnimations.createTranslateXAnimator(rootView, -getMeasuredWidth(), 0, 300, new AccelerateInterpolator());
        inAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                setVisibility(VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // A count of 0, as after resetState, skips the label update; the bounce chain then
                // steps it to 1 if maxCombo is at least 1.
                if (comboNumView != null && comboCount > 0) {
                    comboNumView.setText(MessageFormat.format("x {0}", comboCount));
                }
                playComboAnimation();
            }
        });
        inAnimator.start();
    }

    public AnimatorSet playExitAnimation() {
        // The set is returned unstarted, so the caller must start it; the first animator hides the
        // view when it ends and the second follows it in sequence.
        ObjectAnimator animator1 = GiftAnimations.createTranslateYFadeAnimator(this, 0, -200, 300, 0);
        animator1.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                setVisibility(INVISIBLE);
            }
        });
        ObjectAnimator animator2 = GiftAnimations.createTranslateYFadeAnimator(this, 200, 0, 0, 0);
        return GiftAnimations.playSequentially(animator1, animator2);
    }

    public final synchronized void finishCombo() {
        // Cancels any scheduled reset before notifying, so resetTask is null again and a later
        // scheduleReset can post a new one.
        cancelScheduledReset();

        if (animListener != null) {
            animListener.onGiftAnimFinished(this);
        }
    }

    /**
     * 延时归零计时
     */
    public synchronized void scheduleReset() {
        // Skips when released or when a reset is already pending, so repeated calls keep the first
        // 2000 ms deadline rather than extending it.
        if (uiHandler != null && resetTask == null) {
            resetTask = new ComboResetTask();
            uiHandler.postDelayed(resetTask, 2000);
        }
    }

    public synchronized void cancelScheduledReset() {
        cancelDelayedReset();
        if (resetTask != null) {
            if (uiHandler != null) {
                uiHandler.removeCallbacks(resetTask);
            }
            // Clearing the reference after removal matters: left non-null it would block every
            // future scheduleReset.
            resetTask = null;
        }
    }

    public void resetState() {
        // Gift, handlers and listener are left as they are, and any task already posted to
        // uiHandler is not removed.
        this.resetTask = null;
        this.maxCombo = 0;
        this.comboCount = 0;
        this.showing = false;
    }

    /**
     * 播放连击动画
     */
    public void playComboAnimation() {
        // 弹跳动画
        ObjectAnimator bounceAnim = GiftAnimations.createBounceAnimator(comboNumView);
        bounceAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                comboAnimating = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                comboAnimating = false;

                // 判断取消开启计时还是刷新
                if (comboCount < maxCombo) {
                    comboCount++;
                    comboNumView.setText(MessageFormat.format("x {0}", comboCount));
                    playComboAnimation();//循环动画
                    cancelScheduledReset();//取消重置动画
                } else {
                    scheduleReset();
                }
            }
        });
        bounceAnim.start();
    }

    public interface GiftAnimListener {
        void onGiftAnimFinished(GiftLayout giftLayout);
    }

    public boolean matchesGift(String giftId, String senderId,String receiverId) {
        // True only when the bound gift has non-empty receiver, gift and sender ids and each
        // equals its argument; an empty stored id fails before any comparison.
        return gift != null && !TextUtils.isEmpty(gift.getReceiverId())
                && !TextUtils.isEmpty(gift.getGiftId())
                && !TextUtils.isEmpty(gift.getSenderId())
                && TextUtils.equals(giftId, gift.getGiftId())
                && TextUtils.equals(senderId, gift.getSenderId())
                && TextUtils.equals(receiverId, gift.getReceiverId());
    }

    public class ComboResetTask implements Runnable {

        @Override
        public void run() {
            // Runs on uiHandler's thread 2000 ms after the last bounce ends; count and showing are
            // cleared before the listener is called, so isShowing() already returns false inside
            // onGiftAnimFinished.
            comboCount = 0;
            showing = false;
            GiftLayout.this.finishCombo();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops pending resets once the view leaves the window and zeroes the counters.
        release();
    }
}
