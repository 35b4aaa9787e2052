/*
 * Plays a one-off gift animation on an Activity: showGift builds the view, appends it over the
 * Activity's content frame and loads the gift image. The constructor inflates the image layout and
 * starts a three-second animation. The view moves from below the screen to its middle, holds
 * there, then moves above the top while fading. When the animation ends the view removes itself
 * from the content frame, unless the Activity is gone or finishing.
 */
package com.norvadex.needou.commonsdk.widget;

import app.media.api.util.DensityUtil;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norvadex.needou.commonsdk.R;
import com.norvadex.needou.commonsdk.utils.GlideUtil;

/**
 * desc  礼物动画
 */

public class GiftAnimationView extends FrameLayout {
    public FrameLayout parentLayout;
    public Activity activity;
    public ImageView giftImage;
    public String giftUrl;
    public boolean hideOnEnd = false;

    public static void showGift(Activity activity, String giftUrl) {
        if (activity.isFinishing()) {
            return;
        }
        GiftAnimationView animationView = new GiftAnimationView(activity);
        animationView.parentLayout = activity.findViewById(android.R.id.content);
        animationView.activity = activity;
        animationView.giftUrl = giftUrl;
        // 追加到内容布局末尾
        animationView.parentLayout.addView(animationView, -1);
        GlideUtil.load(animationView.giftImage, animationView.giftUrl, 0);
    }

    public GiftAnimationView(@NonNull Context context) {
        this(context, null);
    }

    public GiftAnimationView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Only an Activity context is accepted; any other context throws.
        if (context instanceof Activity) {
            inflate(context, R.layout.fragment_gift_anim, this);
            giftImage = findViewById(R.id.iv_gift);
            // Starting here, before showGift sets parentLayout and activity, works because the end
            // listener reads them only about 3000 ms later.
            playFloatAnimation(this);
        } else {
            throw new RuntimeException("不能在xml中添加");
        }
    }

    public final void playFloatAnimation(View gift) {
        // A 0 spec is UNSPECIFIED in both directions, so measuredHeight is the view's natural
        // height.
        gift.measure(0, 0);
        int measuredHeight = gift.getMeasuredHeight();
        gift.getMeasuredWidth();
        DensityUtil.getScreenWidth(gift.getContext());
        int realHeight = DensityUtil.getScreenHeight(gift.getContext());
        // Four evenly spaced keyframes take about 1000 ms each: with a 2000 px screen and a 400 px
        // view, y goes 2000, 800, 800, -400, entering from below, holding at the center and
        // leaving above the top.
        ObjectAnimator upDown = ObjectAnimator.ofFloat(gift, "y", new float[]{realHeight, (realHeight - measuredHeight) / 2, (realHeight - measuredHeight) / 2, -measuredHeight});
        ObjectAnimator fade = ObjectAnimator.ofFloat(gift, "alpha", new float[]{0.5f, 1.0f, 1.0f, 0.5f});
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(3000);
        // setDuration applies to each child, and they play together. That is 3000ms of
        // movement, with the fading running alongside.
        animatorSet.playTogether(new Animator[]{upDown, fade});
        animatorSet.start();
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                super.onAnimationEnd(animator);
                if (activity == null || activity.isFinishing()) {
                    return;
                }
                parentLayout.removeView(GiftAnimationView.this);
                if (hideOnEnd) {
                    parentLayout.setVisibility(View.GONE);
                }
            }
        });
    }
}
