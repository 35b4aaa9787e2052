/*
 * Binds each BuyGuardItemBean into an item_buy_guardian_layout row, showing its selection state,
 * duration, struck-through original price and the price to pay.
 */
package com.norvadex.needou.user.mvp.ui.adapter

import android.graphics.Paint
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.norvadex.needou.commonres.bean.BuyGuardItemBean
import com.norvadex.needou.user.R
import com.norvadex.needou.user.databinding.ItemBuyGuardianLayoutBinding

class BuyGuardianAdapter(data: ArrayList<BuyGuardItemBean>?) :
    BaseQuickAdapter<BuyGuardItemBean, BuyGuardianAdapter.BuyGuardianViewHolder>(
        R.layout.item_buy_guardian_layout,
        data
    ) {

    override fun convert(helper: BuyGuardianViewHolder, item: BuyGuardItemBean) {
        helper.binding?.llItem?.isSelected = item?.isSelect ?: false
        helper.binding?.tvName?.text = "守护她"
        // Only an isMonthly of 1 adds the continuous-package wording; for days 30 the text becomes
        // 连续包30天, and otherwise it is just 30天.
        if (item?.isMonthly == 1) {
            // "连续包+天数
            helper.binding?.tvDays?.text = "连续包${item.days}天"
        } else {
            helper.binding?.tvDays?.text = "${item?.days}天"
        }

        helper.binding?.tvOriginPrice?.text = "原价${item?.o_price}元"
        // ORing in the flag leaves it set when a recycled row is bound again, so repeated binds
        // never clear it.
        helper.binding?.tvOriginPrice?.apply { paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG }
        // Only an isFirst of true shows first_price; false or null falls back to n_price.
        if (item?.isFirst == true) {
            helper.binding?.tvPrice?.text = "首次${item?.first_price}元"
        } else {
            helper.binding?.tvPrice?.text = "${item?.n_price}元"
        }
    }

    inner class BuyGuardianViewHolder(view: View) : BaseViewHolder(view) {
        /**
         * Bound once per holder, so convert reuses this binding for every item shown in the row.
         */
        val binding: ItemBuyGuardianLayoutBinding? = ItemBuyGuardianLayoutBinding.bind(view)

    }
}
