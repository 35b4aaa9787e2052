/*
 * Keeps its own copy of the room list, which updateRooms replaces whole, and shows one TextView
 * cell per room. A tap reports only the cell's position, leaving the lookup of the room to the
 * listener's owner.
 */
package com.norvadex.needou.group.mvp.ui.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norvadex.needou.group.mvp.model.entity.GroupMemberRoomBean;

import java.util.ArrayList;
import java.util.List;

/** The voice rooms the group's members have open: one cell each, its name; a tap reports its position. */
public class GroupRoomGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public interface OnRoomClickListener {
        void onClick(int position);
    }

    private final List<GroupMemberRoomBean> rooms = new ArrayList<>();
    private OnRoomClickListener listener;

    /**
     * Copies the given list, so later changes to the caller's list are not shown until the next
     * call; a null list throws from addAll.
     */
    public void updateRooms(List<GroupMemberRoomBean> list) {
        rooms.clear();
        rooms.addAll(list);
        notifyDataSetChanged();
    }

    public void setItemClickListener(OnRoomClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView text = new TextView(parent.getContext());
        // Padding is given in pixels, so it does not scale with screen density.
        text.setPadding(16, 16, 16, 16);
        return new RecyclerView.ViewHolder(text) { };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(rooms.get(position).getName());
        // Reads the position at click time, which stays correct after items move but is -1
        // (NO_POSITION) if the item was removed; with no listener set, the tap is ignored.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return rooms.size();
    }
}
