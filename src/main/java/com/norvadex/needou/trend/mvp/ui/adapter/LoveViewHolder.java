/*
 * Holds one row that contains a horizontally scrolling list of love subjects. The constructor
 * builds the nested LoveSubjectAdapter and layout manager once per holder. Each setData call then
 * only swaps the participants bean's list into that adapter.
 */
package com.norvadex.needou.trend.mvp.ui.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jess.arms.base.BaseHolder;
import com.norvadex.needou.trend.R;
import com.norvadex.needou.trend.mvp.model.entity.LoveParticipantsBean;
import com.norvadex.needou.trend.mvp.model.entity.LoveSubjectBean;

import java.util.ArrayList;
import java.util.List;

public class LoveViewHolder extends BaseHolder<LoveParticipantsBean> {

    public LoveSubjectAdapter subjectAdapter;
    public RecyclerView recyclerView;
    /**
     * An empty list gives the nested adapter valid data before the first setData.
     */
    public List<LoveSubjectBean> subjects = new ArrayList<>();

    public LoveViewHolder(View itemView) {
        super(itemView);

        recyclerView = itemView.findViewById(R.id.recyclerView);
        subjectAdapter = new LoveSubjectAdapter(subjects);
        recyclerView.setAdapter(subjectAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext(), RecyclerView.HORIZONTAL, false));
    }

    @Override
    public void setData(@NonNull LoveParticipantsBean data, int position) {
        // Replacing the data on every bind stops a recycled row from showing the subjects of the
        // row it held before.
        subjectAdapter.setNewData(data.getList());
    }
}
