/*
 * Shows a full-screen dialog with a QR code and texts taken from a WechatDialogBean, and lets the
 * user save that QR code image. handleData reads the bean from an Intent, and initData uses it to
 * ask the presenter for a QR code URL and to fill the texts. The presenter answers through
 * onEvent, which loads the image and arms the confirm button. The button saves the image through
 * the presenter, after first asking for storage permission through a popup when the permission is
 * not held. wechatDialogBean must be set before initData runs, or the request is sent with a null
 * user id and the texts are left as the layout sets them.
 */
package com.norvadex.needou.user.mvp.ui.fragment

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alibaba.android.arouter.facade.annotation.Route
import com.hjq.toast.Toaster
import com.jess.arms.bean.QRCodeUrl
import com.norvadex.needou.commonsdk.base.YiQiBaseDialogFragment
import com.norvadex.needou.commonsdk.model.LoginUserService
import com.norvadex.needou.commonsdk.model.WechatDialogBean
import com.norvadex.needou.commonsdk.utils.GlideUtil
import com.norvadex.needou.commonsdk.utils.PermissionUtils
import com.norvadex.needou.user.R
import com.norvadex.needou.user.databinding.FragmentWechatPublicAccountDialogBinding
import com.norvadex.needou.user.mvp.presenter.UserInfoPresenter
import com.tbruyelle.rxpermissions2.RxPermissions
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import app.core.util.text.DebugPrinter
import com.jess.arms.di.component.AppComponent
import app.framework.core.integration.ActivityProvider
import component.common.permission.PermissionHelper
import app.network.NetworkErrorHandler
import app.ui.voice.SingleClickListener
import app.ui.popup.MessagePopup2
import app.user.di.component.UserComponentImpl
import app.module.common.user.mvp.contract.UserInfoView

@Route(path = "/user/publi_accout_fragment")
class WechatPublicAccountDialogFragment : YiQiBaseDialogFragment<UserInfoPresenter>(), UserInfoView {

    /**
     * Inflated on first access. initView returns its root, so every later access works on the
     * views that are actually shown.
     */
    val mBinding: FragmentWechatPublicAccountDialogBinding by lazy {
        FragmentWechatPublicAccountDialogBinding.inflate(layoutInflater)
    }

    /**
     * Tags the QR code request made in initData. onEvent ignores events whose code differs from
     * this value.
     */
    open val requestCode = 1113

    /**
     * Filled by handleData from the Intent extra "object". When it is null, initData skips the
     * texts and hides the cancel text.
     */
    open var wechatDialogBean: WechatDialogBean? = null

    override fun initView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return mBinding.root
    }

    override fun injectComponent(appComponent: AppComponent) {
        // Supplies the presenter used by initData and by the save listeners. Those calls use safe
        // calls, so they are skipped while no presenter exists.
        UserComponentImpl.builder()
            .appComponent(appComponent)
            .view(this)
            .build()
            .injectWechatPublicAccountDialogFragment(this)
    }


    override fun initData(savedInstanceState: Bundle?) {
        //关闭对话框
        mBinding.cancelImage.setOnClickListener(object: SingleClickListener() {
            override fun onSingleClick() {
                dismissDialog()
            }
        })

        //二维码
        if(LoginUserService.getInstance().isMale){
            presenter?.loadQrCodeWithSource(requestCode, 1, wechatDialogBean?.userId)
        }else{
            presenter?.loadQrCodeWithSource(requestCode, 2, wechatDialogBean?.userId)
        }

        //文本
        wechatDialogBean?.let {
            mBinding.titleText.text = DebugPrinter.nullToEmpty(it.title)
            mBinding.tipsText.text = DebugPrinter.nullToEmpty(it.subTitle)
            mBinding.descText.text = DebugPrinter.nullToEmpty(it.desc)
            mBinding.warnText.text = DebugPrinter.nullToEmpty(it.tips)
        }

        // The root fills the whole window (see onStart), so a tap anywhere outside the content
        // card dismisses the dialog.
        mBinding.rootLayout.setOnClickListener(object: SingleClickListener() {
            override fun onSingleClick() {
                dismissDialog()
            }
        })
        // Gives the content card its own do-nothing click handler. Taps inside the card are
        // consumed there and never reach the root's dismiss listener.
        mBinding.contentLayout.setOnClickListener(EmptyClickListener())
        mBinding.cancelText.setOnClickListener(object: SingleClickListener() {
            override fun onSingleClick() {
                dismissDialog()
            }
        })
        // The cancel text is visible only when getIsShowCancel returns true. A false result or a
        // null bean both give GONE.
        mBinding.cancelText.visibility = if(wechatDialogBean?.getIsShowCancel() == true) View.VISIBLE else View.GONE
    }

    class EmptyClickListener : SingleClickListener() {
        override fun onSingleClick() {}
    }

    fun dismissDialog() {
        dismiss()
    }

    override fun showToast(message: String) {
        super<YiQiBaseDialogFragment>.showToast(message)
    }

    override fun showLoadingDialog() {
        super<YiQiBaseDialogFragment>.showLoadingDialog()
    }

    override fun dismissLoadingDialog() {
        super<YiQiBaseDialogFragment>.dismissLoadingDialog()
    }

    override fun showTipDialog(show: Boolean) {
        super<YiQiBaseDialogFragment>.showTipDialog(show)
    }

    override fun handleData(data: Any?) {
        data?.let {
            if (it is Intent) {
                // The cast is to a nullable type, so a missing extra leaves the bean null. An
                // extra of another type fails the cast with a ClassCastException.
                wechatDialogBean = it.getSerializableExtra("object") as WechatDialogBean?
            }
        }
    }

    override fun getStringById(strResId: Int): String {
        return getResString(strResId)
    }

    override fun onEvent(requestCode: Int, data: Any?) {
        super.onEvent(requestCode, data)
        // Only the response to this fragment's own QR request is handled. The confirm listener is
        // installed here, so it always holds the most recently delivered URL.
        if (requestCode == this.requestCode) {
            val qrCodeUrl = data as QRCodeUrl?
            qrCodeUrl?.let { GlideUtil.load(this.mBinding.codeImage, DebugPrinter.nullToEmpty(it.url)) }
            // A null URL still installs a listener, and that listener returns without doing
            // anything.
            this.mBinding.confirmButton.setOnClickListener(SaveImageClickListener(qrCodeUrl, this))
        }
    }

    private class SaveImageClickListener(private val url: QRCodeUrl?, private val fragment: WechatPublicAccountDialogFragment) : View.OnClickListener {

        override fun onClick(v: View) {

            if(url == null){
                return
            }
            // When storage write permission is already granted, the photo is saved at once.
            // Otherwise a popup on the top activity explains the request and waits for the user's
            // choice.
            if (!PermissionUtils.checkPermission(fragment?.context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                val activity = ActivityProvider.getInstance().getTopActivity()
                val popup: MessagePopup2 = MessagePopup2(activity!!)
                popup.getTitle().setText("申请访问存储权限")
                popup.getMessage().setText("示例应用需要存储权限，以便为您提供保存图片。如您同意，请点击授权。")
                popup.getConfirmButton().setText("授权")
                popup.getCancelButton().setText("取消")
                // The confirm button closes the popup and then starts the system permission
                // request. The cancel button only closes the popup.
                popup.getConfirmButton().setOnClickListener(GrantPermissionClickListener(popup, fragment, url))
                popup.getCancelButton().setOnClickListener(DismissDialogClickListener(popup))
                popup.show()
            } else {
                fragment.presenter?.savePhoto(DebugPrinter.nullToEmpty(url.url), false)
            }
        }

        private class GrantPermissionClickListener(
            private val popup: MessagePopup2,
            private val fragment: WechatPublicAccountDialogFragment,
            private val url: QRCodeUrl
        ) : SingleClickListener() {
            override fun onSingleClick() {
                popup.dismiss()
                // The request is bound to this fragment through RxPermissions. Any errors go
                // through an RxErrorHandler built with NetworkErrorHandler.
                PermissionHelper.requestExternalStorage(StoragePermissionCallback(fragment, url), RxPermissions(fragment), RxErrorHandler.builder().with(fragment.context).responseErrorListener(
                    NetworkErrorHandler()
                ).build())
            }


            private class StoragePermissionCallback(private val fragment: WechatPublicAccountDialogFragment, private val url: QRCodeUrl) : PermissionHelper.PermissionCallback {
                /**
                 * This path makes the same savePhoto call as the already-granted path, with the
                 * same URL and false flag.
                 */
                override fun onRequestPermissionSuccess() {
                    fragment.presenter?.savePhoto(DebugPrinter.nullToEmpty(url.url), false)
                }

                override fun onRequestPermissionFailure(permissions: List<String>) {
                    Toaster.show(R.string.error_permission_external_storage)
                }

                /**
                 * If the user chose never to be asked again, the toast is followed by opening the
                 * app settings. That is where the permission can still be granted.
                 */
                override fun onRequestPermissionFailureWithAskNeverAgain(permissions: List<String>) {
                    Toaster.show(R.string.error_permission_external_storage)
                    PermissionHelper.openAppSettings(fragment.context)
                }
            }
        }

        private class DismissDialogClickListener(private val popup: MessagePopup2) : SingleClickListener() {
            override fun onSingleClick() {
                popup.dismiss()
            }
        }
    }

    /**
     * Runs each time the dialog starts and sets up its window: no dimming, centered, the alpha
     * animation, and full-screen size in both directions. Full-screen size lets rootLayout cover
     * the display and catch the outside taps that dismiss the dialog.
     */
    override fun onStart() {
        super.onStart()
        if (dialog != null) {
            dialog?.window?.let { window ->
                window.setDimAmount(0f)
                window.setGravity(Gravity.CENTER)
                window.setWindowAnimations(R.style.AlphaDialog_Animation)
                val params = window.attributes
                params.width = ViewGroup.LayoutParams.MATCH_PARENT
                params.height = ViewGroup.LayoutParams.MATCH_PARENT
                window.attributes = params
            }
        }
    }
}
