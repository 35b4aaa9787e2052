package app.lifecycle.api

import android.app.Activity
import android.app.Application

object ForegroundMonitor {

    /**
     * 当前打开的Activity数量
     */
    var activityCount = 0

    /**
     * App是否有其他Activity切换横竖屏
     */
    var isChangingConfig = false

    private val listeners = ArrayList<ForegroundListener>()

    /**
     * The first call registers the one callbacks object that updates the counters; each call adds
     * its listener, and every listener hears each switch to the foreground and to the background.
     */
    fun register(application: Application, listener: ForegroundListener) {
        if (listeners.isEmpty()) {
            application.registerActivityLifecycleCallbacks(ForegroundMonitorCallbacks(object : ForegroundListener {
                override fun onForeground(activity: Activity) = listeners.forEach { it.onForeground(activity) }
                override fun onBackground(activity: Activity) = listeners.forEach { it.onBackground(activity) }
            }))
        }
        listeners.add(listener)
    }

}
