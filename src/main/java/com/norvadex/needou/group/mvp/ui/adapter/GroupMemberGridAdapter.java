/*
 * Shows a compact grid of at most five group members followed by one fixed invite cell.
 * updateMembers keeps only the first five members given, and getItemCount adds one extra slot, so
 * positions below the member count are members and the position equal to it is the invite cell.
 * Each cell's position is stored as a view tag during binding, and a single shared listener reads
 * it back and forwards it to the optional OnItemClickListener. Each member's label is picked with
 * Owner first, then group star, then the other roles, with visitor as the fallback.
 */
package com.norvadex.needou.group.mvp.ui.adapter;

import app.media.api.util.DensityUtil;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norvadex.needou.commonsdk.utils.GlideUtil;
import com.norvadex.needou.group.R;
import com.norvadex.needou.group.mvp.model.entity.GroupInfoBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class GroupMemberGridAdapter extends RecyclerView.Adapter<GroupMemberGridAdapter.GridViewHolder> {

    /**
     * Owned list, capped at five entries by updateMembers.
     */
    public List<GroupInfoBean.MemberBean> members = new ArrayList<>();

    /**
     * One listener instance is shared by every cell and tells cells apart by their click_tag_1
     * tag.
     */
    public View.OnClickListener itemClickHandler = new GridItemClickListener();

    public void updateMembers(List<GroupInfoBean.MemberBean> members) {
        this.members.clear();
        // Keeps only the first five members. With eight given, indices 0 to 4 are shown plus the
        // invite cell, for six cells in all.
        if (members.size() > 5) {
            this.members.addAll(members.subList(0, 5));
        } else {
            this.members.addAll(members);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public GridViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_group_grid_member, parent, false);
        // The listener is set once at creation, and the position it reports is refreshed on every
        // bind through the tag.
        view.setOnClickListener(itemClickHandler);
        GridViewHolder viewHolder = new GridViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull GridViewHolder holder, int position) {

        // The tag must be set before any return path so the invite cell also reports its position.
        holder.itemView.setTag(R.id.click_tag_1, position);

        // Only the position equal to the member count reaches this branch. It shows the invite
        // icon, the invite label and the purple style.
        if (position >= members.size()) {
            holder.iconImage.setImageResource(R.drawable.ic_group_member_invite);
            holder.nameText.setText(R.string.group_invite_join);
            holder.nameText.setBackgroundResource(R.drawable.shape_group_member_other);
            holder.nameText.setTextColor(Color.parseColor("#AB7DF4"));
        } else {
            GroupInfoBean.MemberBean bean = members.get(position);

            // An empty avatar clears the image so a recycled cell does not show a previous
            // member's picture.
            if (!TextUtils.isEmpty(bean.getAvatar())) {
                GlideUtil.loadRoundImage(bean.getAvatar(), holder.iconImage, DensityUtil.dp2px(holder.iconImage.getContext(), 10.0F));
            } else {
                holder.iconImage.setImageDrawable(null);
            }

            // Owner takes priority over star status, and star status over the other roles. Only
            // the Owner label uses the owner background with white text.
            if (TextUtils.equals(bean.getRole(), "Owner")) {
                holder.nameText.setText(R.string.group_role_owner);
                holder.nameText.setBackgroundResource(R.drawable.shape_group_member_owner);
                holder.nameText.setTextColor(holder.iconImage.getResources().getColor(R.color.color_FFFFFF));
            } else if (bean.getIsGroupStar() == 1) {
                holder.nameText.setText(R.string.group_star);
                holder.nameText.setBackgroundResource(R.drawable.shape_group_member_other);
                holder.nameText.setTextColor(Color.parseColor("#AB7DF4"));
            } else if (TextUtils.equals(bean.getRole(), "VicePatriarch")) {
                holder.nameText.setText(R.string.group_role_vice_patriarch);
                holder.nameText.setBackgroundResource(R.drawable.shape_group_member_other);
                holder.nameText.setTextColor(Color.parseColor("#AB7DF4"));
            } else if (TextUtils.equals(bean.getRole(), "Elder")) {
                holder.nameText.setText(R.string.group_role_elder);
                holder.nameText.setBackgroundResource(R.drawable.shape_group_member_other);
                holder.nameText.setTextColor(Color.parseColor("#AB7DF4"));
            } else if (TextUtils.equals(bean.getRole(), "Member")) {
                holder.nameText.setText(R.string.group_role_member);
                holder.nameText.setBackgroundResource(R.drawable.shape_group_member_other);
                holder.nameText.setTextColor(Color.parseColor("#AB7DF4"));
            } else {
                holder.nameText.setText(R.string.group_role_visitor);
                holder.nameText.setBackgroundResource(R.drawable.shape_group_member_other);
                holder.nameText.setTextColor(Color.parseColor("#AB7DF4"));
            }
        }


    }

    @Override
    public int getItemCount() {
        // The extra slot is the invite cell, so an empty member list still shows one cell.
        return members.size() + 1;
    }

    public static class GridViewHolder extends RecyclerView.ViewHolder {

        private ImageView iconImage;
        private TextView  nameText;

        public GridViewHolder(@NonNull View itemView) {
            super(itemView);
            iconImage = itemView.findViewById(R.id.group_member_icon);
            nameText = itemView.findViewById(R.id.group_member_name);
        }
    }

    /**
     * Forwards the tagged position only when both a listener and the tag exist, then reports the
     * click to analytics.
     */
    private class GridItemClickListener implements View.OnClickListener {

        @SensorsDataInstrumented
        @Override
        public void onClick(View v) {
            if (GroupMemberGridAdapter.this.itemClickListener != null) {
                if (v.getTag(R.id.click_tag_1) != null)
                    GroupMemberGridAdapter.this.itemClickListener.onClick((Integer) v.getTag(R.id.click_tag_1));
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }

    public OnItemClickListener itemClickListener ;

    public void setItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    /**
     * Receives the tapped cell's position. A value equal to the member count means the invite cell
     * was tapped.
     */
    public interface OnItemClickListener {
        void onClick(int position);
    }
}
