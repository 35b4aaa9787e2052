/*
 * Shows a bottom-anchored, full-screen dialog where the user buys a guard package for another user
 * by picking one item from a horizontal list and a payment channel. setPageParams reads the other
 * user's avatar, id and name from an Intent. initData then wires the views and asks the presenter
 * for two loads, tagged checkGuardType and guardListType, whose results both come back through
 * onResult. Selecting an item sets selectedGuardItem and monthly, which show or hide the
 * auto-renew text, checkbox and agreement row. startPayment checks its guards and hands off to
 * ZhifuAdapter, whose success callback opens the pay result route and closes the dialog.
 */
package com.norvadex.needou.user.mvp.ui.fragment

import app.jsbridge.RouteNavigator
import app.network.ApiConfig
import app.ui.popup.MessagePopup2
import app.user.di.component.UserComponentImpl
import app.module.common.user.mvp.contract.UserInfoView
import app.callback.listener.PayCallback
import com.jess.arms.di.component.AppComponent
import app.framework.core.integration.ActivityProvider
import app.storage.prefs.core.PreferenceHelper
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.SpanUtils
import com.hjq.toast.Toaster
import com.norvadex.needou.commonres.bean.BuyGuardItemBean
import com.norvadex.needou.commonres.bean.CheckGuardBean
import com.norvadex.needou.commonsdk.base.YiQiBaseDialogFragment
import com.norvadex.needou.commonsdk.model.LoginUserService
import com.norvadex.needou.commonsdk.utils.GlideUtil
import com.norvadex.needou.user.R
import com.norvadex.needou.user.databinding.FragmentBuyGuardianDialogLayoutBinding
import com.norvadex.needou.user.mvp.presenter.UserInfoPresenter
import com.norvadex.needou.user.mvp.ui.adapter.BuyGuardianAdapter
import com.norvadex.pay.ZhifuAdapter

import java.util.ArrayList

/**
 * 购买守护
 */
@Route(path = "/user/buy_guardian_dialog_fragment")
class BuyGuardianDialogFragment : YiQiBaseDialogFragment<UserInfoPresenter>(), UserInfoView, View.OnClickListener {

    /**
     * Assigned in onCreateView, so every method that touches a view must run after that; initData
     * and onStart depend on it.
     */
    lateinit var mBinding: FragmentBuyGuardianDialogLayoutBinding

    var adapter: BuyGuardianAdapter? = null

    /**
     * 是否是自动续费
     */
    var monthly: Boolean = false

    /**
     * 对方用户头像
     */
    private var otherAvatar: String? = null


    private var otherName: String? = null

    /**
     * Comes from the Intent in setPageParams and is passed to both presenter loads and to
     * preparePay; it stays null when no Intent was given.
     */
    var userId: String? = null

    /**
     * 是否已购买守护
     */
    private val checkGuardType: Int = 1

    /**
     * 获取守护列表
     */
    private val guardListType: Int = 2

    /**
     * Null until the list loads with at least one item or the user taps an item; startPayment
     * returns immediately while it is null.
     */
    var selectedGuardItem: BuyGuardItemBean? = null

    /**
     * 支付的适配器
     */
    var payAdapter: ZhifuAdapter? = null

    /**
     * The presenter reports both requests here, and type alone tells them apart, so the two
     * results may arrive in either order.
     */
    override fun onResult(type: Int, result: Any?) {
        if (type == checkGuardType) {
            // A null result or one of another type leaves the tips text unchanged.
            val data = result as? CheckGuardBean
            if (data != null) {
                if (data.checkUserGuard == true) {
                    mBinding.tipsText.text = "正在守护中，享受以下权益"
                } else {
                    mBinding.tipsText.text = "守护她之后，享受以下权益"
                }
            }
        } else if (type == guardListType) {
            // A null list result is treated as a failed load and shows the error layout with its
            // retry text.
            if (result != null) {
                mBinding.loadingBinding.errorLayout.visibility = View.GONE
                // If the result is not a list, the error layout is still hidden but the adapter
                // keeps its old data.
                val list = result as? ArrayList<BuyGuardItemBean>
                if (list != null) {
                    if (list.isNotEmpty()) {
                        // Preselecting the first item lets startPayment proceed without a tap.
                        // isMonthly == 1 marks an auto-renew item; for example, n_price 30 and
                        // days 30 render as ￥30/30天 in the renewal text.
                        list[0]!!.isSelect = true
                        selectedGuardItem = list[0]
                        if (selectedGuardItem!!.isMonthly == 1) {
                            monthly = true
                            mBinding.payWayText.text =
                                "到期后按￥${selectedGuardItem?.n_price}/${selectedGuardItem?.days}天 自动续订，可随时取消"
                            mBinding.payWayText.visibility = View.VISIBLE
                            mBinding.guardianCheckBox.visibility = View.VISIBLE
                            mBinding.agreementTipsText.visibility = View.VISIBLE
                        } else {
                            monthly = false
                            mBinding.payWayText.visibility = View.GONE
                            mBinding.guardianCheckBox.visibility = View.GONE
                            mBinding.agreementTipsText.visibility = View.GONE
                        }
                    }
                    // An empty list still replaces the adapter data, but selectedGuardItem keeps
                    // whatever value it had before.
                    adapter?.setNewData(list)
                }
            } else {
                mBinding.loadingBinding.loadingView.visibility = View.GONE
                mBinding.loadingBinding.retryText.visibility = View.VISIBLE
                mBinding.loadingBinding.retryText.text = "点击重新加载"
                mBinding.loadingBinding.errorLayout.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Builds the user DI component with this fragment as its view and injects this fragment.
     */
    override fun injectComponent(appComponent: AppComponent) {
        UserComponentImpl.builder().appComponent(appComponent).view(this).build().inject(this)
    }

    override fun dismissLoadingDialog() {
        super.dismissLoadingDialog()
    }

    override fun getStringById(strResId: Int): String {
        return super.getStringById(strResId)
    }

    override fun initData(savedInstanceState: Bundle?) {
        GlideUtil.load(
            mBinding.topBgImage, "https://cdn.app.example/banner/bg_buy_guardian.png"
        )
        mBinding.closeImage.setOnClickListener(this)
        GlideUtil.loadCircleImage(
            LoginUserService.getInstance().loginUerInfo.avatar, mBinding.head2Image
        )
        // Calling toString on a null String? yields the text "null", and that text is what is
        // passed as the image source.
        GlideUtil.loadCircleImage(otherAvatar.toString(), mBinding.head1Image)

        // The items scroll horizontally in a single row.
        mBinding.recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        adapter = BuyGuardianAdapter(null)
        mBinding.recyclerView.adapter = adapter
        // Walks every item and marks only the tapped position selected, so at most one item has
        // isSelect set, and the renewal views follow that item's isMonthly flag.
        adapter?.setOnItemClickListener { _, _, position ->
            for (i in adapter!!.data.indices) {
                if (i == position) {
                    adapter!!.data[i].isSelect = true
                    selectedGuardItem = adapter!!.data[i]
                    if (selectedGuardItem!!.isMonthly == 1) {
                        monthly = true
                        mBinding.payWayText.text = "到期后按￥${selectedGuardItem?.n_price}/${selectedGuardItem?.days}天 自动续订，可随时取消"
                        mBinding.payWayText.visibility = View.VISIBLE
                        mBinding.guardianCheckBox.visibility = View.VISIBLE
                        mBinding.agreementTipsText.visibility = View.VISIBLE
                    } else {
                        mBinding.guardianCheckBox.visibility = View.GONE
                        mBinding.agreementTipsText.visibility = View.GONE
                        mBinding.payWayText.visibility = View.GONE
                        monthly = false
                    }
                } else {
                    adapter!!.data[i].isSelect = false
                }
                adapter?.notifyDataSetChanged()
            }
        }

        mBinding.wechatImage.setOnClickListener(this)
        mBinding.aliImage.setOnClickListener(this)
        // 优先选中支付宝；若支付宝隐藏则选中微信
        updatePayVisibility()
        // This relies on updatePayVisibility having run just before; if both channels are hidden,
        // WeChat is still marked selected.
        if (mBinding.aliImage.visibility == View.VISIBLE) {
            mBinding.aliImage.isSelected = true
        } else {
            mBinding.wechatImage.isSelected = true
        }

        // The span is built only while a context is attached, and without it the agreement row has
        // no text.
        context?.let {
            val message = "我已阅读并同意"
            SpanUtils.with(mBinding.agreementTipsText)
                .append(message).setForegroundColor(ContextCompat.getColor(it, R.color.color_888888))
                .append("《守护权益自动续费协议》").setForegroundColor(Color.parseColor("#0091FF"))
                .setClickSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        RouteNavigator.openWebUrl(
                            this@BuyGuardianDialogFragment.context,
                            ApiConfig.AgreementLinks.BUY_GUARDIAN_AGREEMENT,
                            getStringById(R.string.buy_guardian_text)
                        )
                    }

                    // Drops the default link underline and keeps the link text in the same blue as
                    // its foreground span.
                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.isUnderlineText = false
                        ds.color = Color.parseColor("#0091FF")
                    }
                })
                .create()
        }
        mBinding.guardianButton.setOnClickListener(this)
        mBinding.loadingBinding.retryText.setOnClickListener(this)
        mBinding.payWayText.setOnClickListener(this)

        // Both requests go out together with the same userId, and neither waits for the other.
        presenter?.loadGuardCheck(checkGuardType, userId)
        presenter?.loadBuyGuardList(guardListType, userId)
    }

    override fun showTipDialog(isShow: Boolean) {
        super.showTipDialog(isShow)
    }

    override fun showToast(message: String) {
        super.showToast(message)
    }

    override fun showLoadingDialog() {
        super.showLoadingDialog()
    }

    /**
     * A null or non-Intent argument is ignored, leaving the avatar, id and name fields null.
     */
    override fun setPageParams(params: Any?) {
        if (params != null && params is Intent) {
            otherAvatar = params.getStringExtra("other_avatar")
            userId = params.getStringExtra("user_id")
            otherName = params.getStringExtra("param_other_name")
        }
    }

    /**
     * Inflates with an inflater built from context rather than the one passed in, and does not
     * attach to the container.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = FragmentBuyGuardianDialogLayoutBinding.inflate(LayoutInflater.from(context), container, false)
        return mBinding.root
    }

    private fun getOtherName(): String? {
        return otherName
    }

    private fun getOtherAvatar(): String? {
        return otherAvatar
    }

    /**
     * Dispatches on view id; the two channel branches keep the selection exclusive, and
     * startPayment reads that selection later.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_wechat -> {
                mBinding.wechatImage.isSelected = true
                mBinding.aliImage.isSelected = false
            }

            R.id.iv_ali -> {
                mBinding.wechatImage.isSelected = false
                mBinding.aliImage.isSelected = true
            }

            // The retry reloads only the guard list, not the guard check.
            R.id.tv_error -> {
                presenter?.loadBuyGuardList(guardListType, userId)
            }

            R.id.tv_buy_tips -> {
                // Requires a top activity to exist, because the non-null assertion throws
                // otherwise.
                val popup = MessagePopup2(ActivityProvider.getInstance().getTopActivity()!!)
                popup.titleView.text = "什么是自动续订"
                popup.messageView.text = getStringById(R.string.buy_guradian_message)
                popup.cancelButton.visibility = View.GONE
                popup.confirmButton.text = getStringById(R.string.voice_i_know)
                popup.confirmButton.setOnClickListener {
                    popup.dismiss()
                }
                popup.show()
            }

            R.id.bt_guardian -> {
                startPayment()
            }

            R.id.iv_close -> {
                dismiss()
            }
        }
    }

    /**
     * The guards run in a fixed order: an item must be selected, a monthly item needs the ticked
     * checkbox, and a monthly item needs Alipay. For example, a monthly item with WeChat selected
     * and the box unticked first shows the agreement dialog; once the box is ticked, it then shows
     * the Alipay-only toast and the dialog stays open.
     */
    fun startPayment() {
        if (selectedGuardItem == null) {
            return
        }
        if (monthly && !mBinding.guardianCheckBox.isChecked) {
            showAgreementDialog()
            return
        }
        // Created once and reused, so the callback keeps the activity captured on the first
        // payment attempt.
        if (payAdapter == null) {
            payAdapter = ZhifuAdapter(
                activity,
                object : PayCallback {
                    override fun paySuccess(orderNo: String?) {
                        RouteNavigator.openPayResult(
                            activity, "pay_result_status_success", orderNo, 10, 1900, false, getOtherAvatar(), getOtherName()
                        )
                        dismiss()
                    }

                    override fun payFail(message: String?, code: String?) {
                        Toaster.show("$message")
                    }

                    override fun payCancel() {
                    }
                })
        }
        // Any state other than Alipay selected falls back to WeChat.
        val payTypeFinal = if (mBinding.aliImage.isSelected) {
            ZhifuAdapter.TYPE.ALI
        } else {
            ZhifuAdapter.TYPE.WECHAT
        }
        if (selectedGuardItem!!.isMonthly == 1 && payTypeFinal == ZhifuAdapter.TYPE.WECHAT) {
            Toaster.show("仅支付宝可自动续费")
            return
        }
        // The dialog closes before the payment starts, and paySuccess calls dismiss again when the
        // payment succeeds.
        dismiss()
        payAdapter?.setPayTypeSilent(payTypeFinal, true)?.preparePay(
            "${selectedGuardItem?.id}", 10, "guard", 1, userId, "", null, selectedGuardItem!!.isMonthly, "", false
        )
    }

    /**
     * Runs after the dialog exists, so it can size the window; full width and height plus the
     * background colour resource replace the zeroed dim for the shaded backdrop.
     */
    override fun onStart() {
        super.onStart()
        dialog?.window?.let { window ->
            window.setDimAmount(0f)
            window.setGravity(Gravity.BOTTOM)
            window.setWindowAnimations(R.style.AlphaDialog_Animation)
            window.setBackgroundDrawableResource(R.color.color_66000000)
            val params = window.attributes
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            params.height = WindowManager.LayoutParams.MATCH_PARENT
            window.setAttributes(params)
        }
    }


    /**
     * The confirm button ticks the checkbox and then re-enters startPayment, which now passes the
     * checkbox guard. Cancel only closes the popup and leaves the box unticked.
     */
    fun showAgreementDialog() {
        val popup = MessagePopup2(ActivityProvider.getInstance().getTopActivity()!!)
        // Without an attached context, the popup shows no message text.
        context?.let {
            val message = "开通守护请认真阅读并同意"
            SpanUtils.with(popup.messageView).append(message)
                .setForegroundColor(ContextCompat.getColor(it, R.color.color_888888))
                .append("《守护权益自动续费协议》").setForegroundColor(Color.parseColor("#0091FF"))
                .setClickSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        RouteNavigator.openWebUrl(
                            this@BuyGuardianDialogFragment.context,
                            ApiConfig.AgreementLinks.BUY_GUARDIAN_AGREEMENT,
                            getStringById(R.string.buy_guardian_text)
                        )
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.isUnderlineText = false
                        ds.color = Color.parseColor("#0091FF")
                    }
                })
                .create()
        }
        popup.titleView.text = "请阅读并同意协议"
        popup.cancelButton.text = getStringById(R.string.cancel)
        popup.confirmButton.text = "我已阅读并同意"
        popup.confirmButton.setOnClickListener {
            mBinding.guardianCheckBox.isChecked = true
            this.startPayment()
            popup.dismiss()
        }
        popup.cancelButton.setOnClickListener {
            popup.dismiss()
        }
        popup.show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * Both preference flags default to true, so each channel is shown unless its key was stored as
     * false.
     */
    private fun updatePayVisibility() {
        // 支付宝显隐
        if (PreferenceHelper.getInstance().getBoolean("key_ali_pay_show", true)) {
            mBinding.aliImage.visibility = View.VISIBLE
        } else {
            mBinding.aliImage.visibility = View.GONE
        }
        // 微信显隐
        if (PreferenceHelper.getInstance().getBoolean("key_wechat_pay_show", true)) {
            mBinding.wechatImage.visibility = View.VISIBLE
        } else {
            mBinding.wechatImage.visibility = View.GONE
        }
    }
}
