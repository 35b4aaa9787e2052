/*
 * Binds a mixed list of top-up offers into four row kinds for a quick-pay list: recharge, banner,
 * daily gold and countdown. convert picks a branch by the holder's view type. The recharge and
 * countdown branches share nearly the same steps for the gold figure, badge, struck-through
 * original price and add-on panel. The add-on state (list, index, checked flag) lives once in the
 * adapter rather than per item, so every selected row shows and cycles the same add-on. Clicks and
 * add-on changes reach the caller through the listener given to setOnItemClickListener, and the
 * caller reads the chosen add-on back through getCurrentAddBuyPrice and getCurrentAddBuyId.
 */
package com.norvadex.needou.user.mvp.ui.adapter

import app.core.util.text.DebugPrinter
import app.storage.prefs.core.PreferenceHelper
import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.text.Spannable
import android.text.TextUtils
import android.text.style.StrikethroughSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.blankj.utilcode.util.SpanUtils
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.norvadex.needou.commonsdk.utils.DateTimeUtil
import com.norvadex.needou.commonsdk.utils.GlideUtil
import com.norvadex.needou.user.R
import com.norvadex.needou.user.mvp.adapter.RechargeAdapter
import com.norvadex.needou.user.mvp.model.entity.RechargeData
import com.youth.banner.Banner
import com.youth.banner.loader.ImageLoader

/**
 * Multi-type adapter whose item type decides which layout is inflated and which branch of convert
 * binds the row.
 */
class FastPayAdapter(data: MutableList<RechargeData.CommonTopUp>?) :
    BaseMultiItemQuickAdapter<RechargeData.CommonTopUp, BaseViewHolder>(data) {

    /**
     * 金币显示类型
     * 1：金币+赠送
     * 2：总金币
     */
    private val goldListShowType = PreferenceHelper.getInstance().getInt(
        "key_gold_list_show_type",
        1
    )

    /**
     * RECHARGE and GOLD share item_fast_pay_layout, so the GOLD branch relies on the same view ids
     * as the recharge row.
     */
    init {
        addItemType(RechargeData.CommonTopUp.RECHARGE, R.layout.item_fast_pay_layout)
        addItemType(RechargeData.CommonTopUp.BANNER, R.layout.item_image_banner_layout2)
        addItemType(RechargeData.CommonTopUp.GOLD, R.layout.item_fast_pay_layout)
        addItemType(RechargeData.CommonTopUp.COUNT_DOWN, R.layout.item_pay_count_down_layout)
    }

    private var onItemClickListener: RechargeAdapter.OnItemClickListener? = null

    fun setOnItemClickListener(listener: RechargeAdapter.OnItemClickListener?) {
        onItemClickListener = listener
    }

    /**
     * Holders are recycled, so each branch sets visibility both ways for cl_vip, tv_send and
     * tv_tag to keep a reused row from showing the previous item's state; a view type outside the
     * four registered ones is left unbound.
     */
    override fun convert(helper: BaseViewHolder, item: RechargeData.CommonTopUp) {
        if (helper.itemViewType == RechargeData.CommonTopUp.RECHARGE) {
            val cl_root = helper.getView<ConstraintLayout>(R.id.cl_root)
            val tv_old_price = helper.getView<TextView>(R.id.tv_old_price)
            val tv_gold = helper.getView<TextView>(R.id.tv_gold)
            val tv_money = helper.getView<TextView>(R.id.tv_money)

            // The selection flag goes onto the root's selected state; the cl_vip visibility set
            // here is decided again further down, once the add-on list is checked.
            cl_root.isSelected = item.isSelect
            if (item.isSelect) {
                helper.getView<ConstraintLayout>(R.id.cl_vip).visibility = View.VISIBLE
            } else {
                helper.getView<ConstraintLayout>(R.id.cl_vip).visibility = View.GONE
            }

            val tv_send = helper.getView<TextView>(R.id.tv_send)
            tv_send.visibility = View.GONE
            val builder = SpanUtils.with(tv_gold)
            // Show type 2 shows one summed figure, for example golds "60" with give_golds 6
            // appends "66".
            if (goldListShowType == 2) {
                builder.append(item.golds?.let { it.toInt() + item.give_golds }.toString()).setBold()
            } else {
                // Any other show type shows the base figure, then "+bonus" in 22sp brown only when
                // the bonus is positive, for example "60+6".
                builder.append(item.golds + "").setBold()
                tv_send.visibility = View.GONE
                if (item.give_golds > 0) {
                    builder.append("+").setFontSize(22, true).setBold()
                        .append(item.give_golds.toString()).setFontSize(22, true).setBold()
                        .setForegroundColor(Color.parseColor("#634319"))
                }
            }

            // tv_send was hidden above, so it becomes visible only when content has text.
            if (!item.content.isNullOrEmpty()) {
                tv_send.visibility = View.VISIBLE
                tv_send.text = item.content
            }
            // The cost-effective marker shows only when best equals 1.
            helper.setVisible(R.id.tv_cost_effective, item.best == 1)
            // The unit suffix is appended after the amount; nothing reaches tv_gold until
            // builder.create() runs, so every append must come before that call.
            builder.append(" ").append(helper.itemView.context.getString(R.string.gold))
                .setFontSize(12, true)
            tv_send.setTextColor(Color.parseColor("#634319"))

            val tv_tag = helper.getView<TextView>(R.id.tv_tag)
            // Style 1 shows content_2 on bg_tag, style 2 shows an empty tag on bg_tag2, and both
            // need a non-empty content_2; any other style or an empty content_2 hides the tag.
            if ((item.badgeStyle == 1 || item.badgeStyle == 2) && !TextUtils.isEmpty(item.content_2)) {
                if (!TextUtils.isEmpty(item.content_2) && item.badgeStyle == 1) {
                    tv_tag.visibility = View.VISIBLE
                    tv_tag.text = item.content_2
                    tv_tag.setBackgroundResource(R.drawable.bg_tag)

                } else if (item.badgeStyle == 2) {
                    tv_tag.visibility = View.VISIBLE
                    tv_tag.text = ""
                    tv_tag.setBackgroundResource(R.drawable.bg_tag2)
                }

            } else {
                tv_tag.visibility = View.GONE
            }

            builder.create()
            tv_money.text = "¥" + item.price

            // A tap on the root passes both the tapped view and this item to the listener.
            cl_root.setOnClickListener {
                onItemClickListener?.onItemClick(it, item)
            }

            val stick = StrikethroughSpan()
            // Only an original price of exactly "0" clears the label; any other value is shown as
            // "原价:¥" plus the value.
            if (!item.o_price.isNullOrEmpty() && item.o_price == "0") {
                tv_old_price.text = ""
            } else {
                // The plain text is set first, then SpanUtils replaces it with grey 10dp text
                // whose strikethrough runs from 0 to the length of the same formatted string, so
                // the whole label is struck through.
                tv_old_price.text = "原价:¥" + item.o_price
                tv_old_price.context?.resources?.let {
                    SpanUtils.with(tv_old_price)
                        .append(DebugPrinter.format("原价:¥" + item.o_price)).setForegroundColor(Color.parseColor("#4A4A4A"))
                        .setFontSize(it.getDimensionPixelSize(R.dimen.dp_10))
                        .setSpans(stick, 0, DebugPrinter.format("原价:¥" + item.o_price).length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                        .create()
                }
            }

            // The add-on panel appears only on the selected row and only when the add-on list has
            // entries; it shows the current entry and wires the switch and check controls.
            if (item.isSelect){
                val list = addBuyList
                if (list != null && list.isNotEmpty()) {
                    helper.getView<ConstraintLayout>(R.id.cl_vip).visibility = View.VISIBLE
                    bindAddBuyItem(helper, getCurrentAddBuy())
                    // The switch advances cyclically to the next add-on and rebinds the panel,
                    // then reports the unchanged checked flag so the caller can re-read the price
                    // and id for the new entry.
                    helper.getView<ImageView>(R.id.iv_switch).setOnClickListener {
                        bindAddBuyItem(helper, nextAddBuy())
                        onItemClickListener?.onSelectChanged(addBuyChecked, item)
                    }
                    val iv_select = helper.getView<ImageView>(R.id.iv_select)
                    // Toggling flips the adapter-wide flag and updates the icon directly without a
                    // rebind, then tells the listener the new state.
                    iv_select.setOnClickListener {
                        addBuyChecked = !addBuyChecked
                        if (addBuyChecked) {
                            iv_select.setImageResource(R.drawable.ic_circle_select)
                        } else {
                            iv_select.setImageResource(R.drawable.ic_circle_no_select)
                        }
                        onItemClickListener?.onSelectChanged(addBuyChecked, item)
                    }
                }else{
                    helper.getView<ConstraintLayout>(R.id.cl_vip).visibility = View.GONE
                }
            }else{
                helper.getView<ConstraintLayout>(R.id.cl_vip).visibility = View.GONE
            }

        } else if (helper.itemViewType == RechargeData.CommonTopUp.BANNER) {
            // Each banner path is cast to String, so every entry of item.banner must be a String;
            // an empty path leaves that image view untouched.
            val banner = helper.getView<Banner>(R.id.banner)
            banner.setImageLoader(object : ImageLoader() {
                override fun displayImage(context: Context, path: Any, imageView: ImageView) {
                    val imgEntity = path as String
                    if (!TextUtils.isEmpty(imgEntity)) {
                        GlideUtil.loadCenterImage(imageView, imgEntity)
                    }
                }
            })

            // Every page click reports a null view with the whole item, so the listener cannot
            // tell which page was tapped.
            banner.setOnBannerListener { it ->
                onItemClickListener?.onItemClick(null, item)
            }
            banner.start()
            banner.update(item.banner)
        } else if (helper.itemViewType == RechargeData.CommonTopUp.GOLD) {
            // The daily gold row reads as "每天" plus golds and the unit, for example golds "10"
            // gives "每天10" followed by the unit, all in #333333.
            SpanUtils.with(helper.getView<TextView>(R.id.tv_gold)).append("每天" + item.golds).setBold()
                .setFontSize(18, true)
                .setForegroundColor(Color.parseColor("#333333"))
                .append(helper.itemView.context.getString(R.string.gold)).setFontSize(12, true)
                .setForegroundColor(Color.parseColor("#333333"))
                .create()
            val tv_send = helper.getView<TextView>(R.id.tv_send)
            tv_send.text = item.content ?: ""
            tv_send.setTextColor(Color.parseColor("#634319"))
            // Here the price is shown as the bare value, without the "¥" prefix the other rows
            // add.
            helper.setText(R.id.tv_money, item.price.toString())
            tv_send.visibility = View.VISIBLE
            // content_2 serves both as this description and as the badge text checked just below.
            helper.setText(R.id.tv_desc, item.content_2 ?: "")

            helper.getView<ConstraintLayout>(R.id.cl_root).setOnClickListener {
                onItemClickListener?.onItemClick(it, item)
            }
            val tv_tag = helper.getView<TextView>(R.id.tv_tag)
            if ((item.badgeStyle == 1 || item.badgeStyle == 2) && !TextUtils.isEmpty(item.content_2)) {

                if (!TextUtils.isEmpty(item.content_2) && item.badgeStyle == 1) {
                    tv_tag.visibility = View.VISIBLE
                    tv_tag.text = item.content_2
                    tv_tag.setBackgroundResource(R.drawable.bg_tag)

                } else if (item.badgeStyle == 2) {
                    tv_tag.visibility = View.VISIBLE
                    tv_tag.text = ""
                    tv_tag.setBackgroundResource(R.drawable.bg_tag2)
                }

            } else {
                tv_tag.visibility = View.GONE
            }

            //原价处理
            val tv_old_price = helper.getView<TextView>(R.id.tv_old_price)
            val stick = StrikethroughSpan()
            if (!item.o_price.isNullOrEmpty() && item.o_price == "0") {
                tv_old_price.text = ""
            } else {
                tv_old_price.text = "原价:¥" + item.o_price
                tv_old_price.context?.resources?.let {
                    SpanUtils.with(tv_old_price)
                        .append(DebugPrinter.format("原价:¥" + item.o_price)).setForegroundColor(Color.parseColor("#4A4A4A"))
                        .setFontSize(it.getDimensionPixelSize(R.dimen.dp_10))
                        .setSpans(stick, 0, DebugPrinter.format("原价:¥" + item.o_price).length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                        .create()
                }
            }
        } else if (helper.itemViewType == RechargeData.CommonTopUp.COUNT_DOWN) {
            // The countdown row repeats the recharge binding with a countdown added and no
            // cost-effective marker.
            val cl_root = helper.getView<ConstraintLayout>(R.id.cl_root)
            cl_root.isSelected = item.isSelect
            if (item.isSelect) {
                helper.getView<ConstraintLayout>(R.id.cl_vip).visibility = View.VISIBLE
            } else {
                helper.getView<ConstraintLayout>(R.id.cl_vip).visibility = View.GONE
            }
            val tv_send = helper.getView<TextView>(R.id.tv_send)
            val tv_countdown = helper.getView<TextView>(R.id.tv_countdown)
            tv_send.visibility = View.GONE
            val builder = SpanUtils.with(helper.getView<TextView>(R.id.tv_gold))
            if (goldListShowType == 2) {
                builder.append(item.golds?.let { it.toInt() + item.give_golds }.toString()).setBold()
            } else {
                builder.append(item.golds + "").setBold()
                tv_send.visibility = View.GONE
                if (item.give_golds > 0) {
                    builder.append("+").setFontSize(22, true).setBold()
                        .append(item.give_golds.toString()).setFontSize(22, true).setBold()
                        .setForegroundColor(Color.parseColor("#634319"))
                }
            }

            if (!item.content.isNullOrEmpty()) {
                tv_send.visibility = View.VISIBLE
                tv_send.text = item.content
            }
            builder.append(" ").append(helper.itemView.context.getString(R.string.gold))
                .setFontSize(12, true)
            tv_send.setTextColor(Color.parseColor("#634319"))

            builder.create()
            helper.getView<TextView>(R.id.tv_money).text = "¥" + item.price

            cl_root.setOnClickListener {
                onItemClickListener?.onItemClick(it, item)
            }

            // timestamp is read as epoch seconds and the remaining seconds are computed once per
            // bind; a deadline 3725 seconds ahead passes 3725, and the text changes only when the
            // row is bound again.
            tv_countdown.text = DateTimeUtil.convertSecondsToHMS((item.timestamp.toLong() - System.currentTimeMillis() / 1000).toInt())

            val stick = StrikethroughSpan()
            if (!item.o_price.isNullOrEmpty() && item.o_price == "0") {
                helper.getView<TextView>(R.id.tv_old_price).text = ""
            } else {
                helper.getView<TextView>(R.id.tv_old_price).text = "原价:¥" + item.o_price
                helper.getView<TextView>(R.id.tv_old_price).context?.resources?.let {
                    SpanUtils.with(helper.getView(R.id.tv_old_price))
                        .append(DebugPrinter.format("原价:¥" + item.o_price)).setForegroundColor(Color.parseColor("#4A4A4A"))
                        .setFontSize(it.getDimensionPixelSize(R.dimen.dp_10))
                        .setSpans(stick, 0, DebugPrinter.format("原价:¥" + item.o_price).length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                        .create()
                }
            }
            val tv_tag = helper.getView<TextView>(R.id.tv_tag)
            if ((item.badgeStyle == 1 || item.badgeStyle == 2) && !TextUtils.isEmpty(item.content_2)) {

                // Unlike the recharge row, the badge background is not set here, so the tag keeps
                // whatever background its view already has.
                if (!TextUtils.isEmpty(item.content_2) && item.badgeStyle == 1) {
                    tv_tag.visibility = View.VISIBLE
                    tv_tag.text = item.content_2

                } else if (item.badgeStyle == 2) {
                    tv_tag.visibility = View.VISIBLE
                    tv_tag.text = ""
                }

            } else {
                tv_tag.visibility = View.GONE
            }

            // Same add-on panel handling as the recharge row, reading the same shared list, index
            // and flag.
            if (item.isSelect){
                val list = addBuyList
                if (list != null && list.isNotEmpty()) {
                    helper.getView<ConstraintLayout>(R.id.cl_vip).visibility = View.VISIBLE
                    bindAddBuyItem(helper, getCurrentAddBuy())
                    helper.getView<ImageView>(R.id.iv_switch).setOnClickListener {
                        bindAddBuyItem(helper, nextAddBuy())
                        onItemClickListener?.onSelectChanged(addBuyChecked, item)
                    }
                    val iv_select = helper.getView<ImageView>(R.id.iv_select)
                    iv_select.setOnClickListener {
                        addBuyChecked = !addBuyChecked
                        if (addBuyChecked) {
                            iv_select.setImageResource(R.drawable.ic_circle_select)
                        } else {
                            iv_select.setImageResource(R.drawable.ic_circle_no_select)
                        }
                        onItemClickListener?.onSelectChanged(addBuyChecked, item)
                    }
                }else{
                    helper.getView<ConstraintLayout>(R.id.cl_vip).visibility = View.GONE
                }
            }else{
                helper.getView<ConstraintLayout>(R.id.cl_vip).visibility = View.GONE
            }


        }

    }


    //region 绑定加购逻辑
    private var addBuyList: List<RechargeData.AddBuyTopUp>? = null
    /**
     * Position in addBuyList shared by every row; setAddBuyList does not reset it, so after a
     * shorter list arrives the getters treat an out-of-range index as no add-on until nextAddBuy
     * wraps it.
     */
    private var addBuyIndex = 0
    /**
     * Whether the user ticked the add-on; starts false and is shared by all rows.
     */
    private var addBuyChecked = false

    /**
     * Rows are not refreshed here, so the caller must rebind the list for the panel to appear or
     * change.
     */
    fun setAddBuyList(list: List<RechargeData.AddBuyTopUp>?) {
        addBuyList = list
    }

    fun isAddBuyChecked(): Boolean {
        return addBuyChecked
    }

    /**
     * Price of the current add-on only while it is checked; 0 when unchecked, when the list is
     * null or empty, or when the index is out of range.
     */
    fun getCurrentAddBuyPrice(): Int {
        if (addBuyChecked) {
            val list = addBuyList
            if (list != null && list.isNotEmpty() && addBuyIndex < list.size) {
                return list[addBuyIndex].addBuyPrice
            }
        }
        return 0
    }

    /**
     * Returns the current entry whether or not it is checked, so the panel can show it before the
     * user ticks it.
     */
    fun getCurrentAddBuy(): RechargeData.AddBuyTopUp? {
        val list = addBuyList
        if (list != null && list.isNotEmpty() && addBuyIndex < list.size) {
            return list[addBuyIndex]
        }
        return null
    }

    /**
     * Advances cyclically: with 3 entries, index 2 becomes 3 and wraps to 0; a null or empty list
     * returns null and leaves the index alone.
     */
    fun nextAddBuy(): RechargeData.AddBuyTopUp? {
        val list = addBuyList
        if (list != null && list.isNotEmpty()) {
            addBuyIndex++
            if (addBuyIndex >= list.size) {
                addBuyIndex = 0
            }
            return list[addBuyIndex]
        }
        return null
    }

    /**
     * Id of the checked add-on as text, using the same checks as the price getter so both agree;
     * "" when nothing valid is checked.
     */
    fun getCurrentAddBuyId(): String {
        if (addBuyChecked) {
            val list = addBuyList
            if (list != null && list.isNotEmpty() && addBuyIndex < list.size) {
                return list[addBuyIndex].id.toString()
            }
        }
        return ""
    }

    /**
     * The strikethrough flag is OR-ed into paintFlags, so repeated binds keep it set, and the
     * check icon is drawn from the shared flag so a rebind shows the current state.
     */
    private fun bindAddBuyItem(helper: BaseViewHolder, item: RechargeData.AddBuyTopUp?){
        helper.setText(R.id.tv_vip_title, "${item?.addBuyTitle}")
        helper.setText(R.id.tv_vip_desc, "${item?.copy}")
        helper.setText(R.id.tv_vip_n_price, "加购特惠:${item?.addBuyPrice}元")
        helper.setText(R.id.tv_renewal_tips, "${item?.tips}")
        helper.getView<TextView>(R.id.tv_vip_o_price).let {
            it.text = "直接购买价:${item?.automaticDeduction}元"
            // 中线
            it.paintFlags = it.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        }
        helper.getView<ImageView>(R.id.iv_select).let {
            if (addBuyChecked) {
                it.setImageResource(R.drawable.ic_circle_select)
            } else {
                it.setImageResource(R.drawable.ic_circle_no_select)
            }
        }
    }
    //endregion

    companion object
}
