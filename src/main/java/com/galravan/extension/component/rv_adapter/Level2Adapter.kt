/*
 * Shows the children of a StickerLayer as a selectable list of icons, and keeps the selected index
 * in level1Data.sizeLevel2. itemClickListener sends taps on locked children to
 * lockedClickListener. For any other child it updates the selection through selectItem and calls
 * the other listeners around it. onBindViewHolder draws each cell from the selected index.
 * onAttachedToRecyclerView replays the callbacks for the stored index without checking whether it
 * is negative.
 */
package com.galravan.extension.component.rv_adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.makeup.beauty.DebugLog
import app.makeup.beauty.model.StickerLayer
import app.makeup.beauty.util.dp
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.norvadex.beauty.R
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import java.io.File

class Level2Adapter(private val level1Data: StickerLayer) :
    RecyclerView.Adapter<Level2Adapter.ViewHolder>() {
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val nameView: TextView = view.findViewById(R.id.type2_name)!!
        val iconView: ImageView = view.findViewById(R.id.type2_icon)!!
        val rateView: TextView = view.findViewById(R.id.rate)!!
        val iconBorder: ImageView = view.findViewById(R.id.type2_icon_border)!!
    }

    var secondaryListener: ((Int) -> Unit)? = null
    var primaryListener: ((Int) -> Unit)? = null
    var loadListener: ((Int) -> Unit)? = null
    var attachListener: ((Int) -> Unit)? = null
    /**
     * This takes no index. It only signals that a locked child was tapped.
     */
    var lockedClickListener: (() -> Unit)? = null

    private val itemClickListener = View.OnClickListener {
        // The tag is the position that was stored when the row was bound.
        val idx = it.tag as Int
        //Check locked...
        if ((level1Data.children[idx] as StickerLayer).isLocked) {
            lockedClickListener?.invoke()
        } else if (idx != this.level1Data.sizeLevel2) {
            primaryListener?.invoke(idx)
            selectItem(idx)
            secondaryListener?.invoke(idx)
            attachListener?.invoke(idx)
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(it)
    }

    fun selectItem(idx: Int) {
        // The previous index is rebound without a check. That means the old selection can be any
        // value notifyItemChanged will accept.
        val last = level1Data.sizeLevel2
        level1Data.sizeLevel2 = idx
        notifyItemChanged(idx)
        notifyItemChanged(last)

        loadListener?.invoke(idx)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val vw = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_beauty, parent, false)
        val holder = ViewHolder(vw)
        holder.itemView.setOnClickListener(itemClickListener)
        return holder
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // This stores the bind-time position, not adapterPosition, and the click listener reads it
        // as the child index.
        holder.itemView.tag = position

        (level1Data.children[position] as StickerLayer).also {
            // The also block sets padding only: 10dp for "icon" kinds and none otherwise. It then
            // passes the same child on to let.
            if (it.kind == "icon") {
                holder.iconView.setPadding(dp(10).toInt(),dp(10).toInt(),dp(10).toInt(),dp(10).toInt())
            } else {
                holder.iconView.setPadding(0,0,0,0)
            }
        }.let {

            if (it.shapeName == "rect") {
                holder.iconBorder.setBackgroundResource(R.drawable.icon_selector_rect)
            }else{
                holder.iconBorder.setBackgroundResource(R.drawable.icon_selector_circle)
            }

            // Only the cell at sizeLevel2 shows the selected border state.
            holder.iconBorder.isSelected = (level1Data.sizeLevel2 == position)

            // A selected cell loads the file named by tag, and any other cell loads the file named
            // by iconName, both under DebugLog.lastMessage. An empty name skips the load.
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
            if (it.shapeName == "rect") {
                pic?.transform(RoundedCorners(dp(8).toInt()))?.into(holder.iconView)
            } else {
                pic?.into(holder.iconView)
            }

            holder.nameView.text = it.label
            // This list never shows the rate label.
            holder.rateView.visibility = View.INVISIBLE
        }
    }

    override fun getItemCount(): Int {
        return level1Data.children.size
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)

        // Replays the callbacks in the order primary, attach, load for the stored index, even when
        // that index is negative.
        level1Data.let {
            primaryListener?.invoke(it.sizeLevel2)
            attachListener?.invoke(it.sizeLevel2)
            loadListener?.invoke(it.sizeLevel2)
        }
    }

}
