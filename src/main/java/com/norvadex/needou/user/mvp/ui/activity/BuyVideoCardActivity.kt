/*
 * Shows the logged-in user's video-card packages and starts payment for the one they choose.
 * getLayoutResId sets up the toolbar, the agreement link, the package click listener and the
 * payment-method frames. initData fills the user header and asks the presenter for card data
 * tagged with requestCode. The reply comes back through onSuccess, which loads the adapter and
 * replays a click on position 0, so the price lines show the first package before the user taps
 * anything. onClick then reads the adapter's selected position and the selected payment frame to
 * start a ZhifuAdapter payment.
 */
package com.norvadex.needou.user.mvp.ui.activity

import app.storage.prefs.core.PreferenceHelper
import app.network.ApiConfig
import app.jsbridge.RouteNavigator
import app.module.common.user.mvp.contract.UserInfoView
import app.user.di.component.UserComponentImpl
import app.callback.listener.PayCallback
import com.jess.arms.di.component.AppComponent
import app.media.api.util.DensityUtil
import android.os.Bundle
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.SpanUtils
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.hjq.toast.Toaster
import com.norvadex.needou.commonsdk.base.YiQiBaseActivity
import com.norvadex.needou.commonsdk.model.LoginUserService
import com.norvadex.needou.commonsdk.utils.GlideUtil
import com.norvadex.needou.commonsdk.utils.QMUIStatusBarHelper
import com.norvadex.needou.expose.model.videoprice.VideoCardBean
import com.norvadex.needou.user.R
import com.norvadex.needou.user.databinding.ActivityBuyVideoCardBinding
import com.norvadex.needou.user.mvp.adapter.VideoCardAdapter
import com.norvadex.needou.user.mvp.presenter.UserInfoPresenter
import com.norvadex.pay.ZhifuAdapter
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

import org.simple.eventbus.EventBus

/**
 * Opened through the router path below. The class acts as the presenter's UserInfoView and also as
 * the click listener for the pay button and both payment frames.
 */
@Route(path = "/user/buy_video_card")
class BuyVideoCardActivity : YiQiBaseActivity<UserInfoPresenter>(), UserInfoView, View.OnClickListener {
    /**
     * Inflated on first use. setContentView uses its root, and every view lookup in this class
     * goes through this same instance.
     */
    val binding by lazy {
        ActivityBuyVideoCardBinding.inflate(layoutInflater)
    }

    /**
     * Starts with no data. onSuccess supplies the package list and card count, and the adapter
     * keeps the selected position that onClick reads.
     */
    val adapter by lazy { VideoCardAdapter(null) }
    /**
     * Sent with loadVideoCard in initData and checked in onSuccess, so only replies to that
     * request update the screen.
     */
    val requestCode = 1
    /**
     * Null until onSuccess stores the loaded data. The item listener multiplies its videoCardCount
     * by each package's duration.
     */
    var videoCard: VideoCardBean? = null
    var payAdapter: ZhifuAdapter? = null
    /**
     * Builds the user component with this activity as its view, then injects this activity's
     * fields.
     */
    override fun setupActivityComponent(appComponent: AppComponent) {
        UserComponentImpl.builder()
            .appComponent(appComponent)
            .view(this)
            .build()
            .injectBuyVideoCardActivity(this)
    }

    /**
     * Sets the content view from the binding here and returns 0 as the layout id. It then wires
     * the toolbar, the status spacer, the package listener, the agreement span and the payment
     * options.
     */
    override fun getLayoutResId(savedInstanceState: Bundle?): Int {
        QMUIStatusBarHelper.setStatusBarDarkMode(this)
        setContentView(binding.root)
        //设置Toolbar
        setSupportActionBar(binding.incTitle.toolbar)
        if (supportActionBar != null) {
            supportActionBar?.setDisplayShowTitleEnabled(false)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)

        }
        binding.incTitle.toolbar.setNavigationIcon(R.drawable.ic_return_white)
        binding.incTitle.toolbar.setNavigationOnClickListener {
            onBackPressed()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        //设置标题
        setToolbarTitle(getString(com.norvadex.needou.user.R.string.video_card))
        // Gives the spacer the height of the status bar. The cast assumes the spacer sits inside a
        // LinearLayout.
        val layoutParams = binding.statusView.layoutParams as LinearLayout.LayoutParams
        layoutParams.height = QMUIStatusBarHelper.getStatusbarHeight(this)
        binding.statusView.layoutParams = layoutParams

        binding.tvPay.setOnClickListener(this)


        // Marks the tapped package and refreshes the price lines. onSuccess also calls this
        // listener with position 0 to show the first package.
        adapter.onItemClickListener =
            OnItemClickListener { adapter, view, position ->
                this.adapter.setSelectPosition(position)
                val item = this.adapter.getItem(position)
                binding.tvPayPrice.text = "￥${item?.n_price}"
                // Total minutes are the card count times the package duration. For example, 3
                // cards with a 10-minute package show 共30分钟视频卡. A null duration counts as 0.
                binding.tvTimeVideoCard.text = "共${
                    videoCard?.let{
                        it.videoCardCount * (item?.duration?:0)
                    }
                }分钟视频卡"
                // Users whose isVideoVip is 0 see the original price and the saving. Any other
                // value shows the renewal message instead.
                if (LoginUserService.getInstance().loginUerInfo.isVideoVip==0){
                    binding?.tvPayDesc?.apply {
                        var s = "价值￥${item?.o_price}，节省￥"
                        // The saving is o_price minus n_price as a Float, so 30 and 18 append
                        // 12.0. A null n_price counts as 0, and a null o_price appends nothing.
                        item?.o_price?.toFloat()?.minus(item?.n_price?.toFloat()?:0f)?.let {
                            s=s.plus(it)
                        }
                        text = s
                    }
                }else{
                    binding?.tvPayDesc?.apply {
                        text = "您再次购买将延长权益有效期"
                    }
                }

            }
        //动态设置协议字体颜色


        SpanUtils.with(binding.tvAgreement)
            .append(getString(R.string.video_card_agreen_desc))
            .setForegroundColor(ContextCompat.getColor(this, R.color.cl_8E7B6A))
            .append(getString(R.string.video_card_agreen))
            .setClickSpan(object : ClickableSpan() {
                @SensorsDataInstrumented
                override fun onClick(widget: View) {
                    // Opens the video-card agreement page and passes an empty title argument.
                    RouteNavigator.openWebUrl(
                        this@BuyVideoCardActivity,
                        ApiConfig.AgreementLinks.VIDEO_CARD_AGREEMENT,
                        "",
                    )
                    SensorsDataAutoTrackHelper.trackViewOnClick(widget)

                }

                // Removes the default link underline and paints the clickable part in its own
                // color, separate from the lead-in color set above.
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.isUnderlineText = false
                    ds.color = ContextCompat.getColor(this@BuyVideoCardActivity, R.color.cl_FFEED1)
                }
            }).create()



        // Both payment methods show unless a stored preference turns one off. Hiding either method
        // also hides the spacer between them.
        val isVisibilityAliPay =
            PreferenceHelper.getInstance().getBoolean("key_ali_pay_show", true)
        val isVisibilityWxPay =
            PreferenceHelper.getInstance().getBoolean("key_wechat_pay_show", true)
        if (isVisibilityAliPay) {
            binding.flTypeAli.setVisibility(View.VISIBLE)
        } else {
            binding.flTypeAli.setVisibility(View.GONE)
            binding.viewPaySpace.setVisibility(View.GONE)
        }
        if (isVisibilityWxPay) {
            binding.flTypeWx.setVisibility(View.VISIBLE)
        } else {
            binding.flTypeWx.setVisibility(View.GONE)
            binding.viewPaySpace.setVisibility(View.GONE)
        }
        // Alipay is preselected when it is visible, otherwise WeChat is. If both are hidden,
        // neither frame is selected and onClick sends the unselected type.
        if (isVisibilityAliPay) {
            binding.flTypeAli.setSelected(true)
        } else if (isVisibilityWxPay && !isVisibilityAliPay) {
            binding.flTypeWx.setSelected(true)
        }
        binding.flTypeAli.setOnClickListener(this)
        binding.flTypeWx.setOnClickListener(this)


        // Only an isVideoVip of exactly 1 hides the note. A value of 0 or any other value keeps it
        // visible.
        if (LoginUserService.getInstance().loginUerInfo.isVideoVip==1){

            binding?.tvNote?.apply {
               this.visibility= View.GONE
            }
        }else{
            binding?.tvNote?.apply {
                this.visibility= View.VISIBLE
            }
        }
        return 0
    }

    override fun showTipDialog(isShow: Boolean) {
        super.showTipDialog(isShow)
    }

    override fun showLoadingDialog() {
        super.showLoadingDialog()
    }

    /**
     * Ignores replies with other codes. For this request it hides the loading dialog, fills the
     * adapter and the note, then replays the item click on position 0 so the price lines match the
     * first package.
     */
    override fun onSuccess(code: Int, t: Any?) {
        if (code == requestCode) {
            dismissLoadingDialog()
            videoCard = t as VideoCardBean?
            adapter.setVideoCardCount(videoCard?.videoCardCount ?: 0)
            adapter.setNewData(videoCard?.vipList)
            binding?.tvNote?.apply {
                text = videoCard?.note.toString()
            }
            // This step is skipped when no listener is set, and the price lines then stay blank
            // until the user taps a package.
            if (adapter.onItemClickListener != null) {
                adapter.onItemClickListener!!.onItemClick(adapter, binding.recyclerView, 0)
            }
        }
    }

    /**
     * Sets up the horizontal package list and fills the header from the logged-in user. It then
     * asks the presenter for the card data, whose reply arrives in onSuccess under requestCode.
     */
    override fun initData(savedInstanceState: Bundle?) {
        val linearLayoutManager: LinearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        binding.recyclerView.layoutManager = linearLayoutManager
        binding.recyclerView.adapter = adapter
        val loginUerInfo = LoginUserService.getInstance().loginUerInfo
        GlideUtil.loadCircleImage(loginUerInfo.avatar.toString(), binding?.ivHead)
        binding.tvName.text = loginUerInfo.nickname.toString()
        // Non-members see a not-activated label. Members see their end date followed by 到期.
        if (loginUerInfo.isVideoVip==0){
            binding.tvTime.text ="未开通特权"
        }else{
            binding.tvTime.text =loginUerInfo.videoVipEndAt+"到期"
        }
        presenter?.loadVideoCard(requestCode, 2)
    }


    /**
     * Finds the title view by its resource name instead of through the binding. An empty title or
     * a missing view leaves the toolbar unchanged; otherwise the title is set in white.
     */
    override fun setToolbarTitle(title: String?) {
        if (!TextUtils.isEmpty(title)) {
            val tv_title = DensityUtil.findViewByName(
                this, this,
                "toolbarTitle"
            ) as TextView?
            if (tv_title != null) {
                tv_title.setPadding(
                    tv_title.paddingLeft, tv_title.paddingTop,
                    tv_title.paddingRight, tv_title.paddingBottom
                )
                tv_title.text = title
                tv_title.setTextColor(
                    ContextCompat.getColor(
                        this,
                        R.color.white
                    )
                )
            }
        }
    }

    override fun closePage() {
       finish()
    }

    override fun dismissLoadingDialog() {
        super.dismissLoadingDialog()
    }

    /**
     * Handles the pay button and the two payment frames. Tracking is reported at the end, or just
     * before an early return.
     */
    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_pay -> {
                // A position of -1 means no package is selected, so the user is asked to choose
                // one and no payment starts.
                if (adapter.getSelectPosition() == -1) {
                    Toaster.show("请选择充值套餐")
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                    return

                }
                payAdapter= ZhifuAdapter(this, object : PayCallback {
                    // On success, an event tagged REFRESH_MINE_INFO is posted with an empty
                    // payload so that subscribers to that tag can reload, and this page then
                    // closes.
                    override fun paySuccess(payType: String?) {
                        EventBus.getDefault().post("", "REFRESH_MINE_INFO")
                        closePage()
                    }

                    // A failure shows a toast only when a message is present.
                    override fun payFail(msg: String?, payType: String?) {
                        if (!TextUtils.isEmpty(msg))
                            Toaster.show(msg)
                    }

                    override fun payCancel() {
                        showToast("取消支付")
                    }
                })
                // Stays UNSELECTED when neither frame is selected, which happens when both payment
                // methods are hidden.
                var payType = ZhifuAdapter.TYPE.UNSELECTED

                if (binding.flTypeWx.isSelected) {
                    payType = ZhifuAdapter.TYPE.WECHAT
                } else if (binding.flTypeAli.isSelected) {
                    payType = ZhifuAdapter.TYPE.ALI
                }

                // The selected package's id is passed as a string. The other arguments are the
                // same for every video-card purchase.
                payAdapter?.setPayType(payType)?.prepareSimplePay(
                    "${adapter.getItem(adapter.getSelectPosition())?.id}",
                    1,
                    "vipPay",
                    1,
                    LoginUserService.getInstance().id,
                    "",
                    null,
                    0
                )

            }

            // Selecting one frame clears the other, so after any frame tap exactly one payment
            // method is marked.
            R.id.fl_type_ali -> {
                binding.flTypeAli.setSelected(true)
                binding.flTypeWx.setSelected(false)
            }

            R.id.fl_type_wx -> {
                binding.flTypeAli.setSelected(false)
                binding.flTypeWx.setSelected(true)
            }
            else -> {}
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }


}
