/*
 * Shows a list of PhonographBean posts framed by two spacer rows: getItem turns an adapter
 * position into a post or into null, and that null decides both the view type and how a row is
 * bound. playingPosition marks, by adapter position, the one row whose voice view plays, and every
 * change to the data or to the playing row rebinds the whole list. Row clicks hand the listener
 * the post and the row's adapter position at click time, while the comment count opens the post's
 * detail page directly.
 */
package com.norvadex.needou.trend.mvp.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norvadex.needou.commonsdk.model.LoginUserService;
import com.norvadex.needou.expose.model.PhonographBean;
import com.norvadex.needou.trend.R;
import com.norvadex.needou.trend.mvp.ui.widget.PhonographView;

import java.util.ArrayList;
import java.util.List;

import app.db.dao.UserChatUpDao;
import app.jsbridge.RouteNavigator;

/**
 * The phonograph list: the voice posts between an empty spacer on top and one at the bottom (each
 * as tall as the offset the page gives), so that the first and the last post can snap into the
 * list's centre. Adapter position p shows post p - 1; the item playing is marked.
 */
public class PhonographAdapter extends RecyclerView.Adapter<PhonographAdapter.ViewHolder> {

    public interface OnPhonographClickListener {
        void onLikeClick(PhonographBean item, int position);

        void onReplyClick(PhonographBean item, int position);

        void onItemClick(PhonographBean item, int position);
    }

    public final List<PhonographBean> data = new ArrayList<>();
    public int offset;
    /**
     * An adapter position, so the top spacer puts the first post at 1; -1 means nothing plays.
     * setData and stopPlaying reset it, while addItem and removeItem leave it as it is.
     */
    public int playingPosition = -1;
    public OnPhonographClickListener listener;

    public void setOnItemClickListener(OnPhonographClickListener listener) {
        this.listener = listener;
    }

    public void setData(int offset, List<PhonographBean> list) {
        // Kept for every spacer: rows created later and spacers bound again both read it.
        this.offset = offset;
        data.clear();
        data.addAll(list);
        playingPosition = -1;
        notifyDataSetChanged();
    }

    public void addData(List<PhonographBean> list) {
        data.addAll(list);
        notifyDataSetChanged();
    }

    public void addItem(PhonographBean bean) {
        // The new post goes to the front, so it shows at adapter position 1, right under the top
        // spacer.
        data.add(0, bean);
        notifyDataSetChanged();
    }

    public void removeItem(PhonographBean bean) {
        // Matches by id with equals and removes only the first match; posts whose id is null never
        // match, and a bean that matches none leaves the list untouched.
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getId() != null && data.get(i).getId().equals(bean.getId())) {
                data.remove(i);
                notifyDataSetChanged();
                return;
            }
        }
    }

    public int getDataCount() {
        return data.size();
    }

    /** The post at an adapter position; null for the spacers. */
    public PhonographBean getItem(int position) {
        // With three posts, positions 0 and 4 are the spacers and give null, position 1 gives
        // data[0] and position 3 gives data[2].
        return position >= 1 && position <= data.size() ? data.get(position - 1) : null;
    }

    public int getPlayingPosition() {
        return playingPosition;
    }

    public void setPlayingPosition(int position) {
        playingPosition = position;
        notifyDataSetChanged();
    }

    public void stopPlaying() {
        playingPosition = -1;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // One spacer above and one below, so an empty list still has two rows.
        return data.size() + 2;
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position) == null ? 0 : 1;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View spacer = new View(parent.getContext());
            // A negative offset is clamped to a zero height.
            spacer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.max(offset, 0)));
            return new ViewHolder(spacer);
        }
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_phonograph, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        PhonographBean item = getItem(position);
        holder.item = item;
        if (item == null) {
            // Recycled spacers take the current offset, which setData may have changed since the
            // view was made.
            holder.itemView.getLayoutParams().height = Math.max(offset, 0);
            return;
        }
        holder.refresh();
        // The position is read when the click happens, not when the row was bound, so it follows
        // the row if it has moved.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(item, holder.getAdapterPosition());
            }
        });
        holder.itemView.findViewById(R.id.tvLike).setOnClickListener(v -> {
            if (listener != null) {
                listener.onLikeClick(item, holder.getAdapterPosition());
            }
        });
        // Its comments open its detail page, which tells the list when it was deleted.
        holder.itemView.findViewById(R.id.tvComment).setOnClickListener(v ->
                RouteNavigator.openPhonographDetail((Activity) v.getContext(), item.getId(), item, 100));
        holder.itemView.findViewById(R.id.tv_chat).setOnClickListener(v -> {
            if (listener != null) {
                listener.onReplyClick(item, holder.getAdapterPosition());
            }
        });
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public PhonographBean item;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        /** Shows the post again: its name, voice, likes, whether it plays, and a chat-up sent. */
        public void refresh() {
            if (item == null) {
                return;
            }
            ((TextView) itemView.findViewById(R.id.tvNickname)).setText(item.getName());
            PhonographView voice = itemView.findViewById(R.id.phonographView);
            voice.setVoiceData(item.getVoiceUrl(), item.getVoiceTime());
            // The row's live adapter position is compared, so this matches only while
            // playingPosition uses the same spacer-shifted numbering.
            if (getAdapterPosition() == playingPosition) {
                voice.startPlaying();
            } else {
                voice.stopPlaying();
            }
            ((TextView) itemView.findViewById(R.id.tvLike)).setText(String.valueOf(item.getLikes()));
            ((TextView) itemView.findViewById(R.id.tvComment)).setText(String.valueOf(item.getComments()));
            // The chat button is disabled once a chat-up record exists between the logged-in
            // user's id and the post's user id.
            itemView.findViewById(R.id.tv_chat).setEnabled(
                    !UserChatUpDao.getInstance().exists(LoginUserService.getInstance().getId(), item.getUserId()));
        }
    }
}
