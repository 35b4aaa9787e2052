/*
 * Derives app foreground and background transitions from activity starts and stops, storing the
 * counter and configuration-change flag in ForegroundTracker. A stop during a configuration change
 * sets the flag, so the next start does not report the foreground.
 */
package app.lifecycle.api

import android.app.Activity
import android.app.Application
import android.os.Bundle

class ForegroundTrackerCallbacks(private val callback: ForegroundCallback) : Application.ActivityLifecycleCallbacks {

    override fun onActivityStarted(activity: Activity) {
        val wasChangingConfig = ForegroundTracker.isChangingConfig
        ForegroundTracker.isChangingConfig = false
        ForegroundTracker.activityCount++
        if (ForegroundTracker.activityCount == 1 && !wasChangingConfig) {
            callback.onForeground(activity)
        }
    }

    override fun onActivityStopped(activity: Activity) {
        // Example: one activity being recreated stops with flag true and count 0, so there is no
        // background notice; its new instance starts with count 1 and stays silent.
        ForegroundTracker.isChangingConfig = activity.isChangingConfigurations
        ForegroundTracker.activityCount--
        if (ForegroundTracker.activityCount == 0 && !ForegroundTracker.isChangingConfig) {
            callback.onBackground(activity)
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) { }

    override fun onActivityResumed(activity: Activity) { }

    override fun onActivityPaused(activity: Activity) { }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) { }

    override fun onActivityDestroyed(activity: Activity) { }

}
