/*
 * Recycler adapter that lists pending incoming calls straight from the shared
 * CallRoomQueue.queuedRooms list, so the item count and bound rows follow that list. Each row
 * shows the caller's avatar and nickname with a video or audio icon. Tapping the icon hands the
 * room to itemClickListener, while tapping close posts a refusal for the room and moves it into
 * calledRooms. The queue must be changed before the notify helpers run, since itemCount reads its
 * size.
 */
package com.norvadex.live.mvp.ui.adapter

import app.ui.voice.SingleClickListener
import app.audio.util.CallRoomQueue

import roomDesc.log.AppLogger

import app.network.ApiConfig

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.google.gson.JsonObject
import com.norvadex.live.R
import com.norvadex.needou.chat.zegoliveroomlibs.base.entity.CallRoomInfo
import com.norvadex.needou.commonsdk.utils.GlideUtil
import com.norvadex.needou.commonsdk.utils.OkHttpUtils

class WaitAnswerAdapter : RecyclerView.Adapter<WaitAnswerAdapter.ViewHolder>() {
    var itemClickListener: ((item: CallRoomInfo?) -> Unit)? = null



    /**
     * Expects the row to be gone from queuedRooms already; after notifying the removal, it marks
     * rows from position onward as changed so they rebind.
     */
    fun refreshAfterRemove( position: Int) {
        notifyItemRemoved(position)
        if (itemCount == 1) {
            notifyItemChanged(position)
        } else {
            notifyItemRangeChanged(position, itemCount)
        }
    }

    fun refreshAfterInsert(position: Int) {
        notifyItemInserted(position)
        // For example, with 5 items after inserting at 2, rows 2 to 4 are marked changed;
        // inserting the last row marks only that row.
        if (itemCount - position == 1) {
            notifyItemChanged(position)
        } else {
            notifyItemRangeChanged(position, itemCount - position)
        }
    }


    fun moveItemToHistory( position: Int) {
        val manager = CallRoomQueue
        // The room is copied before removeAt, because removeAt would shift the next room into this
        // index.
        manager.calledRooms.add(manager.queuedRooms[position])
        manager.queuedRooms.removeAt(position)
        notifyItemRemoved( position)

        // For example, removing index 1 of 3 leaves itemCount at 2, so the rows from index 1 are
        // rebound.
        if (itemCount == 1) {
            notifyItemChanged(position)
        } else {
            notifyItemRangeChanged(position, itemCount)
        }
    }




    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val headImage: ImageView? = itemView.findViewById(R.id.iv_head)
        val callTypeImage: ImageView? = itemView.findViewById(R.id.iv_call_type)
        val closeImage: ImageView? = itemView.findViewById(R.id.iv_close)
        val contentText: TextView? = itemView.findViewById(R.id.tv_content)
    }


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val callList: CallRoomInfo? = CallRoomQueue.queuedRooms.get(position)
        val callUser: CallRoomInfo.CallUser? = callList?.callUser
        GlideUtil.loadRoundImage(callUser?.avatar ?: "", holder.headImage!!, 11)
        val item: CallRoomInfo? = CallRoomQueue.queuedRooms?.get(position)
        if (item?.callType == "video") {
            holder.contentText?.text="${callUser?.nickname}" + ""
            holder.callTypeImage?.setImageResource(R.drawable.ic_call_type_video)

        } else {
            holder.contentText?.text="${callUser?.nickname}" + ""
            holder.callTypeImage?.setImageResource(R.drawable.ic_call_type_audio)
        }
        //拒绝通话
        holder.closeImage?.setOnClickListener(RejectClickListener(holder,this))

        holder.callTypeImage?.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick() {
                // Reads the holder's current position at click time, because the bound position
                // goes stale after earlier rows are removed; NO_POSITION means the row is no
                // longer bound to data.
                val position = holder.bindingAdapterPosition
                if (position == RecyclerView.NO_POSITION) return
                itemClickListener?.invoke(CallRoomQueue.queuedRooms[position])
            }
        })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflate = LayoutInflater.from(parent.context).inflate(R.layout.item_call_detail, parent, false)
        return ViewHolder(inflate)
    }

    override fun getItemCount(): Int =  CallRoomQueue.queuedRooms.size


    class RejectClickListener(private val holder: ViewHolder,private val adapter: WaitAnswerAdapter): SingleClickListener() {
        override fun onSingleClick() {
            val position = holder.bindingAdapterPosition
            if (position == RecyclerView.NO_POSITION) return
            val instance: CallRoomQueue = CallRoomQueue
            AppLogger.log("${instance.queuedRooms[position].roomId}")
            val body =JsonObject()
            body.addProperty("roomId", instance.queuedRooms[position].roomId)
            // Sends the room id as JSON to the refuse endpoint with no callback, then moves the
            // room into history without waiting for the reply.
            OkHttpUtils.getInstance().postData(ApiConfig.baseUrl + "/spring/video/refuse", body.toString(), null)
            adapter.moveItemToHistory( position)

        }
    }

}
