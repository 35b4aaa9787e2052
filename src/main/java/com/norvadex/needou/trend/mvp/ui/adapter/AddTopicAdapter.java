/*
 * Binds each topic subject to one row of the item_add_topic layout, showing its title with a
 * leading hash sign and its subtitle beneath it; the quick-adapter base holds the list, recycles
 * views and calls convert for each row it shows.
 */
package com.norvadex.needou.trend.mvp.ui.adapter;

import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.norvadex.needou.trend.R;
import com.norvadex.needou.trend.mvp.model.entity.TopicSubjectBean;

public class AddTopicAdapter extends BaseQuickAdapter<TopicSubjectBean, BaseViewHolder> {
    public AddTopicAdapter() {
        super(R.layout.item_add_topic);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, TopicSubjectBean item) {
        TextView tvTopic = helper.getView(R.id.tv_topic);
        TextView tvContent = helper.getView(R.id.tv_content);
        tvTopic.setText("#" + item.getTitle());
        tvContent.setText(item.getSub_title());
    }
}
