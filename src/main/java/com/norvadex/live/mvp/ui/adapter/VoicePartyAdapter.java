package com.norvadex.live.mvp.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.norvadex.live.R;
import com.norvadex.live.mvp.model.entity.LiveRoom;
import com.norvadex.needou.commonsdk.utils.GlideUtil;

import app.jsbridge.RouteNavigator;

/**
 * The voice party's rooms: each row shows the owner's avatar, the room's topic and how many are
 * online, in the square's room row; a tap enters the room.
 */
public class VoicePartyAdapter extends BaseQuickAdapter<LiveRoom, BaseViewHolder> {
    public VoicePartyAdapter() {
        super(R.layout.live_square_item_room);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, LiveRoom item) {
        ImageView avatar = holder.getView(R.id.ivUserAvatar);
        TextView topic = holder.getView(R.id.tvStateDesc);
        TextView online = holder.getView(R.id.tvWaitGuestNum);
        GlideUtil.load(avatar, item.getAvatar());
        topic.setText(item.getTopic());
        online.setText(item.getOnlineCnt());
        holder.itemView.setOnClickListener(v -> RouteNavigator.openLiveRoom(v.getContext(), 1, item.getRoomId(), "",
                item.getOwnerId(), item.getAvatar()));
    }
}
