/*
 * Shows a list of users, each with an avatar, a name, an optional seal badge, an expiry text and a
 * remark, and keeps a simple multi-selection. Each user's selected flag and the selectedUsers list
 * change together through setAllSelected, setEditable and row clicks. A registered callback takes
 * every click; only without one do clicks toggle selection in edit mode, or open the user's
 * profile otherwise. Unlike a count posted on an event bus, callers read the result through
 * getSelectedUsers.
 */
package com.norvadex.needou.group.mvp.ui.adapter;

import app.media.api.util.DensityUtil;
import com.app.shared.ui.list.listener.AdminActionCallback;
import app.jsbridge.RouteNavigator;

import android.graphics.Color;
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

import com.norvadex.needou.commonsdk.utils.GlideUtil;
import com.norvadex.needou.expose.model.Adornment;
import com.norvadex.needou.group.R;
import com.norvadex.needou.group.mvp.model.entity.ForbiddenUserBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * @Description 禁言名单列表
 */

public class ForbiddenRosterAdapter extends RecyclerView.Adapter<ForbiddenRosterAdapter.ForbiddenRosterViewHolder> {

    /**
     * Raw type; when set it receives every row click, so the selection toggle in handleItemClick
     * never runs.
     */
    public AdminActionCallback onItemClickListener;
    /**
     * Shows the checkboxes and, when no callback is set, makes clicks toggle selection.
     */
    public boolean selectMode = false;
    public List<ForbiddenUserBean> forbiddenUsers = new ArrayList<>();
    /**
     * Mirrors each user's selected flag; getSelectedUsers returns this same list, so later changes
     * show through.
     */
    public List<ForbiddenUserBean> selectedUsers = new ArrayList<>();

    public void addUsers(List<ForbiddenUserBean> forbiddenUsers) {
        // Example: 15 rows plus 5 new ones report rows 15 to 19 as inserted; the selection is
        // untouched.
        int old = this.forbiddenUsers.size();
        this.forbiddenUsers.addAll(forbiddenUsers);
        notifyItemRangeInserted(old, forbiddenUsers.size());
    }

    public void setAllSelected(boolean selectAll) {
        // Flags and list change together: with three users, true sets three flags and fills the
        // list with all three; false leaves none. Nothing is posted.
        for (ForbiddenUserBean user : forbiddenUsers) {
            user.setSelected(selectAll);
        }
        if (selectAll) {
            selectedUsers.clear();
            selectedUsers.addAll(forbiddenUsers);
        } else {
            selectedUsers.clear();
        }
        notifyDataSetChanged();
    }

    public void setUsers(List<ForbiddenUserBean> forbiddenUsers) {
        // Only the rows are replaced; selectMode, selectedUsers and the users' flags are left as
        // they are.
        this.forbiddenUsers.clear();
        this.forbiddenUsers.addAll(forbiddenUsers);
        notifyDataSetChanged();
    }

    public void setEditable(boolean selectMode) {
        // The same mode returns early and keeps the current selection; a real change always starts
        // with none selected.
        if (this.selectMode == selectMode) return;
        this.selectMode = selectMode;
        for (ForbiddenUserBean member : forbiddenUsers) {
            member.setSelected(false);
        }
        selectedUsers.clear();
        notifyDataSetChanged();
    }

    public List<ForbiddenUserBean> getSelectedUsers() {
        return selectedUsers;
    }

    @NonNull
    @Override
    public ForbiddenRosterAdapter.ForbiddenRosterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_forbidden_user, parent, false);
        return new ForbiddenRosterViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ForbiddenRosterViewHolder holder, int position) {
        ForbiddenUserBean forbiddenUserBean = forbiddenUsers.get(position);
        // 设置是否可选
        if (selectMode) {
            holder.checkBox.setVisibility(View.VISIBLE);
        } else {
            holder.checkBox.setVisibility(View.GONE);
        }

        // A tick shows only in edit mode, so a recycled holder never keeps an old one.
        if (selectMode && forbiddenUserBean.isSelected()) {
            holder.checkBox.setChecked(true);
        } else {
            holder.checkBox.setChecked(false);
        }

        // The avatar is drawn with a 12dp corner radius.
        GlideUtil.loadRoundImage(forbiddenUserBean.getAvatar(), holder.avatar, DensityUtil.dp2px(holder.itemView.getContext(), 12));
        holder.nameText.setText(forbiddenUserBean.getNickname());
        if (forbiddenUserBean.getIs_vip() == 1) {
            holder.vipTab.setVisibility(View.VISIBLE);
            holder.nameText.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.color_VIP));
        } else {
            holder.vipTab.setVisibility(View.GONE);
            holder.nameText.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.color_333333));
        }
        // Chosen on each bind: sex "1" gets ic_label_sex_boy_bg, and anything else, including
        // null, gets ic_label_sex_girl_bg.
        if (TextUtils.equals(forbiddenUserBean.getSex(), "1")) {
            holder.oldText.setBackgroundResource(R.drawable.ic_label_sex_boy_bg);
        } else {
            holder.oldText.setBackgroundResource(R.drawable.ic_label_sex_girl_bg);
        }
        // The seal shows only when it exists and its name, icon and background image are all
        // non-empty; one missing part hides the whole badge.
        if (forbiddenUserBean.getSeal() == null
                || TextUtils.isEmpty(forbiddenUserBean.getSeal().getSealName())
                || TextUtils.isEmpty(forbiddenUserBean.getSeal().getSealImg())
                || TextUtils.isEmpty(forbiddenUserBean.getSeal().getBgImg())) {
            holder.sealLayout.setVisibility(View.GONE);
        } else {
            holder.sealLayout.setVisibility(View.VISIBLE);
            holder.sealName.setText(forbiddenUserBean.getSeal().getSealName());
            // Fake bold is set on this text view's paint on every bind.
            holder.sealName.getPaint().setFakeBoldText(true);
            // An empty text color falls back to white "#FFFFFF"; a non-empty one must be a form
            // Color.parseColor accepts, or it throws IllegalArgumentException.
            holder.sealName.setTextColor(Color.parseColor(TextUtils.isEmpty(forbiddenUserBean.getSeal().getTextColor()) ? "#FFFFFF" : forbiddenUserBean.getSeal().getTextColor()));
            GlideUtil.loadCenterImage(holder.sealBg, forbiddenUserBean.getSeal().getBgImg());
            GlideUtil.loadCenterImage(holder.sealIcon, forbiddenUserBean.getSeal().getSealImg());
        }
        holder.oldText.setText(forbiddenUserBean.getOld());
        holder.tipsText.setText(forbiddenUserBean.getForbid_send_expire_text());
        // The pattern joins the remark label and the note with a full-width colon; MessageFormat
        // writes a null note as the word null.
        holder.noteText.setText(MessageFormat.format("{0}：{1}",
                holder.itemView.getContext().getText(R.string.group_forbidden_remark), forbiddenUserBean.getNote()));

        if (forbiddenUserBean.getAdornment() != null) {
            Adornment adornment = forbiddenUserBean.getAdornment();
            if (!TextUtils.isEmpty(adornment.getAvatarFrameUrl())) {
                GlideUtil.load(holder.avatarFrame, adornment.getAvatarFrameUrl());
            } else {
                // Resource 0 clears a frame kept from a recycled row.
                holder.avatarFrame.setImageResource(0);
            }
            if (!TextUtils.isEmpty(adornment.getNameColor())) {
                // A non-empty adornment color overrides the VIP or default color set above.
                holder.nameText.setTextColor(Color.parseColor(adornment.getNameColor()));
            }
        } else {
            holder.avatarFrame.setImageResource(0);
        }
        // The lambda captures this bind's position and user; the next bind of the holder replaces
        // it.
        holder.itemView.setOnClickListener(v -> handleItemClick(position, forbiddenUserBean, holder, v));
    }

    @SensorsDataInstrumented
    private void handleItemClick(int position, ForbiddenUserBean forbiddenUserBean, ForbiddenRosterViewHolder holder, View v) {
        // Checks run in this order: callback, then edit mode, then the profile; a set callback
        // blocks both the toggle and the profile jump.
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(v, position, getItemViewType(position), forbiddenUserBean);
        } else if (selectMode) {
            // The flipped checkbox state becomes the flag and decides between add and remove;
            // nothing is redrawn, since the checkbox already shows the change.
            holder.checkBox.setChecked(!holder.checkBox.isChecked());
            forbiddenUserBean.setSelected(holder.checkBox.isChecked());
            if (forbiddenUserBean.isSelected()) {
                selectedUsers.add(forbiddenUserBean);
            } else {
                selectedUsers.remove(forbiddenUserBean);
            }
        } else {
            String avatar = forbiddenUserBean.getAvatar();
            RouteNavigator.openUserInfoSimple(holder.itemView.getContext(), forbiddenUserBean.getUser_id(), avatar, "", "forbiddenRoster");
        }
        // Tracking runs after every branch.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public int getItemCount() {
        return forbiddenUsers.size();
    }

    public void setOnItemViewClickListener(AdminActionCallback listener) {
        this.onItemClickListener = listener;
    }

    /**
     * Finds each child view once when the row is inflated, so binding doesn't search the row
     * again.
     */
    public static class ForbiddenRosterViewHolder extends RecyclerView.ViewHolder {
        public ImageView avatar;
        public ImageView vipTab;
        public ConstraintLayout sealLayout;
        public TextView sealName;
        public ImageView sealBg;
        public ImageView sealIcon;
        public TextView nameText;
        public TextView oldText;
        public TextView tipsText;
        public ImageView avatarFrame;
        public TextView noteText;
        public View divider;
        public CheckBox checkBox;

        public ForbiddenRosterViewHolder(View view) {
            super(view);
            checkBox = view.findViewById(R.id.checkBox);
            avatar = view.findViewById(R.id.ivGroupHead);
            avatarFrame = view.findViewById(R.id.ivAvatarFrame);
            nameText = view.findViewById(R.id.tvGroupName);
            vipTab = view.findViewById(R.id.ivGroupVipTab);
            sealLayout = view.findViewById(R.id.layoutSeal);
            sealName = view.findViewById(R.id.tvSealName);
            sealIcon = view.findViewById(R.id.ivSealIcon);
            sealBg = view.findViewById(R.id.ivSealBg);
            oldText = view.findViewById(R.id.tvGroupOld);
            tipsText = view.findViewById(R.id.tvGroupTips);
            noteText = view.findViewById(R.id.tvGroupNote);
            divider = view.findViewById(R.id.view_line);
        }
    }
}
