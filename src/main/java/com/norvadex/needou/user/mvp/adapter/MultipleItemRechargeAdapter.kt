/*
 * Binds a mixed list of top-up offers to a RecyclerView through BaseMultiItemQuickAdapter. Each
 * CommonTopUp's item type picks one of four layouts registered in init, and convert fills that
 * layout from the entry's fields. Recharge and countdown rows build a styled gold amount, a price,
 * a struck-through old price and a badge. Gold rows show a per-day amount, and banner rows feed a
 * Banner with image URLs. A selected recharge or countdown row also shows an add-on offer from a
 * list the adapter holds; its index and the selected flag are shared by all rows, and callers read
 * the chosen offer back through getCurrentAddBuyPrice and getCurrentAddBuyId.
 */
package com.norvadex.needou.user.mvp.adapter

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
import com.norvadex.needou.user.mvp.model.entity.RechargeData
import com.norvadex.needou.user.mvp.model.entity.RechargeData.CommonTopUp
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.youth.banner.Banner
import com.youth.banner.loader.ImageLoader

/**
 * Holds CommonTopUp entries; each entry's item type picks both its layout (see init) and the
 * branch of convert that fills it.
 */
class MultipleItemRechargeAdapter(list: MutableList<CommonTopUp>?) : BaseMultiItemQuickAdapter<CommonTopUp, BaseViewHolder>(list) {

    /**
     * Read from preferences once, when the adapter is built, so a later change to the stored value
     * only takes effect in a new adapter. Value 2 shows golds plus give_golds as one sum; any
     * other value, including the default 1, shows golds with a separate +bonus part.
     */
    private val goldListShowType = PreferenceHelper.getInstance()
        .getInt("key_gold_list_show_type", 1) //1 钻石列表展示方式  1默认;2新规则

    /**
     * Single receiver for row taps, banner taps and add-on changes. Every call site checks it for
     * null, so leaving it unset just drops those events.
     */
    private var onItemClickListener: GiftAnimHelper? = null

    // 加购相关：当前加购列表、当前选中索引、是否选中加购
    private var addBuyList: List<RechargeData.AddBuyTopUp>? = null
    /**
     * Index into addBuyList shared by every row and kept across rebinds, so a row shows the same
     * offer after it scrolls away and back. setAddBuyList leaves it as it is unless it points
     * past the end of the new list, in which case it goes back to 0.
     */
    private var addBuyIndex = 0
    /**
     * One flag for the whole adapter, not one per row. The add-on select icon toggles it,
     * bindAddBuy draws it, and getCurrentAddBuyPrice and getCurrentAddBuyId check it first and
     * report no add-on while it is false. Switching to another offer leaves it as it is.
     */
    var addBuySelected = false

    /**
     * Callback set through setOnItemClickListener; the adapter calls it for taps on row roots, on
     * banners and on the add-on controls.
     */
    interface GiftAnimHelper {
        /**
         * view is the tapped root, or null for a banner tap. position is the holder's layout
         * position read at tap time, so it follows the row after inserts or moves.
         */
        fun onItemClick(view: View?, up: CommonTopUp?, position: Int)
        /**
         * Called after the select icon is toggled and also after switching to another offer, each
         * time with the current addBuySelected, so the receiver can read the price and id again.
         */
        fun onAddBuySelectChanged(isSelected: Boolean)
    }

    init {
        // RECHARGE and GOLD share one layout; convert tells them apart by item type and fills
        // different views in it.
        addItemType(CommonTopUp.RECHARGE, R.layout.item_recharge)
        addItemType(CommonTopUp.BANNER, R.layout.item_image_banner_layout)
        addItemType(CommonTopUp.GOLD,R.layout.item_recharge)
        addItemType(CommonTopUp.COUNT_DOWN,R.layout.item_recharge_count_down_layout)
    }

    /**
     * Replaces any earlier listener; passing null turns off all callbacks.
     */
    fun setOnItemClickListener(listener: GiftAnimHelper?) {
        onItemClickListener = listener
    }

    // 设置加购列表
    fun setAddBuyList(list: List<RechargeData.AddBuyTopUp>?) {
        // A null list leaves the index untouched, and currentAddBuy and the getters then return
        // nothing. Example: with index 4 and a new list of 3, the index resets to 0, while index 1
        // would be kept. Rows already on screen keep their old offer until they are bound again.
        addBuyList = list
        if (list != null && addBuyIndex >= list.size) {
            addBuyIndex = 0
        }
    }

    // 获取下一个加购 item（带边界控制）
    private fun nextAddBuy(): RechargeData.AddBuyTopUp? {
        // Steps the shared index forward with wrap-around and returns the new entry. Example: with
        // size 3, index 2 goes to 3, wraps to 0, and entry 0 is returned. A null or empty list
        // returns null and leaves the index as it is.
        val list = addBuyList
        if (list == null || list.size <= 0) return null
        addBuyIndex++
        if (addBuyIndex >= list.size) {
            addBuyIndex = 0
        }
        return list[addBuyIndex]
    }

    // 获取当前 item（不递增索引，供 convert 使用）
    private fun currentAddBuy(): RechargeData.AddBuyTopUp? {
        // Reads without moving the index, so rebinding a row shows the same offer; an index
        // outside the list yields null.
        val list = addBuyList
        return if (list == null || list.size <= 0 || addBuyIndex >= list.size) null else list[addBuyIndex]
    }

    // 根据是否选中返回加购价（0=不加购）
    fun getCurrentAddBuyPrice(): Int {
        // Returns the price of the offer at the shared index, or 0 when the add-on is not selected
        // or there is no usable entry. Example: selected with index 1 returns list[1].addBuyPrice.
        if (!addBuySelected) return 0
        val list = addBuyList
        if (list == null || list.size <= 0 || addBuyIndex >= list.size) return 0
        return list[addBuyIndex].addBuyPrice
    }

    // 根据是否选中返回加购 ID（空字符串=不加购）
    fun getCurrentAddBuyId(): String {
        // Uses the same checks as getCurrentAddBuyPrice; the id is turned into a string, and an
        // empty string means no add-on.
        if (!addBuySelected) return ""
        val list = addBuyList
        if (list == null || list.size <= 0 || addBuyIndex >= list.size) return ""
        return list[addBuyIndex].id.toString()
    }

    // 绑定加购 VIP 内容到 cl_vip 子 view
    private fun bindAddBuy(holder: BaseViewHolder, item: RechargeData.AddBuyTopUp?) {
        // 标题替换
        holder.setText(R.id.tv_vip_title, (item?.addBuyTitle).toString())
        holder.setText(R.id.tv_vip_desc, (item?.copy).toString())
        holder.setText(R.id.tv_vip_n_price, "加购特惠:" + item?.addBuyPrice + "元")
        holder.setText(R.id.tv_renewal_tips, (item?.tips).toString())
        val tvVipOPrice = holder.getView<TextView>(R.id.tv_vip_o_price)
        // The strike-through flag is OR-ed into the existing paint flags, and nothing here clears
        // it, so it stays on the view across rebinds.
        tvVipOPrice.text = "直接购买价:" + item?.automaticDeduction + "元"
        // 添加删除线
        tvVipOPrice.setPaintFlags(tvVipOPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG)
        // 根据选中状态替换图标
        val ivSelect = holder.getView<ImageView>(R.id.iv_select)
        // The icon follows the adapter-wide flag, not anything stored on the row's entry.
        if (addBuySelected) {
            ivSelect.setImageResource(R.drawable.ic_circle_select)
        } else {
            ivSelect.setImageResource(R.drawable.ic_circle_no_select)
        }
    }

    override fun convert(helper: BaseViewHolder, item: CommonTopUp) {
        // Each branch looks up views by id in the layout chosen for that item type.
        if (helper.itemViewType == CommonTopUp.RECHARGE) {
            val cl_root = helper.getView<ConstraintLayout>(R.id.cl_root)
            // Selection lives on the entry and is written to the root on every bind, so a recycled
            // view drops the previous row's state.
            cl_root.isSelected = item?.isSelect ?: false
            val tv_send = helper.getView<TextView>(R.id.tv_send)
            //钻石列表的展示规则
            val goldTv = helper.getView<TextView>(R.id.tv_gold)
            // SpanUtils builds the gold text piece by piece. Each style call applies to the last
            // appended piece, and nothing shows until create() further down.
            val goldSb = SpanUtils.with(goldTv)
            // Sum mode never adds the "+bonus" part.
            if (goldListShowType == 2) {
                // tv_send is hidden in both modes and shown again below only when content is set,
                // so a recycled view never keeps earlier text visible.
                tv_send.setVisibility(View.GONE)
                //以前钻石 + gift_gold
                goldSb.append((item?.golds?.toInt()?.plus(item?.give_golds ?: 0)).toString()).setBold()
            } else {
                //以前的展示规则
                goldSb.append("${item?.golds}").setBold()
                tv_send.setVisibility(View.GONE)
                // Example: golds 100 with give_golds 20 shows 100+20, with the bonus part at size
                // 22 in a fixed color; in sum mode the same entry shows 120.
                if ((item?.give_golds ?: 0) > 0) {
                    goldSb.append("+").setFontSize(22, true).setBold()
                        .append("${item?.give_golds}").setFontSize(22, true).setBold()
                        .setForegroundColor(Color.parseColor("#634319"))
                }
            }
            if (!TextUtils.isEmpty(item?.content)) {
                tv_send.setVisibility(View.VISIBLE)
                tv_send.text = item?.content
            }
            // The best-value label shows only when best is exactly 1.
            helper.setVisible(R.id.tv_cost_effective, item?.best == 1)
            // The unit word from resources is appended last, after a space, at size 12.
            goldSb.append(" ").append(helper.itemView.context.getString(R.string.gold))
                .setFontSize(12, true)
            tv_send.setTextColor(Color.parseColor("#634319"))

            val tv_tag = helper.getView<TextView>(R.id.tv_tag)
            // The badge shows only for badgeStyle 1 or 2 with a non-empty content_2. Style 1 shows
            // content_2 on bg_tag, and style 2 shows no text on bg_tag2. Example: style 2 with an
            // empty content_2 hides the badge.
            if (((item?.badgeStyle == 1) || (item?.badgeStyle == 2)) && !TextUtils.isEmpty(item?.content_2)) {
                if (!TextUtils.isEmpty(item?.content_2) && item?.badgeStyle == 1) {
                    tv_tag.setVisibility(View.VISIBLE)
                    tv_tag.text = item?.content_2
                    tv_tag.setBackgroundResource(R.drawable.bg_tag)
                } else if (item?.badgeStyle == 2) {
                    tv_tag.setVisibility(View.VISIBLE)
                    tv_tag.text = ""
                    tv_tag.setBackgroundResource(R.drawable.bg_tag2)
                }
            } else {
                tv_tag.setVisibility(View.GONE)
            }
            // Applies the built gold text to goldTv; the badge code in between does not touch
            // goldSb.
            goldSb.create()

            val tv_n_price = helper.getView<TextView>(R.id.tv_money)
            // The price is written only when non-null, and it gets a yuan-sign prefix.
            item?.price?.let { tv_n_price.setText("¥$it") }
            val span = StrikethroughSpan()
            // The listener is set again on every bind and captures this item, so a tap reports the
            // entry last bound to the view.
            cl_root.setOnClickListener { v: View? ->
                if (onItemClickListener != null) {
                    onItemClickListener?.onItemClick(v, item, helper.layoutPosition)
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            val tv_o_price = helper.getView<TextView>(R.id.tv_old_price)
            // An old price of exactly "0" clears the label; any other value gets a prefix and a
            // strike-through over the whole text.
            val hide = "0" == item?.o_price
            if (hide) {
                tv_o_price.text = ""
            } else {
                val old_price = "原价:¥${item?.o_price}"
                tv_o_price.text = old_price
                val context = tv_o_price.context
                if (context != null) {
                    val resources = context.resources
                    if (resources != null) {
                        // The span text replaces the plain text set just above; the strike-through
                        // runs from 0 to the end of the formatted string.
                        SpanUtils.with(tv_o_price)
                            .append(DebugPrinter.format(old_price))
                            .setForegroundColor(Color.parseColor("#4A4A4A"))
                            .setFontSize(resources.getDimensionPixelSize(R.dimen.dp_10))
                            .setSpans(span, 0, DebugPrinter.format(old_price).length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                            .create()
                    }
                }
            }

            // 加购区域显示/隐藏与切换逻辑：仅当选中此项且有加购列表时显示，否则隐藏
            if (item != null && item?.isSelect == true && addBuyList != null && addBuyList!!.size > 0) {
                // The add-on panel appears only on the selected row and only when the list is
                // non-empty. Other rows hide it, so recycled views never show a leftover panel.
                helper.getView<ConstraintLayout>(R.id.cl_vip).setVisibility(View.VISIBLE)
                // Binds the offer at the shared index without advancing it, so each rebind shows
                // the same offer.
                bindAddBuy(helper, currentAddBuy())
                // 换一个监听
                helper.getView<ImageView>(R.id.iv_switch).setOnClickListener { v: View? ->
                    // 切换到下一个加购项并重新绑定 UI
                    bindAddBuy(helper, nextAddBuy())
                    // 通知上层选中状态改变
                    if (onItemClickListener != null) {
                        onItemClickListener?.onAddBuySelectChanged(addBuySelected)
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                }
                // 选中/取消监听（图标替换 + 通知上层）
                val ivSelect = helper.getView<ImageView>(R.id.iv_select)
                // Toggling flips the adapter-wide flag and redraws this icon directly rather than
                // rebinding the row.
                ivSelect.setOnClickListener { v: View? ->
                    // 取反选中状态
                    addBuySelected = !addBuySelected
                    // 根据状态替换图标
                    if (addBuySelected) {
                        ivSelect.setImageResource(R.drawable.ic_circle_select)
                    } else {
                        ivSelect.setImageResource(R.drawable.ic_circle_no_select)
                    }
                    // 通知上层选中状态改变
                    if (onItemClickListener != null) {
                        onItemClickListener?.onAddBuySelectChanged(addBuySelected)
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                }
            } else {
                helper.getView<ConstraintLayout>(R.id.cl_vip).setVisibility(View.GONE)
            }
        } else if (helper.itemViewType == CommonTopUp.BANNER) {
            val banner = helper.getView<Banner>(R.id.banner)
            // A new loader is set on every bind. It treats each banner entry as a String URL and
            // skips empty ones.
            banner.setImageLoader(object : ImageLoader() {
                override fun displayImage(context: Context, data: Any, imageView: ImageView) {
                    val url = data as String
                    if (!TextUtils.isEmpty(url)) {
                        GlideUtil.loadCenterImage(imageView, url)
                    }
                }
            })
            // The banner's own page position is not used; the tap reports the whole entry and the
            // holder's layout position.
            banner.setOnBannerListener { position ->
                if (onItemClickListener != null) {
                    onItemClickListener?.onItemClick(null, item, helper.layoutPosition)
                }
            }
            banner.start()
            banner.update(item?.banner)
        }else if (helper.itemViewType == CommonTopUp.GOLD){

            helper.getView<TextView>(R.id.tv_gold).apply {
                val goldSb = SpanUtils.with(this)
                // Shows golds as a per-day amount at size 18, then the unit word at size 12, both
                // in the same fixed color. goldListShowType plays no part in GOLD rows.
                goldSb.append("每天${item?.golds}").setBold()
                    .setFontSize(18, true)
                    .setForegroundColor(Color.parseColor("#333333"))
                    .append(helper.itemView.context.getString(R.string.gold))
                    .setFontSize(12, true)
                    .setForegroundColor(Color.parseColor("#333333"))
                    .create()
            }
            helper.getView<TextView>(R.id.tv_send).apply {
                // A null content or content_2 shows as empty text.
                text = item?.content ?: ""
                setTextColor(Color.parseColor("#634319"))
                // tv_money gets the price as plain text, without the yuan sign the other branches
                // add.
                helper.setText(R.id.tv_money, (item?.price).toString())
                // tv_send is always visible in this branch, even when content is empty.
                visibility = View.VISIBLE
                helper.setText(R.id.tv_desc, item?.content_2 ?: "")
                // Same tap pattern as the other rows: the listener captures this item and reads
                // the layout position at tap time.
                helper.getView<ConstraintLayout>(R.id.cl_root).setOnClickListener { v: View? ->
                    if (onItemClickListener != null) {
                        onItemClickListener?.onItemClick(v, item, helper.layoutPosition)
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                }
            }

            val tv_tag = helper.getView<TextView>(R.id.tv_tag)
            // Uses the same badge rules as RECHARGE rows.
            if (((item?.badgeStyle == 1) || (item?.badgeStyle == 2)) && !TextUtils.isEmpty(item?.content_2)) {
                if (!TextUtils.isEmpty(item?.content_2) && item?.badgeStyle == 1) {
                    tv_tag.setVisibility(View.VISIBLE)
                    tv_tag.text = item?.content_2
                    tv_tag.setBackgroundResource(R.drawable.bg_tag)
                } else if (item?.badgeStyle == 2) {
                    tv_tag.setVisibility(View.VISIBLE)
                    tv_tag.text = ""
                    tv_tag.setBackgroundResource(R.drawable.bg_tag2)
                }
            } else {
                tv_tag.setVisibility(View.GONE)
            }
            val span = StrikethroughSpan()
            val tv_o_price = helper.getView<TextView>(R.id.tv_old_price)
            // Uses the same old-price rule as RECHARGE rows.
            val hide = "0" == item?.o_price
            if (hide) {
                tv_o_price.text = ""
            } else {
                val old_price = "原价:¥${item?.o_price}"
                tv_o_price.text = old_price
                val context = tv_o_price.context
                if (context != null) {
                    val resources = context.resources
                    if (resources != null) {
                        SpanUtils.with(tv_o_price)
                            .append(DebugPrinter.format(old_price))
                            .setForegroundColor(Color.parseColor("#4A4A4A"))
                            .setFontSize(resources.getDimensionPixelSize(R.dimen.dp_10))
                            .setSpans(span, 0, DebugPrinter.format(old_price).length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                            .create()
                    }
                }
            }
        }else if (helper.itemViewType == CommonTopUp.COUNT_DOWN){
            val cl_root = helper.getView<ConstraintLayout>(R.id.cl_root)
            // Selection comes from the entry, as in RECHARGE rows.
            cl_root.isSelected = item?.isSelect ?: false
            val tv_send = helper.getView<TextView>(R.id.tv_send)
            val tvCountdown = helper.getView<TextView>(R.id.tv_countdown)
            tv_send.setVisibility(View.GONE)
            //钻石列表的展示规则
            val goldTv = helper.getView<TextView>(R.id.tv_gold)
            val goldSb = SpanUtils.with(goldTv)
            // Uses the same gold-amount rules as RECHARGE rows, but this branch sets no best-value
            // label.
            if (goldListShowType == 2) {
                //以前钻石 + gift_gold
                goldSb.append((item?.golds?.toInt()?.plus(item?.give_golds ?: 0)).toString()).setBold()
            } else {
                //以前的展示规则
                goldSb.append("${item?.golds}").setBold()
                tv_send.setVisibility(View.GONE)
                if ((item?.give_golds ?: 0) > 0) {
                    goldSb.append("+").setFontSize(22, true).setBold()
                        .append("${item?.give_golds}").setFontSize(22, true).setBold()
                        .setForegroundColor(Color.parseColor("#634319"))
                }
            }
            if (!TextUtils.isEmpty(item?.content)) {
                tv_send.setVisibility(View.VISIBLE)
                tv_send.text = item?.content ?: ""
            }
            goldSb.append(" ").append(helper.itemView.context.getString(R.string.gold))
                .setFontSize(12, true)
            tv_send.setTextColor(Color.parseColor("#634319"))
            goldSb.create()
            val tv_n_price = helper.getView<TextView>(R.id.tv_money)
            // The price is always written here with the yuan sign.
            tv_n_price.setText("¥${item?.price}")
            cl_root.setOnClickListener { v: View? ->
                if (onItemClickListener != null) {
                    onItemClickListener?.onItemClick(v, item, helper.layoutPosition)
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            item?.let {
                // timestamp is taken as an end time in seconds, and the current time is converted
                // from milliseconds to seconds. Example: timestamp 10000 with a current time of
                // 6400 s leaves 3600. The value is computed once per bind, so the text changes
                // only when the row is bound again.
                val remainingTimeInSeconds = it.timestamp.toLong() - (System.currentTimeMillis() / 1000)
                val countdownText = DateTimeUtil.convertSecondsToHMS(remainingTimeInSeconds.toInt())
                tvCountdown.text = countdownText
            }

            val span = StrikethroughSpan()
            val tv_o_price = helper.getView<TextView>(R.id.tv_old_price)
            val hide = "0" == item?.o_price
            if (hide) {
                tv_o_price.text = ""
            } else {
                val old_price = "原价:¥${item?.o_price}"
                tv_o_price.text = old_price
                val context = tv_o_price.context
                if (context != null) {
                    val resources = context.resources
                    if (resources != null) {
                        SpanUtils.with(tv_o_price)
                            .append(DebugPrinter.format(old_price))
                            .setForegroundColor(Color.parseColor("#4A4A4A"))
                            .setFontSize(resources.getDimensionPixelSize(R.dimen.dp_10))
                            .setSpans(span, 0, DebugPrinter.format(old_price).length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                            .create()
                    }
                }
            }

            val tv_tag = helper.getView<TextView>(R.id.tv_tag)
            // Uses the same badge conditions as RECHARGE rows, but the background is not set here,
            // so the view keeps the background it already has.
            if (((item?.badgeStyle == 1) || (item?.badgeStyle == 2)) && !TextUtils.isEmpty(item?.content_2)) {
                if (!TextUtils.isEmpty(item?.content_2) && item?.badgeStyle == 1) {
                    tv_tag.setVisibility(View.VISIBLE)
                    tv_tag.text = item?.content_2
                } else if (item?.badgeStyle == 2) {
                    tv_tag.setVisibility(View.VISIBLE)
                    tv_tag.text = ""
                }
            } else {
                tv_tag.setVisibility(View.GONE)
            }

            // 加购区域显示/隐藏与切换逻辑：仅当选中此项且有加购列表时显示，否则隐藏
            if (item != null && item?.isSelect == true && addBuyList != null && addBuyList!!.size > 0) {
                // Uses the same add-on panel and listeners as RECHARGE rows, sharing the same
                // index and selected flag.
                helper.getView<ConstraintLayout>(R.id.cl_vip).setVisibility(View.VISIBLE)
                bindAddBuy(helper, currentAddBuy())
                // 换一个监听
                helper.getView<ImageView>(R.id.iv_switch).setOnClickListener { v: View? ->
                    // 切换到下一个加购项并重新绑定 UI
                    bindAddBuy(helper, nextAddBuy())
                    // 通知上层选中状态改变
                    if (onItemClickListener != null) {
                        onItemClickListener?.onAddBuySelectChanged(addBuySelected)
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                }
                // 选中/取消监听（图标替换 + 通知上层）
                val ivSelect = helper.getView<ImageView>(R.id.iv_select)
                ivSelect.setOnClickListener { v: View? ->
                    // 取反选中状态
                    addBuySelected = !addBuySelected
                    // 根据状态替换图标
                    if (addBuySelected) {
                        ivSelect.setImageResource(R.drawable.ic_circle_select)
                    } else {
                        ivSelect.setImageResource(R.drawable.ic_circle_no_select)
                    }
                    // 通知上层选中状态改变
                    if (onItemClickListener != null) {
                        onItemClickListener?.onAddBuySelectChanged(addBuySelected)
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                }
            } else {
                // Hidden on every other COUNT_DOWN row, so a recycled view never shows a leftover
                // panel.
                helper.getView<ConstraintLayout>(R.id.cl_vip).setVisibility(View.GONE)
            }

        }
    }
}
