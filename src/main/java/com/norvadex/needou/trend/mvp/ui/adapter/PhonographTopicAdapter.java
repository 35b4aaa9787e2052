/*
 * Renders topic titles as a single-select list in which exactly one row index, selectedPosition,
 * gets a highlight background. setTopics replaces the shared topics list, and onBindViewHolder
 * reads both that list and the index. A click stores the clicked index, rebinds every row,
 * forwards the topic to the registered callback and then reports the click to Sensors analytics.
 * getSelectedTopic reads the same list and index, and returns null when the index has fallen past
 * the end.
 */
package com.norvadex.needou.trend.mvp.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.voice.common.listener.callback.ItemClickCallback;

import com.norvadex.needou.trend.R;
import com.norvadex.needou.trend.mvp.model.entity.PhonographTopic;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class PhonographTopicAdapter extends RecyclerView.Adapter<PhonographTopicAdapter.TitleViewHolder> {

    /**
     * The adapter keeps this one list instance and copies elements into it, so later edits to a
     * caller's list do not reach the adapter.
     */
    public List<PhonographTopic.TopicDTO> topics = new ArrayList<>();

    /**
     * Starts at 0, so the first topic is highlighted before any click; setTopics does not reset
     * it.
     */
    public int selectedPosition = 0;
    public ItemClickCallback<PhonographTopic.TopicDTO> itemClickListener;

    public void setTopics(List<PhonographTopic.TopicDTO> topicList) {
        topics.clear();
        topics.addAll(topicList);
        notifyDataSetChanged();
    }

    @SensorsDataInstrumented
    private void onTopicClick(int position, PhonographTopic.TopicDTO topic, View v) {
        this.selectedPosition = position;
        // A full refresh is needed because two rows change background: the previous selection
        // loses its highlight and the new one gains it.
        notifyDataSetChanged();
        if (itemClickListener != null) {
            itemClickListener.onItemClick(topic);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public PhonographTopic.TopicDTO getSelectedTopic(){
        // Example: the selection was 3 and setTopics then loaded 2 topics, so 3 >= 2 and the
        // method returns null instead of throwing.
        if(selectedPosition >= topics.size()){
            return null;
        }
        return topics.get(selectedPosition);
    }


    @NonNull
    @Override
    public TitleViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int position) {
        View root = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_phonograph_topic, viewGroup, false);
        return new TitleViewHolder(root);
    }

    @Override
    public void onBindViewHolder(@NonNull TitleViewHolder titleViewHolder, int position) {
        PhonographTopic.TopicDTO topic = topics.get(position);
        titleViewHolder.titleView.setText(topic.getTitle());
        // Holders are recycled, so the background must also be cleared on unselected rows, or an
        // old highlight would show on a reused view.
        if (position == selectedPosition) {
            titleViewHolder.titleView.setBackgroundResource(R.drawable.shape_phonograph_topic_bg);
        } else {
            titleViewHolder.titleView.setBackground(null);
        }
        // The lambda captures this bind's position and topic, and each selection change rebinds
        // all rows.
        titleViewHolder.itemView.setOnClickListener((v) -> {
            this.onTopicClick(position, topic, v);
        });
    }

    @Override
    public int getItemCount() {
        return topics.size();
    }

    public void setOnItemClickListener(ItemClickCallback<PhonographTopic.TopicDTO> listener) {
        this.itemClickListener = listener;
    }

    public static class TitleViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView;

        public TitleViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tvTitle);
        }
    }
}
