/*
 * Shows a centred dialog warning about moving a chat to an external contact. It offers a close
 * button and a chat button that opens a web chat page for the user passed in through setData. The
 * tip text is one span string with two clickable links that open web pages. The chat button
 * serialises both users' basic details to JSON and passes it, URI-encoded, as the page's data
 * query parameter, then dismisses the dialog. setData must run before the view is built for the
 * notice text to change, and before a tap for the chat button to work.
 */
package com.norvadex.needou.user.mvp.ui.dialog

import android.net.Uri
import android.os.Bundle
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.SpanUtils
import com.google.gson.Gson
import com.norvadex.needou.commonres.bean.C2cChatInfo
import com.norvadex.needou.commonsdk.base.YiQiBaseDialogFragment
import com.norvadex.needou.commonsdk.model.LoginUserService
import com.norvadex.needou.expose.model.UserDetailsInfoBean
import com.norvadex.needou.user.R
import com.norvadex.needou.user.databinding.DialogShowWechatCodeBinding
import com.norvadex.needou.user.mvp.presenter.UserInfoPresenter
import app.network.ApiConfig
import app.jsbridge.RouteNavigator
import app.module.common.user.mvp.contract.UserInfoView
import app.user.di.component.UserComponentImpl
import com.jess.arms.di.component.AppComponent
@Route(path = "/user/intimacy_suggestion_dialog")
class IntimacySuggestionDialog:
    YiQiBaseDialogFragment<UserInfoPresenter>(),
    UserInfoView {
    private var userDetails: UserDetailsInfoBean? = null
    private var binding: DialogShowWechatCodeBinding? = null

    override fun getStringById(strResId: Int): String {
        return super.getStringById(strResId)
    }

    override fun initView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent; the window is sized to wrap content in onStart instead.
        binding = DialogShowWechatCodeBinding.inflate(LayoutInflater.from(context))
        // The span is built only while attached to an activity, whose context supplies the
        // colours; each link takes the highlight colour and drops the default underline.
        activity?.let {
            SpanUtils.with(binding?.tipText)
                .append("微信号由对方自行设置，本平台仅保证联系方式正确有效，无法保证其实名信息与本平台账号一致，去到外部聊天将无法得到有效安全保障，请谨慎聊天")
                .setForegroundColor(ContextCompat.getColor(it, R.color.cl_b3))
                .append("《聊天防骗指南》")
                .setClickSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        context?.let {
                            RouteNavigator.openWebUrl(it, ApiConfig.WebLinks.antiFraudGuideUrl, "")
                        }
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        ds.color = ContextCompat.getColor(it, R.color.color_FF7B3E)
                        ds.isUnderlineText = false
                    }
                })
                .append("、")
                .setForegroundColor(ContextCompat.getColor(it, R.color.cl_b3))
                .append("《解锁规则》")
                .setClickSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        context?.let {
                            RouteNavigator.openWebUrl(it, ApiConfig.WebLinks.unlockRulesUrl, "")
                        }
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        ds.color = ContextCompat.getColor(it, R.color.color_FF7B3E)
                        ds.isUnderlineText = false
                    }
                })
                .create()
        }
        binding?.closeButton?.setOnClickListener {
            dismiss()
        }
        // The notice text is replaced only if details were set before creation; otherwise the
        // layout's own text stays.
        if (userDetails != null) {
            binding?.noticeText?.text =
                "平台不建议在双方没有充分了解的情况下添加微信号，在达到较高亲密度后才能解锁微信号（同时解锁免费视频通话）。"
        }
        binding?.chatButton?.setOnClickListener {
            // Checked at click time, so a missing setData call shows the user_info_error string
            // instead of opening the page.
            if (userDetails == null) {
                showToast(getStringById(R.string.user_info_error))
                return@setOnClickListener
            }
            // C2cChatInfo receives, in this order, the current user's avatar, the other user's
            // avatar and id, the current user's id and nickname, and the other user's nickname.
            // Uri.encode keeps the JSON intact inside the query string.
            RouteNavigator.openWebNoActionBar(
                context,
                ApiConfig.WebLinks.chatInfoUrl + "?data=" + Uri.encode(Gson().toJson(C2cChatInfo(
                    LoginUserService.getInstance().avatar,
                    userDetails?.avatar,
                    userDetails?.id,
                    LoginUserService.getInstance().id,
                    LoginUserService.getInstance().nickname,
                    userDetails?.nickname
                ))),
                true
            )
            dismiss()
        }
        return binding!!.root

    }

    override fun injectComponent(appComponent: AppComponent) {
        UserComponentImpl.builder()
            .appComponent(appComponent)
            .userInfoView(this)
            .build()
            .injectIntimacySuggestionDialog(this)
    }

    /**
     * A null value clears the details; a non-null value of another type makes the cast throw
     * ClassCastException.
     */
    override fun setData(data: Any?) {
        userDetails = data as UserDetailsInfoBean?
    }

    override fun showToast(message: String) {
        super.showToast(message)
    }

    override fun restoreState(savedInstanceState: Bundle?) {
    }

    override fun showTipDialog(isShow: Boolean) {
    }

    override fun showLoadingDialog() {
    }

    override fun dismissLoadingDialog() {
    }

    override fun onDestroyView() {
        // Cleared before the super call so the fragment holds no views once they are destroyed.
        binding = null
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // Done in onStart because the dialog's window exists by then; the background is dimmed to
        // 0.8.
        dialog?.window?.apply {
            setDimAmount(0.8f)
            setGravity(Gravity.CENTER)
            setWindowAnimations(R.style.AlphaDialog_Animation)
            val params = attributes
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            attributes = params
        }
    }
}
