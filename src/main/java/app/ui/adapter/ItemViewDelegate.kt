package app.ui.adapter

import android.view.View
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * Per-type binding and click hooks for items of type T; only convert must be implemented.
 */
abstract class ItemViewDelegate<T> {

    /**
     * Bind data to view.
     *
     * @param viewType item view type
     * @param holder item view holder
     * @param item item data
     * @param position item data position
     */
    abstract fun convert(
        viewType: Int,
        holder: BaseViewHolder,
        item: T,
        position: Int
    )

    /**
     * Item click event.
     *
     * @param view clicked view
     * @param item item data
     * @param position item data position
     */
    open fun onItemClick(view: View, item: T, position: Int) {
    }

    /**
     * Item long click event.
     *
     * @param view clicked view
     * @param item item data
     * @param position item data position
     */
    open fun onItemLongClick(view: View, item: T, position: Int): Boolean {
        // False is the Android long-click value for an event that was not handled.
        return false
    }

    /**
     * Item view type.
     *
     * @param item item data
     * @param position item data position
     */
    open fun getItemType(item: T, position: Int): Int {
        // Delegates that do not override this all report type 0.
        return 0
    }

}
