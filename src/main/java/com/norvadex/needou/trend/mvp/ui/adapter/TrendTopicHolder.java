/*
 * Binds a TopicBean row in the trends feed as a three-column grid of topic subjects. The
 * constructor wires the RecyclerView, its layout manager, spacing and a TrendTopicAdapter once for
 * each holder. Each later setData only swaps the bean's list into that adapter. Tapping a cell
 * reads the subject back from the adapter's current data and opens the topic list for its id and
 * title.
 */
package com.norvadex.needou.trend.mvp.ui.adapter;

import app.media.api.ScreenUtils;
import app.jsbridge.RouteNavigator;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jess.arms.base.BaseHolder;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.norvadex.needou.trend.R;
import com.norvadex.needou.trend.mvp.model.entity.TopicBean;
import com.norvadex.needou.trend.mvp.model.entity.TopicSubjectBean;

import java.util.ArrayList;
import java.util.List;

public class TrendTopicHolder extends BaseHolder<TopicBean> {

    public RecyclerView recyclerView;
    public TrendTopicAdapter adapter;
    /**
     * An empty list handed to the adapter at construction; the rows shown afterwards come from
     * setData.
     */
    public List<TopicSubjectBean> topics = new ArrayList<>();

    public TrendTopicHolder(View view) {
        super(view);
        recyclerView = view.findViewById(R.id.rv_topic);
        adapter = new TrendTopicAdapter(topics);
        recyclerView.setLayoutManager(new GridLayoutManager(view.getContext(), 3));
        // 8dp converted to pixels for this device; the final true adds spacing at the outer edges
        // as well as between the three columns.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(3,(int) ScreenUtils.dpToPx(view.getContext(),8.0F),true));
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads from the adapter's own data rather than the topics field, because setData
                // gives the adapter the bean's list.
                TopicSubjectBean topic = (TopicSubjectBean) adapter.getData().get(position);
                RouteNavigator.openTopicList(itemView.getContext(), topic.getId(),topic.getTitle());
            }
        });
    }

    @Override
    public void setData(@NonNull TopicBean topicBean, int position) {
        adapter.setNewData(topicBean.getList());
    }
}
