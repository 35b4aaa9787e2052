/*
 * Shows a four-row checklist of profile settings that must all be done before the user enters the
 * main screen. The rows are built in a fixed order, and onTaskStatus copies the four flags of a
 * WomanFirendSettingBean onto them by index. The presenter's loadSettings is called with loadType
 * in initData and again on every onResume, so the ticks refresh after the user returns from a
 * settings page. The star button finishes at once when every cached flag is set; otherwise it asks
 * again with checkType, and that reply finishes only when all four flags are true. Tapping the
 * video row opens a one-video picker, and its result under request code 188 is passed to the
 * upload page.
 */
package com.norvadex.needou.login.mvp.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.hjq.toast.Toaster
import com.luck.picture.lib.basic.PictureSelector
import com.norvadex.needou.commonres.bean.WomanFirendSettingBean
import com.norvadex.needou.commonsdk.base.YiQiBaseActivity
import com.norvadex.needou.commonsdk.model.LoginUserService
import com.norvadex.needou.login.R
import com.norvadex.needou.login.databinding.ActivityFriendshipSettingsBinding
import com.norvadex.needou.login.mvp.model.entity.FriendshipSettingItem
import com.norvadex.needou.login.mvp.presenter.LoginPresenter
import com.norvadex.needou.login.mvp.ui.adapter.FriendshipSettingsAdapter
import com.jess.arms.di.component.AppComponent
import app.framework.core.integration.ActivityProvider
import com.luck.picture.lib.config.SelectMimeType
import app.login.core.mvp.di.component.DaggerLoginComponent
import app.login.core.mvp.ui.view.LoginView
import app.login.hint.ExitRegisterPopups
import app.jsbridge.RouteNavigator
import app.common.module.ui.call.CallActivityHelper
import lib.picture.selector.core.engine.GlideEngineFactory
import app.lifecycle.api.impl.FileCompressor
import app.lifecycle.api.impl.ImageListCompressor
import app.lifecycle.api.impl.PermissionDeniedHandler

@Route(path = "/login/friend_ship_setting")
class FriendshipSettingsActivity : YiQiBaseActivity<LoginPresenter>(), LoginView,
    View.OnClickListener {

    /**
     * The binding is first created in getLayoutResId, which makes its root the content view.
     */
    private val mBinding by lazy {
        ActivityFriendshipSettingsBinding.inflate(layoutInflater)
    }

    // Presenter request types: refresh the list / verify before finishing
    private val loadType = 1
    /**
     * Both types go to the same loadSettings call; onTaskStatus uses them to tell a refresh reply
     * from a verify reply.
     */
    private val checkType = 2

    /**
     * Row order is a contract: indices 0 to 3 are read in onTaskStatus and in the item-click when,
     * so adding or reordering a row means updating both places.
     */
    private val mDatas by lazy {
        ArrayList<FriendshipSettingItem>().apply {
            add(
                FriendshipSettingItem(
                    R.drawable.ic_friend_gold,
                    getString(R.string.firend_setting_title_gold),
                    getString(R.string.firend_setting_desc_gold),
                )
            )

            add(
                FriendshipSettingItem(
                    R.drawable.ic_friend_chat,
                    getString(R.string.firend_setting_title_chat),
                    getString(R.string.friend_setting_desc_chat),
                )
            )

            add(
                FriendshipSettingItem(
                    R.drawable.ic_friend_video_show,
                    getString(R.string.friend_setting_title_video_show),
                    getString(R.string.friend_setting_desc_video_show),
                )
            )

            add(
                FriendshipSettingItem(
                    R.drawable.ic_friend_photo,
                    getString(R.string.friend_setting_title_photo),
                    getString(R.string.friend_setting_desc_photo),
                )
            )
        }
    }
    private val mAdapter by lazy {
        FriendshipSettingsAdapter(mDatas)
    }

    override fun dismissLoadingDialog() {
        super.dismissLoadingDialog()
    }

    override fun onTaskStatus(type: Int, data: Any?) {
        if (type == loadType) {
            // If the reply is null or any other type, the flags stay as they were, but the list is
            // still redrawn.
            val bean = if (data is WomanFirendSettingBean) data else null
            if (bean != null) {
                // The mapping is by index: imPriceSetting goes to row 0, callSetting to row 1,
                // videoShowSetting to row 2 and albumSetting to row 3.
                mDatas[0].isSeting = bean.imPriceSetting
                mDatas[1].isSeting = bean.callSetting
                mDatas[2].isSeting = bean.videoShowSetting
                mDatas[3].isSeting = bean.albumSetting
            }
            mAdapter.notifyDataSetChanged()
        } else if (type == checkType) {
            val bean = if (data is WomanFirendSettingBean) data else null
            if (bean != null) {
                // All four flags must be true. For example, three true flags and albumSetting
                // false show the toast and keep the page open. A null or non-bean reply does
                // nothing.
                if (bean.imPriceSetting && bean.callSetting && bean.videoShowSetting && bean.albumSetting) {
                    completeSettingsAndLogin()
                } else {
                    Toaster.show(getString(R.string.please_complete_firend_set))
                }
            }
        }

    }

    override fun closePage() {
        finish()
    }

    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerLoginComponent.builder()
            .appComponent(appComponent)
            .activity(this)
            .build()
            .injectFriendshipSettings(this)
    }

    override fun getLayoutResId(savedInstanceState: Bundle?): Int {
        // The content view is set directly from the binding, and 0 is returned instead of a layout
        // id.
        setContentView(mBinding.root);
        initToolbarWithDefaultIcon(true, getString(R.string.friends_setting))
        mBinding.llStar.setOnClickListener(this)
        return 0
    }

    override fun initData(savedInstanceState: Bundle?) {
        mBinding.rv.layoutManager = LinearLayoutManager(this)
        mBinding.rv.adapter = mAdapter
        // The position equals the mDatas index. Rows 0, 1 and 3 open other pages, and row 2 opens
        // the picker. Coming back to this page triggers onResume, which reloads the ticks.
        mAdapter.setOnItemClickListener { adapter, view, position ->
            when (position) {
                // The call and message prices page (no charm level known here).
                0 -> RouteNavigator.SettingRouter.openWebCustomUrl(this, "")
                1 -> RouteNavigator.openEditGreeting(this)
                2 -> {
                    // The picker allows a single video of 5 to 15 seconds and offers the camera.
                    // Its result arrives in onActivityResult under request code 188, so both
                    // numbers must match.
                    PictureSelector.create(this@FriendshipSettingsActivity)
                        .openGallery(SelectMimeType.ofVideo())
                        .setImageEngine(GlideEngineFactory.createGlideEngine())
                        .isDisplayCamera(true)
                        .isPreviewVideo(true)
                        .setCompressEngine(ImageListCompressor())
                        .setFilterVideoMaxSecond(15)
                        .setFilterVideoMinSecond(5)
                        .setSandboxFileEngine(FileCompressor())
                        .setMaxSelectNum(1)
                        .setPermissionDeniedListener(PermissionDeniedHandler())
                        .forResult(188)
                }

                3 -> RouteNavigator.openMyPhotoAlbum(this, "", "", "")
            }
        }
        presenter?.loadSettings(loadType)
    }

    override fun showLoadingDialog() {
        super.showLoadingDialog()
    }

    override fun showNoNetwork() {
        CallActivityHelper.showNoNetwork(this)
    }

    override fun onError(errorCode: Int) {
    }

    override fun showEmptyView() {
    }

    override fun showNetworkError() {
        CallActivityHelper.showNetworkError(this)
    }

    /**
     * Records setup status "1" and enables auto-login. It then opens the main screen from the
     * current top activity, finishes the activities matching the login activity's class name, and
     * finally closes this page.
     */
    private fun completeSettingsAndLogin() {
        LoginUserService.getInstance().setSetStatus("1")
        LoginUserService.getInstance().setAutoLogin(true)
        RouteNavigator.openMainWithChildCheck(ActivityProvider.getInstance().getCurrentActivity(), 0)
        ActivityProvider.getInstance().finishActivities(RouteNavigator.getUiProvider().getLoginActivity().name)
        closePage()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 188) {
            // Only the first selected item is used. A null or empty list, or a null first item,
            // leaves the user on this page.
            val list = PictureSelector.obtainSelectorList(data)
            if (!list.isNullOrEmpty()) {
                val localMedia = list[0]
                if (localMedia != null) {
                    RouteNavigator.openVideoShowUpload(
                        this,
                        localMedia.realPath
                    )
                }
            }
        }
    }

    override fun onBackPressed() {
        // Back never finishes this page directly; the exit popup is shown instead, and super is
        // not called.
        ExitRegisterPopups.showExitPopup(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ll_star -> {
                // Finish right away when every item is already set, otherwise let the presenter verify
                if (mDatas.all { it.isSeting }) {
                    completeSettingsAndLogin()
                } else {
                    presenter?.loadSettings(checkType)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads on each return to this page, so changes made on the pages opened from the rows
        // show up here.
        presenter?.loadSettings(loadType)
    }
}
