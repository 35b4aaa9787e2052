/*
 * Shows a dialog-style screen with a QR code fetched through UserInfoPresenter, and lets the user
 * save that code as a photo. initData wires the close button and asks the presenter to load the
 * code under requestCode. The reply arrives in handleEvent, which loads the image and only then
 * attaches the confirm listener. Pressing confirm requests permissions through PermissionHelper.
 * On success the presenter saves the same full URL as a photo, and a denial of either kind shows a
 * storage-permission toast.
 */
package com.norvadex.needou.user.mvp.ui.activity.setting

import core.common.base.util.TextUtil2
import com.jess.arms.di.component.AppComponent
import component.common.permission.PermissionHelper
import app.network.NetworkErrorHandler
import app.ui.voice.SingleClickListener
import app.user.di.component.UserComponentImpl
import app.module.common.user.mvp.contract.UserInfoView

import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View

import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.SpanUtils
import com.hjq.toast.Toaster
import com.jess.arms.bean.QRCodeUrl
import com.norvadex.needou.commonsdk.base.YiQiBaseActivity
import com.norvadex.needou.commonsdk.utils.GlideUtil
import com.norvadex.needou.user.R
import com.norvadex.needou.user.databinding.ActivityWechatPublicAccountDialogBinding
import com.norvadex.needou.user.mvp.presenter.UserInfoPresenter
import com.tbruyelle.rxpermissions2.RxPermissions
import me.jessyan.rxerrorhandler.core.RxErrorHandler

@Route(path = "/user/publi_accout_dialog")
class WechatPublicAccountDialogActivity : YiQiBaseActivity<UserInfoPresenter>(), UserInfoView {

    /**
     * Created on first access in getLayoutResId, so every later use of binding shares that one
     * inflated view tree.
     */
    private val binding: ActivityWechatPublicAccountDialogBinding by lazy {
        ActivityWechatPublicAccountDialogBinding.inflate(layoutInflater)
    }

    /**
     * Tag passed with the QR request and matched in handleEvent to pick out its reply.
     */
    private val requestCode = 0x459

    override fun setupActivityComponent(appComponent: AppComponent) {
        UserComponentImpl.builder().appComponent(appComponent).view(this).build()
                .injectWechatPublicAccountDialogActivity(this)
    }

    override fun getLayoutResId(savedInstanceState: Bundle?): Int {
        // The content view is set here from the binding, and 0 is returned in place of a layout
        // resource id.
        setContentView(binding.root)
        var builder = SpanUtils.with(binding.tvDesc)
        builder.append("关注官方公众号【示例传媒】\n公众号提现").setForegroundColor(Color.parseColor("#3A3A3A"))
                .append("秒到账!").setForegroundColor(Color.parseColor("#FF3333")).create()
        return 0
    }

    override fun initData(savedInstanceState: Bundle?) {
        binding.ivCancel.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick() {
                closeDialog()
            }
        })
        presenter?.loadQrCode(requestCode, 2)
    }


    override fun handleEvent(what: Int, obj: Any?) {
        super.handleEvent(what, obj)
        when (what) {
            requestCode -> {
                var qrCodeUrl = obj as QRCodeUrl?
                if (qrCodeUrl != null) {
                    GlideUtil.load(binding.ivCode, TextUtil2.toFullUrl(qrCodeUrl.url))
                }
                // Attached even when the reply was null, in which case clicks do nothing because
                // QrCodeClickListener returns early without a URL.
                binding.btnConfirm.setOnClickListener(QrCodeClickListener(qrCodeUrl, this))
            }
        }

    }

    override fun closeDialog() {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            // Android 8.0 (API 26) 以外固定竖屏
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        super.onCreate(savedInstanceState)
    }

    /**
     * A nested class rather than an inner one, so it reaches the activity only through its
     * constructor argument.
     */
    class QrCodeClickListener(val url: QRCodeUrl?, val activity: WechatPublicAccountDialogActivity) : View.OnClickListener {

        override fun onClick(v: View?) {
            if (url == null) {
                return
            }
            var rxPermission = RxPermissions(activity)
            PermissionHelper.request(SaveQrPermissionListener(activity, url), rxPermission, RxErrorHandler.builder().with(activity).responseErrorListener(NetworkErrorHandler()).build())
        }

        class SaveQrPermissionListener(private val activity: WechatPublicAccountDialogActivity, private val url: QRCodeUrl) : PermissionHelper.PermissionCallback {
            override fun onRequestPermissionSuccess() {
                // Builds the full URL the same way handleEvent did for display, so the saved image
                // matches the one shown.
                activity.presenter?.savePhoto(TextUtil2.toFullUrl(url.url), false)
            }

            override fun onRequestPermissionFailure(permissions: List<String>) {
                Toaster.show(R.string.error_permission_external_storage)
            }

            /**
             * A permanent denial gets the same toast as a one-time denial.
             */
            override fun onRequestPermissionFailureWithAskNeverAgain(permissions: List<String>) {
                Toaster.show(R.string.error_permission_external_storage)
            }
        }
    }

    override fun showLoadingDialog() {
        super.showLoadingDialog()
    }

    override fun dismissLoadingDialog() {
        super.dismissLoadingDialog()
    }

    override fun showTipDialog(isError: Boolean) {
        super.showTipDialog(isError)
    }
}
