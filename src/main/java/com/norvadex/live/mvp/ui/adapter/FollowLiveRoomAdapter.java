/*
 * Shows followed live rooms as rows with avatar, frame, name, gender-and-age badge, relation
 * label, sound wave and room theme. The rows come from the public rooms list, which replaceRooms
 * swaps in full. The wave's setup follows the row's life: spacing is set once at creation, bars,
 * colour and the animation start come on each bind, and the animation stops on recycle. Taps go
 * through dispatchRoomClick to the optional listener, then to the analytics tracker.
 */
package com.norvadex.live.mvp.ui.adapter;

import app.conversation.util.DensityUtils;
import app.ui.voice.common.listener.callback.ItemClickCallback;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norvadex.live.R;
import com.norvadex.live.mvp.model.entity.FollowLiveRoom;
import com.norvadex.needou.commonsdk.utils.GlideUtil;
import com.norvadex.needou.commonsdk.widget.AudioWaveView;
import com.norvadex.needou.expose.model.Adornment;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class FollowLiveRoomAdapter extends RecyclerView.Adapter<FollowLiveRoomAdapter.RoomHolder> {
    public List<FollowLiveRoom> rooms = new ArrayList<>();
    public ItemClickCallback<FollowLiveRoom> clickListener;

    public void replaceRooms(List<FollowLiveRoom> newRooms) {
        rooms.clear();
        rooms.addAll(newRooms);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RoomHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_follow_room, parent, false);
        AudioWaveView waveView = view.findViewById(R.id.waveView);
        waveView.setSpacingAndMinHeight(2, 2);
        return new RoomHolder(view);
    }

    @Override
    public void onViewRecycled(@NonNull RoomHolder holder) {
        super.onViewRecycled(holder);
        holder.waveView.stopAnimation();
    }

    @Override
    public void onBindViewHolder(@NonNull RoomHolder holder, int position) {
        FollowLiveRoom room = rooms.get(position);
        // 头像
        GlideUtil.loadRoundImage(room.getAvatar(), holder.avatar, DensityUtils.dp2px(8.0F));
        // 昵称
        holder.userName.setText(room.getNickname());
        // 年龄
        holder.age.setBackgroundResource(room.getGender() == 1 ? R.drawable.ic_live_room_gender_boy : R.drawable.ic_live_room_gender_girl);
        // Gender 1 gets the boy background set just above, and every other value gets the girl
        // background. String.valueOf turns the age into text, which keeps setText from reading a
        // numeric age as a string resource id.
        holder.age.setText(String.valueOf(room.getAge()));
        // 关注/互相关注
        holder.relation.setText(room.isMutualRelations() ? R.string.mutual_relation_friend : R.string.attention_user);
        // 波动的音浪
        holder.waveView.setBarsAndColor(new int[]{DensityUtils.dp2px(6.0F), DensityUtils.dp2px(10.0F), DensityUtils.dp2px(6.0F)}, "#9700FF");
        // Bar heights of 6, 10 and 6 dp in purple, set just above, are reapplied before the wave
        // restarts on this row.
        holder.waveView.startAnimation();
        // 房间主题
        holder.roomTheme.setText(room.getTheme());

        // The frame is cleared with resource 0 both when there is no adornment and when its frame
        // URL is empty, so a reused row never shows the previous room's frame.
        if (room.getAdornment() != null) {
            Adornment adornment = room.getAdornment();
            if (!TextUtils.isEmpty(adornment.getAvatarFrameUrl())) {
                GlideUtil.load(holder.avatarFrame, adornment.getAvatarFrameUrl());
            } else {
                holder.avatarFrame.setImageResource(0);
            }
        } else {
            holder.avatarFrame.setImageResource(0);
        }

        // A new listener is set on each bind so it captures this position's room, not the room the
        // reused view showed before.
        holder.itemView.setOnClickListener(v -> {
            dispatchRoomClick(room, v);
        });
    }

    /**
     * Calls the listener only when one is set, then reports the tapped view to the Sensors Data
     * auto-track helper; the report happens even with no listener.
     */
    @SensorsDataInstrumented
    private void dispatchRoomClick(FollowLiveRoom room, View v) {
        if (clickListener != null) {
            clickListener.onItemClick(room);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public int getItemCount() {
        return rooms.size();
    }

    public void setOnItemClickListener(ItemClickCallback<FollowLiveRoom> listener) {
        this.clickListener = listener;
    }

    /**
     * Uses the position as the id, so an id belongs to a slot in the list rather than to a room.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    public static class RoomHolder extends RecyclerView.ViewHolder {
        public ImageView avatar;
        public ImageView avatarFrame;
        public TextView userName;
        public TextView age;
        public TextView relation;
        public AudioWaveView waveView;
        public TextView roomTheme;

        public RoomHolder(@NonNull View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.ivUserAvatar);
            avatarFrame = itemView.findViewById(R.id.ivAvatarFrame);
            userName = itemView.findViewById(R.id.tvUserName);
            age = itemView.findViewById(R.id.tvUserGender);
            relation = itemView.findViewById(R.id.tvUserRelation);
            waveView = itemView.findViewById(R.id.waveView);
            roomTheme = itemView.findViewById(R.id.tvRoomTheme);
        }
    }

}
