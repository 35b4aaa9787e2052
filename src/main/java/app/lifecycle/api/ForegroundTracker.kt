package app.lifecycle.api

import android.app.Activity
import android.app.Application

object ForegroundTracker {

    /**
     * 当前打开的Activity数量
     */
    var activityCount = 0

    /**
     * App是否有其他Activity切换横竖屏
     */
    var isChangingConfig = false

    private val callbacks = ArrayList<ForegroundCallback>()

    /**
     * The first call registers the one callbacks object that updates the counters; each call adds
     * its callback, and every callback hears each switch to the foreground and to the background.
     */
    fun register(application: Application, callback: ForegroundCallback) {
        if (callbacks.isEmpty()) {
            application.registerActivityLifecycleCallbacks(ForegroundTrackerCallbacks(object : ForegroundCallback {
                override fun onForeground(activity: Activity) = callbacks.forEach { it.onForeground(activity) }
                override fun onBackground(activity: Activity) = callbacks.forEach { it.onBackground(activity) }
            }))
        }
        callbacks.add(callback)
    }

}
