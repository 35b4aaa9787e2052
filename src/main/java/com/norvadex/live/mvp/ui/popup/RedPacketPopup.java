/*
 * Shows a red packet when a room is entered, counting down from a given delay before flipping the
 * closed packet to its opened face and posting a claim request for the room. With no positive
 * delay the flip happens at once and no claim is sent. The countdown timer is the shared state:
 * dismiss and onDestroy cancel and clear it, so closing the popup early stops both the flip and
 * the claim. The rebate button forwards to a caller-supplied listener, and tapping the open image
 * only shakes the timer text.
 */
package com.norvadex.live.mvp.ui.popup;

import app.network.ApiConfig;
import app.ui.voice.SingleClickListener;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.CycleInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.SpanUtils;
import com.google.gson.JsonObject;
import com.hjq.toast.Toaster;
import com.norvadex.live.R;
import com.norvadex.needou.commonsdk.utils.OkHttpUtils;

import java.text.MessageFormat;

import razerdp.basepopup.BasePopupWindow;

/**
 * 房间进来的的红包弹出
 */
public class RedPacketPopup extends BasePopupWindow  {
    /**
     * 普通红包
     */
    public View normalView;

    /**
     * 领取后的红包显示
     */
    public View openView;

    /**
     * 返利按钮
     */
    public Button rebateButton;


    public TextView timerText;

    public ImageView closeButton;

    public TextView goldText;

    public ImageView openImage;

    public CountDownTimer timer;
    public String roomId;

    /**
     * deley is in milliseconds, as CountDownTimer takes it; outside taps do not dismiss, so the
     * close button or the caller must.
     */
    public RedPacketPopup(Context context, String gold, long deley, String roomId, View.OnClickListener onRebateClickListener) {
        super(context);

        setContentView(createPopupById(R.layout.popup_redpacket));

        setPopupGravity(Gravity.CENTER);

        setOutSideDismiss(false);

        normalView = findViewById(R.id.include_nomal);
        openView = findViewById(R.id.include_open);
        rebateButton = findViewById(R.id.btn_rebate);
        closeButton = findViewById(R.id.iv_close);
        timerText = findViewById(R.id.tv_timer);
        goldText = findViewById(R.id.tv_gold);
        openImage = findViewById(R.id.iv_open);

        // The opened face starts hidden and is revealed only at the end of the first half of the
        // flip.
        openView.setVisibility(View.GONE);

        rebateButton.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                if (onRebateClickListener != null) {
                    onRebateClickListener.onClick(rebateButton);
                }
            }
        });

        openImage.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                // Moves the timer text 10 pixels right and back; the cycle interpolator repeats
                // that three times within 300 ms, giving a short shake.
                TranslateAnimation translateAnimation = new TranslateAnimation(0, 10, 0, 0);
                CycleInterpolator cycleInterpolator = new CycleInterpolator(3f);
                translateAnimation.setInterpolator(cycleInterpolator);
                translateAnimation.setDuration(300);
                timerText.startAnimation(translateAnimation);
            }
        });

        closeButton.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                RedPacketPopup.this.dismiss();
            }
        });

        // With an empty gold string the builder stays null and the text view keeps its layout
        // text; otherwise the amount is set at 48sp and the unit at 16sp, since the true flag
        // selects sp.
        SpanUtils spanUtils = null;
        if (!TextUtils.isEmpty(gold)) {
            spanUtils = SpanUtils.with(goldText)
                    .append(gold)
                    .setFontSize(48, true) //字体大小
                    .append(context.getString(R.string.gold)).setFontSize(16, true);
        }

        if (spanUtils != null) {
            goldText.setText(spanUtils.create());
        }

        if (deley > 0) {
            startCountdown(deley);
        } else {
            startFlipAnimation(normalView, openView);
        }
        // Stored after the countdown starts; CountDownTimer delivers its callbacks through the
        // looper after this constructor returns, so the claim request in onFinish sees the id.
        this.roomId = roomId;
    }

    /**
     * Plays two 300 ms halves in sequence: the closed view turns edge-on to -90 degrees while
     * shrinking to half size, then the opened view turns from 90 degrees back to flat while
     * growing to full size. The visibility swap happens between them, so only one face shows at a
     * time.
     */
    public final void startFlipAnimation(View normal, View open) {
        //正面旋转为侧面的动画
        ObjectAnimator rotationNormalY = ObjectAnimator.ofPropertyValuesHolder(normal,
                PropertyValuesHolder.ofFloat("rotationY", 0, -90),
                PropertyValuesHolder.ofFloat("scaleX",1.0f,0.5f),
                PropertyValuesHolder.ofFloat("scaleY",1.0f,0.5f));
        //反面旋转到正面的动画
        ObjectAnimator rotationOpenY = ObjectAnimator.ofPropertyValuesHolder(open,
                PropertyValuesHolder.ofFloat("rotationY", 90, 0),
                PropertyValuesHolder.ofFloat("scaleX",0.5f,1.0f),
                PropertyValuesHolder.ofFloat("scaleY",0.5f,1.0f)
                );
        rotationNormalY.setInterpolator(new LinearInterpolator());
        rotationOpenY.setInterpolator(new LinearInterpolator());
        rotationNormalY.setDuration(300);
        rotationOpenY.setDuration(300);
        rotationNormalY.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Hides the closed view at its edge-on point and restores its scale so it is full
                // size if it is shown again.
                normal.setVisibility(View.INVISIBLE);
                open.setVisibility(View.VISIBLE);

                normal.setScaleX(1.0f);
                normal.setScaleY(1.0f);
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });

        final AnimatorSet animatorSet =new AnimatorSet();
        //两动画连续执行
        animatorSet.play(rotationNormalY).before(rotationOpenY);
        animatorSet.start();
    }

    /**
     * Posts {"roomId": ...} as JSON; only success gives feedback, a short toast, and a failure
     * shows nothing.
     */
    public void receiveRedPacket() {
        String url = ApiConfig.baseUrl + "/spring/chat-room/vp/receive_stay_red_package";
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("roomId", roomId);

        OkHttpUtils.getInstance().postData(url, jsonObject.toString(), new OkHttpUtils.CallBackData() {
            @Override
            public void onResponse(String res, String message) {
                Toaster.showShort("红包领取成功~");
            }

            @Override
            public void onFail(String message) {
            }
        });
    }


    public final void startCountdown(long deley) {

        // Ticks once a second over the delay, each tick showing the remaining minutes and seconds.
        timer = new CountDownTimer(deley, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Whole seconds left, truncated: 125400 ms gives 125, so mm = 2 and ss = 5, and
                // both branches pad to two digits to show "02:05". A last tick under one second
                // gives 0 and leaves the text unchanged.
                long sss = millisUntilFinished / 1000;
                if (sss > 0) {
                    int mm = (int) (sss / 60);
                    int ss = (int) (sss % 60);
                    StringBuilder time = new StringBuilder();
                    if (ss < 10) {
                        if (mm < 10) {
                            time.append("0");
                        }
                        time.append(mm);
                        time.append(":");
                        time.append("0");
                        time.append(ss);
                    } else {
                        if (mm < 10) {
                            time.append("0");
                        }
                        time.append(mm);
                        time.append(":");
                        time.append(ss);
                    }
                    timerText.setText(MessageFormat.format(getContext().getString(R.string.timer_tips), time.toString()));
                }
            }

            @Override
            public void onFinish() {
                // The flip and the claim both run only if dismiss or onDestroy has not cancelled
                // the timer first.
                startFlipAnimation(normalView, openView);

                // 调用请求领取
                receiveRedPacket();
            }
        }.start();

    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Cancelling keeps onFinish from firing later, so a dismissed popup neither flips nor
        // posts a claim; nulling the field makes a second cleanup call a no-op.
        if (timer != null) {
            timer.cancel();
        }
        timer = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Repeats the dismiss cleanup, so the timer is stopped on either path.
        if (timer != null) {
            timer.cancel();
        }
        timer = null;
    }

}
