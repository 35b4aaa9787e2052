/*
 * Binds each FriendshipSettingItem to an item_friends_setting row. The icon, title and description
 * come straight from the item, and the settings indicator and its label follow the item's set
 * state.
 */
package com.norvadex.needou.login.mvp.ui.adapter

import android.view.View
import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.norvadex.needou.login.R
import com.norvadex.needou.login.mvp.model.entity.FriendshipSettingItem

import java.util.ArrayList

class FriendshipSettingsAdapter(data: ArrayList<FriendshipSettingItem>) : BaseQuickAdapter<FriendshipSettingItem, BaseViewHolder>(R.layout.item_friends_setting, data) {
    override fun convert(helper: BaseViewHolder, item: FriendshipSettingItem) {
        if (item == null) return
        helper.setImageResource(R.id.iv, item.getDrawable())
        helper.setText(R.id.tv_title, item.getTitle())
        helper.setText(R.id.tv_desc, item.getDesc())
        // A set item shows the indicator icon with the "set" string. Otherwise the icon is GONE,
        // taking no space, and the label prompts the user to set it.
        if (item.isSeting()) {
            helper.getView<ImageView>(R.id.iv_setting).visibility = View.VISIBLE
            helper.setText(R.id.tv_setting, helper.itemView.context.getString(R.string.firends_seted))
        } else {
            helper.getView<ImageView>(R.id.iv_setting).visibility = View.GONE
            helper.setText(R.id.tv_setting, helper.itemView.context.getString(R.string.firends_click_set))
        }
    }
}
