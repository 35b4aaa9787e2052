/*
 * Shows room-entry banners one at a time, in arrival order, from a list of enter messages. Each
 * banner slides in from the right edge, pauses, and slides out to the left. enqueueJoin appends a
 * message and calls showFirstJoin, which fills the banner views from the list head only when no
 * slide is running, then calls dismissCurrent to start the slide. The slide's end callback clears
 * the animating flag, removes the head and calls showFirstJoin again, so the list drains in order.
 * joinQueue and animating are the state shared by these calls; detaching from the window clears
 * the list and cancels a running slide.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout;

import lib.im.chat.support.core.util.ImLogger;
import app.conversation.util.DensityUtils;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.norvadex.needou.commonsdk.utils.GlideUtil;
import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.modules.message.custom.CustomMsgEnterData;

import java.util.ArrayList;

public class JoinRoomLayout extends RelativeLayout {

    private static final String TAG = "ChatLayout";
    public AdmissionLayout.JoinListener joinListener;
    public TextView nameText;
    public TextView levelText;
    public ImageView avatarImage;
    public ImageView carImage;
    public ImageView backgroundImage;
    public ConstraintLayout admissionView;

    /**
     * Pending enter messages; while animating is true, index 0 is the one on screen, and it is
     * removed only after its slide ends.
     */
    public ArrayList<CustomMsgEnterData> joinQueue = new ArrayList<>();

    /**
     * Horizontal travel of the slide in pixels, set to the screen width in initViews.
     */
    public int slideDistance;

    public AnimatorSet animatorSet;
    /**
     * True from the moment showFirstJoin starts a banner until its slide ends; while it is set,
     * new messages only wait in joinQueue.
     */
    public boolean animating;

    public JoinRoomLayout(Context context) {
        super(context);
        initViews();
    }

    public JoinRoomLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public JoinRoomLayout(Context context, AttributeSet attrs, int defAttrs) {
        super(context, attrs, defAttrs);
        initViews();
    }

    public final synchronized void dismissCurrent() {
        // Each banner gets a fresh AnimatorSet, so listeners from an earlier slide do not carry
        // over; the field keeps it so onDetachedFromWindow can cancel it.
        animatorSet = new AnimatorSet();
        animateSlide(admissionView, animatorSet, new AnimationEndCallback() {
            @Override
            public void onAnimationEnd() {
                animating = false;
                // The size check matters after detaching: cancelling the set still reports an
                // animation end, and by then the list has been cleared, so remove(0) on the empty
                // list would throw.
                if(joinQueue.size() > 0) {
                    joinQueue.remove(0);
                }
                // Starts the next queued message, if any, now that animating is false.
                showFirstJoin();
            }
        });
    }

    public void enqueueJoin(CustomMsgEnterData msg) {
        ImLogger.d(TAG, "onGroupJoin - " + msg.toString());
        joinQueue.add(msg);
        showFirstJoin();
    }

    public final synchronized void showFirstJoin() {
        // No banner starts once the hosting Activity is destroyed; the message stays queued and
        // animating is left unchanged.
        if (getContext() instanceof Activity && ((Activity) getContext()).isDestroyed()) {
            return;
        }
        if(joinQueue.size() > 0 && !animating) {
            animating = true;
            CustomMsgEnterData first = joinQueue.get(0);
            if(first != null) {
                Drawable levelDrawable = null;
                // The rich level picks the level badge and banner background in tiers: 0–8, 9–14,
                // 15–20, 21–30 and 31 up. For example, level 17 gets ic_level_bg3 and ic_join_bg3.
                // A negative level matches no tier, so levelDrawable stays null and both views
                // keep their previous look.
                if(first.getRichLevel() >= 0 && first.getRichLevel() <= 8) {
                    levelDrawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_level_bg1);
                    backgroundImage.setImageResource(R.drawable.ic_join_bg1);
                } else if(first.getRichLevel() >= 9 && first.getRichLevel() <= 14) {
                    levelDrawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_level_bg2);
                    backgroundImage.setImageResource(R.drawable.ic_join_bg2);
                } else if(first.getRichLevel() >= 15 && first.getRichLevel() <= 20) {
                    levelDrawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_level_bg3);
                    backgroundImage.setImageResource(R.drawable.ic_join_bg3);
                } else if(first.getRichLevel() >= 21 && first.getRichLevel() <= 30) {
                    levelDrawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_level_bg4);
                    backgroundImage.setImageResource(R.drawable.ic_join_bg4);
                } else if(first.getRichLevel() >= 31) {
                    levelDrawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_level_bg5);
                    backgroundImage.setImageResource(R.drawable.ic_join_bg5);
                }

                // Noble ids 1 to 6 replace the level-based background; any other id keeps the
                // level-based one.
                if(first.getNobleId() > 0) {
                    switch (first.getNobleId()) {
                        case 1:
                            backgroundImage.setImageResource(R.drawable.ic_noble_bg1);
                            break;
                        case 2:
                            backgroundImage.setImageResource(R.drawable.ic_noble_bg2);
                            break;
                        case 3:
                            backgroundImage.setImageResource(R.drawable.ic_noble_bg3);
                            break;
                        case 4:
                            backgroundImage.setImageResource(R.drawable.ic_noble_bg4);
                            break;
                        case 5:
                            backgroundImage.setImageResource(R.drawable.ic_noble_bg5);
                            break;
                        case 6:
                            backgroundImage.setImageResource(R.drawable.ic_noble_bg6);
                            break;
                        default:
                            break;
                    }
                }
                // An empty nickname leaves the previous banner's name in place, whereas an empty
                // car image clears the car view below.
                if(!TextUtils.isEmpty(first.getNickname())) {
                    nameText.setText(first.getNickname());
                }
                if(levelDrawable != null) {
                    levelText.setBackground(levelDrawable);
                }
                if(!TextUtils.isEmpty(first.getCarImg())) {
                    GlideUtil.load(carImage, first.getCarImg());
                } else {
                    carImage.setImageDrawable(null);
                }

                GlideUtil.loadCircleImage(first.getAvatar(), avatarImage);

                // The level text is always rewritten, using the resource format with the raw rich
                // level.
                levelText.setText(getContext().getString(R.string.chat_custom_admission_lv, first.getRichLevel()));
            }
            // This runs even when the head entry is null, so such an entry still takes a full
            // slide with the views' current contents before it is removed.
            dismissCurrent();

        }
    }

    // 从屏幕右侧滑入，停留后向左滑出
    public final void animateSlide(final View view, AnimatorSet animatorSet, final AnimationEndCallback callback) {
        // The previous slide's end left the view GONE, so it must be made visible again before it
        // can move on screen.
        if(!view.isShown()) {
            view.setVisibility(VISIBLE);
        }
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // With w as the screen width, for example 1080 px, leftTarget is 0 and rightDisappear is
        // -1080. The banner moves from 1080 to 0 in 500 ms, holds at 0 for 2000 ms, then moves to
        // -1080 in 500 ms: about 3 s per banner.
        int w = slideDistance;
        int leftTarget = w / 2 - w / 2;
        int rightAppear = w;
        int rightDisappear = - (w + w) / 2;
        ObjectAnimator slideLeftAnimator = ObjectAnimator.ofFloat(view, "translationX", rightAppear, leftTarget);
        slideLeftAnimator.setInterpolator(new AccelerateInterpolator());
        slideLeftAnimator.setDuration(500);
        ObjectAnimator stayLeftAnimator = ObjectAnimator.ofFloat(view, "translationX", leftTarget, leftTarget);
        stayLeftAnimator.setDuration(2000);
        ObjectAnimator slideRightAnimator = ObjectAnimator.ofFloat(view, "translationX", leftTarget, rightDisappear, rightDisappear);
        slideRightAnimator.setInterpolator(new AccelerateInterpolator());
        slideRightAnimator.setDuration(500);
        animatorSet.playSequentially(slideLeftAnimator, stayLeftAnimator, slideRightAnimator);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Translation is reset and the view hidden before the callback runs, so the next
                // banner's slide starts from a hidden view at rest.
                view.setTranslationX(0);
                view.setVisibility(GONE);
                if(callback != null) {
                    callback.onAnimationEnd();
                }
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
            }
        });
        animatorSet.start();
    }

    public final void initViews() {
        inflate(getContext(), R.layout.chat_join_layout, this);
        admissionView = findViewById(R.id.view_admission_common);
        backgroundImage = findViewById(R.id.iv_bg);
        nameText = findViewById(R.id.tv_name);
        avatarImage = findViewById(R.id.iv_user_head);
        levelText = findViewById(R.id.tv_user_level);
        carImage = findViewById(R.id.iv_car);
        admissionView.setTranslationX(0);
        // The slide distance is taken once, here, from the application context's screen width.
        int screenWidth = DensityUtils.getScreenWidth(getContext().getApplicationContext());
        slideDistance = screenWidth;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        joinQueue.clear();
        // Cancelling triggers the end callback, which then finds the cleared list empty and starts
        // nothing.
        if (animatorSet != null && animating) {
            animatorSet.cancel();
        }
    }

    public void setJoinListener(AdmissionLayout.JoinListener joinListener) {
        this.joinListener = joinListener;
    }

    public interface AnimationEndCallback {
        void onAnimationEnd();
    }
}
