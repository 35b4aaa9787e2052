/*
 * Shows a popup that pairs two avatars with a connecting clip graphic and, optionally, a
 * background card. Callers fill a ClipInfo and pass it to setInfo, which loads the images and
 * texts. Each time the popup shows, the show listener plays the entrance animation and arms a
 * three-second auto-dismiss timer. The animationFinished flag is cleared when the entrance starts
 * and set when the clip scale-in ends, and it gates both tap handlers. Call setInfo before
 * showing, since the entrance animation reads info to decide whether to slide in the background
 * card.
 */
package com.norvadex.needou.commonres.popup;

import app.media.api.ScreenUtils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.norvadex.needou.commonres.R;

import razerdp.basepopup.BasePopupWindow;

public class ClipFromPopup extends BasePopupWindow {

    /**
     * Display data for one popup; showClipBg is boxed, and both setInfo and the entrance animation
     * unbox it, so it needs a value before setInfo is called.
     */
    public static class ClipInfo {
        public String title;
        public String fromAvatarUrl;
        public String toAvatarUrl;
        public String titleHint;
        public String hint;
        public Boolean showClipBg;
    }

    public interface ConfirmListener {
        void onConfirm();
    }

    public ImageView toHeadImage;
    public ImageView fromHeadImage;
    public ImageView bgImage;
    public View rootLayout;

    public ImageView clipImage;

    public ImageView clipHeadImage;

    public ConstraintLayout clipBgLayout;

    public TextView titleText;

    public TextView toText;
    public TextView hintText;
    public TextView titleHintText;
    public ClipInfo info;

    /**
     * False while the clip scale-in runs; the click handlers ignore taps until the animator set's
     * end callback sets it true.
     */
    public boolean animationFinished;

    public ConfirmListener confirmListener;

    /**
     * Held so that each new show can cancel the timer posted by the previous show before posting
     * its own.
     */
    private Runnable autoDismissRunnable;

    public ClipFromPopup(Context context) {
        super(context);
        setContentView(createPopupById(R.layout.popup_clip_from));
        rootLayout = findViewById(R.id.cl_root);
        bgImage = findViewById(R.id.iv_bg);
        fromHeadImage = findViewById(R.id.iv_from_head);
        toHeadImage = findViewById(R.id.iv_to_head);
        clipImage = findViewById(R.id.clip_view);
        clipBgLayout = findViewById(R.id.clip_pop_bg);
        clipHeadImage = findViewById(R.id.clip_pop_head);
        titleText = findViewById(R.id.tv_clip_title);
        toText = findViewById(R.id.tv_clip_to);
        hintText = findViewById(R.id.tv_clip_hint);
        titleHintText = findViewById(R.id.tv_clip_title_hint);

        // Confirm needs both a listener and a finished entrance; it calls the listener first, then
        // dismisses.
        toText.setOnClickListener(v -> {
            if (confirmListener != null && animationFinished) {
                confirmListener.onConfirm();
                dismiss();
            }
        });
        rootLayout.setOnClickListener(view -> {
            if (animationFinished) {
                dismiss();
            }
        });
        // Runs on every show: removeCallbacks drops any pending timer so a quick re-show is not
        // closed early, then a new timer dismisses after 3000 ms if the popup is still showing.
        setOnPopupWindowShowListener(() -> {
            playEntranceAnimation();
            rootLayout.removeCallbacks(autoDismissRunnable);
            rootLayout.postDelayed(autoDismissRunnable = new Runnable() {
                @Override
                public void run() {
                    if (isShowing()) {
                        dismiss();
                    }
                }
            }, 3000);

        });

    }


    public void setConfirmListener(ConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    /**
     * Three evenly spaced keyframes split each duration in halves: the from avatar moves from -300
     * px to 60 dp right of rest in 400 ms, then back to 0 in 400 ms, and the to avatar mirrors it;
     * the clip scales 0 to 1.5 to 1.0 over 500 ms.
     */
    public final void playEntranceAnimation() {
        //from头像动画
        ObjectAnimator ivFromAnim = ObjectAnimator.ofFloat(fromHeadImage, "translationX", -300, ScreenUtils.dp2px(getContext(), 60), 0);
        ivFromAnim.setDuration(800);
        ivFromAnim.setInterpolator(new LinearInterpolator());
        ivFromAnim.start();
        //to头像动画
        ObjectAnimator ivToAnim = ObjectAnimator.ofFloat(toHeadImage, "translationX", 300, -ScreenUtils.dp2px(getContext(), 60), 0);
        ivToAnim.setDuration(800);
        ivToAnim.setInterpolator(new LinearInterpolator());
        ivToAnim.start();
        //衔接x、y轴缩放
        ObjectAnimator x = ObjectAnimator.ofFloat(clipImage, "scaleX", 0, 1.5f, 1.0f);
        ObjectAnimator y = ObjectAnimator.ofFloat(clipImage, "scaleY", 0, 1.5f, 1.0f);
        AnimatorSet animatorSet = new AnimatorSet();
        // Cleared before starting so taps stay ignored for the 500 ms scale-in, even on a re-show.
        animationFinished = false;

        animatorSet.playTogether(x, y);
        animatorSet.setDuration(500);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                animationFinished = true;
            }
        });

        animatorSet.start();
        // The card slides up from 500 px to 0 over 700 ms only when info exists and asks for the
        // background.
        if (info == null || !info.showClipBg) {
            // play nothing
        } else {
            ObjectAnimator bgAnimator = ObjectAnimator.ofFloat(clipBgLayout, "translationY", 500, 0);
            bgAnimator.setDuration(700);
            bgAnimator.setInterpolator(new LinearInterpolator());
            bgAnimator.start();
        }

    }

    /**
     * Stores info for the entrance animation and fills the views; both avatar requests use the
     * same placeholder and error drawable, with center crop and 18 dp rounded corners.
     */
    public void setInfo(ClipInfo info) {
        this.info = info;
        RequestOptions optionsFrom = new RequestOptions()
                .placeholder(R.drawable.ic_default_conner)
                .transform(new CenterCrop(), new RoundedCorners((int) ScreenUtils.dp2px(getContext(), 18f)));
        Glide.with(fromHeadImage.getContext())
                .load(info.fromAvatarUrl)
                .error(R.drawable.ic_default_conner)
                .apply(optionsFrom)
                .into(fromHeadImage);

        RequestOptions optionsTo = new RequestOptions()
                .placeholder(R.drawable.ic_default_conner)
                .transform(new CenterCrop(),
                        new RoundedCorners((int) ScreenUtils.dp2px(getContext(), 18f)));
        Glide.with(toHeadImage.getContext())
                .load(info.toAvatarUrl)
                .error(R.drawable.ic_default_conner)
                .apply(optionsTo)
                .into(toHeadImage);

        titleText.setText(info.title);
        titleHintText.setText(info.titleHint);

        clipBgLayout.setVisibility(info.showClipBg ? View.VISIBLE : View.GONE);

        //showClipBg 控制展示
        if (info.showClipBg) {
            // The card's small head reuses the to avatar with 9 dp corners; the hint is written
            // only here, so with showClipBg false hintText keeps its earlier text.
            RequestOptions options4ClipHead = new RequestOptions()
                    .placeholder(R.drawable.ic_default_conner)
                    .transform(new CenterCrop(),
                            new RoundedCorners((int) ScreenUtils.dp2px(getContext(), 9f)));
            Glide.with(clipHeadImage.getContext())
                    .load(info.toAvatarUrl)
                    .error(R.drawable.ic_default_conner)
                    .apply(options4ClipHead)
                    .into(clipHeadImage);
            hintText.setText(info.hint);
        }

    }
}
