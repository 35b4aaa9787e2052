/*
 * Shows queued banner items one at a time in one shared view that slides from the right to fully
 * off-screen left, and moves that view from activity to activity. enqueue and attachToActivity
 * both call playNext, which takes the next bean when none is current and starts two animators: one
 * moves the view, one counts elapsed milliseconds. detachFromActivity stops both and subtracts the
 * elapsed time from remainingDuration, so a later attach resumes the same bean from
 * currentTranslationX with the time left. handleTranslationEnd clears the bean once the slide
 * reaches -screenWidth and starts the next.
 */
package app.ui.baywindow;

import app.media.api.util.DensityUtil;
import app.storage.prefs.core.PreferenceHelper;
import roomDesc.log.AppLogger;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import com.jess.arms.base.BaseApplication;
import com.norvadex.needou.commonsdk.model.BayWindowBean;
import com.norvadex.needou.expose.wdget.baywindow.view.BayWindowView;

import java.util.LinkedList;

public class BayWindowManager {

    /**
     * Lazily created by getInstance; the second null check inside the lock stops two threads that
     * both saw null from building two managers.
     */
    public static BayWindowManager instance;

    /**
     * Built once from the application context and re-parented between activities.
     */
    public BayWindowView bayWindowView;

    public static BayWindowManager getInstance() {
        if (instance == null) {
            synchronized (BayWindowManager.class) {
                if (instance == null) {
                    instance = new BayWindowManager();
                }
            }
        }
        return instance;
    }

    public LinkedList<BayWindowBean> pendingBeans = new LinkedList<>();

    /**
     * Item on screen, including one paused by a detach; while non-null, playNext resumes it
     * instead of polling the queue.
     */
    public BayWindowBean currentBean;

    public BayWindowManager() {

    }


    /**
     * Left non-null after a detach, which makes playNext rebuild it from currentTranslationX;
     * handleTranslationEnd nulls it so the next item starts fresh.
     */
    public ValueAnimator slideAnimator;

    public ValueAnimator elapsedAnimator;

    public final int defaultDuration = 6 * 1000;

    /**
     * Budget in ms for the current item: reset to 6000 when a bean is polled and cut on each
     * detach, e.g. detaching after 2500 ms leaves 3500.
     */
    public int remainingDuration = defaultDuration;

    public int screenWidth  = DensityUtil.getScreenWidth(BaseApplication.appContext);

    public int elapsedTime = 0;

    public int currentTranslationX = 0;


    /**
     * Items arriving while more than 2000 are queued are dropped. playNext returns at once during
     * a running slide, so the item waits for handleTranslationEnd.
     */
    public void enqueue(BayWindowBean o) {
        if (pendingBeans.size() > 2000) {
            return;
        }
        pendingBeans.add(o);
        if (!pendingBeans.isEmpty()) playNext();
    }


    public void attachToActivity(Activity activity) {
        if(bayWindowView==null)createView(activity.getApplicationContext());

        String name = activity.getComponentName().getClassName();
        // Dialog-style activities leave the view where it is and start nothing.
        if (isDialogActivity(name)) {
            return;
        }

        AppLogger.log("------------SVGA play - onAttachedToWindow");

        ViewGroup parent = (ViewGroup) bayWindowView.getParent();

        // A View can have only one parent, so it leaves the previous activity's layout before
        // addView, which would otherwise throw.
        if (parent != null) {
            parent.removeView(bayWindowView);
        }
        bayWindowView.setVisibility(View.GONE);
        getContentLayout(activity.getWindow().getDecorView()).addView(bayWindowView);
        playNext();
    }

    public void detachFromActivity(Activity activity) {
        String name = activity.getComponentName().getClassName();
        if (isDialogActivity(name)) {
            return;
        }
        if (bayWindowView == null) {
            return;
        }
        AppLogger.log("------------SVGA play - onDetachedFromWindow");
        try {
            // Both animators stop and lose their listeners, so the view stays at
            // currentTranslationX and the bean stays current for the next attach.
            if (slideAnimator != null) {
                slideAnimator.cancel();
                slideAnimator.removeAllUpdateListeners();
            }
            if (elapsedAnimator != null) {
                elapsedAnimator.cancel();
                elapsedAnimator.removeAllUpdateListeners();
            }
            // elapsedAnimator counts from 0 at each playNext start, so this leaves the unused
            // budget: 6000 minus 2500 gives 3500.
            remainingDuration -= elapsedTime;

            getContentLayout(activity.getWindow().getDecorView()).removeView(bayWindowView);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void createView(Context context) {
        bayWindowView = new BayWindowView(context.getApplicationContext());
    }


    public final void playNext() {
        // Nothing plays unless this stored flag is true; items stay queued meanwhile.
        if (!PreferenceHelper.getInstance().getBoolean("key_is_open_love", false)) {
            return;
        }
        if (slideAnimator != null && slideAnimator.isRunning()) {
            return;
        }
        if (currentBean == null
                && pendingBeans.size() <= 0
        ) {
            return;
        }
        // A new bean gets the full 6000 ms; a paused one keeps its reduced budget.
        if (currentBean == null
                && pendingBeans.size() > 0
        ) {
            remainingDuration = defaultDuration;
            currentBean = pendingBeans.pollFirst();
        }
        bayWindowView.setData(currentBean);
        bayWindowView.setVisibility(View.VISIBLE);
        if (remainingDuration <= 0) {
            return;
        }

        if (slideAnimator == null) {
            // Before layout the measured width is 0, so the start falls back to screenWidth; on a
            // 1080 px screen the view moves linearly from 1080 to -1080 over 6000 ms.
            slideAnimator = ValueAnimator.ofInt(bayWindowView.getMeasuredWidth() == 0 ? screenWidth : bayWindowView.getMeasuredWidth(), -screenWidth);
            slideAnimator.setDuration(remainingDuration);
            slideAnimator.setInterpolator(new LinearInterpolator());
            slideAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int translationX = (int) animation.getAnimatedValue();
                    if (bayWindowView == null) {
                        return;
                    }
                    if (currentTranslationX != translationX) {
                        currentTranslationX = translationX;
                        bayWindowView.setTranslationX(currentTranslationX);
                    }

                    handleTranslationEnd(translationX);
                }
            });
        } else {
            // Resuming after a detach: a new animator runs from the saved position to -screenWidth
            // over the remaining budget.
            slideAnimator.cancel();
            slideAnimator.removeAllUpdateListeners();
            slideAnimator = ValueAnimator.ofInt(
                    currentTranslationX,
                    -screenWidth
            );
            slideAnimator.setInterpolator(new LinearInterpolator());
            slideAnimator.setDuration(remainingDuration);
            slideAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int translationX = (int) animation.getAnimatedValue();
                    if (bayWindowView == null) {
                        return;
                    }
                    if (currentTranslationX != translationX) {
                        currentTranslationX = translationX;
                        bayWindowView.setTranslationX(currentTranslationX);
                    }
                    handleTranslationEnd(currentTranslationX);
                }
            });
        }
        // Runs 0 to remainingDuration over that many ms, so its value tracks milliseconds since
        // this start for detachFromActivity.
        elapsedAnimator = ValueAnimator.ofInt(0, remainingDuration);
        elapsedAnimator.setDuration(remainingDuration);
        elapsedAnimator.addUpdateListener(animation -> {
            int currentValue = (int) animation.getAnimatedValue();
            elapsedTime = currentValue;

        });
        elapsedAnimator.start();
        slideAnimator.start();

    }

    public final void handleTranslationEnd(int translationX) {
        // Only the exact end value, delivered on the slide's last frame, ends an item; playNext
        // then polls the next bean with a fresh budget.
        if (translationX == -screenWidth) {
            slideAnimator.cancel();
            slideAnimator.removeAllUpdateListeners();
            slideAnimator = null;
            currentBean = null;
            currentTranslationX = 0;
            playNext();
        }
    }

    public final FrameLayout getContentLayout(View decorView) {
        return decorView.findViewById(android.R.id.content);
    }


    public boolean isDialogActivity(String className) {
        // Null or empty names count as non-dialog; any name containing DialogActivity matches.
        if (TextUtils.isEmpty(className)) return false;
        return className.contains("IntimacyDialogActivity")
                || className.contains("DialogActivity");
    }

}
