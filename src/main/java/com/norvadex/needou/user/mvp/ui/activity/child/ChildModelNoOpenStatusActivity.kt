/*
 * Shows the teen-mode entry page while the mode is off. The activity is itself the click listener
 * for its single button, which starts the password setup at step 1 with an empty result and then
 * closes this page.
 */
package com.norvadex.needou.user.mvp.ui.activity.child

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import app.jsbridge.RouteNavigator
import app.module.common.user.mvp.contract.UserInfoView
import com.jess.arms.di.component.AppComponent
import com.norvadex.needou.commonsdk.base.YiQiBaseActivity
import com.norvadex.needou.user.R
import com.norvadex.needou.user.databinding.ActivityChildModelNoOpenStatusBinding
import com.norvadex.needou.user.mvp.presenter.UserInfoPresenter

/**
 * <pre>
 *     desc   :青少年模式
 * </pre>
 */
@Route(path = "/user/child_model_no_open_activity")
class ChildModelNoOpenStatusActivity  : YiQiBaseActivity<UserInfoPresenter>(), UserInfoView,
    View.OnClickListener {

    /**
     * Inflated when getLayoutResId sets the content view.
     */
    private val binding: ActivityChildModelNoOpenStatusBinding by lazy {
        ActivityChildModelNoOpenStatusBinding.inflate(layoutInflater)
    }

    override fun closePage() {
        finish()
    }

    override fun getLayoutResId(savedInstanceState: Bundle?): Int {
        setContentView(binding.root)

        return 0
    }

    override fun initData(savedInstanceState: Bundle?) {
        initToolbarWithDefaultIcon(true, "青少年模式")
        binding.openChildModeText.setOnClickListener(this)
    }

    override fun setupActivityComponent(appComponent: AppComponent) {
    }


    override fun showTipDialog(dialog: Boolean) {

    }


    override fun showLoadingDialog() {

    }

    override fun dismissLoadingDialog() {

    }

    @SuppressLint("NonConstantResourceId")
    override fun onClick(v: View?) {
        // Clicks from any other view id, or from a null view, fall through and do nothing.
        when(v?.id) {
            R.id.tv_open_child_mode -> {
                // Step 1 needs no earlier password, so the result is empty, and finishing here
                // removes this page once setup begins.
                RouteNavigator.SettingRouter.openChildModeInput(this, 1, "")
                closePage()
            }
            else -> {}
        }
    }


}
