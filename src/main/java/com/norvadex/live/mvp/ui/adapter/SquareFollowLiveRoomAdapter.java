/*
 * Shows followed live rooms in a RecyclerView list. setRooms replaces the adapter's own list and
 * refreshes it. onBindViewHolder draws each room's avatar, looping GIF, nickname and optional
 * adornment. The row and its join button both hand the bound room to the one ItemClickCallback,
 * then report the click to the analytics helper, whether or not a callback is set. onViewRecycled
 * clears the GIF load that binding started.
 */
package com.norvadex.live.mvp.ui.adapter;

import app.conversation.util.DensityUtils;
import app.ui.voice.common.listener.callback.ItemClickCallback;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.norvadex.live.R;
import com.norvadex.live.mvp.model.entity.FollowLiveRoom;
import com.norvadex.needou.commonsdk.utils.GlideUtil;
import com.norvadex.needou.expose.model.Adornment;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * 关注的直播间列表适配器
 */
public class SquareFollowLiveRoomAdapter extends RecyclerView.Adapter<SquareFollowLiveRoomAdapter.RoomHolder> {

  /**
   * Backing list owned by the adapter; setRooms copies entries into it rather than keeping the
   * caller's list.
   */
  public List<FollowLiveRoom> rooms = new ArrayList<>();

  public ItemClickCallback<FollowLiveRoom> onItemClickListener;

  /**
   * 设置直播间点击监听器
   */
  public void setOnItemClickListener(ItemClickCallback<FollowLiveRoom> onItemClickListener) {
    this.onItemClickListener = onItemClickListener;
  }

  @NonNull
  @Override
  public RoomHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.live_square_item_follow_room, parent, false);
    return new RoomHolder(view);
  }

  @Override
  public void onViewRecycled(@NonNull RoomHolder holder) {
    super.onViewRecycled(holder);
    // Cancels the GIF request started in onBindViewHolder, so a recycled holder does not keep
    // animating an earlier room's view.
    Glide.with(holder.animView).clear(holder.animView);

  }

  @Override
  public void onBindViewHolder(@NonNull RoomHolder holder, int position) {
    FollowLiveRoom room = rooms.get(position);
    GlideUtil.loadRoundImage(room.getAvatar(), holder.avatar, DensityUtils.dp2px(8f));

    Glide.with(holder.animView).asGif().load(R.drawable.ic_live_square_follow_room_anim).into(holder.animView);
    holder.nickname.setText(room.getNickname());
    // The colour is reset to the default first because a recycled holder may still carry an
    // earlier room's adornment colour; only a non-empty name colour overrides it below.
    holder.nickname.setTextColor(holder.nickname.getResources().getColor(R.color.color_333333));


    if (room.getAdornment() != null) {
      Adornment adornment = room.getAdornment();
      if (!TextUtils.isEmpty(adornment.getAvatarFrameUrl())) {
        GlideUtil.load(holder.avatarFrame, adornment.getAvatarFrameUrl());
      } else {
        // Resource 0 clears the frame image, so a holder reused from a decorated room shows no
        // stale frame. The same happens when there is no adornment at all.
        holder.avatarFrame.setImageResource(0);
      }

      if (!TextUtils.isEmpty(adornment.getNameColor())) {
        // Color.parseColor accepts forms such as #RRGGBB or #AARRGGBB and throws
        // IllegalArgumentException for text it cannot parse.
        holder.nickname.setTextColor(Color.parseColor(adornment.getNameColor()));
      }
    } else {
      holder.avatarFrame.setImageResource(0);
    }


    holder.joinButton.setOnClickListener(v -> {
      onJoinClick(room, v);
    });

    holder.itemView.setOnClickListener(v -> onItemClick(room, v));
  }

  @Override
  public int getItemCount() {
    return rooms.size();
  }

  public void setRooms(List<FollowLiveRoom> rooms) {
    // Clearing and then adding keeps the same list instance. An empty argument leaves the list
    // empty, and a null argument makes addAll throw.
    this.rooms.clear();
    this.rooms.addAll(rooms);
    notifyDataSetChanged();
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  public static class RoomHolder extends RecyclerView.ViewHolder {

    public ImageView avatar;
    public ImageView avatarFrame;
    public ImageView animView;
    public TextView nickname;
    public Button joinButton;

    public RoomHolder(@NonNull View itemView) {
      super(itemView);

      avatar = itemView.findViewById(R.id.ivUserAvatar);
      avatarFrame = itemView.findViewById(R.id.ivAvatarFrame);
      animView = itemView.findViewById(R.id.ivAnim);
      nickname = itemView.findViewById(R.id.tvUserName);
      joinButton = itemView.findViewById(R.id.btnJoin);
    }

  }

  @SensorsDataInstrumented
  private void onJoinClick(FollowLiveRoom room, View v) {
    if (onItemClickListener != null) {
      onItemClickListener.onItemClick(room);
    }
    SensorsDataAutoTrackHelper.trackViewOnClick(v);
  }

  @SensorsDataInstrumented
  private void onItemClick(FollowLiveRoom room, View v) {
    if (onItemClickListener != null) {
      onItemClickListener.onItemClick(room);
    }
    SensorsDataAutoTrackHelper.trackViewOnClick(v);
  }
}
