/*
 * Binds each guardian row: the avatar, the nickname, a status line worded by the viewer's sex and
 * whether the guard has expired, the intimacy, and an animated SVGA avatar frame for active
 * guards. The frame URL is stored as the tag of the svga view. Each decode callback compares that
 * tag before applying its result, so a recycled holder that was rebound to another row never shows
 * a stale frame. svgaEnabled decides whether convert starts decoding, and loadSvga can decode
 * later from the tag already set. Attaching and detaching a holder restart and stop its animation.
 */
package com.norvadex.needou.user.mvp.ui.adapter

import android.text.TextUtils
import android.view.View
import app.storage.prefs.core.PreferenceHelper
import app.svga.player.SvgaParserUtils
import app.svga.drawable.SvgaDrawable
import app.svga.drawable.SvgaDynamicEntity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.norvadex.needou.commonsdk.model.LoginUserService
import com.norvadex.needou.commonsdk.utils.GlideUtil
import com.norvadex.needou.user.R
import com.norvadex.needou.user.databinding.ItemGuardianLayoutBinding
import com.norvadex.needou.user.mvp.model.entity.UserGuardList

class GuardianListAdapter(
    private var svgaEnabled: Boolean,
    datas: ArrayList<UserGuardList.UserGuardItem>?
) : BaseQuickAdapter<UserGuardList.UserGuardItem, GuardianListAdapter.GuardianViewHolder>(R.layout.item_guardian_layout,datas) {

    /**
     * Read once when the adapter is built, so a later change of the logged-in user's sex does not
     * change the wording of rows.
     */
    private val isMale = LoginUserService.getInstance().sex == 1

    // BRVAH 3 binds child clicks when a holder is made, so the ids are set once here.
    init {
        addChildClickViewIds(R.id.tv_chat, R.id.svga)
    }
    /**
     * Read once at construction, so every non-expired row shows this same frame.
     */
    private var avatarFrame = PreferenceHelper.getInstance().getString("sp_guard_avatar_frame")

    inner class GuardianViewHolder(view: View): BaseViewHolder(view) {
        // Assigned in init, so it is non-null for every holder even though the type allows null.
        var binding: ItemGuardianLayoutBinding?
        init {
            binding = ItemGuardianLayoutBinding.bind(view)
        }

        // Decodes the frame URL left in the tag by convert, which is useful for rows bound while
        // svgaEnabled was false; it does nothing when the tag is missing, not a String, or empty.
        fun loadSvga() {
            if (binding?.svga?.tag != null) {
                val url = binding?.svga?.tag as? String
                if (url == null || TextUtils.isEmpty(url)) {
                    return
                }

                SvgaParserUtils.getInstance().decodeWithCache(url, object : SVGAParser.ParseCompletion {
                    override fun onComplete(videoItem: SVGAVideoEntity) {
                        // If the holder was rebound or cleared while decoding ran, the tag no
                        // longer equals url and the result is dropped.
                        if (binding?.svga?.tag != url) {
                            return
                        }
                        val dynamicEntity = SvgaDynamicEntity()
                        val svgaDrawable = SvgaDrawable(videoItem, dynamicEntity)
                        binding?.svga?.setImageDrawable(svgaDrawable)
                        binding?.svga?.loops = 0
                        binding?.svga?.startAnimation()
                    }

                    override fun onError() {}
                })
            }
        }

        fun stopSvga() {
            binding?.svga?.stopAnimation()
            binding?.svga?.clear()
        }
    }


    override fun convert(helper: GuardianViewHolder, item: UserGuardList.UserGuardItem) {

        // 先设置基础信息
        helper.binding?.avatar?.let { GlideUtil.loadCircleImage(item?.avatar.toString(), it) }
        helper.binding?.nickname?.text = item?.nickname.toString()

        // Example for a male viewer and a non-expired item with guardDays 30 and exportGuardDays
        // 5: the status reads "已守护她30天，5天后到期".
        if (isMale) {
            // 如果男性已经过期
            if (item?.isIsTimeout == true) {
                helper.binding?.status?.text =
                    "曾经守护过" + item?.beforeDays + "天(守护已过期)"
            } else {
                helper.binding?.status?.text =
                    "已守护她" + item?.guardDays + "天，" + item?.exportGuardDays + "天后到期"
            }
        } else {
            // 如果女性已经过期
            if (item?.isIsTimeout == true) {
                helper.binding?.status?.text =
                    "曾经守护你" + item?.beforeDays + "天(守护已过期)"
            } else {
                helper.binding?.status?.text =
                    "已守护你" + item?.guardDays + "天，" + item?.exportGuardDays + "天后到期"
            }
        }
        helper.binding?.intimacy?.text = "亲密度：" + item?.intimacy + "°C"

        // A null isIsTimeout is not equal to false, so the frame is shown only for items
        // explicitly marked as not timed out.
        if (!TextUtils.isEmpty(avatarFrame) && item?.isIsTimeout == false) {

            // 设置 tag 值
            helper.binding?.svga?.tag = avatarFrame

            if (svgaEnabled) {
                // When this is disabled only the tag is set, and loadSvga can start the decode
                // later.
                SvgaParserUtils.getInstance().decodeWithCache(avatarFrame, GuardianSvgaCallback(helper))
            }
        } else {
            // Stopping the animation, clearing the view and nulling the tag makes any decode still
            // in flight for this holder find a null tag and skip.
            helper.binding?.svga?.stopAnimation()
            helper.binding?.svga?.clear()
            helper.binding?.svga?.tag = null
        }
    }

    /**
     * Holds the view holder rather than the item. The drawable is applied only if the holder still
     * carries the frame tag it had when decoding started.
     */
    class GuardianSvgaCallback(private val holder: GuardianViewHolder) : SVGAParser.ParseCompletion {
        /**
         * Captured at construction, which is right after convert set the tag.
         */
        private val expectedTag = holder.binding?.svga?.tag

        override fun onComplete(videoItem: SVGAVideoEntity) {
            // The decode is discarded if the row was cleared or now carries a different frame.
            if (holder.binding?.svga?.tag == null || holder.binding?.svga?.tag != expectedTag) {
                return
            }
            val dynamicEntity = SvgaDynamicEntity()
            val svgaDrawable = SvgaDrawable(videoItem, dynamicEntity)
            holder.binding?.svga?.setImageDrawable(svgaDrawable)
            holder.binding?.svga?.loops = 0
            holder.binding?.svga?.startAnimation()
        }

        override fun onError() {}
    }

    override fun onViewAttachedToWindow(holder: GuardianViewHolder) {

        super.onViewAttachedToWindow(holder)
        // This resumes an animation that onViewDetachedFromWindow stopped while the row was
        // offscreen.
        holder.binding?.svga?.startAnimation()
    }

    override fun onViewDetachedFromWindow(holder: GuardianViewHolder) {
        super.onViewDetachedFromWindow(holder)
        if (holder.binding?.svga?.isAnimating == true) {
            holder.binding?.svga?.stopAnimation()
        }
    }

    /**
     * Only later convert calls use the new value, because already bound rows are not refreshed
     * here.
     */
    fun setSvgaEnabled(enabled: Boolean) {
        svgaEnabled = enabled
    }
}
