/*
 * Binds one row per intimacy level: the level in degrees, its award title, and a reached or
 * not-reached label. The label comes from comparing the intimacy stored through setIntimacy with
 * that row's level.
 */
package com.norvadex.needou.message.mvp.ui.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.norvadex.needou.message.R;
import com.norvadex.needou.message.mvp.model.entity.IntimacyLevelAward;

import java.util.List;

/**
 * The intimacy levels of a chat and their awards; the levels the pair's intimacy has reached are
 * marked reached.
 */
public class IntimacyAdapter extends BaseQuickAdapter<IntimacyLevelAward.ListBean, BaseViewHolder> {

    /**
     * Starts at 0, so before setIntimacy is called every level above 0 shows as not reached.
     * setIntimacy does not refresh rows, so the caller must notify the adapter afterwards for
     * visible rows to change.
     */
    public float intimacy;

    public IntimacyAdapter(@Nullable List<IntimacyLevelAward.ListBean> data) {
        super(R.layout.item_intimacy_level, data);
    }

    public void setIntimacy(float intimacy) {
        this.intimacy = intimacy;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, IntimacyLevelAward.ListBean item) {
        holder.setText(R.id.tv_intimacy_level, item.getIntimacyLevel() + "℃");
        holder.setText(R.id.tv_award_title, item.getAwardTitle());
        // A level equal to the intimacy counts as reached. With intimacy 20.0, a level of 20 shows
        // reached and a level of 21 does not.
        holder.setText(R.id.tv_award_state, intimacy >= item.getIntimacyLevel()
                ? getContext().getString(R.string.intimacy_level_reached)
                : getContext().getString(R.string.intimacy_level_not_reached));
    }
}
