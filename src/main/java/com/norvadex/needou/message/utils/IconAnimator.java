/*
 * Blinks an ImageView by flipping its selected state on a repeating timer posted through
 * ThreadUtils, and ties that timer to lifecycle events as an observer. The constructor builds a
 * Runnable that re-posts itself after delayMillis and schedules its first run. ON_RESUME
 * reschedules it, while ON_STOP and ON_DESTROY remove pending runs. stopAnimation ends it for
 * good. When paused or stopped, the icon's selection follows whether indicatorView is visible.
 */
package com.norvadex.needou.message.utils;

import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.norvadex.needou.commonsdk.utils.ThreadUtils;

public class IconAnimator implements LifecycleObserver {
    public final ImageView iconView;
    public final View indicatorView;
    public long delayMillis = 1000L; // 动画间隔时间
    public Runnable animationTask;
    public boolean stopped =  false;

    public IconAnimator(ImageView iconView, View indicatorView) {
        this.iconView = iconView;
        this.indicatorView = indicatorView;

        animationTask = new Runnable() {
            @Override
            public void run() {

                // A run already taken off the queue can still execute after stopAnimation, so this
                // check keeps it from toggling and re-posting.
                if (stopped) {
                    return;
                }

                // 切换图标状态
                if(iconView != null) {
                    iconView.setSelected(!iconView.isSelected());
                }

                // 重新安排下一次动画
                ThreadUtils.INSTANCE.runOnUiThread(animationTask, delayMillis);
            }
          };

        // 安排第一次动画
        scheduleAnimation();
    }

    public void scheduleAnimation() {

        if (animationTask == null) {
            return;
        }

        // Removing before posting leaves a single pending run, so repeated resumes don't double
        // the blink rate.
        ThreadUtils.INSTANCE.removeCallbacks(animationTask);
        ThreadUtils.INSTANCE.runOnUiThread(animationTask, delayMillis);
    }

    // 停止动画并恢复图标状态
    public void stopAnimation() {
        stopped = true;
        if (animationTask != null) {
            ThreadUtils.INSTANCE.removeCallbacks(animationTask);
        }
        // 停止动画后，按指示视图是否可见设置图标选中状态
        if (indicatorView.getVisibility() == View.VISIBLE) {
            iconView.setSelected(true);
        } else {
            iconView.setSelected(false);
        }
        // With the task null, later scheduleAnimation and lifecycle calls do nothing, so the
        // animation cannot restart.
        animationTask = null;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void cancelAnimation() {
        if (animationTask != null) {
            ThreadUtils.INSTANCE.removeCallbacks(animationTask);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void pauseAnimation() {
        if (animationTask != null) {
            ThreadUtils.INSTANCE.removeCallbacks(animationTask);
        }
        // Settles the icon on a steady state matching the indicator rather than whichever phase
        // the blink stopped on.
        if (indicatorView.getVisibility() == View.VISIBLE) {
            iconView.setSelected(true);
        } else {
            iconView.setSelected(false);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void startAnimation() {
        scheduleAnimation();
    }
}
