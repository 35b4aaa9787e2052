/*
 * Lists quick-reply words and shows a type header above the first word of each run of hot words.
 * Taps and long presses go to separate callbacks. A tap passes the word to the click callback and
 * reports the click to Sensors Data. A long press passes the view, the position and the word to
 * the long-click callback. Every mutator triggers a full rebind, which refreshes the captured
 * positions and the headers.
 */
package com.norvadex.needou.adapter;

import app.ui.voice.common.listener.callback.ItemClickCallback;
import app.ui.voice.common.listener.callback.TrendDetailView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norvadex.needou.message.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputTextQuickReplyLayout;

import java.util.ArrayList;
import java.util.List;

public class QuickReplyAdapter extends RecyclerView.Adapter<QuickReplyAdapter.QuickReplyViewHolder> {
    public ItemClickCallback<InputTextQuickReplyLayout.CommonWordBean> itemClickListener;

    public TrendDetailView<InputTextQuickReplyLayout.CommonWordBean>itemLongClickListener;
    /**
     * Starts empty and is edited in place by the mutators.
     */
    public List<InputTextQuickReplyLayout.CommonWordBean> words = new ArrayList<>();

    @NonNull
    @Override
    public QuickReplyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new QuickReplyViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_quick_reply, parent, false));
    }

    /**
     * Removes the first entry equal to the given word. If there is none, the list is unchanged but
     * the rows still rebind.
     */
    public void removeWord(InputTextQuickReplyLayout.CommonWordBean wordBean) {
        words.remove(wordBean);
        notifyDataSetChanged();
    }

    public void replaceWords(List<InputTextQuickReplyLayout.CommonWordBean> list) {
        words.clear();
        words.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Appends after the existing words, whereas addWord inserts at the top.
     */
    public void addWords(List<InputTextQuickReplyLayout.CommonWordBean> list) {
        words.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull QuickReplyViewHolder holder, int position) {
        InputTextQuickReplyLayout.CommonWordBean wordBean = words.get(position);
        holder.contentText.setText(wordBean.getContent());
        // 显示标题
        if (wordBean.isHot()) {
            if (position == 0) {
                holder.typeText.setVisibility(View.VISIBLE);
            }else {
                InputTextQuickReplyLayout.CommonWordBean lastBean = words.get(position - 1);
                if (lastBean.isHot()) {
                    holder.typeText.setVisibility(View.GONE);
                }else {
                    holder.typeText.setVisibility(View.VISIBLE);
                }
            }
        }else {
            // Hidden explicitly because a reused holder may still show a header from an earlier
            // bind.
            holder.typeText.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(v -> onItemClick(wordBean,v));
        // The position is captured at bind time and handed to the long-click callback together
        // with the view.
        holder.itemView.setOnLongClickListener(v -> onItemLongClick(position, wordBean,v));
    }
    public void addWord(InputTextQuickReplyLayout.CommonWordBean wordBean) {
        // The newest word goes to index 0 and shifts every existing word down by one.
        words.add(0, wordBean);
        notifyItemInserted(0);
        notifyDataSetChanged();
    }
    @Override
    public int getItemCount() {
        return words.size();
    }

    @SensorsDataInstrumented
    private void onItemClick(InputTextQuickReplyLayout.CommonWordBean wordBean,View view) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(wordBean);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private boolean onItemLongClick(int position, InputTextQuickReplyLayout.CommonWordBean wordBean, View view) {
        if (itemLongClickListener != null) {
            itemLongClickListener.onItemLongClick(view, position, wordBean);
        }
        // The long press is consumed, so lifting the finger doesn't also return the word.
        return true;
    }

    public void setOnItemClickListener(ItemClickCallback<InputTextQuickReplyLayout.CommonWordBean> listener) {
        itemClickListener = listener;
    }

    public void setOnItemLongClickListener(TrendDetailView<InputTextQuickReplyLayout.CommonWordBean> onItemLongClickListener) {
        itemLongClickListener = onItemLongClickListener;
    }

    public static class QuickReplyViewHolder extends RecyclerView.ViewHolder {
        public TextView typeText;
        public TextView contentText;

        /**
         * Both labels come from item_quick_reply and are looked up once per holder.
         */
        public QuickReplyViewHolder(@NonNull View itemView) {
            super(itemView);
            typeText = itemView.findViewById(R.id.tvType);
            contentText = itemView.findViewById(R.id.text);
        }
    }
}
