/*
 * Shows online users as rows with an avatar, an optional avatar frame and name color, the age on a
 * gender badge and the realAuthIcon marker. setUsers replaces the users list and appendUsers adds
 * a page at its end; both change the list in place and send the matching notice. A row tap goes to
 * onUserClick, which calls the registered callback, if any, with that user and then records the
 * click for analytics.
 */
package com.norvadex.live.mvp.ui.adapter;

import app.conversation.util.DensityUtils;
import app.ui.voice.common.listener.callback.ItemClickCallback;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norvadex.live.R;
import com.norvadex.needou.commonsdk.utils.GlideUtil;
import com.norvadex.needou.expose.model.Adornment;
import com.norvadex.uikit.chat.base.entity.OnlineUser;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class OnlineUserAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<OnlineUser> users = new ArrayList<>();
    public ItemClickCallback<OnlineUser> itemClickListener;

    public void setUsers(List<OnlineUser> users) {
        this.users.clear();
        this.users.addAll(users);
        notifyDataSetChanged();
    }

    /**
     * The size is captured first so the insert notice starts at the old end: 4 rows plus 2 new
     * ones report 2 inserts at position 4.
     */
    public void appendUsers(List<OnlineUser> users) {
        int size = this.users.size();
        this.users.addAll(users);
        notifyItemRangeInserted(size, users.size());
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Only OnlineUserHolder is ever created, so this check always passes here.
        if (holder instanceof OnlineUserHolder) {
            OnlineUser user = users.get(position);
            OnlineUserHolder userHolder = (OnlineUserHolder) holder;
            GlideUtil.loadRoundImage(user.getAvatar(), userHolder.avatarView, DensityUtils.dp2px(12.0F));
            userHolder.nameText.setText(user.getNickname());
            // Every branch sets both the frame and the name color because holders are recycled;
            // leaving either one unset would show a previous user's frame or color. Passing 0 to
            // setImageResource clears the frame.
            if (user.getAdornment() != null) {
                Adornment adornment = user.getAdornment();
                if (!TextUtils.isEmpty(adornment.getAvatarFrameUrl())) {
                    GlideUtil.load(userHolder.avatarFrameView, adornment.getAvatarFrameUrl());
                } else {
                    userHolder.avatarFrameView.setImageResource(0);
                }
                if (!TextUtils.isEmpty(adornment.getNameColor())) {
                    // Color.parseColor throws IllegalArgumentException when the string is not a
                    // color it can parse.
                    userHolder.nameText.setTextColor(Color.parseColor(adornment.getNameColor()));
                } else {
                    userHolder.nameText.setTextColor(userHolder.avatarFrameView.getContext().getResources().getColor(R.color.color_3D3D3D));
                }
            } else {
                userHolder.avatarFrameView.setImageResource(0);
                userHolder.nameText.setTextColor(userHolder.avatarFrameView.getContext().getResources().getColor(R.color.color_3D3D3D));
            }
            // The badge text is the age. Sex 2 picks the girl background and every other value
            // picks the boy one.
            userHolder.genderText.setText(String.valueOf(user.getAge()));
            userHolder.genderText.setBackgroundResource(user.getSex() == 2 ? R.drawable.ic_live_room_gender_girl : R.drawable.ic_live_room_gender_boy);
            userHolder.realAuthIcon.setVisibility(user.isReal() ? View.VISIBLE : View.GONE);
            // The lambda captures this bind's user, so the row calls back with whoever it was last
            // bound to.
            userHolder.itemView.setOnClickListener(v -> onUserClick(user, v));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_online_user, parent, false);
        return new OnlineUserHolder(view);
    }

    public void setOnItemClickListener(ItemClickCallback<OnlineUser> listener) {
        itemClickListener = listener;
    }

    /**
     * The callback runs before the analytics tracking call, and tracking happens even when no
     * listener is set.
     */
    @SensorsDataInstrumented
    private void onUserClick(OnlineUser user, View v) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(user);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Caches the item_online_user views, looked up once per holder.
     */
    public static class OnlineUserHolder extends RecyclerView.ViewHolder {

        public ImageView avatarView;
        public ImageView avatarFrameView;
        public TextView nameText;
        public TextView genderText;
        public ImageView realAuthIcon;

        public OnlineUserHolder(@NonNull View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.ivUserAvatar);
            avatarFrameView = itemView.findViewById(R.id.ivAvatarFrame);
            nameText = itemView.findViewById(R.id.tvUserName);
            genderText = itemView.findViewById(R.id.tvUserGender);
            realAuthIcon = itemView.findViewById(R.id.ivUserRealAuth);
        }
    }
}
