package com.norvadex.module_video_show.mvp.ui.adapter

import app.video.model.VideoUrlItem
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.norvadex.module_video_show.R

/**
 *
 * 管理端视频秀列表适配器
 */
class ManagerVideoShowListAdapter (list: ArrayList<VideoUrlItem>) :
    BaseQuickAdapter<VideoUrlItem, BaseViewHolder>(
        R.layout.item_manager_video_item, list
    ) {

    /**
     * The item is never null in this override (BRVAH 3.x), so a binding added here needs no null check.
     */
    override fun convert(helper: BaseViewHolder, item: VideoUrlItem) {

    }

}
