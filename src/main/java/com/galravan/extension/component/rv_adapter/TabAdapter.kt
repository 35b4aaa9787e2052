/*
 * Shows a list of Shape names as tabs, with one tab highlighted at a time. Each row's click
 * listener calls selectPosition, which stores the new index, redraws the old and new rows, and
 * passes the index to onSelect. Binding reads that stored index to mark each row's selected state.
 */
package com.galravan.extension.component.rv_adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.makeup.beauty.model.Shape
import com.galravan.extension.view_can_select.TextViewCanSelect
import com.norvadex.beauty.R
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

class TabAdapter(private val tabs: List<Shape>, private val initialPosition: Int) : RecyclerView.Adapter<TabAdapter.ViewHolder>() {
    /**
     * Starts at initialPosition, so the first bind already highlights that tab.
     */
    private var selectedPosition = initialPosition

    var onSelect: ((Int)->Unit)? = null

    class ViewHolder(view: View): RecyclerView.ViewHolder(view) {
        val nameView: TextViewCanSelect = view.findViewById(R.id.type1_name)!!
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        val type1 = tabs[position]
        viewHolder.nameView.text = type1.name
        viewHolder.nameView.setSelect(position == selectedPosition)
    }

    // Redraws the previous and the new selection, then notifies the listener.
    fun selectPosition(position: Int) {
        val lastSelectPosition = selectedPosition
        selectedPosition = position
        notifyItemChanged(position)
        notifyItemChanged(lastSelectPosition)
        onSelect?.invoke(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_text, parent, false)
        val viewHolder = ViewHolder(view)
        viewHolder.itemView.setOnClickListener {
            // Read at click time, not when the holder is created, because a holder is reused for
            // other rows as the list scrolls.
            val pos = viewHolder.adapterPosition
            // Clicking the tab that is already highlighted skips the redraw and onSelect, but the
            // click is still tracked.
            if (pos != selectedPosition) {
                selectPosition(pos)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        return viewHolder
    }

    override fun getItemCount(): Int{ return tabs.size}

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Fires onSelect for initialPosition on attach, so a listener set before attaching gets
        // the starting tab.
        selectPosition(initialPosition)
    }
}
