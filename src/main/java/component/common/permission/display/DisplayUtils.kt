/*
 * Window and unit helpers: sets one activity window's brightness and converts dp to pixels.
 */
package component.common.permission.display

import android.app.Activity
import android.content.Context
import android.view.WindowManager

object DisplayUtils {

    @JvmStatic
    fun setScreenBrightness(context: Activity, screenBrightness: Float) {
        val window = context.window
        val layoutParams: WindowManager.LayoutParams = window.attributes
        layoutParams.screenBrightness = screenBrightness
        window.attributes = layoutParams
    }

    fun dpToPx(context: Context, dp: Float): Int {
        val density = context.resources.displayMetrics.density
        // Adding 0.5 rounds to nearest. For example, 10dp at density 2.75 gives 27.5 + 0.5 = 28.0,
        // so 28px.
        return (dp * density + 0.5f).toInt()
    }

}
