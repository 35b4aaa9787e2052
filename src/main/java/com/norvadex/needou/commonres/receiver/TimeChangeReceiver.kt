package com.norvadex.needou.commonres.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.norvadex.needou.commonres.util.TimeChangeMonitor

/**
 * Tells TimeChangeMonitor's listeners when the clock ticks (each minute) or the time or time zone
 * is changed.
 */
class TimeChangeReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        when (intent?.action) {
            Intent.ACTION_TIME_TICK, Intent.ACTION_TIME_CHANGED, Intent.ACTION_TIMEZONE_CHANGED ->
                TimeChangeMonitor.notifyListeners()
        }
    }
}
