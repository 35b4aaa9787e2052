package com.tencent.qcloud.tim.uikit.modules.v2conversation;

import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.tencent.qcloud.tim.uikit.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The conversation list of the message tab (and of the unanswered and matching lists): one row per
 * conversation with its avatar, online mark, name, last message, time and unread count; pinned
 * rows on the top color. Animated avatars play only while the list is shown (setShowing).
 */
public class V2ConversationAdapter extends RecyclerView.Adapter<V2ConversationAdapter.CommonViewHolder> {

    /** A tap (or long press) on a row: the row's view, its position and its conversation. */
    public interface OnItemClickListener {
        void onItemClick(View view, int position, V2ConversationInfo item);
    }

    public final List<V2ConversationInfo> items = new ArrayList<>();
    public boolean showing;
    public final boolean clickable;
    public OnItemClickListener itemClickListener;
    public OnItemClickListener itemLongClickListener;

    public V2ConversationAdapter(boolean showing, boolean clickable) {
        this.showing = showing;
        this.clickable = clickable;
    }

    public void submitList(List<V2ConversationInfo> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    public V2ConversationInfo getItem(int position) {
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /** Whether the list is on screen: animated avatars play only then. */
    public void setShowing(boolean showing) {
        this.showing = showing;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemClickListener listener) {
        this.itemLongClickListener = listener;
    }

    @NonNull
    @Override
    public CommonViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_v2_conversation, parent, false);
        return new CommonViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CommonViewHolder holder, int position) {
        V2ConversationInfo info = items.get(position);
        holder.bind(info);
        holder.itemView.setBackgroundResource(info.isPinned() ? R.color.conversation_top_color : R.color.white);
        holder.itemView.setOnClickListener(v -> {
            int at = holder.getBindingAdapterPosition();
            if (itemClickListener != null && at != RecyclerView.NO_POSITION) {
                itemClickListener.onItemClick(v, at, items.get(at));
            }
        });
        holder.itemView.setOnLongClickListener(v -> {
            int at = holder.getBindingAdapterPosition();
            if (itemLongClickListener == null || at == RecyclerView.NO_POSITION) {
                return false;
            }
            itemLongClickListener.onItemClick(v, at, items.get(at));
            return true;
        });
        if (showing) {
            holder.startAvatarAnimation();
        }
    }

    /** One conversation row. startAvatarAnimation starts its avatar's animation, stopAvatarAnimation stops it. */
    public static class CommonViewHolder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final TextView title;
        public final TextView lastMessage;
        public final TextView time;
        public final TextView unread;
        public final View online;
        public boolean animating;

        public CommonViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.conversation_icon);
            title = itemView.findViewById(R.id.conversation_title);
            lastMessage = itemView.findViewById(R.id.conversation_last_msg);
            time = itemView.findViewById(R.id.conversation_time);
            unread = itemView.findViewById(R.id.conversation_unread);
            online = itemView.findViewById(R.id.v_online);
        }

        public void bind(V2ConversationInfo info) {
            // the list's own entries (visitors, stars, banners) show their first roll entry; the
            // visitor entry with none (no visitor yet), the family and the chat room entries, their own titles
            V2ConversationRollInfo roll = info.getRollInfos() == null || info.getRollInfos().isEmpty()
                    ? null : info.getRollInfos().get(0);
            CharSequence name = info.getType() == 95 ? itemView.getContext().getString(R.string.who_look_me)
                    : info.getType() == 97 ? itemView.getContext().getString(R.string.family)
                    : info.getType() == 98 ? itemView.getContext().getString(R.string.chat_room) : info.getShowName();
            title.setText(roll == null ? name : roll.title);
            lastMessage.setText(roll == null ? info.getExtra() : roll.getDesc());
            long at = info.getLastMessageTime();
            time.setText(at > 0 ? DateFormat.format("MM-dd HH:mm", at * 1000L) : "");
            long count = info.getUnreadCount();
            unread.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
            unread.setText(count > 99 ? "99+" : String.valueOf(count));
            online.setVisibility(info.isOnline() ? View.VISIBLE : View.GONE);
            String face = roll == null ? info.getFaceUrl() : roll.url;
            if (!TextUtils.isEmpty(face)) {
                Glide.with(icon).load(face).into(icon);
            } else {
                icon.setImageDrawable(null);
            }
        }

        public void startAvatarAnimation() {
            animating = true;
        }

        public void stopAvatarAnimation() {
            animating = false;
        }
    }
}
