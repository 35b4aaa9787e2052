/*
 * Shows a dialog for choosing a video-card package and paying for it. initData sets up a
 * horizontal list and asks the presenter to load the packages under eventCode. onResult fills the
 * list and texts, then fakes a tap on the first item so a package is selected with its price
 * shown. The pay button builds a ZhifuAdapter for the selected channel, and the paying flag it
 * sets is read by the back-key listener. The close button, the background and the back key all go
 * through showExitPop, and the dialog posts true on start and false on close under the
 * EVENT_BUY_VIDEO_CARD_DIALOG tag.
 */
package com.norvadex.needou.user.mvp.ui.fragment

import app.network.ApiConfig
import app.user.di.component.UserComponentImpl
import app.module.common.user.mvp.contract.UserInfoView
import app.dialog.VideoRetentionDialog
import app.runtime.config.SpKeys
import app.jsbridge.RouteNavigator
import app.runtime.config.prefs.SpHelper
import app.callback.listener.PayCallback
import app.storage.prefs.core.PreferenceHelper
import com.jess.arms.di.component.AppComponent
import android.content.DialogInterface
import android.os.Bundle
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.SpanUtils
import com.hjq.toast.Toaster
import com.norvadex.needou.commonsdk.base.YiQiBaseDialogFragment
import com.norvadex.needou.commonsdk.model.LoginUserService
import com.norvadex.needou.commonsdk.utils.DataTimeUtils
import com.norvadex.needou.expose.model.videoprice.VideoCardBean
import com.norvadex.needou.user.R
import com.norvadex.needou.user.databinding.DialogFragmentBuyVideoCardLayoutBinding
import com.norvadex.needou.user.mvp.adapter.VideoCardAdapter
import com.norvadex.needou.user.mvp.presenter.UserInfoPresenter
import com.norvadex.pay.ZhifuAdapter

import java.util.TimeZone

import org.simple.eventbus.EventBus

/**
 * 购买视频会话卡片
 */
@Route(path = "/user/buy_video_card_dialog")
class BuyVideoChatCardFragment : YiQiBaseDialogFragment<UserInfoPresenter>(),
        UserInfoView, View.OnClickListener {

    @JvmField
    @Autowired(name = "pageFrom")
    var pageFrom: String? = null
    /**
     * A new adapter is created on every pay click; the field only keeps the latest one.
     */
    var payAdapter: ZhifuAdapter? = null

    /**
     * Set in initView and cleared in onDestroyView, so most accesses go through ?. to allow for
     * the time when no view exists.
     */
    private var binding: DialogFragmentBuyVideoCardLayoutBinding? = null

    /**
     * Replaced by a new instance on each showExitPop call made while it is not showing and an
     * activity is attached.
     */
    private var exitPopup: VideoRetentionDialog? = null

    /**
     * Last package data from the presenter; it is null until onResult runs, and the duration and
     * popup texts read it.
     */
    private var videoCard: VideoCardBean? = null

    /**
     * Set to true on a pay click and cleared by payCancel, payFail or the first back press;
     * keyListener reads it.
     */
    private var paying = false

    /**
     * Created with no data. The adapter keeps the selection, and selectedPosition() returns -1
     * when nothing is chosen.
     */
    private val cardAdapter: VideoCardAdapter by lazy {
        VideoCardAdapter(null)
    }

    /**
     * Request code passed to loadVideoCard; onResult ignores results with any other code.
     */
    private val eventCode = 1

    override fun dismissLoadingDialog() {
        super.dismissLoadingDialog()
    }

    override fun getResString(resId: Int): String {
        return super.getResString(resId)
    }

    /**
     * Only the package load is handled here; t is cast to VideoCardBean, and a null t clears the
     * list data.
     */
    override fun onResult(code: Int, t: Any?) {
        if (code == eventCode) {
            dismissLoadingDialog()
            videoCard = t as VideoCardBean?
            cardAdapter.setVideoCardCount(videoCard?.videoCardCount ?: 0)
            cardAdapter.setNewData(videoCard?.vipList)
            videoCard?.let {
                // For example, videoCardCount 30 gives a text saying 30 minutes of video card can
                // be claimed each day.
                val validityStr = "权益有效期间，每天登录领${it.videoCardCount}分钟视频卡"
                binding?.validityView?.text = validityStr
            }

            binding?.noteView?.text = videoCard?.note.toString()

            // Calls the listener installed in initView directly for position 0, so the first
            // package becomes selected and its price, duration and savings texts are filled as if
            // the user had tapped it.
            cardAdapter.onItemClickListener?.onItemClick(cardAdapter, binding!!.recyclerView, 0)
        }
    }

    fun isPaying(): Boolean {
        return paying
    }

    override fun showTipDialog(show: Boolean) {
        super.showTipDialog(show)
    }

    /**
     * 展示退出弹窗
     */
    fun showExitPop(): Boolean {
        // Returning true while the popup is already up stops callers from dismissing the dialog or
        // stacking a second popup.
        if (exitPopup != null) {
            if (exitPopup!!.isShowing) {
                return true
            }
        }
        val currentTime = System.currentTimeMillis()
        // Compares the stored exit time with now in the device time zone. If both fall on the same
        // day, false is returned and the caller closes the dialog at once. The code here only
        // reads this key.
        val key = SpKeys.buyVideoCardExitTimeCallRoomKey()
        val lastExitTime = SpHelper.getLong(context, key)
        if (DataTimeUtils.isSameDay(lastExitTime, currentTime, TimeZone.getDefault())) {
            //已经在当天出现过了，直接关闭
            return false
        }
        // Without an attached activity no new popup is built, and any earlier instance is shown
        // again.
        activity?.run {
            exitPopup = VideoRetentionDialog(this, videoCard?.videoCardCount, pageFrom)
        }

        // showPay replays a pay-button click, so the purchase goes through the same checks in
        // onClick. close posts the hide event and dismisses, matching the plain close path.
        exitPopup?.setResultCallback { showPay, close ->
            if (showPay) {
                binding?.payView?.performClick()
            }

            if (close) {
                EventBus.getDefault().post(false, "EVENT_BUY_VIDEO_CARD_DIALOG")
                dismiss()
            }
        }
        exitPopup?.show()
        // True tells callers that the popup now decides whether the dialog closes.
        return true
    }

    override fun initView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Inflates with the fragment context's inflater; the inflater and container passed in are
        // not used.
        binding = DialogFragmentBuyVideoCardLayoutBinding.inflate(LayoutInflater.from(context))
        binding?.run {
            payView.setOnClickListener(this@BuyVideoChatCardFragment)
            cardAdapter.setOnItemClickListener { _, _, position ->
                cardAdapter.selectPosition(position)
                val item = cardAdapter.getItem(position)
                binding?.priceView?.text = "￥${item?.n_price}"
                // Total minutes are the daily count times the package duration, for example 30 × 3
                // = 90. A null duration counts as 0.
                binding?.durationView?.text = "共${ videoCard?.let { it.videoCardCount * (item?.duration?:  0)}}分钟视频卡"
                // Users with isVideoVip 0 see the saving. For example, o_price "98" and n_price
                // "68" give 30.0, shown with the Float decimal. Everyone else sees the renewal
                // note instead.
                if (LoginUserService.getInstance().loginUerInfo.isVideoVip == 0) {
                    val del =
                            item?.let { it.o_price?.toFloat()?.minus(it.n_price?.toFloat() ?: 0f) }
                    binding?.originalPriceView?.text = "价值￥${item?.o_price}，节省￥${del}"
                } else {
                    binding?.originalPriceView?.text = "您再次购买将延长权益有效期"
                }
            }

            // Builds the agreement line from a grey prefix and a clickable part that opens the
            // video-card agreement page. updateDrawState removes the link underline and sets its
            // colour, and create() writes the result into agreementView.
            context?.run {
                //协议
                val spannableStringBuilder = SpanUtils.with(agreementView)
                val result = spannableStringBuilder.append(this@BuyVideoChatCardFragment.getString(R.string.video_card_agreen_desc))
                        .setForegroundColor(ContextCompat.getColor(this, R.color.cl_8E7B6A))
                        .append(this@BuyVideoChatCardFragment.getString(R.string.video_card_agreen))
                        .setClickSpan(object : ClickableSpan() {

                            override fun onClick(widget: View) {
                                RouteNavigator.openWebUrl(this@BuyVideoChatCardFragment.context,
                                        ApiConfig.AgreementLinks.VIDEO_CARD_AGREEMENT, "")
                            }

                            override fun updateDrawState(ds: TextPaint) {
                                super.updateDrawState(ds)
                                ds.isUnderlineText = false
                                ds.color = ContextCompat.getColor(this@run, R.color.cl_FFEED1)
                            }
                        })

                result.create()
            }

            // Both channels are shown when these flags have never been stored. Alipay is
            // preselected when visible, and WeChat is preselected only when Alipay is hidden. If
            // both are hidden, nothing is selected and onClick falls back to TYPE.UNSELECTED.
            val aliPayShow = PreferenceHelper.getInstance().getBoolean("key_ali_pay_show", true)
            val wechatPayShow = PreferenceHelper.getInstance().getBoolean("key_wechat_pay_show", true)

            if (aliPayShow) {
                aliLayout.visibility = View.VISIBLE
                aliLayout.isSelected = true

            } else {
                aliLayout.visibility = View.GONE
                dividerView.visibility = View.GONE
            }

            if (wechatPayShow) {
                wechatLayout.visibility = View.VISIBLE
                if (!aliPayShow) {
                    wechatLayout.isSelected = true
                }
            } else {
                wechatLayout.visibility = View.GONE
                dividerView.visibility = View.GONE
            }

            aliLayout.setOnClickListener(this@BuyVideoChatCardFragment)
            wechatLayout.setOnClickListener(this@BuyVideoChatCardFragment)
            closeView.setOnClickListener(this@BuyVideoChatCardFragment)
            backgroundView.setOnClickListener(this@BuyVideoChatCardFragment)

            // Only isVideoVip 1 hides the note; any other value shows it.
            if (LoginUserService.getInstance().loginUerInfo.isVideoVip == 1) {
                noteView.visibility = View.GONE
            } else {
                noteView.visibility = View.VISIBLE
            }

            return root
        } ?: return null
    }

    /**
     * Builds the user DI component around this fragment and injects it.
     */
    override fun injectComponent(appComponent: AppComponent) {
        UserComponentImpl.builder()
                .appComponent(appComponent)
                .fragment(this)
                .build()
                .injectBuyVideoChatCardFragment(this)
    }

    override fun initData(savedInstanceState: Bundle?) {
        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = RecyclerView.HORIZONTAL
        binding?.recyclerView?.layoutManager = layoutManager
        binding?.recyclerView?.adapter = cardAdapter

        // The result arrives later through onResult with the same eventCode.
        presenter?.loadVideoCard(eventCode, 2)
    }

    override fun showToast(message: String) {
        super.showToast(message)
    }

    fun setPaying(isPay: Boolean) {
        paying = isPay
    }

    override fun showLoadingDialog() {
        super.showLoadingDialog()
    }

    /**
     * Returns null once onDestroyView has run.
     */
    fun getBinding(): DialogFragmentBuyVideoCardLayoutBinding? {
        return binding
    }

    /**
     * An empty result leaves the list and texts as they are.
     */
    override fun onEmpty(data: Any?) {
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.tv_pay -> {//立即支付
                // -1 means no package is selected, which can happen when the load has not finished
                // yet.
                if (cardAdapter.selectedPosition() == -1) {
                    Toaster.show("请选择充值套餐")
                    return
                }
                paying = true
                if (context != null) {
                    val callback: PayCallback = object : PayCallback {

                        override fun payCancel() {
                            paying = false
                            showToast("取消支付")
                        }

                        override fun payFail(errorCode: String?, errorMessage: String?) {
                            paying = false
                            if (!TextUtils.isEmpty(errorCode)) {
                                Toaster.show(errorCode)
                            }
                        }

                        // Posts a refresh of the user's profile data and the hide event, then
                        // dismisses; paying is not reset here.
                        override fun paySuccess(tradeNo: String?) {
                            //通知刷新个人信息
                            EventBus.getDefault().post("", "REFRESH_MINE_INFO")
                            //通知弹窗消失
                            EventBus.getDefault().post(false, "EVENT_BUY_VIDEO_CARD_DIALOG")
                            //关闭当前弹窗
                            dismiss()

                        }
                    }
                    payAdapter = ZhifuAdapter(activity, callback)
                    // If both channels were somehow selected, WeChat wins because it is checked
                    // first.
                    var pType = ZhifuAdapter.TYPE.UNSELECTED
                    if (binding?.wechatLayout?.isSelected == true) {
                        pType = ZhifuAdapter.TYPE.WECHAT
                    } else if (binding?.aliLayout?.isSelected == true) {
                        pType = ZhifuAdapter.TYPE.ALI
                    }
                    // setPayType returns the adapter, and run then starts the payment for the
                    // selected package's id, passed as a string.
                    payAdapter?.setPayType(pType)?.run {
                        val bean = cardAdapter.getItem(cardAdapter.selectedPosition())
                        //支付adaper
                        prepareSimplePay("" + bean?.id, 1, "vipPay", 1, LoginUserService.getInstance().id, "", null, 0)
                    }
                }
            }
            R.id.fl_type_ali -> {//支付宝
                binding?.aliLayout?.isSelected = true
                binding?.wechatLayout?.isSelected = false
            }
            R.id.fl_type_wx -> {//微信
                binding?.aliLayout?.isSelected = false
                binding?.wechatLayout?.isSelected = true
            }
            // When showExitPop returns true, the popup callback decides later whether the dialog
            // closes.
            R.id.view_bg, R.id.iv_close -> {//关闭弹窗

                if (!showExitPop()) {
                    //通知弹窗消失
                    EventBus.getDefault().post(false, "EVENT_BUY_VIDEO_CARD_DIALOG")
                    dismiss()
                }
            }
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // DialogFragment has already built its dialog by the time onCreateView runs, so the
        // back-key listener is attached before the view is created.
        dialog?.run {
            setOnKeyListener(keyListener)
        }

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        // Clearing the binding before super drops the references to views that are being
        // destroyed.
        binding = null
        super.onDestroyView()
    }

    override fun onStart() {
        // onStart runs on every start, so the show event is posted again each time the fragment
        // comes back to the foreground.
        super.onStart()
        //通知弹窗出现
        EventBus.getDefault().post(true, "EVENT_BUY_VIDEO_CARD_DIALOG")
    }

    /**
     * Back key rule: while a payment is in progress, the first back press only clears the paying
     * flag and returns false, so the dialog's default back handling runs. Otherwise the result of
     * showExitPop decides: true consumes the key, false posts the close event and dismisses the
     * dialog.
     */
    private val keyListener = DialogInterface.OnKeyListener { _, keyCode, _ ->
        return@OnKeyListener if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The listener does not check the key action, so one back press arrives twice, once
            // for key down and once for key up. During a payment, the down event clears paying and
            // the up event then reaches showExitPop.
            if (isPaying()) {
                setPaying(false)
                false
            } else if (showExitPop()) {
                true
            } else {
                EventBus.getDefault().post(false, "EVENT_BUY_VIDEO_CARD_DIALOG")
                dismiss()
                true
            }

        } else false
    }
}
