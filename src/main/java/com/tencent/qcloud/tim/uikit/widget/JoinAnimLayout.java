/*
 * Shows one room-join entry at a time through the RewardLayout machinery. Each measure pass sets
 * the item layout, lets the parent measure, then installs a fresh adapter for join messages. That
 * adapter writes the nickname when an entry appears and slides it in from the left while it fades
 * up. It fades the entry out when its display ends, and treats two joins with equal user ids as
 * one item.
 */
package com.tencent.qcloud.tim.uikit.widget;

import roomDesc.log.AppLogger;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AnimationSet;
import android.widget.TextView;

import com.zhangyf.gift.RewardLayout;
import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.modules.message.custom.CustomMsgGroupJoinData;

public class JoinAnimLayout extends RewardLayout {

    public JoinAnimLayout(Context context) {
        super(context);
    }

    public JoinAnimLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public JoinAnimLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * 加入房间动画
     */
    public final void playJoinAnim(View rootView) {
        // Uses this layout's own measured width, so before the first measure the width is 0 and
        // only the fade is visible; e.g. width 600 moves translationX from -600 to -300 in 50 ms,
        // then to 0 in the next 50 ms.
        int width = getMeasuredWidth();
        AppLogger.log("SVGA - " + width);
        AnimatorSet joinAnim = new AnimatorSet();
        ObjectAnimator joinOut = ObjectAnimator.ofFloat(rootView, "translationX", -width * 1f, -width * 0.5f);
        ObjectAnimator joinIn = ObjectAnimator.ofFloat(rootView, "translationX", -width * 0.5f, 0f);
        ObjectAnimator joinAlpha1 = ObjectAnimator.ofFloat(rootView, "alpha", 0f, 0.5f);
        ObjectAnimator joinAlpha2 = ObjectAnimator.ofFloat(rootView, "alpha", 0.5f, 1f);
        joinOut.setDuration(50);
        joinIn.setDuration(50);
        joinAlpha1.setDuration(50);
        joinAlpha2.setDuration(50);

        joinAnim.play(joinOut).with(joinAlpha1);
        // The 50 ms delay equals the first pair's duration, so the second half starts exactly as
        // the first ends, giving about 100 ms in total.
        joinAnim.play(joinIn).with(joinAlpha2).after(50);
        joinAnim.start();
    }

    public final void setupGiftAdapter() {
        // Limits the layout to a single visible join entry.
        setMaxGift(1);
        setGiftAdapter(new RewardLayout.GiftAdapter<CustomMsgGroupJoinData>() {
            // Shared by every call to this adapter instance and overwritten on each onInit.
            public TextView nickNameView;

            @Override
            public View onInit(View rootView, CustomMsgGroupJoinData giftData) {
                AppLogger.log("LIVE_MSG -> onInit");
                nickNameView = rootView.findViewById(R.id.tv_nick_name);
                nickNameView.setText(giftData.getNickname());
                return rootView;
            }

            @Override
            public View onUpdate(View rootView, CustomMsgGroupJoinData giftData) {
                return rootView;
            }

            @Override
            public AnimatorSet onEndAnim(View rootView) {
                AppLogger.log("LIVE_MSG -> endAnim");
                return playFadeOut(rootView);
            }

            @Override
            public void onAddAnim(View rootView) {
                AppLogger.log("LIVE_MSG -> addAnim");
                playJoinAnim(rootView);
            }

            @Override
            public boolean isSameItem(CustomMsgGroupJoinData g1, CustomMsgGroupJoinData g2) {
                // Two joins from the same user id count as the same item.
                return g1.getUser_id().equals(g2.getUser_id());
            }

            @Override
            public void onItemShown(CustomMsgGroupJoinData g) {
            }

            @Override
            public void onItemHidden(CustomMsgGroupJoinData g) {
            }

            @Override
            public AnimationSet createAnimationSet() {
                return null;
            }

            @Override
            public CustomMsgGroupJoinData copy(CustomMsgGroupJoinData giftData) {
                try {
                    // Returns a clone of the join data; on CloneNotSupportedException the stack
                    // trace is printed and null is returned.
                    return (CustomMsgGroupJoinData) giftData.clone();
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                    return null;
                }
            }
        });
    }

    /**
     * 渐隐消失动画
     */
    public final AnimatorSet playFadeOut(View rootView) {
        AnimatorSet set = new AnimatorSet();

        ObjectAnimator a2 = ObjectAnimator.ofFloat(rootView, "alpha", 1f, 0f);
        a2.setDuration(80);

        set.play(a2);
        // The set is started here and returned already running; it lasts 80 ms.
        set.start();
        return set;
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The item layout is set before the parent measures, and a new adapter object replaces the
        // previous one on every measure pass.
        setItemLayout(R.layout.item_join_layout);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setupGiftAdapter();
    }
}
