/*
 * Shows the screen for child mode being on, where the only handled action is a text view that
 * opens the child mode input route. getLayoutResId sets the binding's root as the content view,
 * and initData registers the activity itself as that view's click listener. Presses of the back
 * button do nothing, and the loading and tip dialog hooks are empty.
 */
package com.norvadex.needou.user.mvp.ui.activity.child

import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import app.jsbridge.RouteNavigator
import com.norvadex.needou.commonsdk.base.YiQiBaseActivity
import com.norvadex.needou.user.R
import com.norvadex.needou.user.databinding.ActivityChildModelOpenStatusBinding
import com.norvadex.needou.user.mvp.presenter.UserInfoPresenter
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import app.module.common.user.mvp.contract.UserInfoView
import com.jess.arms.di.component.AppComponent
@Route(path = "/user/child_model_open_activity")
class ChildModelOpenStatusActivity : YiQiBaseActivity<UserInfoPresenter>(),
    UserInfoView, View.OnClickListener {
    /**
     * Inflated on first access, so getLayoutResId and initData share one view tree.
     */
    private val mBinding by lazy { ActivityChildModelOpenStatusBinding.inflate(layoutInflater) }

    /**
     * The content view is set here straight from the binding, and 0 is returned instead of a
     * layout id.
     */
    override fun getLayoutResId(savedInstanceState: Bundle?): Int {
        setContentView(mBinding.root)
        return 0
    }

    override fun initData(savedInstanceState: Bundle?) {
        mBinding.outChildModeText.setOnClickListener(this)
    }

    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        // A null view or an id other than tv_out_child_mode matches no branch, but the tracking
        // call below still runs for every click.
        when (v?.id) {
            R.id.tv_out_child_mode -> {
                RouteNavigator.SettingRouter.openChildModeInput(this, 3, "")
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    override fun dismissLoadingDialog() {
    }

    override fun handleEvent(what: Int, data: Any?) {
        super.handleEvent(what, data)
    }

    override fun showTipDialog(needDismiss: Boolean) {
    }

    /**
     * No component is built here, so nothing is injected into this activity.
     */
    override fun setupActivityComponent(appComponent: AppComponent) {

    }

    override fun showLoadingDialog() {
    }

    // Back navigation is disabled on this screen
    override fun onBackPressed() {
    }
}
