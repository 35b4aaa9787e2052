/*
 * Shows live rooms in one of two looks chosen at construction. Square style uses white text and
 * one fixed background. The other style uses dark text, picks a random background on each bind
 * and, when the list is empty, shows a single placeholder row. View type 0 marks that placeholder
 * (EmptyViewHolder) and type 1 a room row (RoomHolder). Rooms live in the public rooms list,
 * merged without duplicates by addRooms or swapped by replaceRooms, and taps reach the optional
 * clickListener through a SingleClickListener.
 */
package com.norvadex.live.mvp.ui.adapter;

import app.conversation.util.DensityUtils;
import app.ui.voice.SingleClickListener;
import app.ui.voice.common.listener.callback.ItemClickCallback;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.norvadex.live.R;
import com.norvadex.live.mvp.model.entity.LiveRoom;
import com.norvadex.needou.commonsdk.utils.GlideUtil;
import com.norvadex.needou.trend.mvp.ui.adapter.EmptyViewHolder;
import com.norvadex.needou.expose.model.Adornment;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

public class LiveRoomAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<LiveRoom> rooms = new ArrayList<>();
    /**
     * Fixed for the adapter's life; decides colours, backgrounds and whether an empty list shows a
     * placeholder.
     */
    public final boolean squareStyle;
    public ItemClickCallback<LiveRoom> clickListener;

    public LiveRoomAdapter(boolean squareStyle) {
        this.squareStyle = squareStyle;
    }

    /**
     * Counts only real rooms, unlike getItemCount, which returns 1 for the placeholder when the
     * non-square list is empty.
     */
    public int getRoomCount() {
        return rooms.size();
    }

    /**
     * Merges through a LinkedHashSet: current rooms keep their order and new rooms follow. Any new
     * room equal to one already present, by LiveRoom's equals and hashCode, is dropped. With rooms
     * [A, B] and newRooms [B, C] the result is [A, B, C]. The whole list is redrawn because the
     * positions of kept items are not tracked.
     */
    public void addRooms(List<LiveRoom> newRooms) {
        Set<LiveRoom> set = new LinkedHashSet<>();
        set.addAll(rooms);
        set.addAll(newRooms);
        rooms.clear();
        rooms.addAll(set);
        notifyDataSetChanged();
    }

    public void replaceRooms(List<LiveRoom> newRooms) {
        rooms.clear();
        rooms.addAll(newRooms);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Non-square style with no rooms gives one placeholder row; square style with no rooms
        // gives zero rows.
        if (!squareStyle && rooms.size() == 0) {
            return 1;
        }
        return rooms.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The type depends only on whether the list is empty, never on position, so every row in
        // one state shares the same type.
        if (!squareStyle && rooms.size() == 0) {
            return 0;
        }
        return 1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holderV, int position) {
        if (getItemViewType(position) == 0) {
            EmptyViewHolder holder = (EmptyViewHolder) holderV;
            holder.emptyImage.setImageResource(R.drawable.ic_empty_live_room);
            // The cast assumes item_empty places the image in a LinearLayout; the 60 dp top margin
            // pushes the placeholder image down.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.emptyImage.getLayoutParams();
            layoutParams.topMargin = DensityUtils.dp2px(60.0F);
            holder.emptyImage.setLayoutParams(layoutParams);
        } else {
            RoomHolder holder = (RoomHolder) holderV;
            LiveRoom room = rooms.get(position);
            // 更新ui
            if (squareStyle) {
                // Each branch sets all three text colours, the background tint and the content
                // background, so a bound row never depends on what the reused holder showed
                // before.
                holder.waitGuestNum.setTextColor(Color.parseColor("#FFFFFF"));
                holder.stateDesc.setTextColor(Color.parseColor("#FFFFFF"));
                holder.roomType.setTextColor(Color.parseColor("#FFFFFF"));
                holder.content.setBackgroundResource(R.drawable.ic_live_squar_room_bg);
                int[][] states = new int[][]{
                        new int[]{android.R.attr.state_pressed},
                        new int[]{android.R.attr.state_enabled}
                };
                holder.roomTypeLayout.setBackgroundTintList(new ColorStateList(states, new int[]{0xffffff, 0xffffff}));
            } else {
                holder.waitGuestNum.setTextColor(Color.parseColor("#333333"));
                holder.stateDesc.setTextColor(Color.parseColor("#333333"));
                holder.roomType.setTextColor(Color.parseColor("#333333"));
                int[][] states = new int[][]{
                        new int[]{android.R.attr.state_pressed},
                        new int[]{android.R.attr.state_enabled}
                };
                holder.roomTypeLayout.setBackgroundTintList(new ColorStateList(states, new int[]{0xffffffff, 0xffffffff}));
                // 随机加载图片背景
                final int blgN = new Random().nextInt(6);
                switch (blgN) {
                    case 1:
                        holder.content.setBackgroundResource(R.drawable.square_room_bg2);
                        break;
                    case 2:
                        holder.content.setBackgroundResource(R.drawable.square_room_bg3);
                        break;
                    case 3:
                        holder.content.setBackgroundResource(R.drawable.square_room_bg4);
                        break;
                    case 4:
                        holder.content.setBackgroundResource(R.drawable.square_room_bg5);
                        break;
                    case 5:
                        holder.content.setBackgroundResource(R.drawable.square_room_bg6);
                        break;
                    default:
                        holder.content.setBackgroundResource(R.drawable.square_room_bg1);
                }
            }
            // 头像
            GlideUtil.loadRoundImage(room.getAvatar(), holder.avatar, DensityUtils.dp2px(8.0F));
            Glide.with(holder.itemView.getContext()).asGif().load(R.drawable.ic_live_square_room_anim).into(holder.anim);

            // online_number is filled in as a MessageFormat pattern with the online count as
            // argument 0; MessageFormat formats numbers with the locale's grouping, so 1234 may
            // show as 1,234.
            holder.waitGuestNum.setText(MessageFormat.format(holder.waitGuestNum.getContext().getString(R.string.online_number), room.getOnlineCnt()));
            holder.stateDesc.setText(room.getTopic());
            holder.roomType.setText(room.getTheme());

            // A missing adornment and an empty frame URL both clear the frame with resource 0, so
            // a reused row does not keep another room's frame.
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

            // Only the exact icon values airdrop and redPacket show a reward badge; an empty value
            // or any other value clears it.
            if (TextUtils.isEmpty(room.getIcon())) {
                holder.roomReward.setImageResource(0);
            } else if (TextUtils.equals(room.getIcon(), "airdrop")) {
                holder.roomReward.setImageResource(R.drawable.ic_live_square_airdrop);
            } else if (TextUtils.equals(room.getIcon(), "redPacket")) {
                holder.roomReward.setImageResource(R.drawable.ic_live_square_redpacket);
            } else {
                holder.roomReward.setImageResource(0);
            }

            // A new listener is bound each time to capture this room. clickListener is read at
            // click time, so a listener set after binding still receives taps.
            holder.itemView.setOnClickListener(new SingleClickListener() {
                @Override
                public void onSingleClick() {
                    if (clickListener != null) {
                        clickListener.onItemClick(room);
                    }
                }
            });
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 1 inflates a room row; any other type, in practice 0 from getItemViewType, inflates
        // the placeholder.
        if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.live_square_item_room, parent, false);
            return new RoomHolder(view);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_empty, parent, false);
        return new EmptyViewHolder(view);
    }

    public void setOnItemClickListener(ItemClickCallback<LiveRoom> listener) {
        this.clickListener = listener;
    }

    public static class RoomHolder extends RecyclerView.ViewHolder {
        public View content;
        public ImageView avatar;
        public ImageView avatarFrame;
        public TextView waitGuestNum;
        public TextView stateDesc;
        public ImageView anim;
        public LinearLayout roomTypeLayout;
        public TextView roomType;
        public ImageView roomReward;

        public RoomHolder(@NonNull View itemView) {
            super(itemView);
            content = itemView.findViewById(R.id.contentView);
            avatar = itemView.findViewById(R.id.ivUserAvatar);
            avatarFrame = itemView.findViewById(R.id.ivAvatarFrame);
            waitGuestNum = itemView.findViewById(R.id.tvWaitGuestNum);
            stateDesc = itemView.findViewById(R.id.tvStateDesc);
            anim = itemView.findViewById(R.id.ivAnim);
            roomTypeLayout = itemView.findViewById(R.id.layoutRoomType);
            roomType = itemView.findViewById(R.id.tvRoomType);
            roomReward = itemView.findViewById(R.id.ivRoomReward);
        }
    }
}
