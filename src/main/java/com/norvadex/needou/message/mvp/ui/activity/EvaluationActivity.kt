/*
 * Runs the rating screen shown after a call with another user. initData asks the presenter for
 * rating tags, a short gift list, the other user's profile and a recommend status; each request
 * carries one of the integer codes below, and onResult uses that same code to store the reply in
 * fields such as goodTags, tagItems, userInfo and recommendStatus. onClick then moves the screen
 * from step 1 to step 2, rebuilds the tag chips and submits the chosen tags and comment. After a
 * satisfied submission a gift grid appears, and a chosen gift ends in showSVGA, which queues an
 * animation. EventBus subscribers and the overflow menu start the pay, limit, follow, block and
 * recommend flows.
 */
package com.norvadex.needou.message.mvp.ui.activity

import com.jess.arms.di.component.AppComponent
import app.media.api.util.DensityUtil
import app.media.api.ScreenUtils
import app.combo.gift.timer.ComboGiftHelper
import app.message.di.DaggerMessageComponent
import app.call.session.GiftSendManager
import app.lorsafen.contract.LorsaFenCallbacks
import app.dialog.gift.GiftSendDialog
import app.ui.popup.FloatTextSelectPopup
import app.jsbridge.RouteNavigator
import app.ui.dialog.reminder.ReminderDialog
import app.common.module.ui.call.CallActivityHelper
import app.ui.voice.SingleClickListener
import com.norvadex.needou.message.R

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.android.flexbox.FlexboxLayout
import com.google.gson.Gson
import com.hjq.toast.Toaster
import com.norvadex.needou.commonres.bean.EvaluationBean
import com.norvadex.needou.commonres.popup.CustomMessagePopup
import com.norvadex.needou.commonres.popup.MessagePopup
import com.norvadex.needou.commonsdk.base.YiQiBaseActivity
import com.norvadex.needou.commonsdk.base.YiQiBaseDialogFragment
import com.norvadex.needou.commonsdk.model.LoginUserService
import com.norvadex.needou.commonsdk.model.VapVideoInfo
import com.norvadex.needou.commonsdk.utils.GlideUtil
import com.norvadex.needou.commonsdk.utils.StringUtils
import com.norvadex.needou.commonsdk.utils.VapUtil
import com.norvadex.needou.expose.model.GiftItemMore
import com.norvadex.needou.expose.model.UserCache
import com.norvadex.needou.expose.model.UserDetailsInfoBean
import com.norvadex.needou.expose.model.gift.GiftItem
import com.norvadex.needou.message.databinding.ActivityEvaluationLayoutBinding
import com.norvadex.needou.message.mvp.presenter.MessagePresenter
import com.norvadex.needou.message.mvp.ui.adapter.EvaluationGiftAdapter
import com.norvadex.needou.message.mvp.ui.popup.NoCommondPop
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMValueCallback
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil
import com.tencent.qcloud.tim.uikit.modules.message.custom.CustomMessageUtil
import com.tencent.qcloud.tim.uikit.modules.message.custom.CustomMsgGiftData

import java.text.MessageFormat

import org.json.JSONException
import org.json.JSONObject
import org.simple.eventbus.EventBus
import org.simple.eventbus.Subscriber

@Route(path = "/message/evaluation")
class EvaluationActivity : YiQiBaseActivity<MessagePresenter>() , LorsaFenCallbacks,
    View.OnClickListener {
    /**
     * Room id from the route. It is only passed through to submitAppraise2 and may be null.
     */
    @JvmField
    @Autowired(name = "param_room_id")
    var roomId: String? = null

    /**
     * Created in initData and registered as a lifecycle observer. Until then it is null, so the
     * mp4 branch of showSVGA does nothing.
     */
    private var vapUtil: VapUtil? = null

    /**
     * Profile of the other user, set by the typeLoadUser result. While it is null, onClick only
     * asks for the profile again and ignores the tapped view.
     */
    private var userInfo: UserDetailsInfoBean? = null
    /**
     * The user being rated. It is the recipient of gifts and the target of follow, recommend,
     * report, block and remark actions. In buildGiftMessageData a null value becomes the text
     * "null".
     */
    @JvmField
    @Autowired(name = "id")
    var targetUserId: String? = null

    /**
     * Call duration as received. It is shown after the "通话时间:" label and sent again with the
     * rating.
     */
    @JvmField
    @Autowired(name = "param_time")
    var callTime: String? = null

    /**
     * Request codes. Every presenter call passes one of these, and onResult matches on it. They
     * must stay distinct from one another and from 104, which onResult also handles.
     */
    private val typeLoadList = 1
    private val typeSubmit = 2
    private val typeLoadTags = 3
    private val typeSendGift = 4
    private val typeLoadUser = 5
    private val typeFollow = 6
    private val typeUnfollow = 7
    private val typeFollowError = 8
    private val typeSetRecommend = 9
    private val typeRecommend = 10
    private val typeBlock = 11
    /**
     * Passed with addToBlacklist. Its result therefore sets isBlack to 1, which the menu reads as
     * blocked.
     */
    val typeUnblock = 12

    /**
     * Inflated on first access. getLayoutResId touches it first and installs its root as the
     * content view.
     */
    val binding: ActivityEvaluationLayoutBinding by lazy {
        ActivityEvaluationLayoutBinding.inflate(
            layoutInflater
        )
    }

    /**
     * Filled by the typeLoadList result: status 1 goes to goodTags and every other status to
     * badTags. showTags copies from these lists, so they must be filled before a tab is shown.
     */
    private val goodTags = ArrayList<EvaluationBean>()
    private val badTags = ArrayList<EvaluationBean>()

    /**
     * Lazy because dp2px needs the activity's display metrics, which exist only once the activity
     * is attached.
     */
    val dp4: Int by lazy { DensityUtil.dp2px(this, 4f) }
    val dp5: Int by lazy { DensityUtil.dp2px(this, 5f) }
    val dp6: Int by lazy { DensityUtil.dp2px(this, 6f) }
    val dp14: Int by lazy { DensityUtil.dp2px(this, 14f) }

    override fun dismissLoadingDialog() {
        super.dismissLoadingDialog()
    }

    override fun showLoadingDialog() {
        super.showLoadingDialog()
    }

    /**
     * Reminder shown in place of sending when isShowFZP returns true. One instance is reused and
     * dropped in onDestroy.
     */
    var giftConfirmDialog: ReminderDialog? = null

    /**
     * Adapter for the gift grid that appears after a satisfied submission. It reports gift taps
     * and taps on the trailing "more" cell.
     */
    val giftAdapter: EvaluationGiftAdapter by lazy {
        EvaluationGiftAdapter()
    }
    /**
     * Gift list from the typeLoadTags result. Null means it has not arrived, and a step-2 submit
     * then reloads it instead of submitting. typeSubmit trims it to at most three items and
     * appends a GiftItemMore.
     */
    private var tagItems: MutableList<MultiItemEntity>? = null
    /**
     * Price of the gift last confirmed. It is set before the balance check and added to
     * sendGiftSum after an IM send succeeds.
     */
    private var giftPrice: Long = 0L
    /**
     * Confirm dialog for a tapped gift, created once. Its button listeners are replaced on every
     * gift tap, so confirm always acts on the latest gift.
     */
    private var loadingDialog5: GiftSendDialog? = null

    // SVGA 播放器
    private var isResumed3: Boolean = false
    /**
     * Created and bound to svgaView in initData. showSVGA queues SVGA animations only while it is
     * non-null.
     */
    private var svgaPresenter: GiftSendManager? = null

    /**
     * Holds the result of checkLike or likeOrDislike; it stays null if the reply is not an Int.
     * The menu treats null, 1 and 2 as "recommended" and any other value as "not recommended".
     */
    var recommendStatus: Int? = null
        private set

    /**
     * Shared click bodies: each hides its target first, then reports the click to analytics.
     */
    private fun dismissPopupOnClick(popup: MessagePopup, view: View) {
        popup.dismiss()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun hideViewOnClick(v: View) {
        v.visibility = View.GONE
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    /**
     * Both branches refuse to gift oneself unless the item allows it. giftType 2 plays the
     * animation locally through sendGiftMessage and asks the presenter to send the gift. Every
     * other type is sent directly as an IM custom message by sendGiftCustomMessage.
     */
    private fun sendGiftItem(item: GiftItem) {
        if (item.giftType == 2) {
            val toUserIds = StringBuilder()
            if (!item.isSendSelf && LoginUserService.getInstance().isSelf(targetUserId)) {
                showToast(getResString(R.string.tips_can_not_give_self))
                return
            }
            // The builder is new here, so no comma is added and the id list is just targetUserId;
            // for example "42" gives "42".
            if (toUserIds.isNotEmpty()) toUserIds.append(",")
            toUserIds.append(targetUserId)

            val cmd = buildGiftMessageData(item)
            sendGiftMessage(cmd)
            // Arguments are the interface url, an empty string, the recipient list, the count "1"
            // and the gift id, with the result keyed to typeSendGift.
            presenter?.sendGift(typeSendGift, item.url, "", toUserIds.toString(), "1", item.id)
        } else {
            if (!item.isSendSelf && LoginUserService.getInstance().isSelf(targetUserId)) {
                showToast(getResString(R.string.tips_can_not_give_self))
                return
            }
            val data = buildGiftMessageData(item)
            sendGiftCustomMessage(data)
        }
    }

    /**
     * Codes 10101 and 10102 open the pay dialog with the "评论" entrance. Any other code, including
     * the 120001 and 120010 that sendGiftCustomMessage forwards here, does nothing.
     */
    @Subscriber(tag = "msg")
    fun receiveMsgEvent(code: Int) {
        when (code) {
            10101 -> showPayDialog(106, "评论")
            10102 -> showPayDialog(106, "评论")
            else -> {}
        }
    }

    /**
     * 赠送礼物失败回调
     */
    @Subscriber(tag = "send_gift_failed")
    @Suppress("UNUSED_PARAMETER")
    fun sendGiftFailed(code: Int) {
        // The event code is not read. The limit page opens only when the resource string is
        // non-empty, with "other" as the last argument.
        val errorMsg = getString(R.string.error_msg_send_gift_free_gold_limit)
        if (!TextUtils.isEmpty(errorMsg)) {
            RouteNavigator.getFreeGoldLimitSimple(this, errorMsg, "other")
        }
    }

    /**
     * 播放礼物动画
     */
    @Subscriber(tag = "show_gift_anim")
    fun showSVGA(message: String) {
        // 刷新用户信息
        presenter?.loadUserInfo(LoginUserService.getInstance().id, false)
        // The profile refresh above runs even while the screen is not resumed. Animations are
        // queued only between onResume and onStop, when isResumed3 is true.
        try {
            if (!isResumed3) return
            // Expects the JSON of a CustomMsgGiftData; malformed input is caught by the outer
            // catch and only printed.
            val json = JSONObject(message)

            // The URL's type picks the player: an SVGA URL goes to svgaPresenter and an mp4 URL to
            // vapUtil.
            val giftSvgaUrl = json.optString("giftSvgaUrl")

            // The SVGA queue receives the "url" value as its first argument, then giftSvgaUrl, the
            // play count and the "nums" value, in that order.
            if (StringUtils.isSvga(giftSvgaUrl) && svgaPresenter != null) {
                val giftId = json.optString("url")
                val giftNameNum = json.optInt("giftPlayNum")
                val userName = json.optString("nums")

                svgaPresenter?.enqueueGift(
                    giftId,
                    giftSvgaUrl,
                    giftNameNum,
                    userName
                )
            }

            // An mp4 URL is queued on the VAP player, using the file name taken from the URL as
            // its key.
            if(StringUtils.isMp4(giftSvgaUrl)){
                vapUtil?.let {
                    try {
                        json.optString("url")
                        val giftName =  json.optInt("giftPlayNum")//礼物个数
                        // optInt turns the string "1" set by buildGiftMessageData into 1; a
                        // missing or non-numeric value gives 0.
                        val nums =  json.optInt("nums")
                        val videoInfo =  VapVideoInfo(it.urlGetFileName(giftSvgaUrl), null, giftSvgaUrl, giftName, nums)
                        it.putAnim(videoInfo)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * 构建礼物消息数据
     */
    fun buildGiftMessageData(giftItem: GiftItem): CustomMsgGiftData {
        // The count is always "1". The combo flag is true only when ComboGiftHelper's count is
        // above zero. giveUserId, giveName and giveUserImg go through toString(), so null values
        // become "null". GroupId is set to targetUserId.
        return CustomMsgGiftData.Builder.builder()
            .url(giftItem.img)
            .giftId(giftItem.id)
            .level(giftItem.leve)
            .gold(giftItem.price)
            .giftName(giftItem.title)
            .nums("1")
            .giveUserId(targetUserId.toString())
            .giveName(userInfo?.nickname.toString())
            .giveUserImg(userInfo?.avatar.toString())
            .GroupId(targetUserId)
            .combo(ComboGiftHelper.getInstance().comboCount > 0)
            .comboCount(ComboGiftHelper.getInstance().comboCount)
            .fromAccount(LoginUserService.getInstance().id)
            .fromName(LoginUserService.getInstance().nickname)
            .giftSvgaUrl(giftItem.svgaUrl)
            .giftPlayNum(giftItem.num)
            .giftType(giftItem.giftType)
            .interfaceUrl(giftItem.url)
            .build()
    }

    /**
     * 赠送礼物
     */
    fun sendGiftMessage(data: CustomMsgGiftData?) {
        // A null argument returns before anything else runs.
        if (data == null) return
        // Preview text; for example giftName "Rose" with nums "1" gives "[Rose]x1".
        val text = "[${data.giftName}]x${data.nums}"
        val customMessage = CustomMessageUtil.buildCustomMessage(
            1101,
            Gson().toJson(data)
        )
        MessageInfoUtil.buildCustomMessage(
            4354, customMessage, text
        ).setExtraData(data)

        // Once the activity is finishing, neither the dialog dismissal nor the local animation
        // runs.
        if (isFinishing) return
        if (loadingDialog5 != null && loadingDialog5?.isShowing == true) loadingDialog5?.dismiss()

        // 直接通过 json 触发本地动画队列
        val json = Gson().toJson(data)
        showSVGA(json)
    }

    /**
     * Sends the gift as a one-to-one IM custom message to targetUserId. On success it adds to the
     * running spend and plays the animation; on error it routes known codes to the pay or limit
     * flows.
     */
    fun sendGiftCustomMessage(data: CustomMsgGiftData?) {
        if (data == null) return
        val text = "[${data.giftName}]x${data.nums}"
        val customMessage = CustomMessageUtil.buildCustomMessage(
            1101,
            Gson().toJson(data)
        )
        MessageInfoUtil.buildCustomMessage(
            4354, customMessage, text
        ).setExtraData(data)

        // Copied before the asynchronous send, so a later gift tap that changes giftPrice cannot
        // change the amount added on success.
        val price = giftPrice
        // toByteArray encodes the custom message string as UTF-8, Kotlin's default charset.
        V2TIMManager.getInstance().sendC2CCustomMessage(customMessage.toByteArray(), targetUserId,
            object : V2TIMValueCallback<V2TIMMessage> {
                override fun onSuccess(v2TIMMessage: V2TIMMessage?) {
                    // Running total; for example 500 already spent plus a price of 100 stores 600.
                    LoginUserService.getInstance().sendGiftSum =
                        LoginUserService.getInstance().sendGiftSum + price
                    if (loadingDialog5 != null && loadingDialog5?.isShowing == true) {
                        loadingDialog5?.dismiss()
                    }
                    showSVGA(Gson().toJson(data))
                }

                // Codes 10101 and 10102 open the pay dialog, 120011 opens the limit page, and
                // every other code is ignored.
                override fun onError(code: Int, desc: String) {
                    when (code) {
                        10101, 10102, 120001, 120010 -> receiveMsgEvent(code)
                        120011 -> sendGiftFailed(code)
                        else -> {}
                    }
                }
            }
        )
    }


    /**
     * Dagger builds the message component with this activity as the view and injects the
     * presenter. Presenter calls elsewhere use ?. in case injection did not run.
     */
    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerMessageComponent.builder()
            .appComponent(appComponent)
            .view(this)
            .build()
            .inject(this)
    }

    override fun showTipDialog(show: Boolean) {
        super.showTipDialog(show)
    }

    /**
     * Single callback for every presenter request, chosen by the code sent with it. Code 104 posts
     * the user's golds, or "0" when the reply is not a UserCache, on the "event_refresh_gold" tag.
     */
    override fun onResult(event: Int, message: Any?) {
        when (event) {
            104 -> {
                val mes = message as? UserCache
                EventBus.getDefault().post(
                    mes?.golds ?: "0",
                    "event_refresh_gold"
                )
            }

            typeLoadList -> {
                // Unchecked cast. A reply that is not a list leaves both tag lists as they were.
                // For example statuses [1, 0, 2] give one good tag and two bad tags.
                val list = message as? ArrayList<EvaluationBean>
                if (list != null) {
                    goodTags.clear()
                    badTags.clear()
                    for (item in list) {
                        if (item.status == 1) {
                            goodTags.add(item)
                        } else {
                            badTags.add(item)
                        }
                    }
                }
            }

            // After submitting, the rating controls are hidden. If the user was dissatisfied, only
            // noSatisfyPanel is shown. Otherwise the returned tags are shown and a four-column
            // gift grid is filled.
            typeSubmit -> {
                binding.satisfyPanel.visibility = View.GONE
                binding.noSubmitText.visibility = View.GONE
                binding.doneText.text = "完成"
                binding.step2Layout.visibility = View.GONE
                if (binding.noSatisfyLayout.isSelected) {
                    binding.noSatisfyPanel.visibility = View.VISIBLE
                } else {
                    val list = message as? ArrayList<EvaluationBean>
                    if (!list.isNullOrEmpty()) {
                        binding.badTagsFlexbox.visibility = View.VISIBLE
                        showTagViews(list)
                    } else {
                        binding.badTagsFlexbox.visibility = View.GONE
                    }
                    binding.giftPanel.visibility = View.VISIBLE
                    binding.giftRecyclerView.layoutManager = GridLayoutManager(this, 4)
                    // For example five gifts become the first three plus the More cell, which is
                    // four cells and one full row. Two gifts stay as they are plus More. A null
                    // list stays null, the add is skipped and the adapter receives null. subList
                    // returns a view, so the add also writes into the backing list.
                    tagItems = if (tagItems?.size ?: 0 >= 3) {
                        tagItems?.subList(0, 3)
                    } else if ((tagItems?.size ?: 0) > 0) {
                        tagItems?.size?.let { tagItems?.subList(0, it) }
                    } else {
                        tagItems
                    }
                    tagItems?.add(GiftItemMore())
                    giftAdapter.setNewData(tagItems)
                    binding.giftRecyclerView.adapter = giftAdapter
                }
            }

            // Copied into a mutable list so that typeSubmit can trim it and append the More cell.
            typeLoadTags -> {
                val giftList = message as? List<MultiItemEntity>
                if (giftList != null) {
                    tagItems = giftList.toMutableList()
                }
            }

            /**
             * 加载对方资料
             */
            typeLoadUser -> {
                // A reply that is not a UserDetailsInfoBean sets userInfo to null, and the avatar
                // and nickname then receive "null".
                userInfo = message as? UserDetailsInfoBean

                GlideUtil.loadRoundImage(
                    userInfo?.avatar.toString(),
                    binding.avatarImage,
                    DensityUtil.dp2px(this, 12f)
                )
                binding.nicknameText.text = userInfo?.nickname.toString()
                // Only real_verify_status 3 shows the verified badge.
                if (userInfo != null && userInfo?.real_verify_status == 3) {
                    binding.authBadge.setBackgroundResource(R.drawable.ic_trend_label_my_head_bg)
                } else {
                    binding.authBadge.setBackgroundResource(R.drawable.icon_user_no_auth)
                }
                binding.callTimeText.text = "通话时间:" + callTime
            }

            // is_follows 2 means followed; the menu shows "unfollow" for 2 and "follow" for any
            // other value.
            typeFollow -> {
                userInfo?.let {
                    userInfo?.is_follows = 2
                }
            }

            typeUnfollow -> {
                userInfo?.let {
                    userInfo?.is_follows = 1
                }

            }

            // The reply must be a String or null; any other type fails the cast. Both buttons only
            // close the popup.
            typeFollowError -> {
                val popup = CustomMessagePopup(baseContext)

                val options =
                    CustomMessagePopup.MessageOptions().setTitle(baseContext.getString(R.string.follow_error_title))
                        .setIconRes(R.drawable.icon_follows_error)
                        .setShowCancel(true)
                        .setShowConfirm(true)
                        .setConfirmText(this.getString(R.string.follow_error_btn))
                        .setContent(message as String?)
                        .setOutsideDismiss(true)

                popup.applyOptions(options)
                popup.setCallback(object : CustomMessagePopup.ConfirmCallback {
                    override fun onConfirm() = popup.dismiss()
                    override fun onCancel() = popup.dismiss()
                })
                popup.showPopupWindow()
            }


            // typeSetRecommend comes from the initial checkLike; typeRecommend comes from a menu
            // action and also shows a success toast.
            typeSetRecommend ->{
                recommendStatus = message as? Int
            }

            typeRecommend ->{
                recommendStatus = message as? Int
                Toaster.show("操作成功")
            }


            // typeBlock is the code sent with cancelBlack, so its result marks the user unblocked
            // (0). typeUnblock is sent with addToBlacklist and marks the user blocked (1).
            typeBlock ->{
                userInfo?.isBlack = 0
            }

            typeUnblock ->{
                userInfo?.isBlack = 1
            }
        }
    }



    /**
     * Installs the content view itself, shows step 1, routes every control's clicks to onClick and
     * returns 0.
     */
    override fun getLayoutResId(savedInstanceState: Bundle?): Int {
        setContentView(binding.root)
        binding.step1Layout.visibility = View.VISIBLE
        binding.satisfyPanel.visibility = View.GONE
        binding.satisfyIcon.setOnClickListener(this)
        binding.satisfyText.setOnClickListener(this)
        binding.noSatisfyText.setOnClickListener(this)
        binding.noSatisfyIcon.setOnClickListener(this)
        binding.backIcon.setOnClickListener(this)
        binding.satisfyLayout.setOnClickListener(this)
        binding.noSatisfyLayout.setOnClickListener(this)
        binding.submitLayout.setOnClickListener(this)
        binding.menuIcon.setOnClickListener(this)
        binding.noSubmitText.setOnClickListener(this)
        binding.sysCheckBox.setOnClickListener(this)
        binding.otherCheckBox.setOnClickListener(this)
        return 0
    }

    /**
     * Runs only when both the id and the nickname are non-empty and the activity is not finishing.
     * Confirm asks the presenter to blacklist the user with typeUnblock.
     */
    private fun showBlackConfirmDialog(userId: String?, nickname: String?) {
        if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(nickname)) {
            if (isFinishing) return
            val popup = MessagePopup(this)
            popup.titleView.setText(R.string.chat_user_more_black_user_title)
            popup.messageView.text =
                MessageFormat.format(getResString(R.string.chat_user_more_black_user_hint), nickname)
            popup.cancelButton.setText(R.string.btn_cancel)
            popup.confirmButton.setText(R.string.btn_confirm)
            popup.cancelButton.setOnClickListener { view -> dismissPopupOnClick(popup, view) }
            popup.confirmButton.setOnClickListener { view ->
                popup.dismiss()
                presenter?.addToBlacklist(typeUnblock, userId)
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            popup.showPopupWindow()
        }
    }

    /**
     * Returns 0 when the price text cannot be parsed as a Long.
     */
    private fun parseGiftPrice(item: GiftItem): Long {
        return try {
            item.price.toLong()
        } catch (e: Exception) {
            0L
        }
    }

    /**
     * Nothing happens when ruleName is empty; the onEmptyClick caller passes targetUserId in that
     * position. The fragment is created once and added to R.id.maskview, and tapping maskView
     * hides it.
     */
    fun showMaskFragment(type: Int, ruleName: String?, ruleImage: String?, ruleMsg: String?) {
        if (TextUtils.isEmpty(ruleName)) return
        if (maskFragment == null) {
            maskFragment =
                RouteNavigator.getFreeGoldLimitFragment(this,true,false,false,type,0,ruleName,ruleImage,ruleMsg)
        }
        if (maskFragment != null) {
            if (!maskFragment!!.isAdded) {
                supportFragmentManager
                    .beginTransaction()
                    .add(R.id.maskview, maskFragment!!)
                    .commitAllowingStateLoss()
                binding.maskView.setOnClickListener { v: View -> hideViewOnClick(v) }
            }
            if (maskFragment != null && maskFragment!!.isHidden) {
                supportFragmentManager
                    .beginTransaction()
                    .show(maskFragment!!)
            }
            binding.maskView.visibility = View.VISIBLE
        }
    }

    /**
     * Adds the returned tags as read-only white chips to badTagsFlexbox. The clear at the start
     * empties tagsFlexbox, the selectable tag area.
     */
    fun showTagViews(list: ArrayList<EvaluationBean>) {
        binding.tagsFlexbox.removeAllViews()
        val background = R.drawable.bg_flexbox_item_stoke_white
        for (bean in list) {
            val view = TextView(this)
            val params: ViewGroup.MarginLayoutParams = FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            view.setPadding(dp14, dp6, dp14, dp6)
            params.setMargins(dp4, dp5, dp4, dp5)
            view.layoutParams = params
            view.setBackgroundResource(background)
            view.text = bean.content.toString()
            view.tag = bean
            view.setTextColor(ContextCompat.getColor(this, R.color.white))
            binding.badTagsFlexbox.addView(view)
        }
    }

    // 按满意 / 不满意展示可选的评价标签
    fun showTags(isGood: Boolean) {
        // The chips are rebuilt on every call, so switching tabs drops earlier selections.
        binding.tagsFlexbox.removeAllViews()
        val list = ArrayList<EvaluationBean>()
        val background: Int
        val textColors: ColorStateList
        if (isGood) {
            list.addAll(goodTags)
            background = R.drawable.bg_flexbox_item_good
            // Selected chips use the accent colour; the empty state set matches every other state.
            textColors = ColorStateList(
                arrayOf(intArrayOf(android.R.attr.state_selected), IntArray(0)),
                intArrayOf(Color.parseColor("#F7B500"), -1)
            )
        } else {
            list.addAll(badTags)
            background = R.drawable.bg_flexbox_item_bad
            textColors = ColorStateList(
                arrayOf(intArrayOf(android.R.attr.state_selected), IntArray(0)),
                intArrayOf(Color.parseColor("#FF6E61"), -1)
            )
        }
        for (bean in list) {
            val view = TextView(this)
            val params: ViewGroup.MarginLayoutParams = FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            view.setPadding(dp14, dp6, dp14, dp6)
            params.setMargins(dp4, dp5, dp4, dp5)
            view.layoutParams = params
            view.setBackgroundResource(background)
            view.text = bean.content.toString()
            view.tag = bean
            view.setTextColor(textColors)
            // The submit branch of onClick collects chips whose isSelected is true and reads the
            // EvaluationBean stored in their tag.
            view.setOnClickListener { view.isSelected = !view.isSelected }
            binding.tagsFlexbox.addView(view)
        }
    }

    private var isEnabled = true
    /**
     * Requests tags and up to five gifts, wires the gift grid callbacks, starts both animation
     * players, then loads the profile and the recommend status.
     */
    override fun initData(savedInstanceState: Bundle?) {
        presenter?.loadAppraise(typeLoadList, false)
        presenter?.loadGiftList(typeLoadTags, 5)
        giftAdapter.setOnGiftClick { giftItem ->
            if (loadingDialog5 == null) {
                loadingDialog5 = GiftSendDialog(this@EvaluationActivity)
            }
            // The listeners are set again on every gift tap so that they close over the current
            // giftItem.
            loadingDialog5?.getCancelButton()?.setOnClickListener { v ->
                loadingDialog5?.dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            loadingDialog5?.getConfirmButton()?.setOnClickListener { v ->
                try {
                    // giftPrice is stored before the balance check. A price that is not numeric
                    // throws and opens the pay dialog.
                    giftPrice = giftItem.price.toLong()
                    // For example a balance of 50 against a price of "100" opens the pay dialog
                    // and sends nothing.
                    if (LoginUserService.getInstance().gold < giftItem.price.toLong()) {
                        // 余额不足，弹出充值框
                        showPayDialog(106, "评论")
                        SensorsDataAutoTrackHelper.trackViewOnClick(v)
                        return@setOnClickListener
                    }
                } catch (e: Exception) {
                    showPayDialog(106, "评论")
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                    return@setOnClickListener
                }
                // When this returns true, the reminder dialog is shown and the gift is not sent on
                // this tap. If the reminder is already showing, the tap does nothing.
                if (LoginUserService.getInstance()
                        .isShowFZP(parseGiftPrice(giftItem), giftItem.price.toLong())
                ) {
                    if (giftConfirmDialog != null && giftConfirmDialog?.isShowing == true) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v)
                        return@setOnClickListener
                    }
                    if (giftConfirmDialog == null) {
                        giftConfirmDialog = ReminderDialog(this@EvaluationActivity)
                    }
                    giftConfirmDialog?.show()
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                    return@setOnClickListener
                }
                sendGiftItem(giftItem)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            loadingDialog5?.setGiftInfo(giftItem.img, giftItem.title, giftItem.price)
            loadingDialog5?.show()
        }
        // The trailing "more" cell opens the mask fragment with the target id, nickname and
        // avatar.
        giftAdapter.setOnEmptyClick {
            showMaskFragment(0, targetUserId, userInfo?.nickname,userInfo?.avatar)
        }
        // Must be bound before showSVGA can queue SVGA gifts.
        svgaPresenter = GiftSendManager()
        svgaPresenter?.bindView(this, binding.svgaView)


        vapUtil = VapUtil()
        // Registered before init so the player receives this activity's lifecycle events.
        lifecycle.addObserver(vapUtil!!)
        vapUtil?.init(binding.vapView,this)


        presenter?.loadUserDetails(typeLoadUser, targetUserId, "评论")


        // Its reply sets recommendStatus, which chooses the recommend item's label and action.
        presenter?.checkLike(typeSetRecommend,targetUserId)

        binding.menuIcon.setOnClickListener(this)


    }

    /**
     * Each item's type selects the action in onItemClick. The male item set has no type 1
     * recommend entry. Nothing is shown if the activity is finishing.
     */
    fun showMoreMenu(userId: String?, nickname: String?, avatar: String?) {
        if (isFinishing) return
        val listener = object : FloatTextSelectPopup.SelectListener {
            override fun onItemClick(item: FloatTextSelectPopup.SelectItem) {
                when (item.type) {
                    0 -> {
                        if (presenter != null) {
                            // Toggles follow: is_follows 2 triggers unfollow, and any other value
                            // triggers follow, with typeFollowError as the failure code.
                            if (userInfo != null && userInfo?.is_follows == 2) {
                                presenter?.unfollowUser(typeUnfollow, userId)
                                return
                            }
                            presenter?.followUser(typeFollow, typeFollowError, userId)
                        }
                    }

                    1 -> {
                        if (presenter != null) {
                            val status = recommendStatus
                            // For example status 0 sends 1 (recommend again), while null, 1 or 2
                            // send 0.
                            if (status != null && status != 2 && status != 1) {
                                presenter?.likeOrDislike(typeRecommend, targetUserId, 1)
                                return
                            }
                            presenter?.likeOrDislike(typeRecommend, targetUserId, 0)
                        }
                    }

                    2 -> {
                        // Opens the report page for targetUserId with the fixed arguments 3 and 0.
                        RouteNavigator.openReportPage(this@EvaluationActivity, 3, 0, targetUserId, "", "", false)
                    }

                    3 -> {
                        // A blocked user (isBlack 1) is unblocked at once; otherwise a
                        // confirmation dialog appears before blocking.
                        if (userInfo != null && userInfo?.isBlack == 1) {
                            presenter?.cancelBlack(typeBlock, userId)
                            return
                        }
                        showBlackConfirmDialog(userId, nickname)
                    }

                    4 -> {
                        RouteNavigator.openRemarkPage(userId)
                    }
                }
            }

            override fun onDismiss() {}
        }
        val popup = FloatTextSelectPopup(this, listener)
        if (LoginUserService.getInstance().isMale()) {
            popup.setItems(
                arrayOf(
                    FloatTextSelectPopup.SelectItem(
                        0,
                        getString(if (userInfo != null && userInfo?.is_follows == 2) R.string.follow_cancel else R.string.follow),
                        0,
                        R.drawable.icon_c2c_follow
                    ),
                    FloatTextSelectPopup.SelectItem(
                        2,
                        getString(R.string.chat_user_more_report_user),
                        0,
                        R.drawable.icon_c2c_report_user
                    ),
                    FloatTextSelectPopup.SelectItem(
                        3,
                        getString(if (userInfo != null && userInfo?.isBlack == 1) R.string.chat_user_more_black_user_cancel else R.string.chat_user_more_black_user),
                        0,
                        R.drawable.icon_c2c_black_user
                    ),
                    FloatTextSelectPopup.SelectItem(4, "设置备注名", 0, R.drawable.ic_setting_remark)
                )
            )
        } else {
            val followText =
                getString(if (userInfo != null && userInfo?.is_follows == 2) R.string.follow_cancel else R.string.follow)
            val status = recommendStatus
            // Status 0 shows "恢复推荐他"; null, 1 or 2 show "不再推荐他". This matches the action chosen
            // for item 1.
            val recommendText = if (status != null && status != 2) {
                if (status != 1) "恢复推荐他" else "不再推荐他"
            } else {
                "不再推荐他"
            }
            popup.setItems(
                arrayOf(
                    FloatTextSelectPopup.SelectItem(0, followText, 0, R.drawable.icon_c2c_follow),
                    FloatTextSelectPopup.SelectItem(1, recommendText, 0, R.drawable.ic_no_recommend),
                    FloatTextSelectPopup.SelectItem(
                        2,
                        getString(R.string.chat_user_more_report_user),
                        0,
                        R.drawable.icon_c2c_report_user
                    ),
                    FloatTextSelectPopup.SelectItem(
                        3,
                        getString(if (userInfo != null && userInfo?.isBlack == 1) R.string.chat_user_more_black_user_cancel else R.string.chat_user_more_black_user),
                        0,
                        R.drawable.icon_c2c_black_user
                    ),
                    FloatTextSelectPopup.SelectItem(4, "设置备注名", 0, R.drawable.ic_setting_remark)
                )
            )
        }
        // Anchored under the menu icon, given the full screen width and a 20dp value.
        popup.showPopup(
            binding.menuIcon,
            ScreenUtils.getScreenWidth(this).toInt(),
            ScreenUtils.dpToPx(this, 20f).toInt()
        )
    }

    /**
     * Created on the first submit tap while step 1 is still visible, then reused.
     */
    var noCommentPopup: NoCommondPop? = null
        private set
    private var maskFragment: Fragment? = null
    private var payDialogFragment: YiQiBaseDialogFragment<*>? = null
    /**
     * A new dialog is fetched when none exists or the current one reports isReady(). A fragment
     * still tagged "payDialog" is removed before the new one is shown with pageFrom 100. The type
     * argument is not read.
     */
    private fun showPayDialog(type: Int, ruleName: String?) {
        if (payDialogFragment == null || payDialogFragment?.isReady() == true) {
            payDialogFragment = RouteNavigator.getFastPayDialogWithEntrance(this, ruleName)
        }
        if (payDialogFragment != null && payDialogFragment!!.isAdded) {
            payDialogFragment?.dismiss()
        }
        // Fragment transactions are skipped once the activity is finishing or destroyed.
        if (!isFinishing && !isDestroyed) {
            val fm = supportFragmentManager
            val dialog1 = fm.findFragmentByTag("payDialog")
            if (dialog1 != null) {
                val trans = fm.beginTransaction()
                trans.remove(dialog1)
                trans.commit()
            }
            val act = Intent()
                .putExtra("pageFrom", 100)
            payDialogFragment?.setIntentData(act)
            payDialogFragment?.show(fm, "payDialog")
        }
    }

    /**
     * If the profile has not arrived, every click only requests it again. For example, tapping
     * "satisfied" before the profile loads changes nothing on screen.
     */
    override fun onClick(v: View?) {

        if (userInfo == null){
            presenter?.loadUserDetails(typeLoadUser, targetUserId, "评论")
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
            return
        }
        
        // The step-1 choice moves the screen to step 2 and reloads tags when goodTags is empty.
        // otherCheckBox is set selected even while hidden, and the submit type reads it.
        if (v?.id == R.id.iv_stop1_eva_satisfy || v?.id == R.id.tv_stop1_eva_satisfy) {
            // 点击满意
            if (goodTags.size <= 0 && goodTags.size <= 0) {
                presenter?.loadAppraise(typeLoadList, true)
            }
            binding.satisfyText.isSelected = true
            binding.noSatisfyText.isSelected = false
            binding.step1Layout.visibility = View.GONE
            binding.step2Layout.visibility = View.VISIBLE
            binding.satisfyLayout.isSelected = true
            binding.noSatisfyLayout.isSelected = false
            binding.tabContainer.setBackgroundResource(R.drawable.bg_color34_top_right_r14)
            binding.sysCheckBox.visibility = View.VISIBLE
            binding.recommendBar.visibility = View.VISIBLE
            binding.sysCheckBox.isSelected = true
            binding.otherCheckBox.visibility = View.GONE
            binding.noSatisfyHint.visibility = View.GONE
            binding.otherCheckBox.isSelected = true

            binding.satisfyPanel.visibility = View.VISIBLE
            showTags(true)
            binding.commentEdit.setTextColor(Color.parseColor("#F7B500"))
            binding.commentEdit.visibility = View.VISIBLE


        } else if (v?.id == R.id.iv_stop1_eva_no_satisfy || v?.id == R.id.tv_stop1_eva_no_satisfy) {
            // 点击不满意
            if (goodTags.size <= 0 && goodTags.size <= 0) {
                presenter?.loadAppraise(typeLoadList, true)
            }
            binding.satisfyText.isSelected = false
            binding.noSatisfyText.isSelected = true
            binding.step1Layout.visibility = View.GONE
            binding.step2Layout.visibility = View.VISIBLE
            binding.satisfyLayout.isSelected = false
            binding.noSatisfyLayout.isSelected = true
            binding.tabContainer.setBackgroundResource(R.drawable.bg_color34_top_left_r14)
            binding.sysCheckBox.visibility = View.VISIBLE
            binding.recommendBar.visibility = View.VISIBLE
            binding.sysCheckBox.isSelected = true
            binding.otherCheckBox.visibility = View.VISIBLE
            binding.noSatisfyHint.visibility = View.VISIBLE
            binding.otherCheckBox.isSelected = true
            binding.satisfyPanel.visibility = View.GONE
            showTags(false)
            binding.commentEdit.setTextColor(Color.parseColor("#FF6E61"))
            binding.commentEdit.visibility = View.GONE


        } else if (v?.id == R.id.ll_satisfy) {
            // 点击满意
            binding.satisfyLayout.isSelected = true
            // A tab switch inside step 2 leaves the step visibility and checkbox selection as they
            // are, and rebuilds the chips, which clears earlier picks.
            binding.noSatisfyLayout.isSelected = false
            binding.tabContainer.setBackgroundResource(R.drawable.bg_color34_top_right_r14)
            binding.sysCheckBox.visibility = View.VISIBLE
            binding.recommendBar.visibility = View.VISIBLE
            binding.otherCheckBox.visibility = View.GONE
            binding.noSatisfyHint.visibility = View.GONE
            binding.satisfyPanel.visibility = View.VISIBLE
            showTags(true)
            binding.commentEdit.setTextColor(Color.parseColor("#F7B500"))
            binding.commentEdit.visibility = View.VISIBLE


        } else if (v?.id == R.id.ll_no_satisfy) {
            // 点击不满意
            binding.satisfyLayout.isSelected = false
            // The dissatisfied tab hides the comment box, and submit clears its text.
            binding.noSatisfyLayout.isSelected = true
            binding.tabContainer.setBackgroundResource(R.drawable.bg_color34_top_left_r14)
            binding.sysCheckBox.visibility = View.VISIBLE
            binding.recommendBar.visibility = View.VISIBLE
            binding.otherCheckBox.visibility = View.VISIBLE
            binding.noSatisfyHint.visibility = View.VISIBLE
            binding.satisfyPanel.visibility = View.GONE
            showTags(false)
            binding.commentEdit.setTextColor(Color.parseColor("#FF6E61"))
            binding.commentEdit.visibility = View.GONE

        } else if (v?.id == R.id.ll_submit) {
            // 提交
            if (binding.step1Layout.visibility == View.VISIBLE) {
                // 未评价时提示是否放弃评价
                if (noCommentPopup == null) {
                    // The cancel button closes the popup and leaves the screen; the close view,
                    // root and confirm button only close it.
                    noCommentPopup = NoCommondPop(this)
                    noCommentPopup!!.closeView?.setOnClickListener(object : SingleClickListener() {
                        override fun onSingleClick() {
                            noCommentPopup?.dismiss()
                        }
                    })
                    noCommentPopup?.rootLayout?.setOnClickListener(object : SingleClickListener() {
                        override fun onSingleClick() {
                            noCommentPopup?.dismiss()
                        }
                    })
                    noCommentPopup?.rootLayout?.setOnClickListener(object : SingleClickListener() {
                        override fun onSingleClick() {
                            noCommentPopup?.dismiss()
                        }
                    })
                    noCommentPopup?.cancelButton?.setOnClickListener(object : SingleClickListener() {
                        override fun onSingleClick() {
                            noCommentPopup?.dismiss()
                            onBack()
                        }
                    })
                    noCommentPopup?.confirmButton?.setOnClickListener(object : SingleClickListener() {
                        override fun onSingleClick() {
                            noCommentPopup?.dismiss()
                        }
                    })
                }
                // Shown only if it is not already showing.
                if (noCommentPopup != null && noCommentPopup?.isShowing == false) {
                    noCommentPopup?.showPopupWindow()
                }
            } else if (binding.step2Layout.visibility == View.VISIBLE) {
                // Submitting needs the gift list for the result screen. If it is missing, the list
                // is reloaded and the user must tap again.
                if (tagItems == null) {
                    presenter?.loadGiftList(typeLoadTags, 5)
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                    return
                }
                val tagIdList = ArrayList<Int>()
                val evaluationBeans = ArrayList<EvaluationBean>()
                // The range 0..childCount is inclusive, so its last index is childCount.
                // getChildAt returns null for that index, and the is-check skips it.
                val childCount = binding.tagsFlexbox.childCount
                for (i in 0..childCount) {
                    val child = binding.tagsFlexbox.getChildAt(i)
                    if (child is TextView && child.isSelected) {
                        val tag = child.tag
                        if (tag is EvaluationBean) {
                            tagIdList.add(tag.id)
                            evaluationBeans.add(tag)
                        }
                    }
                }
                // A dissatisfied rating never carries free text.
                if (binding.noSatisfyLayout.isSelected) {
                    // 服务不满意不能再输出评论
                    binding.commentEdit.setText("")
                }
                // A non-blank comment is sent as one extra bean that holds only the content.
                if (!TextUtils.isEmpty(binding.commentEdit.text.toString().trim())) {
                    val evaluationBean = EvaluationBean()
                    evaluationBean.content = binding.commentEdit.text.toString().trim()
                    evaluationBeans.add(evaluationBean)
                }
                // 1 for satisfied, -1 for dissatisfied.
                val attitude = if (binding.satisfyLayout.isSelected) 1 else -1
                // 1 when satisfied or when otherCheckBox is selected; for example dissatisfied
                // with otherCheckBox cleared gives 0.
                val type = if (binding.otherCheckBox.isSelected == true || false || binding.satisfyLayout.isSelected==true) 1 else 0

                // The reply returns as typeSubmit and switches the screen to the result panels.
                presenter?.submitAppraise2(
                    typeSubmit,
                    LoginUserService.getInstance().id,
                    targetUserId,
                    tagIdList,
                    attitude,
                    callTime,
                    type,
                    evaluationBeans,
                    binding.commentEdit.text.toString().trim(),
                    roomId
                )
            } else {
                // back
                onBack()
            }
        } else if (v?.id == R.id.iv_back) {
            onBack()
        }else if (v?.id == R.id.iv_menu) {
            showMoreMenu(targetUserId, userInfo?.nickname, userInfo?.avatar)
        } else if (v?.id == R.id.tv_no_submit) {
            onBack()
        } else if (v?.id == R.id.iv_cb_sys) {
            // These two checkboxes only flip their selected state; submit reads otherCheckBox.
            binding.sysCheckBox.isSelected = !binding.sysCheckBox.isSelected
        } else if (v?.id == R.id.iv_cb_other_side) {
            binding.otherCheckBox.isSelected = !binding.otherCheckBox.isSelected
        }
        // Every branch that reaches the end reports the click here; the early returns report it
        // themselves.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    override fun onBack() {
        finish()
    }

    /**
     * Popups and dialogs are closed and released so they do not outlive the window.
     * parentFragmentManager throws IllegalStateException for a fragment that is not attached, and
     * the try block catches that.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (noCommentPopup != null && noCommentPopup!!.isShowing) {
            noCommentPopup!!.dismiss()
        }
        if (giftConfirmDialog != null && giftConfirmDialog!!.isShowing) {
            giftConfirmDialog!!.dismiss()
        }
        giftConfirmDialog = null
        noCommentPopup = null
        if (loadingDialog5 != null && loadingDialog5?.isShowing == true) {
            loadingDialog5?.dismiss()
        }
        loadingDialog5 = null

        try {
            if (payDialogFragment != null && payDialogFragment?.parentFragmentManager != null) {
                payDialogFragment!!.dismiss()
                payDialogFragment = null
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    /**
     * Lets showSVGA queue animations again and refreshes the logged-in user's data.
     */
    override fun onResume() {
        super.onResume()
        isResumed3 = true
        presenter?.loadUserInfo(LoginUserService.getInstance().id, false)
    }

    /**
     * Cleared in onStop rather than onPause, so gifts still animate while the screen is paused but
     * visible.
     */
    override fun onStop() {
        super.onStop()
        isResumed3 = false
    }


    /**
     * Call start and end are passed to CallActivityHelper with this activity.
     */
    override fun onCallStart() {
        CallActivityHelper.startCall(this)
    }

    override fun onCallEnd() {
        CallActivityHelper.endCall(this)
    }
}
