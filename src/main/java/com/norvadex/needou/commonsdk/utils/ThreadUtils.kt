package com.norvadex.needou.commonsdk.utils

import android.os.Handler
import android.os.Looper

/**
 * Runs work on the main thread, now or after a delay, and takes back what is still waiting.
 */
object ThreadUtils {

    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Posts task to the main thread after delayMillis (at once on the main thread when 0).
     */
    @JvmOverloads
    fun runOnUiThread(task: Runnable, delayMillis: Long = 0) {
        if (delayMillis <= 0 && Looper.myLooper() == Looper.getMainLooper()) {
            task.run()
        } else {
            mainHandler.postDelayed(task, delayMillis)
        }
    }

    /**
     * Posts task to the main thread (runs after what is queued there).
     */
    fun post(task: Runnable) {
        mainHandler.post(task)
    }

    @JvmStatic
    fun getInstance(): ThreadUtils = this

    /**
     * Drops task if it is still waiting.
     */
    fun removeCallbacks(task: Runnable) {
        mainHandler.removeCallbacks(task)
    }
}
