/*
 * Holds an intimacy-level dialog message: both users' ids and avatars, its titles, a type and the
 * award gifts.
 */
package com.norvadex.needou.message.mvp.model.entity

class DialogIntimacyLevelMsgBean {

    var title: String? = null
    var subTitle: String? = null
    var btnTitle: String? = null
    var fromUserId: String? = null
    var fromAvatar: String? = null
    var fromNickName: String? = null
    var toAvatar: String? = null
    var toUserId: String? = null
    var type: Int? = null
    var items: List<AwardItem>? = null

    /**
     * Because it is inner, each AwardItem needs an enclosing DialogIntimacyLevelMsgBean instance.
     */
    inner class AwardItem {
        var giftId: String? = null
        var giftUrl: String? = null
        var giftName: String? = null
        var giftGold: Long? = null

    }
}
