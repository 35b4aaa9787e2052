package com.norvadex.module_video_show.mvp.ui.adapter

import app.video.model.VideoUrlItem
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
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
     * The item is nullable in this override, so any binding added here must handle null.
     */
    override fun convert(helper: BaseViewHolder, item: VideoUrlItem?) {

    }

}
