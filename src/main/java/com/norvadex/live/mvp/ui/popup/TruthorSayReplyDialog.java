/*
 * Shows a popup with a question, its title and tips, and three avatars, and tells the server when
 * the exchange ends. The caller sets replyBean with setReplyBean and then calls refreshContent,
 * which fills the texts and avatars. Unless whoAnswers is 1, refreshContent also flips between two
 * avatars for two seconds before settling on the opponent's. The confirm button posts an answer
 * and then the logout request; the close button and every dismissal post only the logout request,
 * whose success dismisses the popup. The flip loop keeps running only while flipRunnable is
 * non-null.
 */
package com.norvadex.live.mvp.ui.popup;

import app.core.util.text.DebugPrinter;
import app.network.ApiConfig;
import app.ui.voice.SingleClickListener;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ThreadUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.Toaster;
import com.norvadex.live.R;
import com.norvadex.live.mvp.model.entity.TruthorSayReplyBean;
import com.norvadex.needou.commonsdk.model.LoginUserService;
import com.norvadex.needou.commonsdk.model.ResponseWrapBean;
import com.norvadex.needou.commonsdk.utils.GlideUtil;
import com.norvadex.needou.commonsdk.utils.OkHttpUtils;

import razerdp.basepopup.BasePopupWindow;

public class TruthorSayReplyDialog extends BasePopupWindow {
    /**
     * Must be set before refreshContent, any button click or any dismissal, since each of these
     * reads it without a null check.
     */
    public TruthorSayReplyBean replyBean;
    public TextView titleText;
    public TextView contentText;
    public TextView subtitleText;
    public TextView tipsText;
    public Button confirmButton;
    public Button closeButton;
    /**
     * iv_userHead1 shows the other avatar, iv_userHead2 the logged-in user's and iv_userHead3 the
     * opponent's; the first two alternate during the flip.
     */
    public ImageView anotherAvatarView;
    public ImageView opponentAvatarView;
    public ImageView selfAvatarView;

    /**
     * Recreated on each flip, so the two fields always hold the latest pair; the stop task in
     * refreshContent cancels them.
     */
    public ObjectAnimator flipOutAnimator;

    public ObjectAnimator flipInAnimator;

    public TruthorSayReplyDialog(Context context) {
        super(context);
        setContentView(createPopupById(R.layout.dialog_truthor_say_reply));
        titleText = findViewById(R.id.tv_title);
        contentText = findViewById(R.id.tv_content);
        subtitleText = findViewById(R.id.tv_tips_name);
        tipsText = findViewById(R.id.tv_tips);
        confirmButton = findViewById(R.id.btn_ok);
        closeButton = findViewById(R.id.btn_close);
        anotherAvatarView = findViewById(R.id.iv_userHead1);
        selfAvatarView = findViewById(R.id.iv_userHead2);
        opponentAvatarView = findViewById(R.id.iv_userHead3);
        confirmButton.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                submitAnswer(replyBean.getAnotherId());
            }
        });
        closeButton.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                requestLogout(replyBean.getAnotherId());
            }
        });
        // Also serves as the stop flag for the flip loop: flipAvatars reschedules only while this
        // field is non-null, and both refreshContent's stop task and onDestroy clear it.
        flipRunnable = new FlipRunnable();
    }

    /**
     * A named Runnable, so that one instance can be rescheduled by each flip and nulled to end the
     * loop.
     */
    public class FlipRunnable implements Runnable {

        @Override
        public void run() {
            flipAvatars();
        }
    }

    public FlipRunnable flipRunnable;

    /**
     * Posts step 3 with the logged-in user's id. A code of 0 chains to requestLogout, which closes
     * the popup; any other code or a failed request only shows a toast and leaves the popup open.
     */
    public final void submitAnswer(String id) {
        String url = ApiConfig.baseUrl + "/spring/video/truthOrDare";
        JsonObject paramsObject = new JsonObject();
        paramsObject.addProperty("toUserId", id);
        paramsObject.addProperty("userId", LoginUserService.getInstance().getLoginUerInfo().getId());
        paramsObject.addProperty("truthOrDareStep", 3);
        OkHttpUtils.getInstance().postData(url, paramsObject.toString(), new OkHttpUtils.CallBackData() {
            @Override
            @SuppressLint("SetTextI18n")
            public void onResponse(String url, String response) {
                ResponseWrapBean<Object> wrapBean = new Gson().fromJson(response, new TypeToken<ResponseWrapBean<Object>>() {
                }.getType());
                if (wrapBean.getCode() == 0) {
                    requestLogout(replyBean.getAnotherId());
                } else {
                    Toaster.show(DebugPrinter.format(wrapBean.getMessage()));
                }
            }

            @Override
            public void onFail(String error) {
                Toaster.show(DebugPrinter.format(error));
            }
        });

    }

    public void setReplyBean(TruthorSayReplyBean replyBean) {
        this.replyBean = replyBean;
    }

    /**
     * On code 0, dismiss is posted through ThreadUtils so that it runs on the UI thread. Since
     * onDismiss calls this method too, each successful dismissal sends one more logout request.
     */
    public final void requestLogout(String id) {
        String url = ApiConfig.baseUrl + "/spring/video/logout_game";
        JsonObject paramsObject = new JsonObject();
        paramsObject.addProperty("toUserId", id);
        OkHttpUtils.getInstance().postData(url, paramsObject.toString(), new OkHttpUtils.CallBackData() {
            @Override
            @SuppressLint("SetTextI18n")
            public void onResponse(String url, String response) {
                ResponseWrapBean<Object> wrapBean = new Gson().fromJson(response, new TypeToken<ResponseWrapBean<Object>>() {
                }.getType());
                if (wrapBean.getCode() == 0) {
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dismiss();
                        }
                    });
                } else {
                    Toaster.show(DebugPrinter.format(wrapBean.getMessage()));
                }
            }

            @Override
            public void onFail(String error) {
                Toaster.show(DebugPrinter.format(error));
            }
        });

    }

    /**
     * 翻转动画
     */
    public final void flipAvatars() {
        //1、如果没有进行过翻转 ==》另一个人（随机的）显示，自己隐藏
        //2、如果进行过翻转，则相反
        ImageView animationOutImageView;
        ImageView animationInImageView;
        // If the other avatar is GONE, self turns out and the other turns in; in any other state,
        // the other turns out and self turns in. Each flip therefore reverses the last one.
        if (anotherAvatarView.getVisibility() == View.GONE) {
            //0 1
            animationOutImageView = selfAvatarView;
            animationInImageView = anotherAvatarView;
        } else {
            //1 0
            animationOutImageView = anotherAvatarView;
            animationInImageView = selfAvatarView;
        }
        // The out half turns 0 to 90 degrees, leaving the view edge-on, and the in half turns -90
        // to 0. With 100 ms per half plus the 500 ms delay below, a flip starts every 600 ms: at
        // 0, 600, 1200 and 1800 ms, four times before the 2000 ms stop.
        flipOutAnimator = ObjectAnimator.ofFloat(animationOutImageView, "rotationY",
                0, 90);
        flipOutAnimator.setDuration(100);
        flipOutAnimator.setInterpolator(new AccelerateInterpolator());
        flipInAnimator = ObjectAnimator.ofFloat(animationInImageView, "rotationY",
                -90, 0);
        flipInAnimator.setDuration(100);
        flipInAnimator.setInterpolator(new DecelerateInterpolator());
        flipOutAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Tested at the end of each out half, so clearing flipRunnable ends the loop
                // there. The visibility swap happens while the outgoing view is edge-on.
                if (flipRunnable != null) {
                    animationOutImageView.setVisibility(View.GONE);
                    flipInAnimator.start();
                    animationInImageView.setVisibility(View.VISIBLE);
                    //延时执行自己
                    ThreadUtils.runOnUiThreadDelayed(flipRunnable, 500);
                }
            }
        });
        flipOutAnimator.start();
    }


    public void refreshContent() {
        // A whoAnswers value of 1 skips the flip and shows only the opponent. Any other value runs
        // the flip; the delayed task then cancels both animators, leaves only the opponent avatar
        // visible and clears flipRunnable.
        if (replyBean.getWhoAnswers() == 1) {
            anotherAvatarView.setVisibility(View.GONE);
            selfAvatarView.setVisibility(View.GONE);
            opponentAvatarView.setVisibility(View.VISIBLE);
        } else {
            flipAvatars();
            //2000毫秒后停止翻转
            ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                @Override
                public void run() {
                    flipInAnimator.cancel();
                    flipOutAnimator.cancel();
                    anotherAvatarView.setVisibility(View.GONE);
                    selfAvatarView.setVisibility(View.GONE);
                    opponentAvatarView.setVisibility(View.VISIBLE);
                    flipRunnable = null;
                }
            }, 2000);
        }

        contentText.setText(replyBean.getQuestion());
        titleText.setText(replyBean.getTitle());
        subtitleText.setText(replyBean.getSubTitle());
        // The tips are wrapped in parentheses, so "abc" shows as "(abc)" and a null tips value
        // shows as "(null)".
        tipsText.setText("(" + replyBean.getTips() + ")");
        GlideUtil.loadCircleImage(replyBean.getAvatar(), opponentAvatarView);
        GlideUtil.loadCircleImage(replyBean.getAnotherAvatar(), anotherAvatarView);
        String avatar = LoginUserService.getInstance().getAvatar();
        GlideUtil.loadCircleImage(avatar, selfAvatarView);

        //回答者显示确认按钮，否则显示关闭按钮
        if (replyBean.getIsanswerer() == 1) {
            confirmButton.setVisibility(View.VISIBLE);
            closeButton.setVisibility(View.GONE);
        } else {
            confirmButton.setVisibility(View.GONE);
            closeButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A flip already posted still runs once, but clearing the field stops it from rescheduling
        // at the end of its out half.
        flipRunnable = null;
    }


    @Override
    public void onDismiss() {
        super.onDismiss();
        // Runs for every dismissal, including the one requestLogout itself triggers, so each
        // dismissal sends the logout request again.
        requestLogout(replyBean.getAnotherId());
    }
}
