/*
 * Shows a strip of cover thumbnails, marks those that carry a video and highlights the one at
 * selectedPosition with a background shape. Selecting another item stores its position and rebinds
 * every row, so the old highlight is cleared.
 */
package com.norvadex.needou.user.mvp.adapter;

import app.core.util.text.DebugPrinter;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.norvadex.needou.commonres.bean.VideoConverUrl;
import com.norvadex.needou.commonsdk.utils.GlideUtil;
import com.norvadex.needou.commonsdk.utils.QMUIDisplayHelper;
import com.norvadex.needou.user.R;

import java.util.List;

public class UserImageAdapter extends BaseQuickAdapter<VideoConverUrl, BaseViewHolder> {
    /**
     * Starts at 0, so the first item is highlighted before any selection is made.
     */
    public int selectedPosition = 0;

    public UserImageAdapter(@Nullable List<VideoConverUrl> data) {
        super(R.layout.item_user_img_layout, data);

    }

    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, VideoConverUrl videoConverUrl) {
        // The video marker is set on every bind, because a recycled holder may still show it from
        // another item.
        if (!TextUtils.isEmpty(videoConverUrl.getVideoUrl())){
            baseViewHolder.setVisible(R.id.iv_video, true);
        }else {
            baseViewHolder.setVisible(R.id.iv_video, false);
        }
        GlideUtil.loadRoundImage(DebugPrinter.formatUrl(videoConverUrl.getVideoCover()),  baseViewHolder.getView(R.id.iv_img), QMUIDisplayHelper.dpToPx(5));
        if (baseViewHolder.getAbsoluteAdapterPosition() == selectedPosition){
            baseViewHolder.getView(R.id.fl_root).setBackgroundResource(R.drawable.shape_user_head_bg);
        }else {
            // Resource 0 removes the background, clearing a highlight left on a recycled holder.
            baseViewHolder.getView(R.id.fl_root).setBackgroundResource(0);
        }

    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }
}
