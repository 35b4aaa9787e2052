/*
 * Carries one video entry's fields as nullable values with defaults and makes it an EvnoVanItem
 * whose identity rests only on videoShowId, so beans with differing counts or random values still
 * compare equal.
 */
package com.norvadex.needou.commonres.bean

import app.evnovan.api.EvnoVanItem
import java.util.UUID

data class VideoSourceBean(
    val auditStatus: Int?=0,
    val auditVideoCoverUrl: String?=null,
    val auditVideoUrl: String?=null,
    val avatar: String?=null,
    val callNum: String?=null,
    val chatUpNum: String?=null,
    val followNum: String?=null,
    val giftNum: String?=null,
    val height: Int?=null,
    val imCommentNum: String?=null,
    var isDefaultCard: String?=null,
    val likeNum: String?=null,
    val nickname: String?=null,
    val userId: String?=null,
    val video: String?=null,
    val videoCover: String?=null,
    val videoShowId: Int?=null,

    var  isLike:Int?=null,

    val isLikeNum:Int?=null,
    val disLikeNum:Int?=null,
    val random: String= UUID.randomUUID().toString()




    ) :EvnoVanItem() {


    // Two items are the same video when their videoShowId matches.
    override fun equals(other: Any?): Boolean {
        if (other is VideoSourceBean) {
            // Compares the nullable ids by value, so two beans that both lack a videoShowId count
            // as equal.
            return videoShowId == other.videoShowId
        }
        return false
    }

    /**
     * Agrees with equals: a missing videoShowId hashes to 0, the value every bean without an id
     * shares.
     */
    override fun hashCode(): Int = videoShowId?.hashCode() ?: 0

    override val fragmentType: Int
        get() = 1

}
