/*
 * One video item, made usable as a list item by extending EvnoVanItem.
 */
package com.norvadex.needou.commonres.bean

import app.evnovan.api.EvnoVanItem
import java.util.UUID

/**
 * Because data-class equals and hashCode include random, two beans built from the same values
 * still compare unequal unless random is passed in.
 */
data class ManVideoSourceBean (
    val age: Int? = null,
    val avatar: String? = null,
    val city: String? = null,
    var followStatus: Boolean? = null,
    val height: Int? = null,
    val labelText: String? = null,
    var likeStatus: Boolean? = null,
    val nickname: String? = null,
    val online: Boolean? = null,
    val price: Int? = null,
    val userId: String? = null,
    val video: String? = null,
    val videoCover: String? = null,
    val videoShowId: String? = null,
    val random: String = UUID.randomUUID().toString(),

    var isLike: Int? = null,
    var isLikeNum : Int? = null,

    val disLikeNum: Int? = null,

    val flashChatStatus: Int? = null


): EvnoVanItem() {
    /**
     * Fixed at 1 for every instance.
     */
    override val fragmentType: Int
        get() = 1


}
