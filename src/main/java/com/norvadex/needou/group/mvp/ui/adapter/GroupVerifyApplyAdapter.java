/*
 * Shows pending group join applicants in a RecyclerView list where the user can check and uncheck
 * rows, and keeps a running count of checked rows. Each bound row takes its avatar, avatar frame,
 * nickname colour, a sex, age and city line, verification badge, two levels and the application
 * reason from one GroupApplyMemberBean. The checked state lives on the bean itself, so it survives
 * view recycling. Row taps flip that flag and adjust checkedCount. replaceItems, setAllChecked and
 * clearChecked rewrite the flags in bulk, set the counter to match, and redraw every row.
 */
package com.norvadex.needou.group.mvp.ui.adapter;

import app.jsbridge.RouteNavigator;
import com.app.shared.ui.list.listener.AdminActionCallback;
import app.media.api.util.DensityUtil;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norvadex.needou.commonsdk.utils.GlideUtil;
import com.norvadex.needou.expose.model.Adornment;
import com.norvadex.needou.expose.model.group.GroupApplyMemberBean;
import com.norvadex.needou.group.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class GroupVerifyApplyAdapter extends RecyclerView.Adapter<GroupVerifyApplyAdapter.MemberViewHolder> {

    public Context context;
    /**
     * Backing list that every bind reads by position; replaceItems clears and refills this same
     * instance, and getItems exposes it directly.
     */
    public List<GroupApplyMemberBean> items = new ArrayList<>();
    /**
     * Changed by row taps (+1 or -1) and by the bulk methods; bind itself never recounts, so the
     * value is only as accurate as those updates.
     */
    public int checkedCount = 0;
    public AdminActionCallback listener;

    /**
     * Caches the row's child views once per inflated row so binding does no view lookups.
     */
    public static class MemberViewHolder extends RecyclerView.ViewHolder {
        public TextView groupName;
        public ImageView groupHead;
        public CheckBox checkBox;
        public TextView applyResult;
        public View divider;
        public ImageView verifyStatus;
        public TextView userInfo;
        public TextView tuhaoLevel;
        public TextView meiliLevel;
        public ImageView avatarFrame;

        public MemberViewHolder(View itemView) {
            super(itemView);
            checkBox = itemView.findViewById(R.id.checkbox);
            groupHead = itemView.findViewById(R.id.ivGroupHead);
            avatarFrame = itemView.findViewById(R.id.ivAvatarFrame);
            groupName = itemView.findViewById(R.id.tvGroupName);
            userInfo = itemView.findViewById(R.id.tv_user_info);
            applyResult = itemView.findViewById(R.id.tvGroupApplyResult);
            verifyStatus = itemView.findViewById(R.id.user_verify_status);
            tuhaoLevel = itemView.findViewById(R.id.user_tuhao_level_text);
            meiliLevel = itemView.findViewById(R.id.user_meili_level_text);
            divider = itemView.findViewById(R.id.line);
        }
    }

    public GroupVerifyApplyAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public MemberViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_group_apply_member, parent, false);
        return new MemberViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MemberViewHolder holder, int position) {
        final GroupApplyMemberBean member = items.get(position);
        Context viewContext = holder.groupName.getContext();
        // Avatar corners are rounded to 14dp, converted to pixels for the current screen density.
        GlideUtil.loadRoundImage(member.getAvatar(), holder.groupHead, DensityUtil.dp2px(context, 14.0F));
        holder.groupName.setText(member.getNickname());
        // VIP members (is_vip equal to "1") get the VIP colour; any other value, including null,
        // gets the default dark text colour.
        if (TextUtils.equals(member.getIs_vip(), "1")) {
            holder.groupName.setTextColor(context.getResources().getColor(R.color.color_VIP));
        } else {
            holder.groupName.setTextColor(context.getResources().getColor(R.color.color_333333));
        }
        // 头像框
        if (member.getAdornment() != null){
            Adornment adornment = member.getAdornment();
            if(!TextUtils.isEmpty(adornment.getAvatarFrameUrl())){
                GlideUtil.load(holder.avatarFrame, adornment.getAvatarFrameUrl());
            }else {
                // Clearing the frame matters because holders are reused, and a frame from an
                // earlier member would otherwise stay visible.
                holder.avatarFrame.setImageResource(0);
            }
            // 昵称颜色
            if(!TextUtils.isEmpty(adornment.getNameColor())){
                // A non-empty adornment name colour replaces the VIP or default colour set above;
                // Color.parseColor throws IllegalArgumentException for text it cannot parse.
                holder.groupName.setTextColor(Color.parseColor(adornment.getNameColor()));
            }
        }else {
            holder.avatarFrame.setImageResource(0);
        }
        // Builds, for example, "<man> | 25 | Paris", or "<lady> | 25" when the city is empty; any
        // sex value other than "1" picks the lady string.
        StringBuilder sb = new StringBuilder();
        if (TextUtils.equals(member.getSex(), "1")) {
            sb.append(viewContext.getString(R.string.man));
        } else {
            sb.append(viewContext.getString(R.string.lady));
        }

        sb.append(" | ").append(member.getOld());
        if (!TextUtils.isEmpty(member.getCity())) {
            sb.append(" | ").append(member.getCity());
        }
        holder.userInfo.setText(sb.toString());

        holder.verifyStatus.setVisibility(member.isRealVerify() ? View.VISIBLE : View.GONE);
        // A level of 0 is shown as 1, so a member with tuhaov 0 and one with tuhaov 1 look the
        // same.
        holder.tuhaoLevel.setText(viewContext.getString(R.string.group_apply_tuhao, member.getTuhaov() == 0 ? 1 : member.getTuhaov()));
        holder.meiliLevel.setText(viewContext.getString(R.string.group_apply_meili, member.getMeiliLevel() == 0 ? 1 : member.getMeiliLevel()));
        holder.applyResult.setText(member.getReason());
        // The checkbox is set from the bean on every bind, so recycled rows show the right state.
        holder.checkBox.setChecked(member.isChecked());
        holder.groupHead.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Opens the member's profile using their id and avatar with the "groupVerify"
                // source tag; the empty string fills the fourth argument.
                RouteNavigator.openUserInfoSimple(holder.itemView.getContext(), member.getId(), member.getAvatar(), "", "groupVerify");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Toggles the flag on the bean first, then mirrors it to the checkbox and moves
                // checkedCount by one in the matching direction.
                member.setChecked(!member.isChecked());
                holder.checkBox.setChecked(member.isChecked());
                if (member.isChecked()) {
                    checkedCount++;
                } else {
                    checkedCount--;
                }
                if (listener != null) {
                    // The position passed on is the one captured when this row was bound.
                    listener.onItemClick(v, position, getItemViewType(position), member);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Only the final row hides its divider; for example, with 5 items only position 4 does.
        if (position >= getItemCount() - 1) {
            holder.divider.setVisibility(View.GONE);
        } else{
            holder.divider.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Resets the counter to 0 regardless of the checked flags already set on the incoming beans.
     */
    public void replaceItems(List<GroupApplyMemberBean> data) {
        this.checkedCount = 0;
        items.clear();
        items.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Sets every bean's flag and sets the counter to the list size or 0, so the count matches the
     * flags afterwards.
     */
    public void setAllChecked(boolean checked) {
        for (GroupApplyMemberBean member : items) {
            member.setChecked(checked);
        }
        checkedCount = checked ? items.size() : 0;
        notifyDataSetChanged();
    }

    /**
     * Has the same effect as setAllChecked(false).
     */
    public void clearChecked() {
        checkedCount = 0;
        for (GroupApplyMemberBean member : items) {
            member.setChecked(false);
        }
        notifyDataSetChanged();
    }

    public int getCheckedCount() {
        return checkedCount;
    }

    public List<GroupApplyMemberBean> getItems() {
        return items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * The callback is invoked on row taps only, not on avatar taps.
     */
    public void setOnItemViewClickListener(AdminActionCallback listener) {
        this.listener = listener;
    }
}
