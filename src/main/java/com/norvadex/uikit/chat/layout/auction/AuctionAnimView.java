/*
 * Animates a raise card that sweeps in from the left along a curve, rests at the horizontal centre
 * of the screen, then sweeps off to the right and removes itself from its parent. showRaiseCard
 * fills the images and posts buildAnimation, which builds the entry, delay and exit animators from
 * the measured size and starts the entry; each stage's listener starts the next one. When a card
 * finishes entering, it cuts short the rest of the sibling added just before it, so a newer card
 * pushes the older one out.
 */
package com.norvadex.uikit.chat.layout.auction;

import app.media.api.util.DensityUtil;
import app.conversation.util.DensityUtils;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Path;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.norvadex.live.R;
import com.norvadex.needou.commonsdk.utils.GlideUtil;

public class AuctionAnimView extends ConstraintLayout {

    public ImageView avatarView;
    public ImageView raiseNumView;
    public ObjectAnimator delayAnimator;
    public AnimatorSet entryAnimSet;
    public AnimatorSet exitAnimSet;
    /**
     * Rest time in milliseconds before the exit; skipDelay sets it to 0 when the rest has not
     * started yet.
     */
    public int delayDuration = 2_000;

    public AuctionAnimView(Context context) {
        this(context,null);
    }

    public AuctionAnimView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public AuctionAnimView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr,0);
    }

    public AuctionAnimView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        inflate(context, R.layout.live_auction_raise_card,this);
        raiseNumView = findViewById(R.id.ivRaiseNum);
        avatarView = findViewById(R.id.ivRiseAvatar);

        // INVISIBLE rather than GONE, so the card is still measured and buildAnimation gets a real
        // width and height; the entry listener makes it visible.
        setVisibility(INVISIBLE);
    }

    public void showRaiseCard (int num, String avatar) {

        if (num == 1) {
            raiseNumView.setImageResource(R.drawable.ic_live_auction_raise_one);
        } else {
            raiseNumView.setImageResource(R.drawable.ic_live_auction_raise_ten);
        }

        // With an empty avatar URL no image is loaded, and the avatar view keeps what it already
        // shows.
        if (!TextUtils.isEmpty(avatar)) {
            GlideUtil.loadRoundImage(avatar,avatarView, DensityUtil.dp2px(getContext(),12.0F));
        }

        final int screenWidth = DensityUtils.getScreenWidth(getContext());
        final int screenHeight = DensityUtils.getScreenHeight(getContext());

        // Posted so that it runs after a layout pass has set the measured width and height.
        post(() -> buildAnimation(screenHeight,screenWidth));
    }

    private void buildAnimation(int screenHeight,int screenWidth) {
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        // Example with a 1080x1920 screen and a 400x200 card: originalX = (1920+1080-400)/2 =
        // 1300, originalY = (1920-200)/2 = 860, finalX = (1080-400)/2 = 340.
        int originalX = (screenHeight + screenWidth - width) / 2;
        int originalY = (screenHeight - height) / 2;
        int finalX = (screenWidth - width) / 2;
        int finalY = originalY;

        Path entryPath = new Path();
        // Path points are (translationX, translationY); with the numbers above, the card starts at
        // (-200, 1300) and curves through control point (-200, 860) to rest at (340, 860).
        entryPath.moveTo(-height, originalX);
        entryPath.quadTo(-height,originalY,finalX,originalY);

        // Continuing the example, exitX = 1080 + 100 - 200 = 980, so the exit curve runs from
        // (340, 860) through control (980, 860) to (980, 1300).
        int exitX = screenWidth + (height / 2) - width / 2;
        Path exitStartPath = new Path();
        exitStartPath.moveTo(finalX,finalY);
        exitStartPath.quadTo(exitX,finalY,exitX,originalX);

        createEntryAnimation(entryPath);
        createDelayAnimation(finalX);
        createExitAnimation(exitStartPath);

        startEntryAnimation();
    }

    public final void removeFromParent() {
        View parent = (View) getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(this);
        }
    }

    public final void createEntryAnimation(Path path) {
        // The path's x feeds translationX and its y feeds translationY, while the card turns from
        // -90 to 0 degrees over the same 500 ms.
        final ObjectAnimator translateAnim = ObjectAnimator.ofFloat(this, "translationX", "translationY", path);
        final ObjectAnimator rotateAnim = ObjectAnimator.ofFloat(this, "rotation", -90, 0);
        this.entryAnimSet = new AnimatorSet();
        this.entryAnimSet.setDuration(500);
        this.entryAnimSet.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

                View parent = (View) getParent();
                if (parent instanceof ViewGroup) {
                    ViewGroup viewGroup = (ViewGroup) parent;
                    int index = viewGroup.indexOfChild(AuctionAnimView.this);
                    // A card at index 0 has no older sibling; otherwise the card added just before
                    // this one skips its rest, so it exits as this one arrives.
                    if (index > 0) {
                        AuctionAnimView view = (AuctionAnimView) viewGroup.getChildAt(index - 1);
                        view.skipDelay();
                    }
                }

                onEntryFinished(AuctionAnimView.this);
            }
        });
        this.entryAnimSet.playTogether(translateAnim, rotateAnim);
    }

    public static void onEntryFinished(AuctionAnimView animView) {
        animView.startDelayAnimation();

    }

    public final void startExitAnimation() {
        // Null before buildAnimation has run or after detachAllViewsFromParent, and the call then
        // does nothing.
        if (this.exitAnimSet != null) {
            this.exitAnimSet.start();
        }

    }

    public final void startEntryAnimation() {
        if (this.entryAnimSet != null) {
            this.entryAnimSet.start();
        }

    }

    public final void startDelayAnimation() {
        if (delayAnimator != null) {
            delayAnimator.setDuration(delayDuration);
            delayAnimator.start();
        }
    }

    public void skipDelay() {
        // A running rest is cancelled, and the cancel listener starts the exit at once; a rest
        // that has not started yet is cut to zero and ends as soon as startDelayAnimation runs.
        if (delayAnimator != null) {
            if (delayAnimator.isRunning()) {
                delayAnimator.cancel();
            } else {
                delayDuration = 0;
            }
        }

    }

    // Keeps the card in place for delayDuration before the exit animation starts.
    public final void createDelayAnimation(int x) {
        // Animating translationX from x to x keeps the card still, so this animator only acts as a
        // timer whose end or cancel leads into the exit.
        this.delayAnimator = ObjectAnimator.ofFloat(this, "translationX", x, x);
        this.delayAnimator.addListener(new AnimatorListenerAdapter() {
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                onDelayFinished(AuctionAnimView.this);
            }

            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                onDelayFinished(AuctionAnimView.this);
            }
        });
    }

    public static void onDelayFinished(AuctionAnimView animView) {
        animView.startExitAnimation();
    }

    public final void createExitAnimation(Path path) {
        final ObjectAnimator translateAnim = ObjectAnimator.ofFloat(this, "translationX", "translationY", path);
        // Mirrors the entry: over 500 ms the card turns from 0 to 90 degrees while it follows the
        // exit curve.
        final ObjectAnimator rotateAnim = ObjectAnimator.ofFloat(this, "rotation", 0, 90);
        this.exitAnimSet = new AnimatorSet();
        this.exitAnimSet.setDuration(500);
        this.exitAnimSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                onExitFinished(AuctionAnimView.this);
            }
        });
        this.exitAnimSet.playTogether(translateAnim, rotateAnim);
    }

    public static void onExitFinished(AuctionAnimView animView) {
        animView.removeFromParent();
    }

    @Override
    public void detachAllViewsFromParent() {
        super.detachAllViewsFromParent();
        // Listeners are removed before the cancel, so that cancelling does not fire
        // onDelayFinished and start an exit on a card that is being torn down.
        if (entryAnimSet != null) {
            entryAnimSet.removeAllListeners();
            if (entryAnimSet.isRunning()) {
                entryAnimSet.cancel();
            }
        }
        // Once these fields are null, the start methods do nothing because of their null checks.
        entryAnimSet = null;

        if (delayAnimator != null) {
            delayAnimator.removeAllListeners();
            if (delayAnimator.isRunning()) {
                delayAnimator.cancel();
            }
        }
        this.delayAnimator = null;

        if (exitAnimSet != null) {
            exitAnimSet.removeAllListeners();
            if (exitAnimSet.isRunning()) {
                exitAnimSet.cancel();
            }
        }
        exitAnimSet = null;

    }

}
