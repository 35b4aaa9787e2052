/*
 * Binds each price tier into one cell and tracks a single selected index. Any of the three
 * selection methods stores the index and redraws every cell. During the redraw, convert marks the
 * one cell whose layout position equals that index, and -1 matches none.
 */
package com.norvadex.needou.user.mvp.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.norvadex.needou.expose.model.videoprice.VideoCardBean;
import com.norvadex.needou.user.R;

import java.util.List;

/**
 * 视频卡套餐：每格是一档（张数 × 每张分钟数、现价、原价；金币卡为天数、每天金币），选中的一格高亮；未选时位置为 -1。
 */
public class VideoCardAdapter extends BaseQuickAdapter<VideoCardBean.VipListBean, BaseViewHolder> {

    private int selectPosition = -1;
    /**
     * The card count used in the video-card title. Set it before the list binds, since convert
     * reads it but setting it triggers no redraw. For example, count 3 with duration 10 gives the
     * title "3×10分钟".
     */
    private int videoCardCount;

    public VideoCardAdapter(List<VideoCardBean.VipListBean> data) {
        super(R.layout.item_video_card_price_layout, data);
    }

    public void setVideoCardCount(int videoCardCount) {
        this.videoCardCount = videoCardCount;
    }

    public void setSelectPosition(int position) {
        selectPosition = position;
        // Redraws every cell, so the old highlight is cleared and the new one drawn in one pass.
        notifyDataSetChanged();
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    /**
     * An alias of setSelectPosition with the same effect, as is selectItem below; selectedPosition
     * is an alias of getSelectPosition.
     */
    public void selectPosition(int position) {
        setSelectPosition(position);
    }

    public int selectedPosition() {
        return selectPosition;
    }

    public void selectItem(int position) {
        setSelectPosition(position);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, VideoCardBean.VipListBean item) {
        // A gold card (golds a day) reads its days and its golds a day, a video card its count×minutes.
        holder.setText(R.id.tv_title, item.getGiveGolds() > 0 ? item.getDuration() + "天·每天" + item.getGiveGolds() + "金币"
                        : videoCardCount + "×" + item.getDuration() + "分钟")
                .setText(R.id.tv_price, "￥" + item.getN_price())
                .setText(R.id.tv_desc, "￥" + item.getO_price());
        // Set on every bind, to true or false, so a recycled view never keeps a stale highlight
        // from another row.
        holder.itemView.setSelected(holder.getLayoutPosition() == selectPosition);
    }
}
