/*
 * Rotates the children of a FrameLayout like a view flipper while draining a queue of data items:
 * each time a child is shown, the fill callback receives that child and the head of the queue,
 * which is then removed. Flipping runs only while started, window-visible and screen-on all hold.
 * updateFlipping posts flipRunnable when that combined state turns on and removes it when it turns
 * off. The runnable advances through showNext and setDisplayedChild, which wraps back to index 1,
 * so child 0 works as a default view that is shown only when the queue runs dry and flipping
 * stops. The screen receiver and the window callbacks keep the visibility flags current.
 */
package com.norvadex.needou.expose.wdget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ViewAnimator;

import androidx.annotation.AnimRes;
import androidx.annotation.IntRange;

import com.norvadex.needou.commonsdk.R;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.LinkedList;
import java.util.List;

public class V2SuperViewFlipper extends FrameLayout {

    /***
     * 显示的child
     */
    public int displayedChild = 0;

    /**
     * Cleared once any child has been shown; together with animateFirstView it decides whether the
     * very first showChild animates.
     */
    public boolean firstView = true;

    public boolean animateFirstView = true;

    /**
     * Delay in milliseconds between flips, used both when flipping starts and each time
     * flipRunnable reposts itself.
     */
    public int flipInterval = 3000;

    /**
     * Defaults to false for the code-only constructor, while the XML constructor defaults it to
     * true.
     */
    public boolean autoStart = false;

    /**
     * When true, an empty queue no longer stops flipping or returns to child 0; the children keep
     * rotating with their last content.
     */
    public boolean keepRunning = false;

    /**
     * True while flipRunnable is scheduled; updateFlipping compares it with the computed running
     * state so that it acts only on changes.
     */
    public boolean flipping = false;

    public boolean started = false;

    /**
     * Starts false, so nothing flips until onWindowVisibilityChanged reports VISIBLE, even if
     * autoStart fires on attach.
     */
    public boolean windowVisible = false;

    public boolean screenOn = true;

    public Animation inAnimation;

    public Animation outAnimation;

    // 数据列表
    public LinkedList<Object> pendingItems = new LinkedList<>();

    // 填充回调
    public ViewFillCallback viewFlipperCallback;

    public V2SuperViewFlipper(Context context) {
        super(context);
    }

    public void setViewFlipperCallback(ViewFillCallback callback){
        viewFlipperCallback = callback;
    }

    /** Queues the items, one shown per flip through the fill callback, and starts flipping. */
    public void setData(List<?> items) {
        // Unlike addItems, this starts flipping regardless of autoStart and leaves displayedChild
        // unchanged.
        if (items == null || items.isEmpty()) return;
        pendingItems.addAll(items);
        startFlipping();
    }

    public V2SuperViewFlipper(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SuperViewFlipper);

        int resourceId = a.getResourceId(R.styleable.SuperViewFlipper_inAnimation, 0);
        // A missing attribute yields 0, so no animation is loaded.
        if (resourceId > 0) {
            setInAnimationFromRes(context, resourceId);
        }

        resourceId = a.getResourceId(R.styleable.SuperViewFlipper_outAnimation, 0);
        if (resourceId > 0) {
            setOutAnimationFromRes(context, resourceId);
        }

        boolean animateFirstView = a.getBoolean(R.styleable.SuperViewFlipper_animateFirstView, true);
        setAnimateFirstView(animateFirstView);

        flipInterval = a.getInt(R.styleable.SuperViewFlipper_flipInterval, 3000);
        // Views built from XML start automatically on attach unless the attribute turns this off.
        autoStart = a.getBoolean(R.styleable.SuperViewFlipper_autoStart, true);
        a.recycle();
    }

    /***
     * 设置默认view
     * @param view
     */
    public void setDefaultView(View view){
        // Inserted at index 0, which the rotation in setDisplayedChild skips; it is shown only
        // when the queue empties and flipping stops.
        this.addView(view,0);
    }

    /***
     * 添加两个子view
     * @param id
     */
    public void setChildView(int id){
        // Two pages let one stay visible while the other is refilled. They are inflated with no
        // parent, so the root's layout_ attributes are ignored and FrameLayout defaults apply.
        for (int i = 0; i < 2; i++){
            View view = LayoutInflater.from(getContext()).inflate(id, null);
            this.addView(view);
        }
    }

    public void setInAnimationFromRes(Context context, @AnimRes int id) {
        setInAnimation(AnimationUtils.loadAnimation(context, id));
    }

    public void setOutAnimationFromRes(Context context, @AnimRes int id) {
        setOutAnimation(AnimationUtils.loadAnimation(context, id));
    }

    /***
     * 添加数据，超过100条时移除最早的数据
     * @param list
     */
    public void addItems(List<?> list){
        this.pendingItems.addAll(list);
        // Drops the oldest entries to keep the last 100: with 130 queued, index is 30, and
        // clearing subList(0, 30) removes the first 30 from the backing list.
        if (pendingItems.size() > 100){
            int index = pendingItems.size() -100;
            List<Object> objects = pendingItems.subList(0, index);
            try {
                objects.clear();
            } catch (Exception e) {
            }
        }
        // When items are queued, moves to child 1 so the start shows a content page rather than
        // the default view; startFlipping shows it only if flipping was not already running.
        if (autoStart){
            if (pendingItems.size() > 0){
                this.displayedChild = 1;
            }
            startFlipping();
        }
    }

    public void showChild(int childIndex){
        // Animates every time except for the first view when animateFirstView is false.
        showChildAt(childIndex, !firstView || animateFirstView);
    }

    public void setDisplayedChild(int childIndex) {
        displayedChild = childIndex;
        // Wrapping past the end goes to 1, not 0, so child 0 is left out of the cycle; with three
        // children, 2 + 1 = 3 becomes 1. A negative index goes to the last child.
        if (childIndex >= getChildCount()){
            displayedChild = 1;
        }else if (childIndex < 0){
            displayedChild = getChildCount() -1;
        }
        // Focus is checked before the children are hidden, so it can be passed forward if the
        // focused child goes GONE.
        boolean hasFocus = getFocusedChild() != null;
        showChild(displayedChild);
        if (hasFocus) {
            requestFocus(FOCUS_FORWARD);
        }
    }

    /***
     * 展示当前index的view，并进行回调填充
     * @param which
     * @param animate
     */
    public void showChildAt(int which, boolean animate){
        final int count = getChildCount();
        // Without keepRunning, an empty queue while on the default view means there is nothing to
        // show, so flipping stops and no child's visibility changes.
        if (!keepRunning){
            if(pendingItems.isEmpty() && displayedChild == 0){
                stopFlipping();
                return;
            }
        }
        for (int i = 0; i < count; i++){
            final View v = getChildAt(i);
            if (i == which) {
                if (animate && inAnimation != null) {
                    v.startAnimation(inAnimation);
                }
                v.setVisibility(View.VISIBLE);
                if(viewFlipperCallback != null){
                    // Each shown child consumes one queued item; with an empty queue, which is
                    // possible under keepRunning, the child keeps its previous content.
                    if(!pendingItems.isEmpty()){
                        Object first = pendingItems.getFirst();
                        viewFlipperCallback.onViewFilled(v, first);
                        // The first element equal to the head is the head itself, so this removes
                        // exactly the item just bound.
                        pendingItems.removeFirstOccurrence(first);
                    }
                }
                firstView = false;
            } else {
                // Only a page that is leaving the screen plays the out animation; hidden pages
                // still carrying the in animation have it cleared.
                if (animate && outAnimation != null && v.getVisibility() == View.VISIBLE) {
                    v.startAnimation(outAnimation);
                } else if (v.getAnimation() == inAnimation) {
                    v.clearAnimation();
                }
                v.setVisibility(View.GONE);
            }
        }
    }

    public void showNext() {
        setDisplayedChild(displayedChild + 1);
    }

    public void startFlipping() {
        started = true;
        updateState();
    }

    public void stopFlipping() {
        started = false;
        updateState();
    }

    @Override
    public CharSequence getAccessibilityClassName() {
        // Reports itself to accessibility services as a ViewAnimator.
        return ViewAnimator.class.getName();
    }

    /***
     * 更新状态
     */
    public final void updateState(){
        // Passes true so the child shown when this call turns flipping on is animated.
        updateFlipping(true);
    }

    /***
     * Updates whether or not flipping is enabled.
     * @param restart 是否播放切换动画
     */
    public final void updateFlipping(boolean restart){
        // windowVisible：在前台
        // started：开启运行
        // screenOn：屏幕开启
        // 条件满足才开起轮播
        boolean running = windowVisible && started && screenOn;
        // Acts only on transitions: turning on shows the current child, consuming an item, and
        // schedules the first flip after flipInterval; turning off cancels the pending flip. Calls
        // in an unchanged state do nothing, so this method never posts a second copy.
        if (running != flipping){
            if (running){
                showChildAt(displayedChild, restart);
                postDelayed(flipRunnable, flipInterval);
            }else {
                removeCallbacks(flipRunnable);
            }
            flipping = running;
        }
    }

    public boolean getAnimateFirstView() {
        return animateFirstView;
    }

    @IntRange(from = 0)
    public int getFlipInterval() {
        return flipInterval;
    }

    public Animation getInAnimation() {
        return inAnimation;
    }

    public Animation getOutAnimation() {
        return outAnimation;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        // The receiver is delivered on this view's handler and is paired with the unregister in
        // onDetachedFromWindow.
        getContext().registerReceiver(screenReceiver, filter, null, getHandler());
        // This only sets started; actual flipping waits for windowVisible.
        if (autoStart) {
            startFlipping();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clearing windowVisible before updateState makes running false, which removes any pending
        // flip.
        windowVisible = false;
        getContext().unregisterReceiver(screenReceiver);
        updateState();
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        windowVisible = visibility == VISIBLE;
        // Resuming after a visibility change shows the current child without animation.
        updateFlipping(false);
    }

    /**
     * If set, the first view will animate in when the view is flipped. Otherwise, view
     * flipping will start with the current view and subsequent flips will animate the next view.
     * @param animate {@code true} if the first view animates in when the view is flipped.
     */
    public void setAnimateFirstView(boolean animate) {
        animateFirstView = animate;
    }

    /***
     * 自动展开，flip开始运行
     * @param autoStart
     */
    public void setAutoStart(boolean autoStart) {
        this.autoStart = autoStart;
    }

    public void setInAnimation(Animation inAnimation) {
        this.inAnimation = inAnimation;
    }

    public void setOutAnimation(Animation outAnimation) {
        this.outAnimation = outAnimation;
    }

    /**
     * Set the amount of time in between flips when auto flipping is enabled. Default value is
     * 3000ms.
     * @param interval Interval to set in milliseconds.
     */
    public void setFlipInterval(@IntRange(from = 0) int interval) {
        flipInterval = interval;
    }

    /**
     * Used to update the flipping state when the screen is turned off or the user unlocks it.
     */
    public final BroadcastReceiver screenReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            String action = intent.getAction();
            if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                screenOn = false;
                // Screen off makes running false, so the pending flip is cancelled.
                updateState();
            } else if (Intent.ACTION_USER_PRESENT.equals(action)) {
                screenOn = true;
                // Unlocking resumes flipping without the entry animation.
                updateFlipping(false);
            }
        }
    };

    public final Runnable flipRunnable = new Runnable() {
        @Override
        public void run() {
            // Does nothing if flipping has been turned off.
            if (flipping) {
                if(!keepRunning && pendingItems.isEmpty()){
                    // Shows the default view before zeroing displayedChild: if displayedChild were
                    // 0 first, showChildAt would see an empty queue on child 0 and stop without
                    // making the default view visible.
                    if(displayedChild > 0){
                        showChild(0);
                        displayedChild = 0;
                        stopFlipping();
                    }else {
                        stopFlipping();
                    }
                }else {
                    // With children default, A and B and items x, y and z, the start gives A x,
                    // then B gets y, the wrap to 1 gives A z, and the next run finds the queue
                    // empty and returns to the default view.
                    showNext();
                    postDelayed(flipRunnable, flipInterval);
                }
            }
        }
    };

    /**
     * Receives the child being shown and the queue item to bind into it; the item is removed from
     * the queue right after the call returns.
     */
    public static interface ViewFillCallback {
        void onViewFilled(View view, Object data);
    }

}
