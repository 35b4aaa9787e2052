/*
 * Renders add-on purchase rows, where each row holds a group of alternative items and only one of
 * them is shown at a time. Selection and visibility live in each item's own isSelect and isShow
 * flags, so getPlusBuyPrice, getSelectedList and isContainsMonthly read the state that convert and
 * its click handlers leave behind. Tapping a row cycles to its next alternative, and the check box
 * selects or clears the whole group. After each change, selectionListener is told whether any
 * selected item is monthly.
 */
package com.norvadex.needou.user.mvp.ui.adapter

import android.graphics.Paint
import android.text.TextUtils
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hjq.toast.Toaster
import com.norvadex.needou.commonres.bean.VipPlusListBean
import com.norvadex.needou.commonsdk.utils.GlideUtil
import com.norvadex.needou.commonsdk.utils.ThreadUtils
import com.norvadex.needou.user.R
import com.norvadex.needou.user.databinding.ItemPayResultBuyLayoutBinding

class PayResultBuyAdapter(
    data: ArrayList<ArrayList<VipPlusListBean.Item>>?,
    val selectionListener: ((contains: Boolean) -> Unit)?,
    val footerListener: (() -> Unit)?,
) : BaseQuickAdapter<ArrayList<VipPlusListBean.Item>, PayResultBuyAdapter.PayResultBuyHolder>(
    R.layout.item_pay_result_buy_layout, data
) {
    // Position whose check box is clicked automatically once it is bound
    var pendingClickPosition = 0

    /**
     * Flips a group as one unit: if any item is selected, all are cleared, otherwise all are
     * selected. For example, [false, true] becomes [false, false] and [false, false] becomes
     * [true, true].
     */
    fun toggle(list: ArrayList<VipPlusListBean.Item>) {
        var exist = false
        list.forEach {
            if (it.isSelect) {
                exist = true
            }
        }
        list.forEach {
            it.isSelect = !exist
        }
    }

    fun isSelected(list: ArrayList<VipPlusListBean.Item>): Boolean {
        list.forEach {
            if (it.isSelect) {
                return true
            }
        }
        return false
    }

    /**
     * Returns the first item flagged as shown, or the first item when none is flagged, and null
     * for a null or empty group.
     */
    private fun getShowItem(list: ArrayList<VipPlusListBean.Item>?): VipPlusListBean.Item? {
        if (list.isNullOrEmpty() || list.size <= 0) {
            return null
        } else {
            list.forEach {
                if (it.isShow) {
                    return it
                }
            }
            return list[0]
        }
    }

    /**
     * Counts only items that are both selected and shown, so a selected group adds just its
     * visible alternative; a group showing a 20 item beside a hidden 10 item adds 20. Returns 0
     * when data is not an ArrayList.
     */
    fun getPlusBuyPrice(): Int {
        var price = 0
        val data = data as? ArrayList<ArrayList<VipPlusListBean.Item>> ?: return 0
        data.forEach {
            it.forEach { item ->
                if (item.isSelect && item.isShow) {
                    price += item.plus_buy_price
                }
            }
        }
        return price
    }

    /**
     * Checks selected items whether shown or not, so a selected group with any monthly alternative
     * reports true.
     */
    fun isContainsMonthly(): Boolean {
        val data = data as? ArrayList<ArrayList<VipPlusListBean.Item>> ?: return false
        data.forEach {
            it.forEach { item ->
                if (item.isSelect && item.isMonthly == 1) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Only shown items count here: true when a shown item has isMonthly equal to 1.
     */
    private fun isShowMonthly(list: ArrayList<VipPlusListBean.Item>?): Boolean {
        if (list.isNullOrEmpty() || list.size <= 0) {
            return false
        } else {
            list.forEach {
                if (it.isShow) {
                    if (it.isMonthly == 1) {
                        return true
                    }
                }
            }
            return false
        }
    }

    inner class PayResultBuyHolder(view: View) : BaseViewHolder(view) {
        var binding: ItemPayResultBuyLayoutBinding? = ItemPayResultBuyLayoutBinding.bind(view)
    }

    /**
     * Marks the bound item as shown, which makes it the group's visible alternative for the later
     * price and selection lookups; only sort_id 2, 3 and 4 set an icon.
     */
    private fun bindData(item: VipPlusListBean.Item?, binding: ItemPayResultBuyLayoutBinding) {
        if (item != null) {
            item.isShow = true
            when (item.sort_id) {
                2 -> {
                    GlideUtil.load(binding.icon, R.drawable.ic_pay_result_recharge_video)
                }
                3 -> {
                    GlideUtil.load(binding.icon, R.drawable.ic_pay_result_recharge_gold)
                }
                4 -> {
                    GlideUtil.load(binding.icon, R.drawable.ic_pay_result_recharge_message)
                }
            }
            binding.title.text = "${item.title}"
            // Monthly items use automaticDeduction as the struck-through direct price, others use
            // n_price.
            if (item.isMonthly == 1) {
                binding.originalPrice.text = "直接购买价：${item.automaticDeduction}元"
            } else {
                binding.originalPrice.text = "直接购买价：${item.n_price}元"
            }
            binding.originalPrice.paintFlags =
                binding.originalPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            binding.plusBuyPrice.text = "加购专享价：${item.plus_buy_price}元"
            if (TextUtils.isEmpty(item.tips)) {
                binding.tips.visibility = View.GONE
            } else {
                binding.tips.visibility = View.VISIBLE
                binding.tips.text = "${item.tips}"
            }
            binding.copy.text = "${item.copy}"
        }
    }

    // Hides all items and returns the one after the last shown item, wrapping to the first
    private fun getItemShow(list: ArrayList<VipPlusListBean.Item>?): VipPlusListBean.Item? {
        if (list.isNullOrEmpty() || list.size <= 0) {
            return null
        } else {
            // index ends one past the last shown item. With 3 items and item 2 shown it becomes 3
            // and wraps to 0; with none shown it stays 0.
            var index = 0
            for (i in list.indices) {
                val item = list[i]
                if (item.isShow) {
                    index = i + 1
                }
                item.isShow = false
            }
            return list[if (index >= list.size) 0 else index]
        }
    }

    /**
     * Collects the visible alternative of each selected group in row order, using the same test as
     * getPlusBuyPrice.
     */
    fun getSelectedList(): ArrayList<VipPlusListBean.Item> {
        val data =
            data as? ArrayList<ArrayList<VipPlusListBean.Item>> ?: return arrayListOf()
        return arrayListOf<VipPlusListBean.Item>().also { result ->
            data.forEach { item ->
                item.forEach {
                    if (it.isSelect && it.isShow) {
                        result.add(it)
                    }
                }
            }
        }
    }

    override fun convert(helper: PayResultBuyHolder, item: ArrayList<VipPlusListBean.Item>) {
        item ?: return
        if (item.size <= 0) {
            return
        }
        val binding = helper.binding ?: return
        bindData(getShowItem(item), binding)
        binding.itemLayout.setOnClickListener {
            bindData(getItemShow(item), binding)
            selectionListener?.invoke(isContainsMonthly())
        }

        // A row at pendingClickPosition draws as checked before its group is actually selected;
        // the delayed click below does the selecting.
        binding.checkBox.isSelected = isSelected(item) || pendingClickPosition == helper.absoluteAdapterPosition
        binding.checkBox.setOnClickListener {
            // Refuses to select a group whose visible item is monthly while a selected item is
            // already monthly, and shows a toast instead. Clearing an already selected group is
            // never blocked.
            if (isContainsMonthly() && isShowMonthly(item) && !isSelected(item)) {
                Toaster.show("连续套餐不能多选")
                return@setOnClickListener
            }
            toggle(item)
            notifyItemChanged(helper.absoluteAdapterPosition)
            selectionListener?.invoke(isContainsMonthly())
        }
        // Reset to -1 before posting, so rebinding this position does not schedule a second click.
        // After 1000 ms the click runs through the normal check box handler, including its guard.
        if (pendingClickPosition == helper.absoluteAdapterPosition) {
            pendingClickPosition = -1
            ThreadUtils.runOnUiThread({
                try {
                    binding.checkBox.performClick()
                } catch (e: Exception) {
                    // ignored
                }
            }, 1000)
        }
        binding.footer.setOnClickListener {
            footerListener?.invoke()
        }
    }
}
