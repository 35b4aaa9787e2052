/*
 * Lists a room's admins with avatar, nickname, ID and one action button per row, or a single
 * empty-state row when the list is empty. The row count and the view type both depend on whether
 * admins is empty, so onCreateViewHolder and onBindViewHolder branch the same way. The role field
 * chooses the button style and text for every row. It is passed, with the row's position and
 * admin, to the callback registered through setOnItemClickListener. updateData swaps role and list
 * together and then rebinds every row.
 */
package com.norvadex.live.mvp.ui.adapter;

import app.media.api.util.DensityUtil;
import app.conversation.util.DensityUtils;
import com.app.shared.ui.list.listener.AdminActionCallback;
import app.ui.voice.SingleClickListener;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norvadex.live.R;
import com.norvadex.needou.commonsdk.utils.GlideUtil;
import com.norvadex.needou.trend.mvp.ui.adapter.EmptyViewHolder;
import com.norvadex.uikit.chat.base.entity.RoomAdmin;

import java.text.MessageFormat;
import java.util.List;

public class LiveRoomManagerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * This keeps the caller's list reference as given. It must be non-null because size() is read
     * for both the count and the view type.
     */
    public List<RoomAdmin> admins;
    public int role = 2;
    public AdminActionCallback<RoomAdmin> listener;

    public LiveRoomManagerAdapter(int role, List<RoomAdmin> admins) {
        this.admins = admins;
        this.role = role;
    }

    public void updateData(int role, List<RoomAdmin> admins) {
        this.role = role;
        this.admins = admins;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // An empty list still yields one row so the empty-state layout can show.
        return admins.size() == 0 ? 1 : admins.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The type ignores position: it is 0 for the single empty-state row and 1 for every admin
        // row whenever any admins exist.
        return admins.size() == 0 ? 0 : 1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == 0) {
            EmptyViewHolder emptyViewHolder = (EmptyViewHolder) holder;
            emptyViewHolder.emptyImage.setImageResource(R.drawable.ic_empty_live_room);
            // The cast needs the empty image's parent to be a LinearLayout, or it throws
            // ClassCastException. The 60dp top margin is written into the existing params.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) emptyViewHolder.emptyImage.getLayoutParams();
            params.topMargin = DensityUtils.dp2px(60.0F);
            emptyViewHolder.emptyImage.setLayoutParams(params);
            emptyViewHolder.emptyImage.setImageResource(R.drawable.ic_live_room_empty_admin);
            emptyViewHolder.emptyText.setText(R.string.empty_not_set_admin);
            emptyViewHolder.emptyText.setText("");
        } else {
            ManagerHolder managerHolder = (ManagerHolder) holder;
            RoomAdmin admin = admins.get(position);
            GlideUtil.loadRoundImage(admin.getAvatar(), managerHolder.avatarView, DensityUtil.dp2px(managerHolder.avatarView.getContext(), 8.0F));
            managerHolder.nicknameText.setText(admin.getNickname());
            managerHolder.idText.setText(MessageFormat.format("ID：{0}", admin.getUserId()));
            // Role 2 gives a grey stroke background, 999999 text and the cancel_admin string. Any
            // other role gives the primary background, white text and the set_manager string.
            managerHolder.settingButton.setBackgroundResource(role == 2 ? R.drawable.selector_btn_bg_stroke_grey : R.drawable.selector_btn_bg_primary);
            managerHolder.settingButton.setTextColor(managerHolder.settingButton.getResources().getColor(role == 2 ? R.color.color_999999 : R.color.color_FFFFFF));
            managerHolder.settingButton.setText(role == 2 ? R.string.cancel_admin : R.string.set_manager);
            // Both click handlers capture this bind's position, role and admin, and updateData's
            // full rebind refreshes them. The callback is skipped while no listener is set.
            managerHolder.settingButton.setOnClickListener(new SingleClickListener() {
                @Override
                public void onSingleClick() {
                    if (listener != null) {
                        listener.onItemClick(managerHolder.settingButton, position, role, admin);
                    }
                }
            });
            managerHolder.itemView.setOnClickListener(new SingleClickListener() {
                @Override
                public void onSingleClick() {
                    if (listener != null) {
                        listener.onItemClick(managerHolder.itemView, position, role, admin);
                    }
                }
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 1 inflates the admin row. Any other type falls back to the empty layout, which
        // matches the 0 returned for an empty list.
        if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_manager, parent, false);
            return new ManagerHolder(view);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_empty, parent, false);
        return new EmptyViewHolder(view);
    }

    public void setOnItemClickListener(AdminActionCallback<RoomAdmin> listener) {
        this.listener = listener;
    }

    /**
     * Caches the views of the item_manager layout, looked up once per holder.
     */
    public static class ManagerHolder extends RecyclerView.ViewHolder {

        public TextView resultText;
        public ImageView avatarView;
        public TextView nicknameText;
        public TextView idText;
        public Button settingButton;

        public ManagerHolder(@NonNull View itemView) {
            super(itemView);
            resultText = itemView.findViewById(R.id.tvResult);
            avatarView = itemView.findViewById(R.id.ivAvatar);
            nicknameText = itemView.findViewById(R.id.tvNickname);
            idText = itemView.findViewById(R.id.tvId);
            settingButton = itemView.findViewById(R.id.btnSetting);
        }
    }
}
