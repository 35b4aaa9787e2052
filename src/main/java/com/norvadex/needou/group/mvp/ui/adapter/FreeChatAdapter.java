/*
 * Shows chat rooms in a RecyclerView, one row each with a rounded icon, the group name and a
 * description built from a localized pattern. In that description the room's number is highlighted
 * through an HTML font tag. The adapter owns its backing list: updateChatRooms replaces the whole
 * contents and triggers a full rebind, and getItemCount reads that same list. Row taps go to the
 * ChatRoomClickListener registered through setClickListener, which the bind-time click handler
 * calls directly.
 */
package com.norvadex.needou.group.mvp.ui.adapter;

import app.media.api.util.DensityUtil;
import app.ui.voice.SingleClickListener;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norvadex.needou.commonsdk.utils.GlideUtil;
import com.norvadex.needou.expose.model.ChatRoomBean;
import com.norvadex.needou.group.R;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

public class FreeChatAdapter extends RecyclerView.Adapter<FreeChatAdapter.FreeChatViewHolder> {
    private Context context;
    /**
     * Scratch value overwritten on every bind; it only holds the description of the last row
     * bound.
     */
    private String roomDesc;
    /**
     * Created empty in the constructor and changed only by updateChatRooms, so the list shows no
     * rows until the first update.
     */
    private List<ChatRoomBean> chatRooms;
    private ChatRoomClickListener clickListener;

    public FreeChatAdapter(Context context) {
        this.context = context;
        this.chatRooms = new ArrayList<>();
    }

    @NonNull
    @Override
    public FreeChatViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_free_chat_room, parent, false);
        return new FreeChatViewHolder(view);
    }

    public void setClickListener(ChatRoomClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface ChatRoomClickListener {
        void onRoomSelected(ChatRoomBean chatRoom);
    }

    @Override
    public void onBindViewHolder(@NonNull FreeChatViewHolder holder, final int position) {
        // A null entry skips binding entirely, so a recycled holder keeps showing whatever it
        // displayed before.
        ChatRoomBean api = chatRooms.get(position);
        if (api != null) {
            // The 4dp corner radius is converted to pixels for the current screen density.
            GlideUtil.loadRoundImage(api.getFaceUrl(), holder.groupIcon, DensityUtil.dp2px(context, 4.0F));
            holder.groupName.setText(chatRooms.get(position).getGroupName());
            if (position == 0) {
                // The count is wrapped in a font-colour tag, and MessageFormat puts it into the
                // {0} slot of chat_room_des; a count of 12, for example, becomes "<font
                // ...>12</font>" inside the sentence.
                roomDesc = MessageFormat.format(context.getString(R.string.chat_room_des), "<font color=\"#E63232\">" + api.getNum() + "</font>");
            } else {
                roomDesc = MessageFormat.format(context.getString(R.string.chat_room_des), "<font color=\"#E63232\">" + api.getNum() + "</font>");
            }
            // Html.fromHtml turns the font tag into styled text, so only the number appears
            // coloured.
            holder.groupInfo.setText(Html.fromHtml(roomDesc));
            holder.roomLayout.setOnClickListener(new SingleClickListener() {
                @Override
                public void onSingleClick() {
                    // The room is looked up with the position captured when this row was bound.
                    clickListener.onRoomSelected(chatRooms.get(position));
                }
            });
        }
    }

    /**
     * A null argument is ignored and leaves the current rows in place; otherwise the elements are
     * copied into the adapter's own list, so later changes to the caller's list are not seen.
     */
    public void updateChatRooms(List<ChatRoomBean> chatRooms) {
        if (chatRooms != null) {
            this.chatRooms.clear();
            this.chatRooms.addAll(chatRooms);
            notifyDataSetChanged();
        }
    }


    @Override
    public int getItemCount() {
        return chatRooms.size();
    }

    /**
     * Looks up the row's views once per holder so that binding does not search the view tree
     * again.
     */
    public static class FreeChatViewHolder extends RecyclerView.ViewHolder {
        private ImageView groupIcon;
        private TextView groupName, groupInfo;
        private RelativeLayout roomLayout;

        public FreeChatViewHolder(View view) {
            super(view);
            groupIcon = view.findViewById(R.id.ivGroupIcon);
            groupName = view.findViewById(R.id.tvGroupName);
            groupInfo = view.findViewById(R.id.tvGroupInfo);
            roomLayout = view.findViewById(R.id.rl_free_chat_room);
        }
    }
}
