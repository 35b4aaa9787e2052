/*
 * Shows the current user's guardians as a paged list with pull-to-refresh and load-more, and
 * starts or stops the avatar SVGA animations in the visible rows as the screen resumes or pauses.
 * Each refresh or load-more gesture asks the presenter for a page, and the presenter answers
 * through showGuardianList, which fills the adapter and moves the page counter. currentPage is
 * shared by the two listener callbacks and that callback, and avatarSvgaRunning keeps the start
 * and stop methods from repeating work. Row buttons open a chat or a profile, and the menu button
 * opens the guardian rules web page in a dialog.
 */
package com.norvadex.needou.user.mvp.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import app.network.ApiConfig
import app.jsbridge.RouteNavigator
import app.user.di.component.UserComponentImpl
import app.module.common.user.mvp.contract.UserInfoView
import com.jess.arms.base.BaseApplication
import com.jess.arms.di.component.AppComponent
import com.norvadex.needou.commonsdk.base.YiQiBaseActivity
import com.norvadex.needou.commonsdk.model.LoginUserService
import com.norvadex.needou.user.R
import com.norvadex.needou.user.databinding.ActivityGuardianListBinding
import com.norvadex.needou.user.mvp.model.entity.UserGuardList
import com.norvadex.needou.user.mvp.presenter.UserInfoPresenter
import com.norvadex.needou.user.mvp.ui.adapter.GuardianListAdapter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import app.common.util.log.Logger
@Route(path = "/user/guardian_list_activity")
class GuardianListActivity : YiQiBaseActivity<UserInfoPresenter?>(), UserInfoView, View.OnClickListener {
    /**
     * Built on first use, which is getLayoutResId, so every later use of binding gets views that
     * are already attached to the window.
     */
    private val binding: ActivityGuardianListBinding by lazy {
        ActivityGuardianListBinding.inflate(layoutInflater)
    }
    private var guardianAdapter: GuardianListAdapter? = null
    /**
     * Sent with every page request and checked again in showGuardianList, so a response carrying
     * another type is ignored.
     */
    private val requestType: Int = 1
    private var layoutManager: LinearLayoutManager? = null
    /**
     * The next page to request: reset to 1 on refresh and raised by one after each handled
     * response.
     */
    private var currentPage: Int = 1
    private var pageSize: Int = 10
    @Volatile
    private var avatarSvgaRunning: Boolean = false

    /**
     * Builds the user DI component from the app component and this activity, then injects into
     * this activity.
     */
    override fun setupActivityComponent(appComponent: AppComponent) {
        UserComponentImpl
            .builder()
            .appComponent(appComponent)
            .activity(this)
            .build()
            .injectGuardianListActivity(this)
    }

    /**
     * The content view is set from the binding here, and 0 is returned in place of a layout
     * resource id.
     */
    override fun getLayoutResId(savedInstanceState: Bundle?): Int {
        setContentView(binding.root)
        return 0
    }

    override fun initData(savedInstanceState: Bundle?) {
        binding.backImage.setOnClickListener(this)
        layoutManager = LinearLayoutManager(this)
        binding.recyclerView.layoutManager = layoutManager
        // Set before the adapter exists, so the startAvatarSvga call from the first onResume
        // returns at its first check.
        avatarSvgaRunning = true
        guardianAdapter = GuardianListAdapter(true, null)
        // The row at position is read from the adapter's current data, so the chat and profile
        // actions always use the item currently shown there.
        guardianAdapter?.setOnItemChildClickListener { _, view, position ->
            when (view?.id) {
                R.id.tv_chat -> {
                    val guardianItem = guardianAdapter?.data?.get(position)
                    guardianItem?.let { item ->
                        RouteNavigator.openC2cChatDefault(this@GuardianListActivity, item.userId, item.nickname.toString(), item.avatar.toString(), GuardianListActivity::class.java.name)
                    }
                }

                R.id.svga -> {
                    val guardianItem = guardianAdapter?.data?.get(position)
                    guardianItem?.let { item ->
                        RouteNavigator.openUserInfo(this@GuardianListActivity, item.userId, "", "", "", "")
                    }
                }
            }
        }
        binding.recyclerView.adapter = guardianAdapter
        binding.menuImage.setOnClickListener(this)
        binding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                currentPage = 1
                presenter?.loadUserGuardList(requestType, currentPage, pageSize)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                presenter?.loadUserGuardList(requestType, currentPage, pageSize)
            }
        })
        // Fires onRefresh, which gives the screen its first load of page 1.
        binding.refreshLayout.autoRefresh()
    }

    override fun showGuardianList(type: Int, data: Any?) {
        // If the type does not match, the method does nothing and does not finish the refresh or
        // load-more spinner.
        if (type == requestType) {
            val guardianList = data as? UserGuardList
            // An empty or missing page leaves the list as it is; page 1 replaces the old rows and
            // later pages append to them.
            if (guardianList?.list != null && guardianList.list.size > 0) {
                if (currentPage == 1) {
                    guardianAdapter?.setNewData(guardianList.list)
                } else {
                    guardianAdapter?.addData(guardianList.list)
                }
            }
            if (currentPage == 1) {
                binding.refreshLayout.finishRefresh()
            } else {
                binding.refreshLayout.finishLoadMore()
            }
            // The counter advances even on an empty page. For example, after the first refresh
            // currentPage is 2, so the next load-more asks for page 2. A page of 7 rows with
            // pageSize 10, or a null list, disables further loading; a full page of 10 enables it.
            currentPage++
            if (guardianList?.list == null || (guardianList?.list?.size ?: 0) < pageSize) {
                binding.refreshLayout.setNoMoreData(true)
            } else {
                binding.refreshLayout.setNoMoreData(false)
            }
        }
    }

    override fun showLoadingDialog() {
        super<YiQiBaseActivity>.showLoadingDialog()
    }

    override fun dismissLoadingDialog() {
        super<YiQiBaseActivity>.dismissLoadingDialog()
    }

    override fun showTipDialog(tipUserAccStatus: Boolean) {
        super<YiQiBaseActivity>.showTipDialog(tipUserAccStatus)
    }

    override fun killMyself() {
        finish()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_menu -> {
                val intent = Intent()
                // The rules page URL gets the logged-in user's sex as a query parameter; the
                // extras below configure the web dialog it opens.
                intent.putExtra("url", ApiConfig.AgreementLinks.GUARDIAN_RULE_URL + "?sex=" + LoginUserService.getInstance().sex)
                intent.putExtra("btnBack", false)
                intent.putExtra("btnClose", false)
                intent.putExtra("closeOnClickOverlay", true)
                intent.putExtra("height", 80)
                intent.putExtra("isLoadFinishAlpha", true)
                RouteNavigator.openSignTopDialog(BaseApplication.appContext, "/app/web_dialog", intent)
            }

            R.id.iv_back -> {
                killMyself()
            }
        }
    }

    /**
     * Animations run only while the activity is in the foreground; onPause stops them again.
     */
    override fun onResume() {
        super.onResume()
        startAvatarSvga()
    }

    override fun onPause() {
        super.onPause()
        stopAvatarSvga()
    }

    fun startAvatarSvga() {
        // Skips repeated calls. The flag is set before the layoutManager check, so the adapter is
        // switched on even when there are no rows to reach.
        if (avatarSvgaRunning) return
        val adapter = guardianAdapter ?: return
        avatarSvgaRunning = true
        adapter.setSvgaEnabled(true)
        val lm = layoutManager ?: return
        Logger.d("memeryopt", "starAvasarSvga----GuardianListActivity")
        // With no visible rows both positions are -1, so findViewByPosition returns null and the
        // loop skips the position.
        val firstCompletelyVisibleItemPosition = lm.findFirstVisibleItemPosition()
        val lastCompletelyVisibleItemPosition = lm.findLastVisibleItemPosition()
        for (position in firstCompletelyVisibleItemPosition..lastCompletelyVisibleItemPosition) {
            val view = lm.findViewByPosition(position) ?: continue
            val viewHolder = binding.recyclerView.getChildViewHolder(view)
            if (viewHolder is GuardianListAdapter.GuardianViewHolder) {
                viewHolder.loadSvga()
            }
        }
    }

    fun stopAvatarSvga() {
        if (!avatarSvgaRunning) return
        val adapter = guardianAdapter ?: return
        // Turns off the adapter first, then stops the rows on screen, because the loop below only
        // reaches holders that are currently visible.
        avatarSvgaRunning = false
        adapter.setSvgaEnabled(false)
        val lm = layoutManager ?: return
        Logger.d("memeryopt", "stopAvatarSvga----GuardianListActivity")
        val firstCompletelyVisibleItemPosition = lm.findFirstVisibleItemPosition()
        val lastCompletelyVisibleItemPosition = lm.findLastVisibleItemPosition()
        Logger.d("memeryopt", "star:----$firstCompletelyVisibleItemPosition----end:----$lastCompletelyVisibleItemPosition")
        for (position in firstCompletelyVisibleItemPosition..lastCompletelyVisibleItemPosition) {
            Logger.d("memeryopt", "position----$position")
            val view = lm.findViewByPosition(position) ?: continue
            val viewHolder = binding.recyclerView.getChildViewHolder(view)
            if (viewHolder is GuardianListAdapter.GuardianViewHolder) {
                viewHolder.stopSvga()
            }
        }

    }
}
