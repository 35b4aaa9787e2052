/*
 * Shows topic subjects in item_trend_topic rows through BaseQuickAdapter, which inflates the
 * layout and calls convert for each item. convert only writes the title with a "#" prefix, so the
 * title "music" displays as "#music".
 */
package com.norvadex.needou.trend.mvp.ui.adapter;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.norvadex.needou.trend.R;
import com.norvadex.needou.trend.mvp.model.entity.TopicSubjectBean;

import java.util.List;

public class TrendTopicAdapter extends BaseQuickAdapter<TopicSubjectBean, BaseViewHolder> {

    public TrendTopicAdapter(@Nullable List<TopicSubjectBean> data) {
        super(R.layout.item_trend_topic, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, TopicSubjectBean topic) {
        TextView titleView = holder.getView(R.id.tv_topic);
        titleView.setText("#" + topic.getTitle());
    }
}
