/*
 * Shows an intimacy level-up as a full-screen dialog that cannot be cancelled: two circular
 * avatars, a title built from the subtitle, and a grid of award gifts. setData must hand over the
 * JSON payload before initData, which parses it and wires the buttons. Later setData calls either
 * patch levelMsg and awardItems in memory while no view exists, or update the title and grid
 * directly. The send button opens a web chat with the other party and then closes. dismiss removes
 * the payload from IntimacyDialogHelper and re-enables beauty in LiveRoomManager, which onResume
 * turns off.
 */
package com.norvadex.needou.message.mvp.ui.activity

import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import app.network.ApiConfig
import app.common.module.ui.call.CallActivityHelper
import app.ui.voice.SingleClickListener
import app.call.beautyoverlay.LiveRoomManager
import app.message.di.DaggerMessageComponent
import app.call.session.IntimacyDialogHelper
import app.lorsafen.contract.LorsaFenCallbacks
import app.jsbridge.RouteNavigator
import app.module.im.kit.tim.chat.conversation.ConversationManager
import app.common.util.log.Logger
import app.common.lib.util.formatText
import com.jess.arms.di.component.AppComponent
import app.framework.core.integration.ActivityProvider
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.Gson
import com.norvadex.needou.commonres.bean.C2cChatInfo
import com.norvadex.needou.commonsdk.base.YiQiBaseDialogFragment
import com.norvadex.needou.commonsdk.model.LoginUserService
import com.norvadex.needou.commonsdk.utils.GlideUtil
import com.norvadex.needou.message.R
import com.norvadex.needou.message.databinding.ActivityDialogIntimacyBinding
import com.norvadex.needou.message.mvp.model.entity.DialogIntimacyLevelMsgBean
import com.norvadex.needou.message.mvp.presenter.MessagePresenter

@Route(path = "/message/intimacy_dialog")
class IntimacyDialogActivity : YiQiBaseDialogFragment<MessagePresenter>(), LorsaFenCallbacks {

    private val TAG = "IntimacyDialogActivity"

    /**
     * First non-empty String given to setData. Later payloads never replace it, and initData
     * parses it only when levelMsg is still null.
     */
    private var dataJson: String? = null

    private var mBinding: ActivityDialogIntimacyBinding? = null

    /**
     * Parsed payload. setData fills it before the view exists. dismiss serializes it to remove the
     * entry from IntimacyDialogHelper, then sets it to null so a second dismiss removes nothing.
     */
    private var levelMsg: DialogIntimacyLevelMsgBean? = null

    private val adapter = Adapter(null)

    /**
     * Award list shown in the grid. It is filled either by setData before the view exists or by
     * initData, and initData fills it only when it is still empty.
     */
    private var awardItems = ArrayList<DialogIntimacyLevelMsgBean.AwardItem>()

    override fun showLoading() {
        super.showLoading()
    }

    override fun getStringById(strResId: Int): String {
        return super.getStringById(strResId)
    }

    override fun close() {
        dismiss()
    }

    override fun showTipDialog(show: Boolean) {
        super.showTipDialog(show)
    }

    override fun initView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = ActivityDialogIntimacyBinding.inflate(layoutInflater)
        // Back presses and outside touches cannot close the dialog, so it is left only through
        // close() or dismiss(), for example from btBack or tvSend.
        isCancelable = false
        return mBinding!!.root
    }

    /**
     * 设置网格布局列数
     */
    fun setGridColumns(columns: Int) {
        // Maps the award count to a span count, for example 1 gives 1, 2 gives 2, and 5 gives 3.
        // Zero or a negative value also falls to 3.
        val newSpanCount = when (columns) {
            1 -> 1
            2 -> 2
            else -> 3
        }
        mBinding?.rvGiftContent?.layoutManager = GridLayoutManager(context, newSpanCount)
    }

    override fun injectComponent(appComponent: AppComponent) {
        DaggerMessageComponent
            .builder()
            .appComponent(appComponent)
            .view(this)
            .build()
            .inject(this)
    }

    fun getLevelMsg(): DialogIntimacyLevelMsgBean? {
        return levelMsg
    }

    override fun initData(savedInstanceState: Bundle?) {
        if (mBinding == null) {
            return
        }

        // A listener that does nothing makes the container take taps, so touching the backdrop has
        // no effect.
        mBinding?.container?.setOnClickListener(EmptyClickListener())
        mBinding?.btBack?.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick() {
                close()
            }
        })

        // With no payload, only the back button is wired, and tvSend gets no listener.
        if (TextUtils.isEmpty(dataJson)) {
            return
        }

        // An existing levelMsg is kept, because setData may already have applied a newer subtitle
        // to it before the view existed.
        levelMsg =
            levelMsg ?: Gson().fromJson(dataJson, DialogIntimacyLevelMsgBean::class.java)

        // fromAvatar goes into ivTargetAvatar and toAvatar into ivMineAvatar.
        GlideUtil.loadCircleImage(levelMsg?.fromAvatar.formatText(), mBinding!!.ivTargetAvatar)
        GlideUtil.loadCircleImage(levelMsg?.toAvatar.formatText(), mBinding!!.ivMineAvatar)
        mBinding?.tvTitle?.text = "达成：" + levelMsg?.subTitle
        mBinding?.rvGiftContent?.adapter = adapter

        if (levelMsg != null && levelMsg?.items != null) {
            levelMsg?.items?.let {
                // Awards that setData stored before the view existed take priority over the items
                // in levelMsg.
                if (awardItems.isEmpty()) awardItems.addAll(it)
            }
            setGridColumns(awardItems.size)
            adapter.setNewData(awardItems)
        }

        //男性显示提示
        if (LoginUserService.getInstance().isMale()) {
            mBinding!!.tvGiftTips.visibility = View.VISIBLE
        } else {
            mBinding!!.tvGiftTips.visibility = View.GONE
        }

        mBinding!!.tvSend.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick() {
                // This is read at click time, so it returns the latest levelMsg, or null once the
                // dialog has been dismissed.
                val levelMsgValue = getLevelMsg()
                // If the current user sent the level-up, the chat opens with toUserId, named as
                // that user's conversation is (the level-up names only its sender). Otherwise it
                // opens with fromUserId.
                if (TextUtils.equals(levelMsgValue?.fromUserId, LoginUserService.getInstance().id)) {
                    RouteNavigator.openWebNoActionBar(
                        context,
                        ApiConfig.AgreementLinks.CHAT_URL + "?data=" + Uri.encode(Gson().toJson(
                            C2cChatInfo(
                                LoginUserService.getInstance().avatar,
                                levelMsgValue?.toAvatar,
                                levelMsgValue?.toUserId,
                                LoginUserService.getInstance().id,
                                LoginUserService.getInstance().nickname,
                                ConversationManager.getInstance().conversations
                                    .firstOrNull { !it.isGroup && it.id == levelMsgValue?.toUserId }?.showName
                            )
                        )),
                        true
                    )
                } else {
                    RouteNavigator.openWebNoActionBar(
                        context,
                        ApiConfig.AgreementLinks.CHAT_URL + "?data=" + Uri.encode(Gson().toJson(
                            C2cChatInfo(
                                LoginUserService.getInstance().avatar,
                                levelMsgValue?.fromAvatar,
                                levelMsgValue?.fromUserId,
                                LoginUserService.getInstance().id,
                                LoginUserService.getInstance().nickname,
                                levelMsgValue?.fromNickName
                            )
                        )),
                        true
                    )
                }
                // The dialog closes after navigation on both branches.
                close()
            }
        })
    }

    /**
     * The first call stores the payload. Data that is not a String casts to null, so dataJson
     * stays empty and the next call is again treated as the first.
     */
    override fun setData(data: Any?) {
        if (TextUtils.isEmpty(dataJson)) {
            dataJson = data as? String
        } else {
            // Before the view exists, the update is only kept in memory. The subtitle is copied
            // onto levelMsg (parsed from the first payload if need be), and the award list is
            // replaced.
            if (mBinding == null) {
                if (data != null) {
                    val data = data as? String

                    val levelMsgNew =
                        Gson().fromJson(data, DialogIntimacyLevelMsgBean::class.java)
                    Logger.log("IntimacyDialogHelper", "接收到的数据为:" + data)
                    // dataJson is parsed here so that the subtitle copy has a target before
                    // initData runs.
                    if (levelMsg == null) levelMsg = Gson().fromJson(dataJson, DialogIntimacyLevelMsgBean::class.java)
                    levelMsg?.subTitle = levelMsgNew.subTitle
                    levelMsgNew?.items?.let { awards ->
                        awardItems.clear()
                        awardItems.addAll(awards)
                    }
                }
                return
            }
            // Once the view exists, only the title and grid change. levelMsg keeps the first
            // payload, and the send button and dismiss use that payload's user ids.
            if (data != null) {
                val data = data as? String

                val levelMsgNew =
                    Gson().fromJson(data, DialogIntimacyLevelMsgBean::class.java)
                Logger.log("IntimacyDialogHelper", "接收到的数据为:" + data)
                mBinding?.tvTitle?.text = "达成：" + levelMsgNew?.subTitle

                // When the new payload has no items, the grid keeps its previous awards and column
                // count.
                levelMsgNew?.items?.let { awards ->
                    setGridColumns(awards.size)
                    awardItems.clear()
                    awardItems.addAll(awards)
                    adapter.setNewData(awardItems)
                }


            }
        }
    }

    override fun showToast(message: String) {
        super.showToast(message)
    }

    override fun onDataEmpty() {
        super.onDataEmpty()
    }

    override fun onEventReceived(code: Int, data: Any?) {
    }

    /**
     * The JSON of levelMsg, including any subtitle patched in by setData, is the key passed to
     * removeBean. Beauty is re-enabled after the dialog is gone, and only when the top activity
     * class is not blocked in ActivityProvider.
     */
    override fun dismiss() {
        adapter.setNewData(null)
        levelMsg?.let {
            IntimacyDialogHelper.getInstance().removeBean(Gson().toJson(levelMsg))
            levelMsg = null
        }
        super.dismiss()
        if (!ActivityProvider.getInstance().isBlocked(RouteNavigator.getUiProvider().topActivityClass().name)) {
            LiveRoomManager.getInstance().setBeautyEnabled(true)
        }
    }

    override fun showLoadingDialog() {
        // The loading dialog hooks are used instead to register this fragment with
        // CallActivityHelper and to unregister it.
        CallActivityHelper.register(this)
    }

    override fun dismissLoadingDialog() {
        CallActivityHelper.unregister(this)
    }

    override fun onResume() {
        super.onResume()
        // Beauty is turned off each time the dialog resumes, and dismiss turns it back on.
        LiveRoomManager.getInstance().setBeautyEnabled(false)
    }

    override fun onStart() {
        super.onStart()
        if (dialog != null) {
            // The window is styled here because the dialog's window exists by onStart. It gets no
            // dimming, is centered, fills the screen, and uses the alpha animation.
            val window = dialog!!.window
            window?.let {
                it.setDimAmount(0F)
                it.setGravity(Gravity.CENTER)
                it.setWindowAnimations(R.style.AlphaDialog_Animation)
                val layoutParams = it.attributes
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                it.attributes = layoutParams
            }
        }
    }

    override fun onStop() {
        super.onStop()
    }

    /**
     * Consumes a single click and does nothing.
     */
    class EmptyClickListener : SingleClickListener() {
        override fun onSingleClick() {
        }
    }


    /**
     * Renders each award as a gift image, a name, and an optional gold count. toMutableList copies
     * the initial list, and null gives no data.
     */
    class Adapter(data: List<DialogIntimacyLevelMsgBean.AwardItem>?) :
        BaseQuickAdapter<DialogIntimacyLevelMsgBean.AwardItem, BaseViewHolder>(
            R.layout.item_gift_layout, data?.toMutableList()
        ) {
        override fun convert(
            helper: BaseViewHolder,
            item: DialogIntimacyLevelMsgBean.AwardItem
        ) {
            if (item == null) return

            GlideUtil.load(helper.getView<ImageView>(R.id.iv_gift_photo), item.giftUrl)

            helper.setText(R.id.tv_gift_name, item.giftName.formatText())
            val viewNum: TextView = helper.getView(R.id.tv_num)
            val viewNumLl: LinearLayout = helper.getView(R.id.ll_num)

            // The count row shows only when giftGold is non-null and non-zero, for example 50
            // shows "50", while null or 0 hides the row.
            if (item.giftGold != null && item.giftGold != 0L) {
                viewNum.setText("" + item.giftGold)
                viewNumLl.visibility = View.VISIBLE
            } else {
                viewNumLl.visibility = View.GONE
            }

        }
    }

}
