/*
 * Static factories for the gift display's property animations: a horizontal slide, a
 * scale-and-fade bounce for text, and a rise-and-fade. A helper chains two animators and starts
 * them at once.
 */
package app.notice.gift;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.TimeInterpolator;
import android.view.View;
import android.widget.TextView;

/**
 * 礼物动画工具
 */
public class GiftAnimations {


    /**
     * 创建固定时间的一维方向移动动画
     */
    public static ObjectAnimator createTranslateXAnimator(View view, float fromX, float toX,
                                                          long duration,
                                                          TimeInterpolator interpolator) {
        // Animates translationX from fromX to toX. With a null interpolator the animator keeps its
        // default accelerate-decelerate curve.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view,
                "translationX", fromX, toX);
        if (interpolator != null) {
            animator.setInterpolator(interpolator);
        }
        animator.setDuration(duration);


        return animator;
    }

    /**
     * 创建文字反弹的动画
     */
    public static ObjectAnimator createBounceAnimator(TextView gCountTv) {
        // The keyframes are spread evenly over 200 ms. Scale drops from 1.4 to 0.8 at about 100 ms
        // and settles at 1.0, while alpha dips to 0 at the midpoint and returns to 1.
        PropertyValuesHolder scaleXPro = PropertyValuesHolder.ofFloat("scaleX",
                1.4f, 0.8f, 1.0f);
        PropertyValuesHolder scaleYPro = PropertyValuesHolder.ofFloat("scaleY",
                1.4f, 0.8f, 1.0f);
        PropertyValuesHolder alphaPro = PropertyValuesHolder.ofFloat("alpha",
                1.0f, 0.0f, 1.0f);
        return ObjectAnimator.ofPropertyValuesHolder(gCountTv,
                scaleXPro, scaleYPro, alphaPro).setDuration(200);
    }

    /**
     * 创建文字上移加渐变的动画
     */
    public static ObjectAnimator createTranslateYFadeAnimator(View gComboCl,
                                                              float selfY, float minusHeight,
                                                              int duration, int startDelay) {
        // Both properties run together after startDelay ms, over duration ms: translationY moves
        // from selfY to minusHeight while alpha falls from 1 to 0.
        ObjectAnimator tyObjectAnimator = ObjectAnimator
                .ofPropertyValuesHolder(gComboCl,
                        PropertyValuesHolder.ofFloat("translationY",
                                selfY, minusHeight),
                        PropertyValuesHolder.ofFloat("alpha", 1.0f, 0.0f));
        tyObjectAnimator.setStartDelay(startDelay);
        tyObjectAnimator.setDuration(duration);
        return tyObjectAnimator;
    }

    /**
     * 两个动画依次播放
     */
    public static AnimatorSet playSequentially(ObjectAnimator oa1,
                                               ObjectAnimator oa2) {
        // oa2 starts when oa1 ends. The set is already started when returned; callers can use it
        // to attach listeners or to cancel it.
        AnimatorSet textAnimatorSet = new AnimatorSet();
        textAnimatorSet.play(oa1).before(oa2);
        textAnimatorSet.start();
        return textAnimatorSet;
    }
}
