/*
 * Modal notice for the youth mode: it closes through its two buttons or back, and one button first
 * opens the child-mode settings screen. Building the layout writes two preference entries for the
 * logged-in user: a false flag and the current time. Portrait is locked on every API level except
 * 26. The view callbacks and the component setup are left empty.
 */
package com.norvadex.needou.user.mvp.ui.activity.child

import app.storage.prefs.core.PreferenceHelper
import com.jess.arms.di.component.AppComponent
import app.module.common.user.mvp.contract.UserInfoView
import app.jsbridge.RouteNavigator

import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.view.View

import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.SpanUtils
import com.norvadex.needou.commonsdk.base.YiQiBaseActivity
import com.norvadex.needou.commonsdk.model.LoginUserService
import com.norvadex.needou.user.R
import com.norvadex.needou.user.databinding.ActivityChildModelDialogBinding
import com.norvadex.needou.user.mvp.presenter.UserInfoPresenter

@Route(path = "/user/child_model_dialog_activity")
class ChildModelDialogActivity : YiQiBaseActivity<UserInfoPresenter>() , UserInfoView, View.OnClickListener {

    private val binding: ActivityChildModelDialogBinding by lazy {
        ActivityChildModelDialogBinding.inflate(layoutInflater)
    }

    override fun onClose() {
        finish()
    }

    override fun getLayoutResId(savedInstanceState: Bundle?): Int {
        // Touches outside the window don't finish it.
        setFinishOnTouchOutside(false)
        setContentView(binding.root)
        // Each key is the user id followed by a fixed suffix, so every account keeps its own flag
        // and timestamp. Both are rewritten each time the layout is built.
        PreferenceHelper.getInstance().putBoolean(
            LoginUserService.getInstance().getLoginUerInfo().getId()+"KEY_CHILD_MODEL_DIALOG",
            false);
        PreferenceHelper.getInstance().putLong(
            LoginUserService.getInstance().getLoginUerInfo().getId()+"KEY_CHILD_MODEL_DIALOG_TIME",
            System.currentTimeMillis());
        return 0
    }

    override fun initData(savedInstanceState: Bundle?) {
        binding.okText.setOnClickListener(this)
        binding.goChildModelLayout.setOnClickListener(this)
        // SpanUtils styles the segment appended just before setBold, so only the second segment of
        // each text is bold.
        SpanUtils.with(binding.desc1Text)
            .append("1. 为呵护未成年健康成长，平台特别推出青少年模式，")
            .append("该模式下无法使用任何功能")
            .setBold().append("。请监护人主动选择，并设置监护密码。").create()
        SpanUtils.with(binding.desc2Text)
            .append("2. 本平台是交友脱单平台，")
            .append("禁止未满18周岁的未成年人注册使用").setBold()
            .append("，若您是未成年人，请退出应用，感谢您的配合！").create()
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    override fun onClick(v: View?) {
        when(v?.id){
            R.id.tv_ok ->{
                onClose()
            }
            // Opens the child-mode screen, then closes this notice.
            R.id.ll_go_child_model ->{
                RouteNavigator.SettingRouter.openChildModeNoOpen(this);
                onClose()
            }

            else -> {}
        }
    }

    /**
     * Left empty, so toasts and dialogs requested through the view interface show nothing here.
     */
    override fun showToast(message: String) {
    }

    override fun showLoadingDialog() {
    }

    override fun dismissLoadingDialog() {
    }

    override fun showTipDialog(cancelable: Boolean) {

    }

    override fun setupActivityComponent(appComponent: AppComponent) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        // Android 8.0 (API 26) 上不锁定竖屏
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        super.onCreate(savedInstanceState)
    }

}
