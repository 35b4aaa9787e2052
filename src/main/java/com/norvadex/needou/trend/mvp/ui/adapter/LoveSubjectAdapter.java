/*
 * Binds each love-subject bean to a card showing its title over a background image rounded to
 * 10dp. A tap, filtered through SingleClickListener, opens the love trends screen through
 * RouteNavigator, passing the subject's id and the bean itself.
 */
package com.norvadex.needou.trend.mvp.ui.adapter;

import app.jsbridge.RouteNavigator;
import app.ui.voice.SingleClickListener;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.norvadex.needou.commonsdk.utils.GlideUtil;
import com.norvadex.needou.commonsdk.utils.QMUIDisplayHelper;
import com.norvadex.needou.trend.R;
import com.norvadex.needou.trend.mvp.model.entity.LoveSubjectBean;

import java.util.List;

public class LoveSubjectAdapter extends BaseQuickAdapter<LoveSubjectBean, BaseViewHolder> {

    public LoveSubjectAdapter(@Nullable List<LoveSubjectBean> data) {
        super(R.layout.item_trend_love_subject, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, LoveSubjectBean item) {

        helper.setText(R.id.tvSubjectLove, item.getTitle());
        GlideUtil.loadRoundImage(item.getImgUrl(), helper.getView(R.id.iv_bg), QMUIDisplayHelper.dpToPx(10));
        // The listener is replaced on every bind, so a recycled card always opens the item it
        // currently shows.
        helper.itemView.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {

                RouteNavigator.openTrendsLove(getContext(), item.getId(), item);
            }
        });
    }

}
