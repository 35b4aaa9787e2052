/*
 * Shows a paged video feed in a ViewPager2, with each page hosted by a WomanPlayVideoFragment and
 * the data fetched page by page through the presenter. Pull-to-refresh, load-more, the error
 * view's retry and the adapter's own load-more listener all go through loadPage, which sets
 * pageNum and asks the presenter. Replies come back through onResult, keyed by the LOAD_TYPE
 * codes. Each page change starts the visible child's player and hands the next two video URLs to
 * ExoPlayerManager for caching. videoSourceJson pins one video to the front of the first page
 * until a delete or update result with its id clears it. The fragment also keeps a mute toggle in
 * preferences and opens a gallery picker whose chosen video goes to an upload screen.
 */
package com.norvadex.module_video_show.mvp.ui.fragment

import com.luck.picture.lib.config.SelectMimeType
import app.evnovan.api.AdapterAttachListener
import app.evnovan.api.EvnoVanItem
import app.lifecycle.api.impl.FileCompressor
import app.framework.base.di.component.GiftAnimHelper
import base.app.module.picker.PickerFilter
import core.app.common.picture.GlideEngine
import app.lifecycle.api.impl.ImageListCompressor
import app.lifecycle.api.impl.PermissionDeniedHandler
import app.common.core.picker.PickerCropEngine
import com.luck.picture.lib.style.PictureSelectorStyle
import app.jsbridge.RouteNavigator
import videoshow.component.DaggerVideoShowComponent
import app.videoshow.api.VideoShowApiComponent
import app.player.ExoPlayerManager
import app.storage.prefs.core.PreferenceHelper
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.viewpager2.widget.ViewPager2

import com.alibaba.android.arouter.facade.annotation.Route
import com.google.gson.Gson
import com.jess.arms.di.component.AppComponent
import com.luck.picture.lib.basic.PictureSelector
import com.norvadex.module_video_show.databinding.FragmentWomanVideoShowBinding
import com.norvadex.module_video_show.mvp.presenter.VideoShowPresenter
import com.norvadex.module_video_show.mvp.ui.dialog.DeleteVideoShowPop
import com.norvadex.needou.commonres.bean.VideoSourceBean
import com.norvadex.needou.commonsdk.base.YiQiBaseFragment
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.smart.adapter.SmartViewPager2Adapter

@Route(path = "/video_show/main_woman")
class WomanVideoShowFragment : YiQiBaseFragment<VideoShowPresenter>(), VideoShowApiComponent {

    // Paging state
    private var pageNum = 1
    /**
     * Number of items requested per page; it is sent unchanged with every list request.
     */
    private val pageSize = 10
    /**
     * Result codes shared with the presenter: in onResult, 1 carries a loaded list, 2 is handled
     * as a failed list load, and 3 and 4 follow a delete or a status change.
     */
    private val LOAD_TYPE_REFRESH = 1
    private val LOAD_TYPE_LOADMORE = 2
    private val LOAD_TYPE_DELETE = 3
    private val LOAD_TYPE_UPDATE = 4

    private lateinit var binding: FragmentWomanVideoShowBinding
    private var pagerAdapter: SmartViewPager2Adapter? = null
    /**
     * Gson JSON of a VideoSourceBean that is moved to index 0 when the first page loads; null
     * means no video is pinned.
     */
    private var videoSourceJson: String? = null
    private var deletePop: DeleteVideoShowPop? = null

    override fun initView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentWomanVideoShowBinding.inflate(inflater)
        return binding.root
    }

    override fun setupFragmentComponent(appComponent: AppComponent){
        DaggerVideoShowComponent.builder().appComponent(appComponent).view(this).build().injectWomanVideoShowFragment(this)
    }

    override fun initData(savedInstanceState: Bundle?) {
        binding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                binding.refreshLayout.finishLoadMore(true)
            }
        })
        // 静音开关
        val toggleOpen = PreferenceHelper.getInstance().getBoolean("SP_VIDEO_SHOW_IS_OPEN",true)
        if (toggleOpen){
            binding.audioLayout.isSelected = true
            ExoPlayerManager.setVolume(1f)
        }else{
            binding.audioLayout.isSelected = false
            ExoPlayerManager.setVolume(0f)
        }
        binding.audioLayout.setOnClickListener{
            // Flips the selected state first, so the branch below reads the new state, then saves
            // it and applies it to the player.
            binding.audioLayout.isSelected = !binding.audioLayout.isSelected
            if (binding.audioLayout.isSelected){
                PreferenceHelper.getInstance().put("SP_VIDEO_SHOW_IS_OPEN",true)
                ExoPlayerManager.setVolume(1f)
            }else{
                PreferenceHelper.getInstance().put("SP_VIDEO_SHOW_IS_OPEN",false)
                ExoPlayerManager.setVolume(0f)
            }
        }

        binding.viewpager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                // A null adapter gives -1 and an empty one gives 0; both end the callback before
                // any fragment lookup.
                if ((pagerAdapter?.itemCount?:-1) < 1) return

                // The child fragment is found by the tag ViewPager2's fragment adapter gives it,
                // "f" followed by the item id.
                val currentView = childFragmentManager.findFragmentByTag("f" + pagerAdapter?.getItemId(position))
                val currentFragment = if (currentView is WomanPlayVideoFragment) {
                    currentView
                } else null
                // Sets the new page to full offset before its player starts, then prefetches the
                // videos that follow it.
                currentFragment?.onScrollOffset(1f)
                currentFragment?.initPlayer()
                // 预加载相邻视频
                preloadAdjacentVideos()
            }

            override fun onPageScrollStateChanged(state: Int) {
                if ((pagerAdapter?.itemCount?:-1) < 1) return

                val targetView = childFragmentManager.findFragmentByTag("f" + pagerAdapter?.getItemId(binding.viewpager2.currentItem))
                val targetFragment = if (targetView is WomanPlayVideoFragment) {
                    targetView
                } else null
                // During a drag or settle the current page gets offset 0.2; once scrolling goes
                // idle it is set back to 1.
                if (state == ViewPager2.SCROLL_STATE_DRAGGING || state == ViewPager2.SCROLL_STATE_SETTLING) {
                    targetFragment?.onScrollOffset(0.2f)
                }else{
                    targetFragment?.onScrollOffset(1f)
                }
            }
        })
        binding.errorView.setActionClickListener {
            // Retrying from the error view restarts at page 1.
            loadPage(true)
        }
        binding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                loadPage(false)
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                loadPage(true)
            }
        })
        // Starts the first load; the refresh listener calls loadPage(true).
        binding.refreshLayout.autoRefresh()
        binding.upVideoShowImage.setOnClickListener {
            picker()
        }
    }

    /**
     * A refresh resets pageNum to 1 and a load-more moves it up by one. If that load fails,
     * onResult moves it back down, so a retry asks for the same page again.
     */
    private fun loadPage(isRefresh: Boolean) {
        if (isRefresh) {
            pageNum = 1
        } else {
            pageNum++
        }
        // Both result codes go with every request: the presenter replies with LOAD_TYPE_REFRESH
        // when data arrives and with LOAD_TYPE_LOADMORE when it does not.
        presenter?.loadVideoShowList(LOAD_TYPE_REFRESH, LOAD_TYPE_LOADMORE, pageNum, pageSize)
    }

    private fun deleteVideo(id: Int?) {
        this.id
        // Sends the current pager position along with the id; the reply comes back to onResult as
        // LOAD_TYPE_DELETE.
        presenter?.deleteVideoShow2(LOAD_TYPE_DELETE, id!!, binding.viewpager2.currentItem)
    }

    fun showDeleteConfirm(id: Int?) {
        // The popup is built only while an activity is attached, and confirming it runs
        // deleteVideo with the same id.
        activity?.let { ctx ->
            val pop = DeleteVideoShowPop(ctx) { deleteVideo(id) }
            deletePop = pop
            if (!pop.isShowing) deletePop?.showPopupWindow()
        }
    }

    /**
     * 预加载当前视频之后的两个视频
     * 每次切换页面时调用
     */
    private fun preloadAdjacentVideos() {
        // Collects at most two URLs, from the items right after the current one. For example, with
        // current 3 and itemCount 5, item 4 is added, but 5 is past the last index, so only one
        // URL is sent.
        if (pagerAdapter == null) return
        val current = binding.viewpager2.currentItem
        if (current > pagerAdapter!!.itemCount - 1) return

        val preloadUrls = mutableListOf<String>()
        // 预加载下一个
        if (current + 1 <= pagerAdapter!!.itemCount - 1) {
            val next = pagerAdapter?.getItem(current + 1) as VideoSourceBean?
            next?.video?.let { preloadUrls.add(it) }
        }
        // 预加载下下一个
        if (current + 2 <= pagerAdapter!!.itemCount - 1) {
            val next2 = pagerAdapter?.getItem(current + 2) as VideoSourceBean?
            next2?.video?.let { preloadUrls.add(it) }
        }

        // Items without a video URL are skipped, so the array may hold zero, one or two URLs.
        prefetchVideos(*preloadUrls.toTypedArray())
    }

    fun autoRefresh() {
        binding.refreshLayout.autoRefresh()
    }

    fun getCurrentVideo(): EvnoVanItem? {
        // The position is cast to EvnoVanItem with a nullable cast, so a missing adapter gives
        // null.
        val current = binding.viewpager2?.currentItem ?: -1
        if (current < 0) return null
        return pagerAdapter?.getItem(current) as EvnoVanItem?
    }

    fun setVideoSourceJson(videoSourceJson: String?) { this.videoSourceJson = videoSourceJson }

    fun requestItemStatus(position: Int?) {
        // A null position is sent as 0, along with the current pager position.
        presenter?.setVideoShowDefault(LOAD_TYPE_UPDATE, position?:0, binding.viewpager2?.currentItem ?: -1)
    }

    override fun setData(msg: Any?) {
    }

    override fun onResult(result: Int, msg: Any?) {
        super.onResult(result, msg)
        // On success the error view is hidden and the list is copied; a msg that is not a list
        // gives an empty copy.
        if (result == LOAD_TYPE_REFRESH) {
            binding.errorView.visibility = View.GONE
            val videos = ArrayList<VideoSourceBean>()
            @Suppress("UNCHECKED_CAST")
            (msg as? ArrayList<VideoSourceBean>)?.let { list -> videos.addAll(list) }

            // 指定播放的视频先从列表中移除，首页时放到第一位
            var idX: VideoSourceBean? = null
            val json = videoSourceJson
            if (json != null) {
                // The pinned video is parsed from JSON and any equal element is removed from this
                // page, so it does not appear twice.
                idX = Gson().fromJson(json, VideoSourceBean::class.java)
                videos.remove(idX)
            }

            // The first page builds a new adapter and places the pinned video at index 0; later
            // pages are appended to the existing adapter.
            if (pageNum == 1) {
                idX?.let { videos.add(0, it) }
                pagerAdapter = SmartViewPager2Adapter(this, binding.viewpager2)
                    .OOYUUUU0().setPreLoadLimit(1).setOffscreenPageLimit(3)
                    .addFragment(
                        1, WomanPlayVideoFragment::class.java
                    )
                pagerAdapter?.UYO0YUU()
                // An empty first page marks the end of the data and adds one blank
                // VideoSourceBean, so the pager still has a page to show.
                if (msg == null || videos.size <= 0) {
                    pagerAdapter?.finishLoadMoreWithNoMoreData()
                    pagerAdapter?.addData(arrayListOf(VideoSourceBean()))
                }
                pagerAdapter?.addData(videos)
                binding.viewpager2.adapter = pagerAdapter
                pagerAdapter?.setLoadMoreListener(object : AdapterAttachListener {
                    // When the adapter reports that more items are needed, the next page is
                    // requested through loadPage(false).
                    override fun detachAdapter(smartAdapter: SmartViewPager2Adapter) {
                        loadPage(false)
                    }
                    override fun attachAdapter(smartAdapter: SmartViewPager2Adapter) {
                    }
                })
                binding.refreshLayout.finishRefresh()
            } else {
                // An empty later page marks the end of the data; an empty list is still passed to
                // addData.
                if (msg == null || videos.size <= 0) pagerAdapter?.finishLoadMoreWithNoMoreData()
                pagerAdapter?.addData(videos)
                binding.refreshLayout.finishLoadMore()
            }
        } else if (result == LOAD_TYPE_LOADMORE) {
            // The error view appears only when nothing is shown. A failed first page ends the
            // refresh, while a failed later page ends the load-more and sets pageNum back.
            if ((pagerAdapter?.itemCount?:0) <= 0) binding.errorView.visibility = View.VISIBLE
            if (pageNum == 1) binding.refreshLayout.finishRefresh() else { binding.refreshLayout.finishLoadMore(); pageNum-- }
        } else if (result == LOAD_TYPE_DELETE || result == LOAD_TYPE_UPDATE) {
            (msg as? Int)?.let { deleteId ->
                if (!videoSourceJson.isNullOrEmpty() && Gson().fromJson(videoSourceJson, VideoSourceBean::class.java).videoShowId == deleteId) {
                    videoSourceJson = null
                }
            }
            // Both branches reload from page 1; when more than one item is shown, the player's
            // view is detached before the reload.
            if (pagerAdapter?.itemCount == 1) {
                loadPage(true)
            } else {
                ExoPlayerManager.detachView()
                loadPage(true)
            }
        }
    }

    override fun dismissWaitDialog() { super.dismissWaitDialog() }
    override fun onVisible() { super.onVisible() }

    // 选择一个视频上传
    private fun picker() {
        // Opens the gallery for video only, allowing one video between 5 and 15 seconds long.
        // Request code 188 must match the check in onActivityResult.
        PictureSelector.create(this)
            .openGallery(SelectMimeType.ofVideo())
            .setSelectorUIStyle(PictureSelectorStyle())
            .isDisplayCamera(true)
            .isPreviewImage(true)
            .setImageEngine(GlideEngine(context))
            .setCompressEngine(ImageListCompressor())
            .setCropEngine(PickerCropEngine())
            .setFilterVideoMaxSecond(15)
            .setFilterVideoMinSecond(5)
            .setSandboxFileEngine(FileCompressor())
            .isGif(false)
            .setMaxSelectNum(1)
            .setQueryFilterListener(PickerFilter())
            .setPermissionDeniedListener(PermissionDeniedHandler())
            .forResult(188)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 188) {
            val selectList = PictureSelector.obtainSelectorList(data)
            // Only the first selected item is used; its real path is passed to the upload route.
            if (!selectList.isEmpty()) {
                if (selectList[0] == null) return
                RouteNavigator.openVideoShowUpload(context, selectList[0]?.realPath)
            }
        }
    }

    // 交给播放器预缓存
    fun prefetchVideos(vararg urls: String) {
        // Prefetching only passes the URLs to ExoPlayerManager's playlist; this fragment does not
        // track them.
        ExoPlayerManager.setPlaylist(*urls)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

}
