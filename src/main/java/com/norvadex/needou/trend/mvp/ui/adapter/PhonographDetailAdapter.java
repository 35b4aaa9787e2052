/*
 * Backs a phonograph detail list: position 0 is a header bound from the phonograph field, and
 * every later position p shows comments[p - 1]. Each way of changing the comments sends the
 * matching insert, remove or full-change notice in that shifted numbering, and comment clicks
 * report the row's adapter position read at click time, which is the value removeItem takes back.
 */
package com.norvadex.needou.trend.mvp.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norvadex.needou.expose.model.PhonographBean;
import com.norvadex.needou.trend.R;
import com.norvadex.needou.trend.mvp.model.entity.PhonographCommentBean;
import com.norvadex.needou.trend.mvp.ui.widget.PhonographView;

import java.util.ArrayList;
import java.util.List;

/**
 * The phonograph detail list: the phonograph itself on top (its voice, likes, comments, a chat
 * button), then its comments. Adapter positions of comments are their index plus one.
 */
public class PhonographDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnItemClickListener {
        void onChatClick(PhonographBean bean);

        void onLikeClick(PhonographBean item);

        void onReplyClick(int position, PhonographCommentBean item);

        void onCommentLongClick(int position, PhonographCommentBean bean);
    }

    public final Context context;
    public PhonographBean phonograph;
    public final List<PhonographCommentBean> comments = new ArrayList<>();
    public OnItemClickListener listener;

    public PhonographDetailAdapter(Context context) {
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void updateItem(PhonographBean phonograph) {
        this.phonograph = phonograph;
        // Only the header row is rebound; the comments stay as they are.
        notifyItemChanged(0);
    }

    public void setData(List<PhonographCommentBean> data) {
        comments.clear();
        // A null list clears the comments and leaves just the header.
        if (data != null) {
            comments.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void addData(List<PhonographCommentBean> data) {
        // Taken before the add: with four comments, new ones start at adapter position 5, so
        // adding two inserts rows 5 and 6.
        int start = comments.size() + 1;
        comments.addAll(data);
        notifyItemRangeInserted(start, data.size());
    }

    public void addItem(PhonographCommentBean comment) {
        comments.add(comment);
        // After the add, the list's size is the new comment's adapter position: a fifth comment
        // lands at position 5.
        notifyItemInserted(comments.size());
    }

    public void removeItem(int position) {
        // Only comment rows, 1 to comments.size(), can be removed; position 0, the header, and
        // out-of-range values are ignored.
        if (position < 1 || position > comments.size()) {
            return;
        }
        comments.remove(position - 1);
        notifyItemRemoved(position);
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        return comments.size() + 1;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layout = viewType == 0 ? R.layout.item_phonograph_detail_head : R.layout.item_phonograph_comment;
        // An empty anonymous subclass, since RecyclerView.ViewHolder is abstract and no holder
        // state is kept here.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(layout, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        View view = holder.itemView;
        TextView name = view.findViewById(R.id.tvNickname);
        if (position == 0) {
            // Without a phonograph the header keeps its inflated look; updateItem fills it later.
            if (phonograph == null) {
                return;
            }
            name.setText(phonograph.getName());
            ((PhonographView) view.findViewById(R.id.phonographView)).setVoiceData(phonograph.getVoiceUrl(), phonograph.getVoiceTime());
            TextView like = view.findViewById(R.id.tvLike);
            like.setText(String.valueOf(phonograph.getLikes()));
            // The lambda reads the phonograph field at click time, so it reports whichever
            // phonograph updateItem set last.
            like.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onLikeClick(phonograph);
                }
            });
            ((TextView) view.findViewById(R.id.tvComment)).setText(String.valueOf(phonograph.getComments()));
            view.findViewById(R.id.tv_chat).setOnClickListener(v -> {
                if (listener != null) {
                    listener.onChatClick(phonograph);
                }
            });
            return;
        }
        PhonographCommentBean comment = comments.get(position - 1);
        name.setText(comment.getName());
        ((TextView) view.findViewById(R.id.tvContent)).setText(comment.getContent());
        view.setOnClickListener(v -> {
            if (listener != null) {
                // The adapter position is read at click time, which is the numbering removeItem
                // expects.
                listener.onReplyClick(holder.getAdapterPosition(), comment);
            }
        });
        view.setOnLongClickListener(v -> {
            if (listener != null) {
                listener.onCommentLongClick(holder.getAdapterPosition(), comment);
            }
            // Returning true consumes the long press, so a click is not also delivered.
            return true;
        });
    }
}
