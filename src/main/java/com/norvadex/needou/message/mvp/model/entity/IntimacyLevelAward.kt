/*
 * Carries a current intimacy value and a list of award tiers, each with an id, title, intimacy
 * level and gift items.
 */
package com.norvadex.needou.message.mvp.model.entity

class IntimacyLevelAward {
    var intimacy = 0f

    var list: ArrayList<ListBean>? = null

    class ListBean {
        var id: String? = null
        var awardTitle: String? = null
        var intimacyLevel = 0
        /**
         * Elements are DialogIntimacyLevelMsgBean.AwardItem, whose giftGold is a Long, while
         * ItemsBean keeps giftGold as a String.
         */
        var items: List<DialogIntimacyLevelMsgBean.AwardItem>? = null

        class ItemsBean {
            var giftUrl: String? = null
            var giftId: String? = null
            var giftName: String? = null
            var giftGold: String? = null

        }
    }
}
