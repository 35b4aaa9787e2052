/*
 * Renders each entry of a user list: a rounded avatar, a verified badge, the nickname, an age
 * label coloured by gender, an optional count line and an optional tag. displayMode is fixed at
 * construction and decides only whether the count line may appear. Every bind sets the visibility
 * of the badge, count line and tag in each branch, so recycled rows carry nothing over from
 * earlier items.
 */
package com.norvadex.needou.trend.mvp.ui.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.norvadex.needou.commonsdk.utils.GlideUtil;
import com.norvadex.needou.commonsdk.utils.QMUIDisplayHelper;
import com.norvadex.needou.trend.R;
import com.norvadex.needou.trend.mvp.model.entity.GreatListBean;

import java.text.MessageFormat;
import java.util.List;

public class GreatAdapter extends BaseQuickAdapter<GreatListBean.Great, BaseViewHolder> {

    public int displayMode;

    public GreatAdapter(@Nullable List<GreatListBean.Great> data, int displayMode) {
        super(R.layout.item_great, data);
        this.displayMode = displayMode;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, GreatListBean.Great item) {

        ImageView iv_head = helper.getView(R.id.iv_head);
        GlideUtil.loadRoundImage(item.getAvatar(), iv_head, QMUIDisplayHelper.dpToPx(10));
        helper.setVisible(R.id.tvAuth, item.getIsRealVerify() == 1);
        helper.setText(R.id.tv_nick_name, item.getNickname());

        FrameLayout fl_tag = helper.getView(R.id.fl_tag);
        TextView tv_tag = helper.getView(R.id.tv_tag);

        // A sex value of 1 selects the boy background; any other value selects the girl
        // background.
        if (item.getSex() == 1) {
            helper.getView(R.id.tvGenderOld).setBackgroundResource(R.drawable.ic_label_sex_boy_bg);
        } else {
            helper.getView(R.id.tvGenderOld).setBackgroundResource(R.drawable.ic_label_sex_girl_bg);
        }
        helper.setText(R.id.tvGenderOld, String.valueOf(item.getOld()));
        // Mode 1 always hides the count; in other modes it shows only for a positive count
        // formatted into the send_num string, and MessageFormat applies locale number grouping, so
        // 1234 may show as 1,234.
        if (displayMode == 1) {
            helper.setVisible(R.id.tv_desc, false);
        } else {
            if (item.getNum() > 0) {
                helper.setVisible(R.id.tv_desc, true)
                        .setText(R.id.tv_desc, MessageFormat.format(getContext().getString(R.string.send_num), item.getNum()));
            } else {
                helper.setVisible(R.id.tv_desc, false);
            }
        }
        // The first-great flag wins over list-top when both are set; each shown branch sets the
        // background, text colour, leading icon and text, so none of them keep values from an
        // earlier row.
        if (item.isFirstGreat()) {
            fl_tag.setVisibility(View.VISIBLE);
            fl_tag.setBackgroundResource(R.drawable.shape_trend_first_great);
            tv_tag.setTextColor(Color.parseColor("#985EF2"));
            tv_tag.setText(getContext().getString(R.string.first_great));
            tv_tag.setCompoundDrawablesRelativeWithIntrinsicBounds(ContextCompat.getDrawable(getContext(), R.drawable.ic_trends_like_s), null, null, null);
            tv_tag.setText(R.string.first_great);
        } else if (item.isListTop()) {
            fl_tag.setVisibility(View.VISIBLE);
            tv_tag.setText(getContext().getString(R.string.list_first));
            fl_tag.setBackgroundResource(R.drawable.shape_trend_list_top);
            tv_tag.setTextColor(Color.parseColor("#FAB611"));
            tv_tag.setCompoundDrawablesRelativeWithIntrinsicBounds(ContextCompat.getDrawable(getContext(), R.drawable.ic_trend_list_top), null, null, null);
        } else {
            fl_tag.setVisibility(View.GONE);
        }
    }
}
