package app.makeup.beauty.util

import android.content.res.Resources

/** [value] dp in pixels of the screen. */
fun dp(value: Int): Float = value * Resources.getSystem().displayMetrics.density
