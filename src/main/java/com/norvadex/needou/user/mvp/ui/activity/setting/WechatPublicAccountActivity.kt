/*
 * Shows an account QR code and lets the user save the image. initData chooses variant 1 or 2 from
 * the logged-in user's isMale flag and asks the presenter to load the code under the event code
 * qrCodeMessage. When handleEvent receives that code, it loads the image and gives the save button
 * a SaveClickListener holding the result. A save checks WRITE_EXTERNAL_STORAGE: if it is granted,
 * presenter.savePhoto runs at once; if not, a popup explains the need, and its confirm button
 * starts a runtime request whose success callback makes the same save. The nested listeners carry
 * the activity, popup and url they need as fields.
 */
package com.norvadex.needou.user.mvp.ui.activity.setting

import android.Manifest
import android.os.Bundle
import android.view.View
import component.common.permission.PermissionHelper
import app.network.NetworkErrorHandler
import app.ui.popup.MessagePopup2
import app.ui.voice.SingleClickListener
import app.user.di.component.UserComponentImpl
import com.alibaba.android.arouter.facade.annotation.Route
import com.hjq.toast.Toaster
import com.jess.arms.bean.QRCodeUrl
import com.norvadex.needou.commonsdk.base.YiQiBaseActivity
import com.norvadex.needou.commonsdk.model.LoginUserService
import com.norvadex.needou.commonsdk.utils.GlideUtil
import com.norvadex.needou.commonsdk.utils.PermissionUtils
import com.norvadex.needou.user.R
import com.norvadex.needou.user.databinding.ActivityWechatPublicAccountBinding
import com.norvadex.needou.user.mvp.presenter.UserInfoPresenter
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.tbruyelle.rxpermissions2.RxPermissions
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import core.common.base.util.TextUtil2
import com.jess.arms.di.component.AppComponent
import app.framework.core.integration.ActivityProvider
import app.module.common.user.mvp.contract.UserInfoView

@Route(path = "/user/publi_accout")
class WechatPublicAccountActivity : YiQiBaseActivity<UserInfoPresenter>(),
    UserInfoView {
    private val mBinding by lazy { ActivityWechatPublicAccountBinding.inflate(layoutInflater) }

    // Event code of the QR code request
    private val qrCodeMessage = 1113

    override fun dismissLoadingDialog() {
        super.dismissLoadingDialog()
    }

    override fun handleEvent(what: Int, data: Any?) {
        // Events with any other code are ignored. For this code, data is cast to a nullable
        // QRCodeUrl, and the cast throws if data is a non-null value of another type.
        if (what == qrCodeMessage) {
            val qrCodeUrl: QRCodeUrl? = data as QRCodeUrl?
            if (qrCodeUrl != null) {
                GlideUtil.load(mBinding.ivCode, TextUtil2.toFullUrl(qrCodeUrl.url))
            }
            // The listener is set even when the URL is null. SaveClickListener then returns early,
            // so Save does nothing until a later event replaces the listener.
            mBinding.tvSave.setOnClickListener(SaveClickListener(qrCodeUrl, this))
        }

    }

    override fun showTipDialog(needDismiss: Boolean) {
        super.showTipDialog(needDismiss)
    }

    override fun setupActivityComponent(appComponent: AppComponent) {
        UserComponentImpl.builder()
            .appComponent(appComponent)
            .view(this)
            .build()
            .injectWechatPublicAccountActivity(this)
    }

    override fun getLayoutResId(savedInstanceState: Bundle?): Int {
        setContentView(mBinding.root)
        return 0
    }

    override fun initData(savedInstanceState: Bundle?) {
        initToolbarWithDefaultIcon(true, getResString(R.string.setting_public_account))

        // isMale true gives variant 1 and the first description, otherwise variant 2. With a null
        // presenter no load is made, and Save never gets a listener.
        if (LoginUserService.getInstance().isMale) {
            presenter?.loadQrCode(qrCodeMessage, 1)
            mBinding.tvDesc.text = "关注官方公众号【示例传媒旗下社交平台】\n了解更多咨讯"
        } else {
            presenter?.loadQrCode(qrCodeMessage, 2)
            mBinding.tvDesc.text = "关注官方公众号【示例科技】\n了解更多咨讯"
        }
    }

    override fun showLoadingDialog() {
        super.showLoadingDialog()
    }

    class SaveClickListener(
        private val url: QRCodeUrl?,
        private val activity: WechatPublicAccountActivity
    ) :
        View.OnClickListener {
        @SensorsDataInstrumented
        override fun onClick(v: View?) {
            // No QR code has been loaded, so only the click tracking runs.
            if (url == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
                return
            }
            // When the permission is missing, the popup is built on ActivityProvider's top
            // activity, which may not be this one. The !! throws if no activity is tracked.
            if (!PermissionUtils.checkPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

                val topActivity = ActivityProvider.instance().getTopActivity()
                val popup = MessagePopup2(topActivity!!)
                popup.title.text = "申请存储权限"
                popup.message.text = "示例应用需要存储权限，以便为您提供保存图片完整服务。如您同意，请点击授权。"
                popup.confirmButton.text = "授权"
                popup.cancelButton.text = "取消"
                // Confirm starts the permission request; cancel only dismisses, so no save
                // happens.
                popup.confirmButton.setOnClickListener(
                    PermissionClickListener(
                        activity, popup, url

                    )
                )
                popup.cancelButton.setOnClickListener(DismissListener(popup))
                popup.show()
            } else {

                val presenter: UserInfoPresenter? = activity.presenter
                // This is the same save that PermissionResultListener makes on success, with the
                // relative url turned into a full URL first.
                presenter?.savePhoto(TextUtil2.toFullUrl(url.url), true)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }

        class DismissListener(private val popup: MessagePopup2) : SingleClickListener() {
            override fun onSingleClick() {
                popup.dismiss()
            }
        }

        class PermissionClickListener(
            private val activity: WechatPublicAccountActivity,
            private val popup: MessagePopup2,
            private val url: QRCodeUrl,
        ) : SingleClickListener() {
            override fun onSingleClick() {

                // RxPermissions is bound to the activity. Errors from the request go to an
                // RxErrorHandler whose response listener is a NetworkErrorHandler.
                PermissionHelper.requestExternalStorage(
                    PermissionResultListener(activity, url),
                    RxPermissions(activity),
                    RxErrorHandler.builder().with(activity).responseErrorListener(
                        NetworkErrorHandler()
                    ).build()
                )
                // The popup closes as soon as the request starts, before any result arrives.
                popup.dismiss()
            }

            class PermissionResultListener(
                private val activity: WechatPublicAccountActivity, private val url: QRCodeUrl
            ) : PermissionHelper.PermissionCallback {
                override fun onRequestPermissionSuccess() {
                    val presenter: UserInfoPresenter? = activity.presenter
                    presenter?.savePhoto(TextUtil2.toFullUrl(url.url), true)
                }

                /**
                 * A plain denial and a "never ask again" denial both show the same toast; nothing
                 * is retried or saved.
                 */
                override fun onRequestPermissionFailure(permissions: List<String>) {
                    Toaster.show(R.string.error_permission_external_storage)
                }

                override fun onRequestPermissionFailureWithAskNeverAgain(permissions: List<String>) {
                    Toaster.show(R.string.error_permission_external_storage)
                }
            }
        }
    }
}
