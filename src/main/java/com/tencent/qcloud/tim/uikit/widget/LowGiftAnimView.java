/*
 * Shows low-value gift banners, up to two at a time, through the RewardLayout machinery, and
 * reinstalls its adapter on every measure pass. When a banner first appears, the adapter fills in
 * the avatar, optional frame, gift image, names and count. It then slides the banner in from the
 * left, keeping the count hidden until the slide ends. A repeat of the same gift from the same
 * sender adds to the running count and may lengthen the stay time. That repeat also replays a
 * bounce on the count and a pulse on the content. Banners fade out over about 700 ms.
 */
package com.tencent.qcloud.tim.uikit.widget;

import roomDesc.log.AppLogger;

import app.framework.core.mvp.ActivityNavigator;
import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AnimationSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvadex.needou.commonsdk.R;
import com.norvadex.needou.commonsdk.utils.GlideUtil;
import com.zhangyf.gift.RewardLayout;
import com.tencent.qcloud.tim.uikit.modules.message.custom.CustomMsgGiftData;

public class LowGiftAnimView extends RewardLayout {

    public LowGiftAnimView(Context context) {
        super(context);
    }

    public LowGiftAnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LowGiftAnimView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * 数量文字缩放晃动并渐显
     */
    public final void playScaleBounce(View view) {
        // Scale rises to 1.1 in 100 ms, then returns to 1 over 400 ms once a1 ends, 500 ms in all.
        AnimatorSet set = new AnimatorSet();
        ObjectAnimator a1 = ObjectAnimator.ofFloat(view, "scaleX", 1f, 1.1f);
        ObjectAnimator a2 = ObjectAnimator.ofFloat(view, "scaleY", 1f, 1.1f);
        ObjectAnimator a3 = ObjectAnimator.ofFloat(view, "scaleX", 1.1f, 1f);
        ObjectAnimator a4 = ObjectAnimator.ofFloat(view, "scaleY", 1.1f, 1f);

        a1.setDuration(100);
        a2.setDuration(100);
        a3.setDuration(400);
        a4.setDuration(400);

        set.play(a1).with(a2);
        set.play(a3).with(a4).after(a1);

        // 渐变出现
        ObjectAnimator a5 = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f);
        a5.setDuration(500);
        set.start();
        // The fade runs outside the set, starting at the same moment, and also lasts 500 ms, so
        // both effects end together.
        a5.start();
    }

    /**
     * 外层内容布局放大然后缩小动画
     */
    public final void playScalePulse(View view) {
        AnimatorSet set = new AnimatorSet();
        ObjectAnimator a1 = ObjectAnimator.ofFloat(view, "scaleX", 1f, 1.1f);
        ObjectAnimator a2 = ObjectAnimator.ofFloat(view, "scaleY", 1f, 1.1f);
        ObjectAnimator a3 = ObjectAnimator.ofFloat(view, "scaleX", 1.1f, 1f);
        ObjectAnimator a4 = ObjectAnimator.ofFloat(view, "scaleY", 1.1f, 1f);

        a1.setDuration(100);
        a2.setDuration(100);
        a3.setDuration(400);
        a4.setDuration(400);

        set.play(a1).with(a2);
        // A fixed 100 ms delay matches the grow step's duration, so the shrink follows it
        // directly; 500 ms in total.
        set.play(a3).with(a4).after(100);
        set.start();
    }

    /**
     * 从左往右移动动画
     */
    public final AnimatorSet playTranslateIn(View view) {
        // Width comes from this layout's measure, 0 before it; e.g. with width 800 the view moves
        // from -800 to -400 in 200 ms, then to 0 over 500 ms, while alpha goes 0 to 0.5 to 1.
        int width = getMeasuredWidth();
        AnimatorSet set = new AnimatorSet();
        ObjectAnimator translationX1 = ObjectAnimator.ofFloat(view, "translationX", -width * 1f, -width * 0.5f);
        ObjectAnimator translationX2 = ObjectAnimator.ofFloat(view, "translationX", -width * 0.5f, 0f);
        ObjectAnimator alpha1 = ObjectAnimator.ofFloat(view, "alpha", 0f, 0.5f);
        ObjectAnimator alpha2 = ObjectAnimator.ofFloat(view, "alpha", 0.5f, 1f);
        translationX1.setDuration(200);
        translationX2.setDuration(500);
        alpha1.setDuration(200);
        alpha2.setDuration(500);

        set.play(translationX1).with(alpha1);
        set.play(translationX2).with(alpha2).after(200);
        set.start();
        // The set is returned already started, so callers can only attach listeners to a running
        // animation.
        return set;
    }

    /**
     * 渐隐消失动画
     */
    public final AnimatorSet playFadeOut(View rootView) {
        AnimatorSet set = new AnimatorSet();
        // Alpha drops to 0.5 in 200 ms, then to 0 over the next 500 ms, for about 700 ms in total.
        ObjectAnimator a1 = ObjectAnimator.ofFloat(rootView, "alpha", 1f, 0.5f);
        ObjectAnimator a2 = ObjectAnimator.ofFloat(rootView, "alpha", 0.5f, 0f);

        a1.setDuration(200);
        a2.setDuration(500);

        set.play(a1);
        set.play(a2).after(200);
        set.start();
        return set;
    }

    public final void setupGiftAdapter() {
        setGiftAdapter(new RewardLayout.GiftAdapter<CustomMsgGiftData>() {

            @SuppressLint("SetTextI18n")
            @Override
            public View onInit(View view, CustomMsgGiftData giftData) {
                ImageView ivUserHead = view.findViewById(R.id.iv_user_head);
                TextView tvAccept = view.findViewById(R.id.tv_accept);
                TextView tvSender = view.findViewById(R.id.tv_sender);
                ImageView ivGift = view.findViewById(R.id.iv_gift);
                TextView tvNum = view.findViewById(R.id.tv_num);
                ImageView avatarFrameImageViewSvgaImage = view.findViewById(R.id.ivAvatarFrame);
                // The avatar is drawn with corners rounded by 3 dp, converted to pixels.
                GlideUtil.loadRoundImage(giftData.getHeadUrl(), ivUserHead, ActivityNavigator.dp2px(getContext(), 3.0F));
                GlideUtil.load(ivGift, giftData.url);
                tvAccept.setText(giftData.getAcceptName());
                tvSender.setText(giftData.from_name);

                // The frame image is loaded only when a frame URL exists; otherwise the view is
                // left untouched.
                if(!TextUtils.isEmpty(giftData.getAvatarFrameUrl())){
                    GlideUtil.loadRoundImage(giftData.getAvatarFrameUrl(), avatarFrameImageViewSvgaImage, ActivityNavigator.dp2px(getContext(), 3.0F));
                }

                // 首次显示时以本次赠送数量作为计数
                giftData.setTheGiftCount(giftData.getTheSendGiftSize());
                tvNum.setText("x" + giftData.getTheSendGiftSize());
                return view;
            }

            @SuppressLint("SetTextI18n")
            @Override
            public View onUpdate(View view, CustomMsgGiftData giftData) {
                // The running total adds this send to the count stored so far; e.g. count 8 plus a
                // send of 3 gives 11.
                int num = giftData.getTheGiftCount() + giftData.getTheSendGiftSize();
                TextView tvNum = view.findViewById(R.id.tv_num);
                View viewContent = view.findViewById(R.id.view_content);
                AppLogger.log("SVGA - count=" + giftData.getTheGiftCount() + ";num=" + num);
                giftData.setTheGiftCount(num);

                // Thresholds are checked from high to low, so 11 sets a 4000 stay and 120 sets
                // 5000; totals under 10 keep the existing stay.
                if (num >= 999) {
                    giftData.setTheGiftStay(6000);
                } else if (num >= 99) {
                    giftData.setTheGiftStay(5000);
                } else if (num >= 10) {
                    giftData.setTheGiftStay(4000);
                }
                tvNum.setText("x" + num);


                // 数量文字轻微晃动
                playScaleBounce(tvNum);
                // 外层内容布局放大后还原
                playScalePulse(viewContent);
                return view;
            }

            @Override
            public AnimatorSet onEndAnim(View view) {

                return playFadeOut(view);
            }

            @Override
            public void onAddAnim(View view) {
                final TextView tvNum = view.findViewById(R.id.tv_num);

                // The count is hidden before the slide starts and shown again only when the slide
                // ends.
                tvNum.setVisibility(View.GONE);
                AnimatorSet set = playTranslateIn(view);
                set.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        tvNum.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        tvNum.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
            }

            @Override
            public boolean isSameItem(CustomMsgGiftData g1, CustomMsgGiftData g2) {
                // Entries merge only when gift id, sender id and give_user_id are all equal.
                return g1.getTheGiftId().equals(g2.getTheGiftId()) && g1.getSenderId().equals(g2.getSenderId())
                        && g1.give_user_id.equals(g2.give_user_id);
            }

            @Override
            public void onItemShown(CustomMsgGiftData g) {

            }

            @Override
            public void onItemHidden(CustomMsgGiftData g) {

            }

            @Override
            public AnimationSet createAnimationSet() {
                return null;
            }

            @Override
            public CustomMsgGiftData copy(CustomMsgGiftData giftData) {
                try {
                    // Returns a clone of the gift data, or null after printing the stack trace if
                    // cloning is refused.
                    return (CustomMsgGiftData) giftData.clone();
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                    return null;
                }
            }


        });
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // At most two banners; the limit and item layout are set before the parent measures, and
        // the adapter is recreated after it.
        setMaxGift(2);
        setItemLayout(R.layout.item_gift_low);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setupGiftAdapter();
    }
}
