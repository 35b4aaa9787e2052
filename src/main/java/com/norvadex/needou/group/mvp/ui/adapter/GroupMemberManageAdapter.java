/*
 * Shows a group's member list as rows and lets the viewer mark members for admin actions, allowed
 * only where the viewer's role outranks the member's type. Each bind fills a row from a
 * GroupMemberBean: avatar, a live-room indicator, a role badge picked by type and sex, age,
 * contribution or online-time text picked by timeMode, and an optional seal and adornment. The
 * role and timeMode used at bind time come from updateData. That call also replaces the list and
 * resets the counter, while addMembers appends. A row click flips the bean's selected flag, keeps
 * selectedCount in step and reports the click to the registered AdminActionCallback.
 */
package com.norvadex.needou.group.mvp.ui.adapter;

import app.media.api.util.DensityUtil;
import app.jsbridge.RouteNavigator;
import com.app.shared.ui.list.listener.AdminActionCallback;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.norvadex.needou.commonsdk.utils.GlideUtil;
import com.norvadex.needou.expose.model.Adornment;
import com.norvadex.needou.group.R;
import com.norvadex.needou.group.mvp.model.entity.GroupMemberBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class GroupMemberManageAdapter extends RecyclerView.Adapter<GroupMemberManageAdapter.GroupMemberViewHolder> {
    public Context context;
    /**
     * Viewer's own role. The click handler compares it with "Owner", "VicePatriarch" and "Elder";
     * null or any other value matches none of them, so every row click takes the final branch.
     */
    public String role;
    /**
     * Read on every bind. Only "day", "all" and "visitor" write the prestige and online-time
     * texts; any other value leaves those views with whatever they last showed.
     */
    public String timeMode = "day";
    public List<GroupMemberBean> members = new ArrayList<>();
    /**
     * Running count of toggled rows, changed only by row clicks. updateData sets it back to 0, and
     * addMembers leaves it as it is.
     */
    public int selectedCount = 0;
    public AdminActionCallback<GroupMemberBean> itemClickListener;
    /**
     * Fixed at construction. When true, the checkbox is GONE on every row, though clicks still
     * toggle selection.
     */
    public boolean hideCheckBox = false;

    public GroupMemberManageAdapter(Context context, boolean hidden) {
        this.context = context;
        this.hideCheckBox = hidden;
    }

    @NonNull
    @Override
    public GroupMemberViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_group_member_manage, parent, false);
        return new GroupMemberViewHolder(view);
    }

    @Override
    public void onViewRecycled(@NonNull GroupMemberViewHolder holder) {
        super.onViewRecycled(holder);
        // Clears the GIF request so a reused row bound to a member without a room id gets no late
        // frame from the previous load.
        Glide.with(holder.waveView).clear(holder.waveView);
    }

    public static class GroupMemberViewHolder extends RecyclerView.ViewHolder {
        public CheckBox checkBox;//管理CheckBox
        public ImageView groupHead;
        public ImageView waveView;
        public ImageView avatarFrame;
        public TextView nameText;
        public ConstraintLayout sealLayout;
        public TextView sealName;
        public ImageView sealIcon;
        public ImageView sealBg;
        public ImageView vipTab;
        public TextView ageText;
        public TextView prestigeText;
        public TextView onlineTimeText;
        public View divider;

        public GroupMemberViewHolder(View view) {
            super(view);
            checkBox = view.findViewById(R.id.checkbox);
            groupHead = view.findViewById(R.id.ivGroupHead);
            waveView = view.findViewById(R.id.waveView);
            avatarFrame = view.findViewById(R.id.ivAvatarFrame);
            nameText = view.findViewById(R.id.tvGroupName);
            sealLayout = view.findViewById(R.id.layoutSeal);
            sealName = view.findViewById(R.id.tvSealName);
            sealIcon = view.findViewById(R.id.ivSealIcon);
            sealBg = view.findViewById(R.id.ivSealBg);
            vipTab = view.findViewById(R.id.ivGroupVipTab);
            ageText = view.findViewById(R.id.tvGroupOld);
            prestigeText = view.findViewById(R.id.tvGroupPrestige);
            onlineTimeText = view.findViewById(R.id.tvGroupOnlineTime);
            divider = view.findViewById(R.id.line);
        }
    }

    public int getSelectedCount() {
        return selectedCount;
    }

    /**
     * Inserts after the current rows without disturbing them. With 20 rows and 10 new beans, the
     * call notifies an insertion at position 20 with a count of 10.
     */
    public void addMembers(List<GroupMemberBean> list) {
        int pos = members.size();
        members.addAll(list);
        notifyItemRangeInserted(pos, list.size());
    }

    /**
     * Uses notifyDataSetChanged because role and timeMode change how every row binds and which
     * rows can be toggled, not just which items exist.
     */
    public void updateData(String role, String timeMode, List<GroupMemberBean> list) {
        this.role = role;
        this.timeMode = timeMode;
        this.selectedCount = 0;
        this.members.clear();
        this.members.addAll(list);

        this.notifyDataSetChanged();
    }

    /**
     * Returns the adapter's own list, so callers see the beans' live selected flags and any edits
     * they make reach the adapter.
     */
    public List<GroupMemberBean> getMembers() {
        return members;
    }

    @Override
    public void onBindViewHolder(@NonNull GroupMemberViewHolder holder, int position) {
        final GroupMemberBean bean = members.get(position);
        // Avatar corners are rounded by 4dp, converted to pixels for this context.
        GlideUtil.loadRoundImage(bean.getAvatar(), holder.groupHead, DensityUtil.dp2px(context, 4.0F));
        // An empty or null room id hides the animated indicator. A set one shows it, and avatar
        // taps then go to the room instead of the profile.
        if (TextUtils.isEmpty(bean.getRoomId())) {
            holder.waveView.setVisibility(View.GONE);
        } else {
            holder.waveView.setVisibility(View.VISIBLE);
            Glide.with(holder.waveView)
                    .asGif()
                    .load(R.drawable.ic_voice_state)
                    .into(holder.waveView);
        }

        holder.nameText.setText(bean.getNickname());
        holder.nameText.setCompoundDrawablePadding(2);
        Drawable drawable;
        String type = bean.getType();
        // Sex "1" picks the man variant, and anything else, null included, picks the woman
        // variant. A null or unlisted type falls through to the visitor badge.
        if (TextUtils.equals(type, "Owner")) {
            drawable = TextUtils.equals(bean.getSex(), "1") ? holder.nameText.getContext().getDrawable(R.drawable.ic_group_role_man_owner) : holder.nameText.getContext().getDrawable(R.drawable.ic_group_role_woman_owner);
        } else if (TextUtils.equals(type, "VicePatriarch")) {
            drawable = TextUtils.equals(bean.getSex(), "1") ? holder.nameText.getContext().getDrawable(R.drawable.ic_group_role_man_vice_patriarch) : holder.nameText.getContext().getDrawable(R.drawable.ic_group_role_woman_vice_patriarch);
        } else if (TextUtils.equals(type, "Elder")) {
            drawable = TextUtils.equals(bean.getSex(), "1") ? holder.nameText.getContext().getDrawable(R.drawable.ic_group_role_man_elder) : holder.nameText.getContext().getDrawable(R.drawable.ic_group_role_woman_elder);
        } else if (TextUtils.equals(type, "Member")) {
            drawable = TextUtils.equals(bean.getSex(), "1") ? holder.nameText.getContext().getDrawable(R.drawable.ic_group_role_man_member) : holder.nameText.getContext().getDrawable(R.drawable.ic_group_role_woman_member);
        } else {
            drawable = TextUtils.equals(bean.getSex(), "1") ? holder.nameText.getContext().getDrawable(R.drawable.ic_group_role_man_visitor) : holder.nameText.getContext().getDrawable(R.drawable.ic_group_role_woman_visitor);
        }
        holder.nameText.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        // The selected state is true only for sex "1", so state-dependent styling on the age view
        // can differ by sex.
        holder.ageText.setSelected(TextUtils.equals(bean.getSex(), "1"));
        holder.ageText.setText(bean.getOld());
        // For "day" and "all", the label string is followed by a full-width colon and the weiwang
        // value. For "visitor", the formatted online time moves into the prestige view and the
        // online-time view is emptied.
        if (TextUtils.equals(timeMode, "day")) {
            holder.prestigeText.setText(R.string.group_dedicate_day);
            holder.prestigeText.append("：" + bean.getWeiwang());
            holder.onlineTimeText.setText(bean.getOnlineTimestampFormat());
        } else if (TextUtils.equals(timeMode, "all")) {
            holder.prestigeText.setText(R.string.group_dedicate_total);
            holder.prestigeText.append("：" + bean.getWeiwang());
            holder.onlineTimeText.setText(bean.getOnlineTimestampFormat());
        }else if (TextUtils.equals(timeMode, "visitor")) {
            holder.prestigeText.setText(bean.getOnlineTimestampFormat());
            holder.onlineTimeText.setText("");
        }
        // The seal appears only when all three of name, icon and background are non-empty. The
        // text colour falls back to "#FFFFFF", and any set value must be a string Color.parseColor
        // accepts.
        if (bean.getSeal() != null && !TextUtils.isEmpty(bean.getSeal().getSealName()) && !TextUtils.isEmpty(bean.getSeal().getSealImg()) && !TextUtils.isEmpty(bean.getSeal().getBgImg())) {
            holder.sealLayout.setVisibility(View.VISIBLE);
            holder.sealName.setText(bean.getSeal().getSealName());
            holder.sealName.getPaint().setFakeBoldText(true);
            holder.sealName.setTextColor(Color.parseColor(TextUtils.isEmpty(bean.getSeal().getTextColor()) ? "#FFFFFF" : bean.getSeal().getTextColor()));
            GlideUtil.loadCenterImage(holder.sealBg, bean.getSeal().getBgImg());
            GlideUtil.loadCenterImage(holder.sealIcon, bean.getSeal().getSealImg());
        } else {
            holder.sealLayout.setVisibility(View.GONE);
        }
        // Reset on every bind because an adornment may override the colour. Without it, a reused
        // row would keep another member's name colour.
        holder.nameText.setTextColor(holder.nameText.getResources().getColor(R.color.color_333333));
        if (bean.getAdornment() != null) {
            Adornment adornment = bean.getAdornment();
            if (!TextUtils.isEmpty(adornment.getAvatarFrameUrl())) {
                GlideUtil.load(holder.avatarFrame, adornment.getAvatarFrameUrl());
            } else {
                // Resource 0 empties the frame view, so a reused row shows no frame left from an
                // earlier member.
                holder.avatarFrame.setImageResource(0);
            }
            if (!TextUtils.isEmpty(adornment.getNameColor())) {
                holder.nameText.setTextColor(Color.parseColor(adornment.getNameColor()));
            }
        } else {
            holder.avatarFrame.setImageResource(0);
        }
        // The checked state comes from the bean rather than the view, so selection survives
        // scrolling and recycling.
        holder.checkBox.setVisibility(hideCheckBox ? View.GONE : View.VISIBLE);
        holder.checkBox.setChecked(bean.isSelected());
        holder.groupHead.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                //直播间
                if (!TextUtils.isEmpty(bean.getRoomId())) {
                    // The live room takes priority: a member with a room id opens it, and the user
                    // profile is the fallback.
                    RouteNavigator.openLiveRoom(holder.itemView.getContext(), 1, bean.getRoomId(), "", "", "");
                } else {
                    RouteNavigator.openUserInfoSimple(holder.itemView.getContext(), bean.getUser_id(), bean.getAvatar(), "", "group_members");
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // A toggle is allowed when an Owner clicks any non-Owner, when a VicePatriarch clicks
        // anyone but an Owner or VicePatriarch, or when an Elder clicks a Member or Visitor.
        // Toggles report action 0 with the bean, and the other cases report action 1. The position
        // is the one captured when this row was bound.
        holder.itemView.setOnClickListener(v -> {
            // Example: an Owner clicks an unselected Elder. The bean becomes selected, the
            // checkbox is checked, selectedCount goes from 0 to 1, and the callback gets (v,
            // position, 0, bean).
            if (TextUtils.equals(role, "Owner") && !TextUtils.equals(bean.getType(), "Owner")) {//我是群主
                bean.setSelected(!bean.isSelected());
                holder.checkBox.setChecked(bean.isSelected());
                if (bean.isSelected()) {
                    selectedCount++;
                } else {
                    selectedCount--;
                }
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(v, position, 0, bean);
                }
            } else if (TextUtils.equals(role, "VicePatriarch") && !TextUtils.equals(bean.getType(), "Owner") && !TextUtils.equals(bean.getType(), "VicePatriarch")) {
                bean.setSelected(!bean.isSelected());
                holder.checkBox.setChecked(bean.isSelected());
                if (bean.isSelected()) {
                    selectedCount++;
                } else {
                    selectedCount--;
                }
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(v, position, 0, bean);
                }
            } else if (TextUtils.equals(role, "Elder") && (TextUtils.equals(bean.getType(), "Member") || TextUtils.equals(bean.getType(), "Visitor"))) {//我是元老
                bean.setSelected(!bean.isSelected());
                holder.checkBox.setChecked(bean.isSelected());
                if (bean.isSelected()) {
                    selectedCount++;
                } else {
                    selectedCount--;
                }
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(v, position, 0, bean);
                }
            } else if (TextUtils.equals(role, "Owner") && TextUtils.equals(bean.getType(), "Owner")) { //我是群主，我点击的群主
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(v, position, 1, bean);
                }
            }else {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(v, position, 1, null);
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    @Override
    public int getItemCount() {
        return members.size();
    }

    public void setOnItemViewClickListener(AdminActionCallback<GroupMemberBean> clickListener) {
        this.itemClickListener = clickListener;
    }
}
