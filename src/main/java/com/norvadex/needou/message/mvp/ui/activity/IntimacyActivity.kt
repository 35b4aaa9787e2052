/*
 * Shows the intimacy between the logged-in user and another user, using route extras for the other
 * user's id, avatar, current value and rules text. initData draws the toolbar gauge from qmdValue,
 * fills the header and the avatar click targets, and then asks the presenter for level awards with
 * request code awardMessageType. The presenter answers through onResult, which fills the list and
 * scrolls it to the highest level reached. The call start and end callbacks are passed to
 * CallActivityHelper.
 */
package com.norvadex.needou.message.mvp.ui.activity

import app.core.util.text.DebugPrinter
import com.jess.arms.di.component.AppComponent
import app.conversation.util.DensityUtils
import app.message.di.DaggerMessageComponent
import app.lorsafen.contract.LorsaFenCallbacks
import app.ui.voice.SingleClickListener
import app.common.module.ui.call.CallActivityHelper
import app.jsbridge.RouteNavigator

import android.graphics.Color
import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.norvadex.needou.commonres.bean.IntimateIllustrate
import com.norvadex.needou.commonsdk.base.YiQiBaseActivity
import com.norvadex.needou.commonsdk.model.LoginUserService
import com.norvadex.needou.commonsdk.utils.GlideUtil
import com.norvadex.needou.commonsdk.utils.QMUIDisplayHelper
import com.norvadex.needou.message.R
import com.norvadex.needou.message.databinding.ActivityIntimacyBinding
import com.norvadex.needou.message.databinding.HeadIntimacyBinding
import com.norvadex.needou.message.mvp.model.entity.IntimacyLevelAward
import com.norvadex.needou.message.mvp.presenter.MessagePresenter
import com.norvadex.needou.message.mvp.ui.adapter.IntimacyAdapter

import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.MessageFormat

@Route(path = "/message/intimacy_activity")
class IntimacyActivity : YiQiBaseActivity<MessagePresenter>(), LorsaFenCallbacks {
    private val TAG = "IntimacyActivity"
    @JvmField
    @Autowired(name = "user_id")
    var userId: String? = null //对方的id
    @JvmField
    @Autowired(name = "face_url")
    var faceUrl: String? = null //对方的头像链接
    /**
     * Read by updateIntimacyView, which picks its branch by whether this value is at most 250 or
     * above it.
     */
    @JvmField
    @Autowired(name = "mQmdValue")
    var qmdValue: Double = 0.0 //当前的情感值

    @JvmField
    @Autowired(name = "object")
    var intimateIllustrate: IntimateIllustrate? = null //亲密度规则

    /**
     * Starts with no data and gets the award list in onResult.
     */
    private val adapter: IntimacyAdapter by lazy {
        IntimacyAdapter(null)
    }
    private val linearLayoutManger: LinearLayoutManager by lazy {
        LinearLayoutManager(this)
    }
    /**
     * Added as the adapter's header, so it takes list position 0 and every award row sits one
     * position later.
     */
    private val headBinding: HeadIntimacyBinding by lazy {
        HeadIntimacyBinding.inflate(layoutInflater)
    }
    private val mBinding: ActivityIntimacyBinding by lazy {
        ActivityIntimacyBinding.inflate(layoutInflater)
    }
    /**
     * Request code sent with loadIntimacyLevelAward and checked in onResult to pick out the
     * matching reply.
     */
    private val awardMessageType = 1

    /**
     * Sets the binding root as the content view here and returns 0 in place of a layout id; -1, -1
     * makes the window match its parent in both width and height.
     */
    override fun getLayoutResId(savedInstanceState: Bundle?): Int {
        setContentView(mBinding.root)
        window.setLayout(-1, -1)
        GlideUtil.load(mBinding.ivBgTop, R.drawable.bg_c2c_top)
        return 0
    }

    override fun initData(savedInstanceState: Bundle?) {
        initToolbarWithDefaultIcon(true, "")
        mBinding.recyclerView.layoutManager = linearLayoutManger
        mBinding.recyclerView.adapter = adapter
        // Draws the gauge from the route value at once, before any presenter reply arrives.
        updateIntimacyView(qmdValue)
        GlideUtil.loadRoundImage(DebugPrinter.formatImageUrl(faceUrl), mBinding.toolbarLeftIcon,
            DensityUtils.dp2px(4f))
        GlideUtil.loadRoundImage(
            LoginUserService.getInstance().avatar, mBinding.toolbarRightIcon,
            DensityUtils.dp2px(4f)
        )
        mBinding.toolbarLeftIcon.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick() {
                RouteNavigator.openUserInfoSimple(
                    this@IntimacyActivity,
                    userId,
                    faceUrl,
                    "",
                    "c2cChat"
                )
            }
        })
        mBinding.toolbarRightIcon.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick() {
                RouteNavigator.openUserInfoSimple(
                    this@IntimacyActivity,
                    LoginUserService.getInstance().id,
                    LoginUserService.getInstance().avatar,
                    "",
                    "c2cChat"
                )
            }
        })
        // The header is added before any data is set, so it stays at position 0.
        adapter.addHeaderView(headBinding.root)
        headBinding.tvContent.text = "亲密度规则：\n" + intimateIllustrate?.content
        headBinding.tvClickSwindle.text = intimateIllustrate?.link.toString()
        headBinding.tvClickSwindle.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick() {
                RouteNavigator.openWebUrl(
                    this@IntimacyActivity,
                    intimateIllustrate?.linkUrl.toString(),
                    intimateIllustrate?.link.toString()
                )
            }
        })
        // The reply comes back asynchronously through onResult with what equal to
        // awardMessageType.
        presenter?.loadIntimacyLevelAward(awardMessageType, userId)
    }

    override fun showLoadingDialog() {

    }

    override fun dismissLoadingDialog() {

    }

    /**
     * Ignores other request codes, and returns early if the award or its list is null.
     */
    override fun onResult(what: Int, data: Any?) {
        if (what == awardMessageType) {
            val award = data as IntimacyLevelAward?
            if (award?.list == null) {
                return
            }
            // position of the highest level already reached
            var index = 0
            // Keeps the last index whose intimacyLevel is at or below the current intimacy. With
            // levels 0, 100, 300 and intimacy 150, the index is 1. If no level is reached, it
            // stays 0.
            for (i in award.list?.indices!!) {
                if (award.intimacy >= award.list?.get(i)?.intimacyLevel!!) {
                    index = i
                }
            }
            adapter.setIntimacy(award.intimacy)
            adapter.setNewData(award.list)
            val manager = mBinding.recyclerView.layoutManager as LinearLayoutManager
            // Adds 1 to skip the header row. With offset 0 the reached level is scrolled to the
            // top, so index 1 scrolls to adapter position 2.
            manager.scrollToPositionWithOffset(index + 1, 0)
        }
    }

    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerMessageComponent
            .builder()
            .appComponent(appComponent)
            .view(this)
            .build()
            .inject(this)
    }

    /**
     * Shows the value with one decimal, so 37.26 shows as "37.3℃". The icon, colours and water
     * level of the gauge follow from the value.
     */
    fun updateIntimacyView(value: Double) {
        val df = DecimalFormat("0.0").format(value)
        mBinding.tvIntimacy.text = MessageFormat.format("{0}℃", df)
        if (value <= 250) {
            mBinding.toolbarImage.setImageResource(R.drawable.ic_intimacy_low)
            // The ratio is value/250, rounded half up to one decimal, then times 0.8. For example,
            // 125 gives 0.5 and then 0.4, and 130 gives 0.52, rounded to 0.5, then 0.4. So the
            // level moves in steps of 0.08.
            val ratio = BigDecimal.valueOf(value).divide(
                BigDecimal.valueOf(250),
                1, BigDecimal.ROUND_HALF_UP
            )
                .multiply(BigDecimal.valueOf(0.8)).toFloat()
            mBinding.toolbarLove.setBorder(
                QMUIDisplayHelper.dpToPx(1),
                Color.parseColor("#FF7C9E")
            )
            mBinding.toolbarLove.setShowWave(true)
            mBinding.toolbarLove.setBackgroundColor(Color.parseColor("#26FF7C9F"))
            mBinding.toolbarLove.setWaterLevelRatio(ratio)
            mBinding.toolbarLove.setWaveColor(
                Color.parseColor("#4DFF7C9F"), Color.parseColor(
                    "#FF7C9F"
                )
            );
        } else if (value > 250) {
            mBinding.toolbarImage.setImageResource(R.drawable.ic_intimacy_high)
            mBinding.toolbarLove.setBorder(
                QMUIDisplayHelper.dpToPx(1),
                Color.parseColor("#FF4242")
            )
            mBinding.toolbarLove.setBackgroundColor(Color.parseColor("#26FF7C9F"))
            mBinding.toolbarLove.setWaveColor(
                Color.parseColor("#4DFF7C9F"), Color.parseColor(
                    "#FF4242"
                )
            );
            mBinding.toolbarLove.setWaterLevelRatio(0.8f)
            mBinding.toolbarLove.setShowWave(true)
        }
    }

    override fun showTipDialog(show: Boolean) {

    }

    override fun close() {
        finish()
    }

    /**
     * The call callbacks only forward this activity to CallActivityHelper.
     */
    override fun onCallEnd() {
        CallActivityHelper.endCall(this)
    }

    override fun onCallStart() {
        CallActivityHelper.startCall(this)
    }
}
