/*
 * Binds group members into rows and, in select mode, keeps each member's selected flag and the
 * selectedMembers list in step, posting the chosen count on the EventBus under the tag
 * "select_num" after each change. An entry whose user id is "-1" is handled apart from real users:
 * it gets a fixed avatar, a resource name and the memberCount figure, selectAll never picks it,
 * and picking it drops every other choice. Callers load rows with setMembers or addMembers and
 * switch modes with setSelectMode. Row clicks edit the selection, reach the registered callback,
 * or open the user's profile when no callback is set.
 */
package com.norvadex.needou.group.mvp.ui.adapter;

import app.media.api.util.DensityUtil;
import com.app.shared.ui.list.listener.AdminActionCallback;
import app.jsbridge.RouteNavigator;

import android.graphics.Color;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norvadex.needou.commonsdk.model.LoginUserService;
import com.norvadex.needou.commonsdk.utils.GlideUtil;
import com.norvadex.needou.expose.model.Adornment;
import com.norvadex.needou.group.R;
import com.norvadex.needou.group.mvp.model.entity.GroupMemberBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * @Description 群成员界面成员adapter
 */
public class ChatRoomMemberAdapter extends RecyclerView.Adapter<ChatRoomMemberAdapter.ChatRoomMemberViewHolder> {

    /**
     * When null, a click opens the member's profile; when set, it gets clicks outside select mode,
     * while clicks inside select mode edit the selection.
     */
    public AdminActionCallback<GroupMemberBean> onItemClickListener;
    /**
     * Shown on the "-1" row, and posted as the selected count when that row is picked; only
     * setMemberCount writes it.
     */
    public int memberCount;
    /**
     * While true, every row shows its checkbox and clicks toggle selection instead of reaching the
     * callback.
     */
    public boolean selectMode = false;
    public List<GroupMemberBean> members = new ArrayList<>();
    /**
     * Kept in step with each member's selected flag; getSelectedList hands out this same list
     * object, so callers see later changes.
     */
    public List<GroupMemberBean> selectedMembers = new ArrayList<>();
    /**
     * Chooses the day or the total label for the prestige line; rows ignore it when showOnlineTime
     * is true.
     */
    public boolean dayMode;
    /**
     * Takes precedence over dayMode: the online time moves into the prestige line and the separate
     * time line is left empty.
     */
    public boolean showOnlineTime;

    public ChatRoomMemberAdapter(boolean dayMode) {
        this.dayMode = dayMode;
    }

    public ChatRoomMemberAdapter(boolean dayMode, boolean showOnlineTime) {
        this.dayMode = dayMode;
        this.showOnlineTime = showOnlineTime;
    }
    public void addMembers(List<GroupMemberBean> roomMembers) {
        // Example: with 20 rows and 10 new ones, rows 20 to 29 are reported as inserted; the
        // selection is left as it was.
        int old = members.size();
        members.addAll(roomMembers);
        notifyItemRangeInserted(old, roomMembers.size());
    }

    public void setSelectMode(boolean selectMode) {
        // This early return on an unchanged mode is why setMembers flips the flag before calling
        // here.
        if (this.selectMode == selectMode) return;
        this.selectMode = selectMode;
        // Switching in either direction starts from an empty selection.
        for (GroupMemberBean member : members) {
            member.setSelected(false);
        }
        // Leaving select mode removes the "-1" entry, but only when it sits at index 0; the full
        // refresh below covers the removal.
        if (!selectMode && members.size() != 0) {
            GroupMemberBean member = members.get(0);
            if (TextUtils.equals(member.getUser_id(), "-1")) {
                members.remove(member);
            }
        }
        selectedMembers.clear();
        // Listeners get 0 here, since the selection was just cleared.
        EventBus.getDefault().post(selectedMembers.size(), "select_num");
        notifyDataSetChanged();
    }

    public void selectAll(boolean selectAll) {
        // The "-1" entry is always left unselected, even when selecting all.
        for (GroupMemberBean member : members) {
            if (!TextUtils.equals(member.getUser_id(), "-1")) {
                member.setSelected(selectAll);
            } else {
                member.setSelected(false);
            }
        }
        if (selectAll) {
            selectedMembers.clear();
            // Example: members [-1, A, B] with selectAll true leave the flags false, true, true;
            // the list first takes all three, then the leading -1 is dropped, so 2 is posted.
            selectedMembers.addAll(members);
            if (selectedMembers.size() != 0) {
                GroupMemberBean member = selectedMembers.get(0);
                if (TextUtils.equals(member.getUser_id(), "-1")) {
                    selectedMembers.remove(member);
                }
            }
        } else {
            selectedMembers.clear();
        }
        EventBus.getDefault().post(selectedMembers.size(), "select_num");
        notifyDataSetChanged();
    }

    public void setMembers(List<GroupMemberBean> roomMembers) {
        this.members.clear();
        this.members.addAll(roomMembers);
        // Flip the flag so setSelectMode re-applies the current mode to the new list
        boolean currentMode = this.selectMode;
        this.selectMode = !currentMode;
        // With selectMode false this also drops a leading "-1" entry from the new list; in either
        // mode it clears every selected flag.
        setSelectMode(currentMode);
        notifyDataSetChanged();
        selectedMembers.clear();
        EventBus.getDefault().post(selectedMembers.size(), "select_num");
    }

    public void setMemberCount(int memberCount) {
        this.memberCount = memberCount;
    }


    public List<GroupMemberBean> getSelectedList() {
        return selectedMembers;
    }

    @NonNull
    @Override
    public ChatRoomMemberViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_room_member, parent, false);
        return new ChatRoomMemberViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ChatRoomMemberViewHolder holder, int position) {
        GroupMemberBean roomMember = members.get(position);

        // 设置是否可选
        if (selectMode) {
            holder.checkBox.setVisibility(View.VISIBLE);
        } else {
            holder.checkBox.setVisibility(View.GONE);
        }

        // Ticked only in select mode, so a recycled holder never carries a tick from another row.
        holder.checkBox.setChecked(selectMode && roomMember.isSelected());

        // The "-1" row gets a fixed drawable with a 12dp corner radius, a longer name limit and
        // the memberCount in place of prestige.
        if (TextUtils.equals(roomMember.getUser_id(), "-1")) {
            //“所有人”泡泡默认头像
            GlideUtil.loadRoundImage(R.drawable.ic_message_all_member_room, holder.avatar,
                    DensityUtil.dp2px(holder.itemView.getContext(), 12));
            // TextView applies its filters to text passed to setText, so the limit is reset on
            // every bind: 30 characters here, 7 for members. Without the reset, a recycled holder
            // would keep the other row's limit.
            holder.nameText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});
            holder.nameText.setText(Html.fromHtml(holder.nameText.getResources().getString(R.string.group_member_all)));
            holder.oldText.setVisibility(View.GONE);
            // MessageFormat fills the string resource's placeholder with memberCount, formatted as
            // a number for the default locale.
            holder.prestigeText.setText(MessageFormat.format(holder.prestigeText.getResources().getString(R.string.group_member_num), memberCount));
            holder.onlineTimeText.setText("");
        } else {
            GlideUtil.loadRoundImage(roomMember.getAvatar(), holder.avatar,
                    DensityUtil.dp2px(holder.itemView.getContext(), 8));
            // Member nicknames are cut to 7 characters by this filter when set on the next line.
            holder.nameText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(7)});
            holder.nameText.setText(roomMember.getNickname());
            holder.oldText.setVisibility(View.VISIBLE);

            // 显示上线时间
            if (showOnlineTime) {
                holder.prestigeText.setText(roomMember.getOnlineTimestampFormat());
                holder.onlineTimeText.setText("");

            } else if (dayMode) {
                holder.prestigeText.setText(R.string.group_dedicate_day);
                holder.prestigeText.append("：" + roomMember.getWeiwang());
                holder.onlineTimeText.setText(roomMember.getOnlineTimestampFormat());
            } else {
                holder.prestigeText.setText(R.string.group_dedicate_total);
                holder.prestigeText.append("：" + roomMember.getWeiwang());
                holder.onlineTimeText.setText(roomMember.getOnlineTimestampFormat());
            }
        }
        // VIP sets the name color first; a non-empty adornment name color further down overrides
        // it.
        if (roomMember.getIs_vip() == 1) {
            holder.vipTab.setVisibility(View.VISIBLE);
            holder.nameText.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.color_VIP));
        } else {
            holder.vipTab.setVisibility(View.GONE);
            holder.nameText.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.color_333333));
        }

        // Set on every bind, and true only when sex is "1", so a recycled row doesn't keep the
        // last state.
        holder.oldText.setSelected(TextUtils.equals(roomMember.getSex(), "1"));

        // Visible only when the member is new and the logged-in user is male; both must hold.
        holder.newUserTab.setVisibility(roomMember.isNewUser() && LoginUserService.getInstance().isMale() ? View.VISIBLE : View.GONE);

        if (roomMember.getAdornment() != null) {
            Adornment adornment = roomMember.getAdornment();
            if (!TextUtils.isEmpty(adornment.getAvatarFrameUrl())) {
                GlideUtil.load(holder.avatarFrame, adornment.getAvatarFrameUrl());
            } else {
                // Resource 0 clears any frame left from a recycled row.
                holder.avatarFrame.setImageResource(0);
            }
            if (!TextUtils.isEmpty(adornment.getNameColor())) {
                // Color.parseColor takes forms such as #RRGGBB or #AARRGGBB and throws
                // IllegalArgumentException on text it cannot read.
                holder.nameText.setTextColor(Color.parseColor(adornment.getNameColor()));
            }
        } else {
            holder.avatarFrame.setImageResource(0);
        }
        holder.oldText.setText(roomMember.getOld());

        holder.newMemberTab.setVisibility(View.GONE);

        holder.starText.setVisibility(roomMember.getIsGroupStar() == 1 ? View.VISIBLE : View.GONE);
        // The lambda captures this bind's position and member; the next bind of the holder
        // replaces it.
        holder.itemView.setOnClickListener(v -> handleItemClick(holder, roomMember, position, v));
    }

    @SensorsDataInstrumented
    private void handleItemClick(ChatRoomMemberViewHolder holder, GroupMemberBean roomMember, int position, View v) {
        // Without a callback, a click always opens the profile, even in select mode.
        if (onItemClickListener != null) {
            if (selectMode) {
                // The checkbox is flipped first; its new state becomes the member's flag and
                // decides whether the member joins or leaves selectedMembers.
                holder.checkBox.setChecked(!holder.checkBox.isChecked());
                roomMember.setSelected(holder.checkBox.isChecked());
                if (roomMember.isSelected()) {
                    selectedMembers.add(roomMember);
                } else {
                    selectedMembers.remove(roomMember);
                }

                // Picking a real member undoes a picked "-1" entry; row 0 is refreshed because
                // that entry is expected to sit there.
                if (!TextUtils.equals(roomMember.getUser_id(), "-1")) {
                    for (GroupMemberBean member : members) {
                        if (TextUtils.equals(member.getUser_id(), "-1") && member.isSelected()) {
                            member.setSelected(false);
                            selectedMembers.remove(member);
                            notifyItemChanged(0);
                            break;
                        }
                    }
                    EventBus.getDefault().post(selectedMembers.size(), "select_num");
                } else {
                    // Picking "-1" clears all other choices through selectAll(false), which also
                    // redraws and posts 0, then restores this entry's own flag. Example: with
                    // memberCount 120, selecting it posts 120 though the list holds one entry;
                    // unselecting it posts 0.
                    boolean isSelected = roomMember.isSelected();
                    selectAll(false);
                    roomMember.setSelected(isSelected);
                    selectedMembers.clear();
                    if (isSelected) {
                        selectedMembers.add(roomMember);
                    }
                    EventBus.getDefault().post(isSelected ? memberCount : 0, "select_num");
                }
            } else {
                // Outside select mode the click goes to the callback with view type 0, since
                // getItemViewType is not overridden.
                onItemClickListener.onItemClick(v, position, getItemViewType(position), roomMember);
            }
        } else {
            RouteNavigator.openUserInfoSimple(holder.itemView.getContext(), roomMember.getUser_id(), roomMember.getAvatar(), "", "group_members");
        }
        // Tracking runs after every branch, including the profile jump.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public int getItemCount() {
        return members.size();
    }

    public void setOnItemViewClickListener(AdminActionCallback<GroupMemberBean> listener) {
        this.onItemClickListener = listener;
    }

    /**
     * Finds each child view once when the row is inflated, so binding doesn't search the row
     * again.
     */
    public static class ChatRoomMemberViewHolder extends RecyclerView.ViewHolder {
        public ImageView avatar;
        public ImageView vipTab;
        public TextView nameText;
        public TextView oldText;
        public TextView newMemberTab;
        public TextView newUserTab;
        public TextView starText;
        public TextView onlineTimeText;
        public ImageView avatarFrame;
        public TextView prestigeText;
        public View divider;
        public CheckBox checkBox;

        public ChatRoomMemberViewHolder(View view) {
            super(view);
            checkBox = view.findViewById(R.id.checkBox);
            avatar = view.findViewById(R.id.ivGroupHead);
            avatarFrame = view.findViewById(R.id.ivAvatarFrame);
            nameText = view.findViewById(R.id.tvGroupName);
            vipTab = view.findViewById(R.id.ivGroupVipTab);
            oldText = view.findViewById(R.id.tvGroupOld);
            prestigeText = view.findViewById(R.id.tvGroupPrestige);
            newMemberTab = view.findViewById(R.id.tvNewMemberTab);
            newUserTab = view.findViewById(R.id.tvNewUserTab);
            starText = view.findViewById(R.id.tvGroupStar);
            onlineTimeText = view.findViewById(R.id.tvGroupOnlineTime);
            divider = view.findViewById(R.id.view_line);
        }
    }
}
