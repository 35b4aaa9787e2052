/*
 * Shows a purchase page for a gold card membership and sends the selected plan to the payment
 * adapter. The presenter loads the plan list, and onDataLoaded fills the horizontal adapter. It
 * then triggers the item listener for the first plan, which sets selectedVip and redraws the coin,
 * rights, savings and price texts. Payment buttons share selection state through the isSelected
 * flags of the Ali and WeChat layouts, and startPay reads these flags to choose the payment type
 * and the auto-renew flag. Four popups built on MessagePopup cover auto-pay confirmation,
 * auto-renew information, how to cancel, and an already-subscribed notice.
 */
package com.norvadex.needou.user.mvp.ui.activity

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.network.ApiConfig
import app.jsbridge.RouteNavigator
import app.callback.listener.PayCallback
import app.storage.prefs.core.PreferenceHelper
import app.ui.voice.SingleClickListener
import app.user.di.component.UserComponentImpl
import app.module.common.user.mvp.contract.UserInfoView
import app.media.api.util.DensityUtil
import com.jess.arms.di.component.AppComponent
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.SpanUtils
import com.hjq.toast.Toaster
import com.norvadex.needou.commonres.popup.MessagePopup
import com.norvadex.needou.commonsdk.base.YiQiBaseActivity
import com.norvadex.needou.commonsdk.model.LoginUserService
import com.norvadex.needou.commonsdk.utils.GlideUtil
import com.norvadex.needou.commonsdk.utils.QMUIStatusBarHelper
import com.norvadex.needou.expose.model.UserCache
import com.norvadex.needou.expose.model.videoprice.VideoCardBean
import com.norvadex.needou.user.R
import com.norvadex.needou.user.databinding.ActivityGoldCardLayoutBinding
import com.norvadex.needou.user.mvp.adapter.VideoCardAdapter
import com.norvadex.needou.user.mvp.presenter.UserInfoPresenter
import com.norvadex.pay.ZhifuAdapter
import java.math.RoundingMode
import java.text.DecimalFormat
import org.simple.eventbus.EventBus

@Route(path = "/user/buy_gold_card")
class GoldCardActivity : YiQiBaseActivity<UserInfoPresenter>(), UserInfoView, View.OnClickListener {
    /**
     * Inflated on first access, which happens in getLayoutResId when the root is passed to
     * setContentView.
     */
    private val binding by lazy {
        ActivityGoldCardLayoutBinding.inflate(layoutInflater)
    }
    /**
     * Replaced with a new instance on every startPay call, and the field holds the latest one.
     */
    private var payAdapter: ZhifuAdapter? = null

    /**
     * Created with no data; onDataLoaded supplies the plan list once the presenter responds.
     */
    private val vipAdapter: VideoCardAdapter by lazy {
        VideoCardAdapter(null)
    }

    /**
     * Last plan payload received for vipListRequestCode.
     */
    private var videoCard: VideoCardBean? = null
    /**
     * Plan chosen in the item listener; updatePriceDisplay and the checkbox listener read it to
     * redraw the price.
     */
    private var selectedVip: VideoCardBean.VipListBean? = null

    /**
     * Formats daily savings to one decimal; its rounding mode is set to HALF_UP in getLayoutResId.
     */
    private var priceFormat = DecimalFormat("0.0")
    /**
     * Tag passed to loadVideoCard and matched in onDataLoaded to tell the plan response apart from
     * other loads.
     */
    private val vipListRequestCode = 1

    /**
     * 初始化数据
     */
    override fun initData(savedInstanceState: Bundle?) {
        // Horizontal layout so the plans scroll sideways as a row of cards.
        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        binding.vipRecyclerView.setLayoutManager(layoutManager)
        binding.vipRecyclerView.setAdapter(vipAdapter)

        // Header avatar and nickname come from the cached login user, not from the presenter
        // response.
        val bean = LoginUserService.getInstance().loginUerInfo
        GlideUtil.loadCircleImage(bean.avatar.toString(), binding.avatarView)
        binding.nicknameView.text = bean.nickname.toString()
        // Results come back through onDataLoaded under vipListRequestCode.
        presenter?.loadVideoCard(vipListRequestCode, 3)
    }

    /**
     * 布局 view id
     */
    override fun getLayoutResId(savedInstanceState: Bundle?): Int {
        QMUIStatusBarHelper.setStatusBarDarkMode(this)
        // The page is attached here from the view binding instead of through a returned layout id.
        setContentView(binding.root)

        setSupportActionBar(binding.toolbarLayout.toolbar)
        supportActionBar?.let {
            it?.setDisplayShowTitleEnabled(false)
            it?.setDisplayHomeAsUpEnabled(true)
        }

        binding.toolbarLayout.toolbar.setNavigationIcon(R.drawable.ic_gold_back)
        binding.toolbarLayout.toolbar.setNavigationOnClickListener { view ->
            onBackPressed()
        }
        setToolbarTitle(getString(R.string.gold_card))

        // Spacer view sized to the status bar height; the cast assumes its parent is a
        // LinearLayout.
        val layoutParams = binding.statusBarView.getLayoutParams() as LinearLayout.LayoutParams
        layoutParams.height = QMUIStatusBarHelper.getStatusbarHeight(this)
        binding.statusBarView.setLayoutParams(layoutParams)

        binding.agreementView.setOnClickListener(this)
        priceFormat.roundingMode = RoundingMode.HALF_UP
        // Each tap refreshes every text that depends on the chosen plan. onDataLoaded also calls
        // this listener for position 0, so the first plan's texts appear without a tap.
        vipAdapter.setOnItemClickListener { adapter, view, i ->
            // 单选：选中当前项，取消其他项
            vipAdapter.selectItem(i)
            // 更新底部金币和优惠
            selectedVip = vipAdapter.getItem(i)
            // Total coins are the daily amount multiplied by the duration, e.g. giveGolds 10 and
            // duration 30 gives 300.
            binding.goldCountText.text = "共${selectedVip?.giveGolds?.times((selectedVip?.duration ?: 0))}金币"
            binding.rightsText.text = "1、权益有效期间，每天登录自动领取${selectedVip?.giveGolds ?: 0}金币；"
            // 更新价格展示
            updatePriceDisplay(selectedVip)
            // 优惠文案
            try {
                val duration = selectedVip?.duration ?: 0
                // A zero duration skips the savings text so the division below never divides by
                // zero.
                if (duration != 0) {
                    val normal = selectedVip?.o_price?.toFloat() ?: 0f
                    val present = selectedVip?.n_price?.toFloat() ?: 0f
                    // Daily saving is the price difference spread over the duration, e.g. o_price
                    // 30, n_price 18, duration 30 gives 12 / 30 = 0.4, shown as "0.4".
                    val daily = (normal - present) / duration
                    binding.benefitText.text = "开通权益，每天可节省${priceFormat.format(daily)}元"
                }
            } catch (_: Exception) {
            }
        }

        val unitColor = ContextCompat.getColor(this, R.color.cl_956846)
        // Builds the agreement line: a colored lead-in, then a clickable agreement title that
        // opens the gold card agreement page.
        SpanUtils.with(binding.agreementText)
            .append(getString(R.string.gold_card_agreen_desc))
            .setForegroundColor(unitColor)
            .append(getString(R.string.video_card_agreen))
            .setClickSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    RouteNavigator.openWebUrl(
                        this@GoldCardActivity,
                        ApiConfig.AgreementLinks.GOLD_CARD_AGREEMENT, ""
                    )
                }

                override fun updateDrawState(ds: TextPaint) {

                    super.updateDrawState(ds)
                    // Drops the default link underline and uses the same brown as the lead-in
                    // text.
                    ds.isUnderlineText = false
                    ds.color = ContextCompat.getColor(this@GoldCardActivity, R.color.cl_956846)
                }
            })
            .create()
        // Both payment options default to shown when no preference has been stored.
        val aliShow =
            PreferenceHelper.getInstance().getBoolean("key_ali_pay_show", true)
        val wxShow =
            PreferenceHelper.getInstance().getBoolean("key_wechat_pay_show", true)
        // The displayed price depends on the checkbox, so toggling it must redraw the button
        // price.
        binding.autoPayCheckBox.setOnCheckedChangeListener { _, _ ->
            // 切换自动续费时立刻更新按钮上的价格
            updatePriceDisplay(selectedVip)
        }

        if (aliShow) {
            binding.aliLayout.visibility = View.VISIBLE
        } else {
            binding.aliLayout.visibility = View.GONE
            // Hiding either payment option also hides the auto-pay row.
            binding.autoPayRow.visibility = View.GONE
        }
        if (wxShow) {
            binding.wechatLayout.visibility = View.VISIBLE
        } else {
            binding.wechatLayout.visibility = View.GONE
            // 当微信支付不可用时也隐藏自动续费
            binding.autoPayRow.visibility = View.GONE
        }
        // Default payment choice: Ali when shown, otherwise WeChat when shown; if neither is
        // shown, nothing is selected and startPay passes UNSELECTED.
        if (aliShow) {
            binding.aliLayout.isSelected = true
        } else {
            if (wxShow) {
                if (!aliShow) binding.wechatLayout.isSelected = true
            }
        }


        binding.aliLayout.setOnClickListener(this)
        binding.wechatLayout.setOnClickListener(this)

        val userInfo = LoginUserService.getInstance().loginUerInfo
        binding.benefitText.visibility = View.VISIBLE
        binding.autoRenewText.setOnClickListener(this)
        // The content view is already set above, so 0 is returned in place of a layout resource
        // id.
        return 0
    }

    /**
     * 通过此方法可以使 Component 或其他有关的对象，单例化依赖的对象
     *
     * @param daggerComponent
     */
    override fun setupComponent(daggerComponent: AppComponent) {

        // Builds the user component with this activity as the view and injects the presenter.
        UserComponentImpl
            .builder()
            .appComponent(daggerComponent)
            .view(this)
            .build()
            .inject(this)
    }

    /**
     * 设置页面服务数据
     *
     * @param serviceDataCode
     * @param data
     */
    override fun onDataLoaded(serviceDataCode: Int, data: Any?) {
        // Two response kinds are handled: the plan list under vipListRequestCode and a UserCache
        // under code 4. Any other code is ignored.
        if (serviceDataCode == vipListRequestCode) {
            // The plan list has arrived, so the loading dialog is closed before the list is shown.
            dismissLoadingDialog()
            videoCard = data as VideoCardBean?
            vipAdapter.setNewData(videoCard?.getVipList())
            // 初始化默认选中第一项
            vipAdapter.getOnItemClickListener()?.onItemClick(vipAdapter, binding.vipRecyclerView, 0)
        } else if (serviceDataCode == 4) {
            val cache = data as UserCache
            // The cache decides membership status, but the end date shown comes from the login
            // user info.
            if (cache.isGoldVip == 1) {
                binding.vipStatusText.text =
                    LoginUserService.getInstance().loginUerInfo.goldVipEndAt.toString()
            } else {
                binding.vipStatusText.text = "未开通特权"
            }
        }
    }

    /**
     * 通用提示
     *
     * @param isClosePage
     */
    override fun showTipDialog(isClosePage: Boolean) {
        super.showTipDialog(isClosePage)
    }

    /**
     * toolbar标题
     */
    override fun setToolbarTitle(title: String?) {
        // An empty or null title leaves the toolbar untouched. A missing toolbarTitle view is also
        // skipped through the null-safe call.
        if (!TextUtils.isEmpty(title)) {
            val titleView = DensityUtil.findViewByName(
                this, this, "toolbarTitle"
            ) as TextView?
            titleView?.also {
                it.setPadding(it.getPaddingLeft(), it.getPaddingTop(), it.getPaddingRight(), it.getPaddingBottom())
                it.text = title
                it.setTextColor(ContextCompat.getColor(this, R.color.white))
            }
        }
    }

    override fun onClick(v: View?) {
        // A single handler serves the auto-renew link, both payment options and the pay button,
        // switching on the clicked view's id.
        when (v?.id) {
            R.id.tv_continue -> {
                showAutoRenewPopup()
            }

            // The two payment options are mutually exclusive; both startPay and updatePriceDisplay
            // read these flags.
            R.id.fl_type_ali -> {
                binding.aliLayout.isSelected = true
                binding.wechatLayout.isSelected = false
            }

            R.id.fl_type_wx -> {
                binding.aliLayout.isSelected = false
                binding.wechatLayout.isSelected = true
            }

            // Checks run in order: an existing gold membership stops purchase, then a plan must be
            // selected, then checked auto-pay may require confirmation.
            R.id.tv_pay -> {
                // 若已开通金币vip，不可重复购买：提示弹窗并终止后续流程
                if (LoginUserService.getInstance().loginUerInfo.isGoldVip == 1) {
                    showAlreadyVipPopup()
                    return
                }
                // A result of -1 means no plan is selected.
                if (vipAdapter.selectedPosition() == -1) {
                    Toaster.show("请选择充值套餐")
                    return
                }
                // 若勾选自动续费且确认弹窗标记为 0，先弹确认
                val openAgreementDialog = PreferenceHelper.getInstance().getInt("key_is_open_audopaydialog", 0)
                // Auto-pay counts only when its checkbox is visible and checked.
                if (binding.autoPayCheckBox.visibility == View.VISIBLE && binding.autoPayCheckBox.isChecked) {
                    if (openAgreementDialog == 0) {
                        showAutoPayConfirmPopup()
                        return
                    }
                }
                startPay()
            }
        }
    }

    /**
     * Confirmation for auto-renew. Only the confirm button continues to startPay; cancel just
     * closes the popup.
     */
    private fun showAutoPayConfirmPopup() {
        val popup = MessagePopup(this)
        // 标题
        popup.getTitleView().setText("即将开通自动续订")

        // 居左对齐（包括多行）
        popup.getMessageView().setGravity(Gravity.START)

        // 内容
        SpanUtils.with(popup.getMessageView())
            .append("您即将开通自动续订服务，开通后可随时取消；取消后下一周期失去会员权益并不再自动扣费")
            .setFontSize(15, true)
            .setForegroundColor(Color.parseColor("#B3B3B3"))
            .create()
        popup.getDescView().setVisibility(View.GONE)

        // 按钮文案
        popup.getConfirmButton().setText("我已知晓，确认开通")
        popup.getCancelButton().setText("取消")

        popup.getConfirmButton().setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick() {
                popup.dismiss()
                startPay()

            }
        })

        popup.getCancelButton().setTypeface(null, Typeface.NORMAL)
        popup.getCancelButton().setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick() {
                popup.dismiss()
            }
        })

        popup.showPopupWindow()
    }

    /**
     * Builds a fresh payment adapter and starts a payment for the selected plan with the chosen
     * payment type.
     */
    private fun startPay() {
        payAdapter = ZhifuAdapter(this, object : PayCallback {
            override fun payCancel() {
                showToast("取消支付")
            }

            override fun payFail(orderNo: String?, msg: String?) {
                // A failure with an empty orderNo shows no message.
                if (!TextUtils.isEmpty(orderNo)) {
                    Toaster.show(orderNo)
                }
            }

            override fun paySuccess(orderNo: String?) {
                // Posts under the REFRESH_MINE_INFO tag so subscribers reload user info, then
                // closes this page.
                EventBus.getDefault().post("", "REFRESH_MINE_INFO")
                finishPage()
            }
        })
        var payType = ZhifuAdapter.TYPE.UNSELECTED
        // WeChat is checked first, so it wins if both flags were ever set; with neither set, the
        // type stays UNSELECTED.
        if (binding.wechatLayout.isSelected) {
            payType = ZhifuAdapter.TYPE.WECHAT
        } else if (binding.aliLayout.isSelected) {
            payType = ZhifuAdapter.TYPE.ALI
        }
        // Auto-renewal is requested only for the Ali option with the checkbox ticked; with WeChat
        // selected, the flag is 0 even if the box is checked.
        val autoPay =
            (binding.aliLayout.isSelected && binding.autoPayCheckBox.isChecked) as? Boolean
                ?: false
        val autoRenewFlag = if (autoPay) 1 else 0
        // The plan id is sent as text taken from the adapter's current selection, which matches
        // selectedVip.
        payAdapter?.setPayType(payType)?.prepareSimplePay(
            "${vipAdapter.getItem(vipAdapter.selectedPosition())?.id}",
            1,
            "vipPay",
            1,
            LoginUserService.getInstance().getId(),
            "",
            null,
            autoRenewFlag
        )
    }

    /**
     * Does nothing until a plan is chosen. Ali with auto-pay checked shows automaticDeduction;
     * every other combination shows n_price.
     */
    private fun updatePriceDisplay(bean: VideoCardBean.VipListBean?) {
        bean ?: return
        if (binding.aliLayout.isSelected && binding.autoPayCheckBox.isChecked) {
            binding.priceText.text = "￥${bean.automaticDeduction}"
        } else if (binding.aliLayout.isSelected && binding.autoPayCheckBox.isChecked) {
            binding.priceText.text = "￥${bean.n_price}"
        } else {
            binding.priceText.text = "￥${bean.n_price}"
        }
        // Savings is o_price minus n_price, e.g. 30 and 18 gives "节省￥12.0元".
        binding.valueText.let {
            it.text =
                "价值￥${bean.o_price}，节省￥${bean.o_price?.toFloat()?.minus(bean.n_price?.toFloat() ?: 0f)}元"
        }
    }


    /**
     * Information popup for auto-renewal. Confirm closes it, and the second button leads to the
     * cancellation instructions.
     */
    private fun showAutoRenewPopup() {
        val popup = MessagePopup(this)
        // 标题
        popup.getTitleView().setText("自动续订")

        popup.getMessageView().setGravity(Gravity.START)

        // 内容
        SpanUtils.with(popup.getMessageView())
            .append("1、您已开通自动续订服务，可随时取消；\n2、取消自动续费将不再享受会员权益；下一扣费周期生效，已购买的有效期内可继续享受会员权益；")
            .setFontSize(15, true)
            .setForegroundColor(Color.parseColor("#B3B3B3"))
            .create()
        popup.getDescView().setVisibility(View.GONE)

        // 按钮文案
        popup.getConfirmButton().setText("我知道了")
        popup.getCancelButton().setText("不同意")

        popup.getConfirmButton().setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick() {
                popup.dismiss()
            }
        })

        // This replaces the earlier "不同意" label, so the cancel button is labelled as cancelling
        // auto-renewal.
        popup.getCancelButton().setText("取消自动续订")

        popup.getCancelButton().apply {
            setTypeface(null, Typeface.NORMAL)
            setOnClickListener(object : SingleClickListener() {
                override fun onSingleClick() {
                    popup.dismiss()
                    showCancelAutoRenewPopup()
                }
            })
        }

        popup.showPopupWindow()
    }

    /**
     * Shows where in Alipay's own settings the user cancels; only the confirm button remains
     * visible.
     */
    private fun showCancelAutoRenewPopup() {
        val popup = MessagePopup(this)
        // 标题
        popup.getTitleView().setText("取消自动续订")

        popup.getMessageView().setGravity(Gravity.START)

        SpanUtils.with(popup.getMessageView())
            .append("支付宝取消：前往支付宝-我的设置-支付设置")
            .setFontSize(15, true)
            .setForegroundColor(Color.parseColor("#B3B3B3"))
            .create()
        popup.getDescView().visibility = View.GONE

        popup.getConfirmButton().setText("我知道了")
        popup.getConfirmButton().setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick() {
                popup.dismiss()
            }
        })

        popup.getCancelButton().visibility = View.GONE
        popup.getCancelButton().setTypeface(null, Typeface.NORMAL)
        popup.getCancelButton().setText("取消自动续订")
        popup.showPopupWindow()
    }

    /**
     * Shown by the pay button when the login user already holds gold membership, blocking a second
     * purchase.
     */
    private fun showAlreadyVipPopup() {
        val popup = MessagePopup(this)
        popup.getTitleView().setText("您已开通权益")
        popup.getMessageView().setGravity(Gravity.START)
        SpanUtils.with(popup.getMessageView())
            .append("您已经开通了每日金币会员卡权益")
            .setFontSize(15, true)
            .setForegroundColor(Color.parseColor("#B3B3B3"))
            .create()
        popup.getDescView().visibility = View.GONE
        popup.getConfirmButton().setText("我知道了")
        popup.getCancelButton().visibility = View.GONE
        popup.getConfirmButton().setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick() {
                popup.dismiss()
            }
        })
        popup.showPopupWindow()
    }


    override fun onResume() {
        super.onResume()
        // Reloads user info whenever the page returns to the foreground, such as after an external
        // payment screen.
        presenter?.loadUserInfo(null, false)
    }

    override fun dismissLoadingDialog() {
        super.dismissLoadingDialog()
    }

    override fun showLoadingDialog() {
        super.showLoadingDialog()
    }

    override fun finishPage() {
        // Called from paySuccess to close the page once payment completes.
        finish()
    }

}
