/*
 * Reaches the RecyclerView inside a ViewPager2 by reading its private mRecyclerView field through
 * reflection. Both methods look the field up afresh on each call and swallow any exception.
 */
package app.evnovan.util

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

object ViewPager2Helper {

    @JvmStatic
    fun getRecyclerView(viewPager2: ViewPager2): RecyclerView? {
        try {
            val recyclerViewField = ViewPager2::class.java.getDeclaredField("mRecyclerView")
            recyclerViewField.isAccessible = true

            return recyclerViewField.get(viewPager2) as RecyclerView
        } catch (e: Exception) { }

        // Reached when the field is absent, inaccessible or not a RecyclerView, so callers must
        // handle null.
        return null
    }

    @JvmStatic
    fun disableOverScroll(viewPager2: ViewPager2) {
        try {
            val recyclerViewField = ViewPager2::class.java.getDeclaredField("mRecyclerView")
            recyclerViewField.isAccessible = true

            (recyclerViewField.get(viewPager2) as RecyclerView).overScrollMode = View.OVER_SCROLL_NEVER

        } catch (e: Exception) { }
    }

}
