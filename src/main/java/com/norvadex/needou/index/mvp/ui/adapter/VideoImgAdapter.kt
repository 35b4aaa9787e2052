/*
 * Shows a list of VideoImgBean items in two layouts chosen by itemType: item_video_layout for
 * videos and item_img_layout for images. Both load a rounded picture into R.id.iv through
 * GlideUtil.loadRoundImage, passing the dp_8 dimension as an int. An image item loads its url; a
 * video item loads its cover.
 */
package com.norvadex.needou.index.mvp.ui.adapter

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.norvadex.needou.commonsdk.utils.GlideUtil
import com.norvadex.needou.index.R
import com.norvadex.needou.index.mvp.model.entity.VideoImgBean

class VideoImgAdapter( list: MutableList<VideoImgBean>?)  :
    BaseMultiItemQuickAdapter<VideoImgBean, BaseViewHolder>(list){
    init {
        addItemType(VideoImgBean.TYPE_VIDEO, R.layout.item_video_layout)
        addItemType(VideoImgBean.TYPE_IMG, R.layout.item_img_layout)
    }


    /**
     * itemType is TYPE_IMG only when cover is empty, so the video branch always has a non-empty
     * cover to load.
     */
    override fun convert(helper: BaseViewHolder, item: VideoImgBean) {
      when(item?.itemType){
          VideoImgBean.TYPE_IMG -> {
              GlideUtil.loadRoundImage(item?.url, helper.getView<View>(R.id.iv) as ImageView ,context.resources.getDimension(R.dimen.dp_8).toInt())
          }
          VideoImgBean.TYPE_VIDEO -> {
              GlideUtil.loadRoundImage(item?.cover, helper.getView<View>(R.id.iv) as ImageView,context.resources.getDimension(R.dimen.dp_8).toInt() )
          }
      }
    }
}
