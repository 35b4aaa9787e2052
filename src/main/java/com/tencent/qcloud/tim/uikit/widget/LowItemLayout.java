/*
 * Shows one gift banner row and runs it from start to finish. setData binds a CustomMsgGiftData,
 * sets state to 1 and slides the row in from the left. When a slide-in or a count pop ends, the
 * handler is given message 0, delayed by the gift's stay time. Message 0 sets state back to 0 and
 * starts the fade-out, and the end of the fade-out reports this row's index to the GiftAnimHelper.
 * addGiftCount cancels the pending message 0, raises the count and the stay time, and pops the
 * count text, so the timer restarts when the pop ends.
 */
package com.tencent.qcloud.tim.uikit.widget;

import app.framework.core.mvp.ActivityNavigator;
import roomDesc.log.AppLogger;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.norvadex.needou.commonsdk.R;
import com.norvadex.needou.commonsdk.utils.GlideUtil;
import com.tencent.qcloud.tim.uikit.modules.message.custom.CustomMsgGiftData;

public class LowItemLayout extends LinearLayout {
    public ImageView headImage;
    public ImageView avatarFrameImage;
    public TextView senderText;
    public TextView acceptText;
    public ImageView giftImage;
    public TextView giftNumText;
    public GiftAnimHelper animListener;
    public View contentView;
    /**
     * Slot number of this row, read from the layout attributes and passed back through
     * onAnimFinished.
     */
    public int index;
    /**
     * Set by setData and read when the timer is scheduled, so it must be bound before any
     * animation ends or any count is added.
     */
    public CustomMsgGiftData giftData;

    @SuppressLint("HandlerLeak")
    public final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                // Both animation listeners can queue a message 0, so all queued messages are
                // cleared to make one dismiss the only fade-out.
                handler.removeCallbacksAndMessages(null);
                state = 0;
                // The fade-out is posted onto the view's own queue instead of being started inside
                // handleMessage.
                post(new Runnable() {
                    @Override
                    public void run() {
                        slideInLayout(LowItemLayout.this);

                    }
                });
            }
        }
    };
    /**
     * 1 while the row is bound and showing (set in setData), 0 once the dismiss message has fired.
     */
    public int state = 0;
    /**
     * Built once and reused on every slide-in.
     */
    public AnimatorSet slideAnimator;
    /**
     * Built once and reused on every fade-out.
     */
    public AnimatorSet fadeOutSet;


    public LowItemLayout(Context context) {
        this(context, null);
    }

    public LowItemLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LowItemLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs == null) {
            return;
        }


        final TypedArray a = context.obtainStyledAttributes(
                attrs, R.styleable.GiftItemLayout, 0, 0);
        // The gift_index attribute defaults to 0, and the TypedArray is recycled right after it is
        // read.
        index = a.getInteger(R.styleable.GiftItemLayout_gift_index, 0);
        a.recycle();

        initViews(context);
    }

    public final void initViews(Context context) {
        inflate(context, R.layout.item_gift_low, this);
        avatarFrameImage = findViewById(R.id.ivAvatarFrame);
        headImage = findViewById(R.id.iv_user_head);
        contentView = findViewById(R.id.view_content);
        acceptText = findViewById(R.id.tv_accept);
        senderText = findViewById(R.id.tv_sender);
        giftImage = findViewById(R.id.iv_gift);
        giftNumText = findViewById(R.id.tv_num);
    }

    public final void playPopAnimation(View v) {
        AnimatorSet animSet = new AnimatorSet();
        ObjectAnimator scaleXAnim1 = ObjectAnimator.ofFloat(v, "scaleX", 1F, 1.1F);
        ObjectAnimator scaleYAnim1 = ObjectAnimator.ofFloat(v, "scaleY", 1F, 1.1F);
        ObjectAnimator scaleXAnim2 = ObjectAnimator.ofFloat(v, "scaleX", 1.1F, 1F);
        ObjectAnimator scaleYAnim2 = ObjectAnimator.ofFloat(v, "scaleY", 1.1F, 1F);
        scaleXAnim1.setDuration(100);
        scaleYAnim1.setDuration(100);
        scaleXAnim2.setDuration(400);
        scaleYAnim2.setDuration(400);
        // Grow to 1.1 over 100 ms, then shrink back to 1 over 400 ms once the grow step ends.
        animSet.play(scaleXAnim1).with(scaleYAnim1);
        animSet.play(scaleXAnim2).with(scaleYAnim2).after(scaleXAnim1);
        // The alpha fade-in is started on its own, outside animSet, and runs beside the scale pop
        // for the same 500 ms.
        ObjectAnimator anim3 = ObjectAnimator.ofFloat(v, "alpha", 0F, 1F);
        anim3.setDuration(500);

        animSet.start();
        anim3.start();

        // The listener sits on animSet, whose end comes at 100 + 400 = 500 ms, and that end
        // restarts the dismiss timer.
        animSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // For example, a count of 100 gives a stay of 5000, so the fade-out begins 5 s
                // after the pop ends.
                handler.sendEmptyMessageDelayed(0, giftData.getTheGiftStay());
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
    }

    public final void playFadeOutAnimation() {
        // The set is only built when it does not exist yet, so later calls replay the same two
        // steps.
        if (fadeOutSet == null) {
            fadeOutSet = new AnimatorSet();
            ObjectAnimator animator1 = ObjectAnimator.ofFloat(this, "alpha", 1f, 0.5f);
            ObjectAnimator animator2 = ObjectAnimator.ofFloat(this, "alpha", 0.5f, 0f);
            animator1.setDuration(200);
            animator2.setDuration(500);
            fadeOutSet.play(animator1);
            // The second step starts after a 200 ms delay, which takes alpha from 1 to 0.5 to 0
            // over 700 ms in total.
            fadeOutSet.play(animator2).after(200);
        }
        fadeOutSet.removeAllListeners();
        fadeOutSet.start();
        // Each call sets the single listener on the cached set.
        fadeOutSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {

                //阿尔法动画结束之后
                if (getAnimListener() != null) {
                    // Passing the index lets the owner tell which slot has finished.
                    getAnimListener().onAnimFinished(index);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    public final void playScaleAnimation(View v) {
        AnimatorSet animSet = new AnimatorSet();
        ObjectAnimator scaleXAnim1 = ObjectAnimator.ofFloat(v, "scaleX", 1F, 1.1F);
        ObjectAnimator scaleYAnim1 = ObjectAnimator.ofFloat(v, "scaleY", 1F, 1.1F);
        ObjectAnimator scaleXAnim2 = ObjectAnimator.ofFloat(v, "scaleX", 1.1F, 1F);
        ObjectAnimator scaleYAnim2 = ObjectAnimator.ofFloat(v, "scaleY", 1.1F, 1F);
        scaleXAnim1.setDuration(100);
        scaleYAnim1.setDuration(100);
        scaleXAnim2.setDuration(400);
        scaleYAnim2.setDuration(400);
        animSet.play(scaleXAnim1).with(scaleYAnim1);
        // Unlike the pop, this uses a fixed 100 ms delay and has no listener, so it never touches
        // the dismiss timer.
        animSet.play(scaleXAnim2).with(scaleYAnim2).after(100);
        animSet.start();
    }

    /**
     * 左侧进入
     */
    public final void playSlideInAnimation() {
        if (slideAnimator == null) {
            // The width is read only when the set is first built, so later runs keep those offsets
            // even if the width changes.
            int width = getMeasuredWidth();
            slideAnimator = new AnimatorSet();

            // With a width of 400, the row starts at -400 and reaches -200 with alpha 0.5 at 200
            // ms, then 0 with alpha 1 at 700 ms.
            float startY = -0.5f * width;
            float startX = -1.0f * width;
            ObjectAnimator outX = ObjectAnimator.ofFloat(this, "translationX", startX, startY);
            ObjectAnimator inX = ObjectAnimator.ofFloat(this, "translationX", startY, 0f);

            ObjectAnimator outA = ObjectAnimator.ofFloat(this, "alpha", 0, 0.5f);
            ObjectAnimator inA = ObjectAnimator.ofFloat(this, "alpha", 0.5f, 1f);

            outX.setDuration(200);
            inX.setDuration(500);

            outA.setDuration(200);
            inA.setDuration(500);

            slideAnimator.play(outX).with(outA);
            slideAnimator.play(inX).with(inA).after(200);
        }

        // Old listeners are cleared before one is added again, so a reused set schedules the
        // dismiss only once per run.
        slideAnimator.removeAllListeners();
        slideAnimator.start();
        slideAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                handler.sendEmptyMessageDelayed(0, giftData.getTheGiftStay());
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });


    }


    /* 增加礼物数*/
    public void addGiftCount(CustomMsgGiftData msgData) {
        // Dropping the pending dismiss keeps the row on screen while more of the same gift
        // arrives.
        handler.removeMessages(0);
        // For example, 8 + 3 = 11 gives a stay of 4000. A total below 10 keeps whatever stay the
        // data already had.
        int count = giftData.getTheGiftCount() + msgData.getTheSendGiftSize();
        giftData.setTheGiftCount(count);
        if (count >= 999) {
            giftData.setTheGiftStay(6000);
        } else if (count >= 99) {
            giftData.setTheGiftStay(5000);
        } else if (count >= 10) {
            giftData.setTheGiftStay(4000);
        }
        giftNumText.setText("x" + count);
        playPopAnimation(giftNumText);
        // The whole content area gets a short pulse, while the count text gets the timed pop.
        playScaleAnimation(contentView);
    }

    public GiftAnimHelper getAnimListener() {
        return animListener;
    }

    public int getIndex() {
        return index;
    }

    public StringBuilder tagBuilder;

    public String getMyTag() {
        // tagBuilder is only filled by setData, as giftId-senderId-acceptId, such as 12-345-678.
        return tagBuilder.toString();
    }

    public int getState() {
        return state;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clearing queued messages stops a dismiss from starting the fade-out after the view has
        // left the window.
        handler.removeCallbacksAndMessages(null);
    }

    public void setAnimListener(GiftAnimHelper animListener) {
        this.animListener = animListener;
    }

    @SuppressLint("SetTextI18n")
    public void setData(CustomMsgGiftData data) {
        giftData = data;
        // Binding runs unless the context is an Activity that is already destroyed. If it is
        // skipped, the state and the animation stay as they were.
        if (!(headImage.getContext() instanceof Activity) || !((Activity) headImage.getContext()).isDestroyed()) {
            tagBuilder = new StringBuilder();
            tagBuilder.append(giftData.getTheGiftId()).append("-").append(giftData.getSenderId())
                    .append("-").append(giftData.getAcceptId());
            GlideUtil.loadRoundImage(data.getHeadUrl(), headImage, ActivityNavigator.dp2px(getContext(),3));
            GlideUtil.load(giftImage, data.url);
            acceptText.setText(data.getAcceptName());
            senderText.setText(data.from_name);


            // The cast needs the head image to sit directly in a ConstraintLayout inside
            // item_gift_low.
            ConstraintLayout.LayoutParams params= (ConstraintLayout.LayoutParams) headImage.getLayoutParams();
            //判断是否有头像框
            if(!TextUtils.isEmpty(data.getAvatarFrameUrl())){
                //设置图片边距
                params.topMargin=ActivityNavigator.dp2px(getContext(),5);
                params.bottomMargin=ActivityNavigator.dp2px(getContext(),5);
                params.leftMargin=ActivityNavigator.dp2px(getContext(),5);
                params.rightMargin=ActivityNavigator.dp2px(getContext(),5);
                // A 5 dp inset on every side shrinks the avatar so the frame image can surround
                // it.
                GlideUtil.loadRoundImage(data.getAvatarFrameUrl(), avatarFrameImage, ActivityNavigator.dp2px(getContext(),3));
            }else{
                //设置图片边距
                params.topMargin=ActivityNavigator.dp2px(getContext(),0);
                params.bottomMargin=ActivityNavigator.dp2px(getContext(),0);
                params.leftMargin=ActivityNavigator.dp2px(getContext(),0);
                params.rightMargin=ActivityNavigator.dp2px(getContext(),0);
            }
            // Margins are reset to 0 when there is no frame, so a reused row does not keep an
            // earlier inset.
            headImage.setLayoutParams(params);



            AppLogger.debug("SVGA -> count4 ="+data.getTheGiftCount());
            giftNumText.setText("x" + data.getTheGiftCount());


            // These are the same thresholds as in addGiftCount, so a large first send already gets
            // a longer stay.
            int count = data.getTheGiftCount();
            if (count >= 999) {
                giftData.setTheGiftStay(6000);
            } else if (count >= 99) {
                giftData.setTheGiftStay(5000);
            } else if (count >= 10) {
                giftData.setTheGiftStay(4000);
            }
            // State is set to 1 before the slide-in, and message 0 resets it to 0 when the dismiss
            // fires.
            state = 1;
            playSlideInAnimation();
        }
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setMyTag(String s) {

    }

    public void setState(int state) {
        this.state = state;
    }






    private void slideInLayout(LowItemLayout item) {
        // Starts the fade-out whose end reports the index to the listener.
        item.playFadeOutAnimation();
    }
}
