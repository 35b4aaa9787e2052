package app.lifecycle.api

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

    /**
     * Each call registers a new callbacks object that updates the same counters.
     */
    fun register(application: Application, listener: ForegroundListener) {
        application.registerActivityLifecycleCallbacks(ForegroundMonitorCallbacks(listener))
    }

}
