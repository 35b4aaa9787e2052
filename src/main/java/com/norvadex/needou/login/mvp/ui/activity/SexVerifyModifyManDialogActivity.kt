/*
 * Shows a confirmation dialog for changing the user's sex, opened by route with the target sex and
 * an auth flag injected as extras. Confirming asks the presenter to modify the sex with task code
 * 9, and the result comes back through onTaskStatus. Code 9 shows a success toast and, half a
 * second later, stores the new sex in LoginUserService and opens the main page. Code 8 shows the
 * formatted message and closes. Cancelling may first route to real-person authentication when the
 * flag is set, then closes the dialog.
 */
package com.norvadex.needou.login.mvp.ui.activity

import app.core.util.text.DebugPrinter
import app.framework.core.integration.ActivityProvider
import com.jess.arms.di.component.AppComponent
import app.login.core.mvp.ui.view.LoginView
import app.login.core.mvp.di.component.DaggerLoginComponent
import app.common.module.ui.call.CallActivityHelper
import app.jsbridge.RouteNavigator

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ThreadUtils
import com.hjq.toast.Toaster
import com.norvadex.needou.commonsdk.base.YiQiBaseActivity
import com.norvadex.needou.commonsdk.model.LoginUserService
import com.norvadex.needou.expose.utils.RegisterAuthTimesUtil
import com.norvadex.needou.login.databinding.PopSexVerifyModifyManLayoutBinding
import com.norvadex.needou.login.mvp.presenter.LoginPresenter

@Route(path = "/login/modify_sex")
class SexVerifyModifyManDialogActivity : YiQiBaseActivity<LoginPresenter>(), LoginView {

    /**
     * Target sex. A value of 1 shows as male in the prompt, and any other value shows as female.
     */
    @JvmField
    @Autowired(name = "sex")
    var sex = 0

    /**
     * Filled from the "close" extra. When it is true, the cancel path sends the user to
     * real-person authentication before closing.
     */
    @JvmField
    @Autowired(name = "close")
    var authRequired = false

    val binding: PopSexVerifyModifyManLayoutBinding by lazy { PopSexVerifyModifyManLayoutBinding.inflate(layoutInflater) }

    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerLoginComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this)
    }

    /**
     * The content view comes from the binding set in onCreate, not from a layout id.
     */
    override fun getLayoutResId(savedInstanceState: Bundle?): Int {
        return 0
    }

    override fun initData(savedInstanceState: Bundle?) {

    }

    /**
     * Result callback for presenter tasks. Codes other than 9 and 8 are ignored.
     */
    override fun onTaskStatus(code: Int, data: Any?) {
        //修改性别成功
        when (code) {
            9 -> {
                showToast("已成功修改为男性")
                // Runs onSexChanged on the UI thread 500 ms after the success toast. data must be
                // the new sex as an Int, or the cast in onSexChanged throws.
                ThreadUtils.runOnUiThreadDelayed({ onSexChanged(data) }, 500)
            }
            8 -> {
                // data must be a String here, or the cast throws.
                Toaster.show(DebugPrinter.formatMessage(data as String))
                killMyself()
            }
        }
    }

    override fun initListener() {

    }

    override fun onStateChanged(state: Int) {

    }

    override fun showLoadingDialog() {
        super.showLoadingDialog()
    }

    override fun dismissLoadingDialog() {
        super.dismissLoadingDialog()
    }

    override fun showToast(message: String) {
        super.showToast(message)
    }

    override fun killMyself() {
        finish()
    }


    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // The confirm button sends the change request, and the cancel button goes through
        // onConfirmClick.
        binding.confirmButton.setOnClickListener { v: View? -> requestSexChange(v!!) }
        binding.cancelButton.setOnClickListener { v: View -> onConfirmClick(v) }
        val sexStr = if (sex == 1) "男" else "女"
        binding.messageText.text = "您即将修改性别为【$sexStr】，是否确认？"
    }

    fun onConfirmClick(view: View) {
        if (authRequired) {
            // Chooses between the new and the old auth flow. The old flow first finishes the
            // activity class returned by getNewRealPersonActivity, then opens the auth page with
            // type 2.
            if (RegisterAuthTimesUtil.isGoNewAuth()) {
                RouteNavigator.openPeopleRealAuth(ActivityProvider.getInstance().getTopActivity(), "",false)
            } else {
                ActivityProvider.getInstance().finishActivity(RouteNavigator.getUiProvider().getNewRealPersonActivity())
                RouteNavigator.openAuthPage(ActivityProvider.getInstance().getTopActivity(), 2, "",false)
            }
        }
        killMyself()
    }

    override fun attachCallHelper() {
        CallActivityHelper.attach(this)
    }

    override fun detachCallHelper() {
        CallActivityHelper.detach(this)
    }

    private fun onSexChanged(data: Any?) {
        val modifySex = data as Int
        val loginUserService = LoginUserService.getInstance()
        // Marks the sex as edited, saves it and enables auto login before jumping to the main page
        // and closing this dialog.
        loginUserService.loginUerInfo.setEditSexFlag(true)
        loginUserService.sex = modifySex
        loginUserService.setAutoLogin(true)
        RouteNavigator.openMainPage(ActivityProvider.getInstance().getTopActivity(), 0)
        //关闭当前页面
        killMyself()
    }

    fun requestSexChange(view: View) {
        // Task code 9 matches the success branch of onTaskStatus, which receives the outcome.
        presenter?.modifySex(9, sex)
    }
}
