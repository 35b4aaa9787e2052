/*
 * Listener given an activity on app foreground and background switches.
 */
package app.lifecycle.api

import android.app.Activity

interface ForegroundListener {

    fun onForeground(activity: Activity)

    fun onBackground(activity: Activity)

}
