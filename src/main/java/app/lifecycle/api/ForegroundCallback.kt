/*
 * Receives the activity when the app enters the foreground or background.
 */
package app.lifecycle.api

import android.app.Activity

interface ForegroundCallback {

    fun onForeground(activity: Activity)

    fun onBackground(activity: Activity)

}
