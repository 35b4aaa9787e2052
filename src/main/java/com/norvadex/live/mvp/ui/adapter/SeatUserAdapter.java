/*
 * Shows seated group members as a multi-select list, marking selected rows with a frame and a
 * selected seat label. The selection is kept as userId strings in selectedUserIds, separate from
 * members, so it survives list refreshes for ids that are still present. A tap toggles an id,
 * rebinds every row and passes the member to the listener, while updateMembers passes null.
 * selectAll and clearSelection change the selection without calling the listener.
 * getSelectedMembers turns the ids back into members in list order.
 */
package com.norvadex.live.mvp.ui.adapter;

import app.media.api.util.DensityUtil;
import app.ui.listener.OnItemClickListener;

import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norvadex.live.R;
import com.norvadex.needou.commonsdk.utils.GlideUtil;
import com.norvadex.needou.message.mvp.model.entity.GroupMember;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class SeatUserAdapter extends RecyclerView.Adapter<SeatUserAdapter.SeatUserHolder> {

    public List<GroupMember> members = new ArrayList<>();
    public OnItemClickListener<GroupMember> listener;
    /**
     * Holds userId strings rather than members. Membership is tested with equals, so a selection
     * matches any member with the same id.
     */
    public List<String> selectedUserIds = new ArrayList<>();

    public void updateMembers(List<GroupMember> members) {
        this.members.clear();
        this.members.addAll(members);
        // 清除被选中，但不在新成员列表的id
        List<String> deleteIds = new ArrayList<>();
        for (String id : selectedUserIds) {
            boolean find = false;
            for (GroupMember member : this.members) {
                if (TextUtils.equals(id, member.userId)) {
                    find = true;
                    break;
                }
            }
            if (!find) {
                deleteIds.add(id);
            }
        }
        if (deleteIds.size() > 0) {
            selectedUserIds.removeAll(deleteIds);
        }
        notifyDataSetChanged();
        if (null != listener) {
            // The listener receives null here instead of a member, so it must accept null.
            listener.onItemClick(null);
        }
    }

    public void selectAll() {
        selectedUserIds.clear();
        for (GroupMember m : members) {
            selectedUserIds.add(m.userId);
        }
        notifyDataSetChanged();
    }

    public void clearSelection() {
        selectedUserIds.clear();
        notifyDataSetChanged();
    }

    /**
     * Walks members rather than the ids, so the result follows list order. Each match is added as
     * the result of clone().
     */
    public List<GroupMember> getSelectedMembers() {
        List<GroupMember> selectedMembers = new ArrayList<>();
        for (GroupMember member : members) {
            if (selectedUserIds.contains(member.userId)) {
                selectedMembers.add((GroupMember) member.clone());
            }
        }
        return selectedMembers;
    }

    @NonNull
    @Override
    public SeatUserHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Log.e("GiftV2Fragment", "onCreateViewHolder");
        return new SeatUserHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.gift_panel_item_seat_user, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SeatUserHolder holder, int position) {
        GroupMember model = members.get(position);
        GlideUtil.loadRoundImage(model.userAvatar, holder.avatarView, DensityUtil.dp2px(holder.avatarView.getContext(), 8.0F));
        String seatNum;
        // userRole values 1 to 8 map to fixed seat labels. Any other value, including 0, shows the
        // room_owner string.
        switch (model.userRole) {
            case 1:
                seatNum = "一麦";
                break;
            case 2:
                seatNum = "二麦";
                break;
            case 3:
                seatNum = "三麦";
                break;
            case 4:
                seatNum = "四麦";
                break;
            case 5:
                seatNum = "五麦";
                break;
            case 6:
                seatNum = "六麦";
                break;
            case 7:
                seatNum = "七麦";
                break;
            case 8:
                seatNum = "八麦";
                break;
            default:
                seatNum = holder.itemView.getContext().getResources().getString(R.string.room_owner);
        }
        holder.seatNumText.setText(seatNum);
        // Both states are set explicitly so a recycled holder does not keep the previous row's
        // selection look.
        if (selectedUserIds.contains(model.userId)) {
            holder.seatNumText.setSelected(true);
            holder.avatarFrameView.setVisibility(View.VISIBLE);
        } else {
            holder.seatNumText.setSelected(false);
            holder.avatarFrameView.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(view -> onMemberClick(model, view));
    }

    @SensorsDataInstrumented
    private void onMemberClick(GroupMember model, View view) {
        // Toggles the id, then rebinds every row before the listener sees the tapped member.
        // Analytics tracking runs last.
        if (selectedUserIds.contains(model.userId)) {
            selectedUserIds.remove(model.userId);
        } else {
            selectedUserIds.add(model.userId);
        }
        notifyDataSetChanged();
        if (null != listener) {
            listener.onItemClick(model);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public int getItemCount() {
        return members.size();
    }

    public void setOnItemClickListener(OnItemClickListener<GroupMember> listener) {
        this.listener = listener;
    }

    /**
     * Caches the seat item views; avatarFrameView is shown only for selected rows.
     */
    public static class SeatUserHolder extends RecyclerView.ViewHolder {

        public ImageView avatarView;

        // 座位框，当用户被选中后就显示该View
        public ImageView avatarFrameView;
        public TextView seatNumText;

        public SeatUserHolder(@NonNull View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.ivAvatar);
            avatarFrameView = itemView.findViewById(R.id.ivAvatarFrame);
            seatNumText = itemView.findViewById(R.id.tvSeatNum);
        }
    }
}
