/*
 * A dialog-style activity, reached with a "sex" route parameter, that offers two exits. Cancel
 * opens the modify-sex page with that value and closes. Confirm sends the user either to
 * real-person auth or to the paid photo-upload page, depending on
 * RegisterAuthTimesUtil.isGoNewAuth, and then closes. The content view is set in onCreate, while
 * the button listeners are attached in initData.
 */
package com.norvadex.needou.login.mvp.ui.activity

import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.norvadex.needou.commonsdk.base.YiQiBaseActivity
import com.norvadex.needou.expose.utils.RegisterAuthTimesUtil
import com.norvadex.needou.login.databinding.PopSexErrorLayoutBinding
import com.norvadex.needou.login.mvp.presenter.LoginPresenter
import app.framework.core.integration.ActivityProvider
import app.jsbridge.RouteNavigator
import app.common.module.ui.call.CallActivityHelper
import app.login.core.mvp.di.component.DaggerLoginComponent
import app.login.core.mvp.ui.view.LoginView
import com.jess.arms.di.component.AppComponent
@Route(path = "/login/sex_error")
class SexErrorDialogActivity : YiQiBaseActivity<LoginPresenter>(), LoginView {

    /**
     * Filled from the route parameter named "sex"; it stays 0 when the parameter is absent and is
     * passed unchanged to openModifySex.
     */
    @JvmField
    @Autowired(name = "sex")
    var sex: Int = 0

    private val mBinding by lazy {
        PopSexErrorLayoutBinding.inflate(layoutInflater)
    }

    override fun dismissLoadingDialog() {
        super.dismissLoadingDialog()
    }

    override fun closePage() {
        finish()
    }

    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerLoginComponent.builder()
            .appComponent(appComponent)
            .activity(this)
            .build()
            .injectSexErrorDialog(this)
    }

    override fun getLayoutResId(savedInstanceState: Bundle?): Int {
        // Returns 0 because the content view is set from the binding in onCreate.
        return 0
    }

    override fun initData(savedInstanceState: Bundle?) {
        mBinding.btnCancel.setOnClickListener { this.onCancelClick(it) }
        mBinding.btnConfirm.setOnClickListener { this.onConfirmClick(it) }
    }

    override fun showLoadingDialog() {
        super.showLoadingDialog()
    }

    override fun showNoNetwork() {
        CallActivityHelper.showNoNetwork(this);
    }

    override fun onError(errorCode: Int) {
    }

    override fun showEmptyView() {
    }

    override fun showNetworkError() {
        CallActivityHelper.showNetworkError(this);
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Touches outside the window do not dismiss it, so the user must choose one of the two
        // buttons.
        setFinishOnTouchOutside(false)
        setContentView(mBinding.root)
    }

    override fun onTaskStatus(type: Int, data: Any?) {
        // Every presenter result is handed to CallActivityHelper, so this dialog has no result
        // handling of its own.
        CallActivityHelper.handleResult(this, type, data);
    }

    private fun onCancelClick(view: View?) {
        RouteNavigator.openModifySex(this, this.sex, true)
        closePage()
    }

    private fun onConfirmClick(view: View?) {
        // Both branches navigate from the current top activity, and the dialog closes afterwards
        // in either case.
        if (RegisterAuthTimesUtil.isGoNewAuth()) {
            RouteNavigator.openPeopleRealAuth(ActivityProvider.getInstance().getCurrentActivity(), "", false);
        } else {
            // The real-person screen is closed before the upload page opens.
            ActivityProvider.getInstance().finishActivity(RouteNavigator.getUiProvider().getNewRealPersonActivity())
            RouteNavigator.openGirlUploadPhotoWithPay(ActivityProvider.getInstance().getCurrentActivity(), 2, "", false)
        }
        closePage()
    }
}
