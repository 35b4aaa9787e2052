/*
 * Shows the children of a TextUtil2 as a selectable strip of icon cells, and keeps the selected
 * index in tabData.height. A click goes through itemClickListener, which calls selectItem to
 * update that index and rebind the old and new rows, then fires the listener callbacks in a fixed
 * order. onBindViewHolder reads the same index to draw the selected border and pick which image
 * file to load. When the adapter is attached, it replays the callbacks for a selection that
 * already exists.
 */
package com.galravan.extension.component.rv_adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.makeup.beauty.DebugLog
import app.makeup.beauty.model.Layer
import app.makeup.beauty.model.Shape as TextUtil2
import app.makeup.beauty.util.dp
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.norvadex.beauty.R
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import java.io.File

class Level1Adapter(private val tabData: TextUtil2) : RecyclerView.Adapter<Level1Adapter.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val nameView: TextView = view.findViewById(R.id.type2_name)!!
        val iconView: ImageView = view.findViewById(R.id.type2_icon)!!
        val rateView: TextView = view.findViewById(R.id.rate)!!
        val iconBorder: ImageView = view.findViewById(R.id.type2_icon_border)!!
    }

    /**
     * Each callback receives a child index, and all of them are optional.
     */
    var secondaryListener: ((Int) -> Unit)? = null
    var primaryListener: ((Int) -> Unit)? = null
    var loadListener: ((Int) -> Unit)? = null
    var attachListener: ((Int) -> Unit)? = null
    var selectionListener: ((Int) -> Unit)? = null

    /**
     * With the default -1, this rebinds the row that is selected now. If nothing is selected
     * (height below 0), it does nothing.
     */
    fun refreshItem(currentIdx: Int = -1) {
        if(tabData.height >= 0) {
            notifyItemChanged(if (currentIdx < 0) tabData.height else currentIdx)
        }
    }

    private val itemClickListener = View.OnClickListener {
        // The tag holds the adapter position stored at bind time. A negative value such as
        // RecyclerView.NO_POSITION is ignored below.
        val idx = it.tag as Int
        if (idx >= 0) {
            (tabData.children[idx] as Layer).let {
                // A flagged child is selected and reported through selectionListener on every tap,
                // even if it is already selected.
                if(it.isFlagged) {
                    selectItem(idx)
                    selectionListener?.invoke(idx)
                } else if(idx != tabData.height) {
                    selectItem(idx)
                    primaryListener?.invoke(idx)
                    attachListener?.invoke(idx)
                    secondaryListener?.invoke(idx)
                }
            }
        }
        // The tap is reported to the Sensors analytics helper whether or not the selection
        // changed.
        SensorsDataAutoTrackHelper.trackViewOnClick(it)
    }

    fun selectItem(idx: Int) {
        // The previous index is saved before it is overwritten, so both rows can be rebound. For
        // example, going from 2 to 5 refreshes rows 5 and 2.
        val last = tabData.height
        tabData.height = idx
        notifyItemChanged(idx)
        // A negative last value means nothing was selected before, so there is no old row to
        // clear.
        if (last >= 0)
            notifyItemChanged(last)

        loadListener?.invoke(idx)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The click listener reads this tag to find which child was tapped.
        holder.itemView.tag = holder.adapterPosition
        (tabData.children[position] as Layer).let {
            // Children of kind "icon" get 10dp of inner padding. All other kinds fill the cell.
            if (it.kind == "icon") {
                holder.iconView.setPadding(dp(10).toInt(), dp(10).toInt(), dp(10).toInt(), dp(10).toInt())
            } else {
                holder.iconView.setPadding(0, 0, 0, 0)
            }

            if (it.shapeName == "rect") {
                holder.iconBorder.setBackgroundResource(R.drawable.icon_selector_rect)
            }else{
                holder.iconBorder.setBackgroundResource(R.drawable.icon_selector_circle)
            }

            holder.iconBorder.isSelected = (tabData.height == position)

            // A selected cell loads the file named by tag, and any other cell loads the file named
            // by iconName. Both are resolved under the DebugLog.lastMessage directory. An empty
            // name leaves pic null, so no load starts.
            val pic = if (holder.iconBorder.isSelected) {
                if (it.tag != "")
                    Glide
                        .with(holder.itemView)
                        .load(File(DebugLog.lastMessage + "/" + it.tag))
                        .centerInside()
                else
                    null
            } else {
                if (it.iconName != "")
                    Glide
                        .with(holder.itemView)
                        .load(File(DebugLog.lastMessage + "/" + it.iconName))
                        .centerInside()
                else
                    null
            }
            // Cells shaped "rect" get 8dp rounded corners, which matches the rect selector border.
            if (it.shapeName == "rect") {
                pic?.transform(RoundedCorners(dp(8).toInt()))?.into(holder.iconView)
            } else {
                pic?.into(holder.iconView)
            }

            holder.nameView.text = it.label

            // The rate label shows the first entry of levels(). It is hidden with INVISIBLE rather
            // than GONE, so it still takes up space and the layout does not shift.
            if (it.isVisible()) {
                holder.rateView.text = it.levels()[0].toString()
                holder.rateView.visibility = View.VISIBLE
            } else {
                holder.rateView.visibility = View.INVISIBLE
            }

        }
    }

    override fun getItemCount(): Int {
        return tabData.children.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val vw = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_beauty, parent, false)
        val holder = ViewHolder(vw)
        holder.itemView.setOnClickListener(itemClickListener)
        return holder
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Calls loadListener, primaryListener and attachListener for the stored selection, but not
        // secondaryListener. This only happens when an index is already set.
        if(tabData.height >= 0) {
            loadListener?.invoke(tabData.height)
            primaryListener?.invoke(tabData.height)
            attachListener?.invoke(tabData.height)
        }
    }

}
