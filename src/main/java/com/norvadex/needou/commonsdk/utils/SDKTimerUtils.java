/*
 * Repeats a task on the main thread via one Handler; starting again cancels the previous timer.
 */
package com.norvadex.needou.commonsdk.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * 主线程上的重复计时：每到一次间隔就执行一次任务，直到 stopTimer。
 */
public class SDKTimerUtils {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Runnable tick;

    /** 一秒后开始，每秒一次 */
    public void startTimer(Runnable task) {
        startTimer(task, 1000L, 1000L);
    }

    public void startTimer(Runnable task, long delay, long period) {
        stopTimer();
        tick = new Runnable() {
            @Override
            public void run() {
                task.run();
                // Reschedules only while this runnable is still current, so stopTimer or a new
                // startTimer called inside task.run ends this chain; the period counts from the
                // end of each run.
                if (tick == this) {
                    handler.postDelayed(this, period);
                }
            }
        };
        handler.postDelayed(tick, delay);
    }

    public void stopTimer() {
        if (tick != null) {
            handler.removeCallbacks(tick);
            tick = null;
        }
    }
}
