/*
 * start shows the full count at once. A main-thread Handler then runs tick every second, lowering
 * remaining and calling onTick until it reaches 0, where onTick(0) and onFinish follow. Each tick
 * first checks the host activity or fragment; when the host is gone it cancels silently, and
 * onFinish is not called.
 */
package com.norvadex.needou.commonsdk.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

/**
 * A countdown in whole seconds for a screen (an activity or a fragment): onTick each second with
 * the seconds left, then onFinish; it stops by itself once its screen is gone.
 */
public abstract class MyCountDownTimer {
    private final Activity activity;
    private final Fragment fragment;
    private final int seconds;
    /**
     * Bound to the main looper, so ticks after the first run on the main thread; the first onTick
     * in start runs on the caller's thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int remaining;
    private boolean running;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // A tick that runs after cancel does nothing.
            if (!running) {
                return;
            }
            if (hostGone()) {
                cancel();
                return;
            }
            remaining--;
            // Example: with 3 seconds, start calls onTick(3), ticks give 2 and 1, then onTick(0)
            // and onFinish; a count of 0 or less gives onTick with that value, then onTick(0) and
            // onFinish a second later.
            if (remaining <= 0) {
                running = false;
                onTick(0);
                onFinish();
            } else {
                onTick(remaining);
                handler.postDelayed(this, 1000);
            }
        }
    };

    public MyCountDownTimer(Activity activity, int seconds) {
        this.activity = activity;
        this.fragment = null;
        this.seconds = seconds;
    }

    public MyCountDownTimer(Fragment fragment, int seconds) {
        this.activity = null;
        this.fragment = fragment;
        this.seconds = seconds;
    }

    public abstract void onTick(int secondsRemaining);

    public abstract void onFinish();

    public void start() {
        // Restarting cancels any earlier run, so only one tick chain exists.
        cancel();
        remaining = seconds;
        running = true;
        onTick(remaining);
        handler.postDelayed(tick, 1000);
    }

    public void cancel() {
        running = false;
        handler.removeCallbacks(tick);
    }

    private boolean hostGone() {
        if (activity != null) {
            return activity.isFinishing() || activity.isDestroyed();
        }
        // A fragment that is not added to an activity counts as gone.
        return fragment == null || !fragment.isAdded();
    }
}
