package com.norvadex.needou.index.mvp.model.entity

import android.text.TextUtils
import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * getItemType() is recomputed on every call, so changing cover changes which layout the adapter
 * picks.
 */
data class VideoImgBean(
    val url: String?,
    val cover: String?
) : MultiItemEntity {
    // Items without a cover are plain images, the rest are videos
    override val itemType: Int
        get() = if (TextUtils.isEmpty(cover)) TYPE_IMG else TYPE_VIDEO

    companion object {
        /**
         * These values are registered as view types in VideoImgAdapter and must stay distinct.
         */
        const val TYPE_VIDEO = 1
        const val TYPE_IMG = 2
    }
}
