/*
 * Shows a paged feed of videos, with each item hosted in a PlayVideoFragment inside a ViewPager2,
 * and supports pull-to-refresh and load-more through the refresh layout. Requests go from
 * loadVideos to the presenter, and results come back through onResult. That callback rebuilds the
 * adapter on page 1, appends items on later pages, and updates the page counter and cursor fields.
 * Selecting a page starts playback in the selected child and queues the next two video URLs with
 * ExoPlayerManager. The first refresh is deferred until the view exists and the fragment is
 * visible. Like and follow changes reach the adapter's data list by reflection and edit the beans
 * in place.
 */
package com.norvadex.module_video_show.mvp.ui.fragment

import app.common.util.log.Logger
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.jess.arms.di.component.AppComponent
import app.evnovan.api.AdapterAttachListener
import app.evnovan.api.EvnoVanItem
import app.videoshow.api.VideoShowApiComponent as VideoShowApi
import app.player.ExoPlayerManager
import app.jsbridge.RouteNavigator
import videoshow.component.DaggerVideoShowComponent

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ThreadUtils
import com.google.gson.Gson
import com.hjq.toast.Toaster
import com.norvadex.module_video_show.R
import com.norvadex.module_video_show.databinding.FragmentVideoListLayoutBinding
import com.norvadex.module_video_show.mvp.presenter.VideoShowPresenter
import com.norvadex.needou.commonres.bean.ManVideoSourceBean
import com.norvadex.needou.commonres.bean.ManVideoSourceBeans
import com.norvadex.needou.commonsdk.base.YiQiBaseFragment
import com.norvadex.needou.message.mvp.ui.fragment.GiftInputV2Fragment
import com.smart.adapter.SmartViewPager2Adapter

import java.lang.reflect.Field

/**
 * 视频列表页Fragment，可刷新、加载更多
 */
@Route(path = "/video_show/video_show_list")
class VideoListFragment : YiQiBaseFragment<VideoShowPresenter>(), VideoShowApi {

    companion object {
    }
    /**
     * Created on the first showGiftInput call and reused afterwards.
     */
    private var giftFragment: Fragment? = null
    /**
     * JSON of one video bean set from outside. When present, it is pinned as the first item of
     * page 1 and removed from every loaded list.
     */
    private var beanJson: String? = null
    /**
     * "Recommend", "Follow", "Friend" and "Like" map to request types 1 to 4, and any other value
     * maps to 1.
     */
    @JvmField
    @Autowired(name = "type")
    var listType: String? = null // 列表类型
    /**
     * Raised when the view is created and cleared once the first refresh starts. The refresh runs
     * once per view, started by whichever of initView or setUserVisibleHint first sees the
     * fragment visible.
     */
    private var needsLoad: Boolean = false
    private var pagerAdapter: SmartViewPager2Adapter? = null
    private lateinit var mBinding: FragmentVideoListLayoutBinding
    /**
     * Acts as the fallback flag: while it is true, Follow, Friend and Like requests are sent as
     * type 1. Each pull-to-refresh clears it.
     */
    private var hasMore = false
    private val TAG = "VideoListFragment"
    /**
     * Next page to request. It starts at 1, is reset by a refresh, and only increases when a
     * response carries at least one item.
     */
    private var page = 1
    private var pageSize = 10
    /**
     * Cursor values copied from the last response and sent with the next request. A refresh resets
     * them to null.
     */
    private var offset: String? = ""
    private var lastAuthTime: String? = ""
    private val TYPE_REFRESH = 1
    private val TYPE_LOAD_MORE = 2
    /**
     * Last index reported by onPageSelected, or -1 before any selection.
     */
    private var currentPosition = -1
    private val INVALID_POSITION = -1

    override fun setupFragmentComponent(appComponent: AppComponent) {
        DaggerVideoShowComponent.builder().appComponent(appComponent).view(this).build().injectVideoListFragment(this)

    }

    override fun initView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = FragmentVideoListLayoutBinding.inflate(inflater)
        // needsLoad is raised first so that, if the fragment is not visible yet,
        // setUserVisibleHint can start the refresh later.
        needsLoad = true
        if (userVisibleHint) {
            autoRefresh()
            needsLoad = false
        }
        return mBinding.root
    }

    override fun initData(savedInstanceState: Bundle?) {
        Logger.d(TAG,"初始化：$listType")
        mBinding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {

            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Clearing the flag makes every pull-down start again with the list's own type
                // before any fallback.
                hasMore = false
                loadVideos(true)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Short-page check. For example, after two non-empty loads page is 3, so with
                // pageSize 10 an adapter holding fewer than 20 items means the last page was not
                // full, and no request is sent.
                if ((pagerAdapter?.itemCount ?: 0) < pageSize * (page - 1)) {
                    mBinding.refreshLayout.finishLoadMore()
                    // Only the friend-type lists show the end-of-list toast.
                    if (listType == "Friend" || listType == "Follow" || listType == "Like") {
                        Toaster.show("刷到底啦，去“推荐\"看看可能感兴趣的人吧～")
                    }
                } else loadVideos(false)
            }
        })

        mBinding.viewpager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            override fun onPageSelected(position: Int) {
                currentPosition = position
                // With no adapter or no items, there is no child fragment to play.
                if (this@VideoListFragment.pagerAdapter == null || pagerAdapter!!.itemCount < 1) return
                val fragment: PlayVideoFragment? =
                    childFragmentManager.findFragmentByTag("f" + pagerAdapter?.getItemId(position))
                            as? PlayVideoFragment
                // The child may not be attached yet right after selection, so the lookup is
                // retried once after 500 ms. If it is still missing, nothing plays.
                if (fragment == null) {
                    ThreadUtils.runOnUiThreadDelayed({
                        val fragment: PlayVideoFragment? =
                            childFragmentManager.findFragmentByTag("f" + pagerAdapter?.getItemId(position))
                                    as? PlayVideoFragment
                        fragment?.setViewAlpha(1F)
                        fragment?.startPlay()
                    }, 500)
                } else {
                    fragment.setViewAlpha(1F)
                    fragment.startPlay()
                }
                // 预加载下一个和下下个视频
                preloadAdjacentVideos()
                Logger.d(TAG,"$listType--------onPageSelected:$position--------")
            }

            override fun onPageScrollStateChanged(state: Int) {
                // Fades the current child to 0.2 alpha while the pager is dragging or settling,
                // and restores full alpha when idle. Any scroll also hides the no-friends tip.
                if ((pagerAdapter?.itemCount ?: -1) < 1) return
                if (this@VideoListFragment.pagerAdapter == null) return
                val fragment: PlayVideoFragment? =
                    childFragmentManager.findFragmentByTag("f" + pagerAdapter?.getItemId(mBinding.viewpager2.currentItem))
                            as? PlayVideoFragment
                when (state) {
                    ViewPager2.SCROLL_STATE_DRAGGING, ViewPager2.SCROLL_STATE_SETTLING -> {
                        fragment?.setViewAlpha(0.2F)
                        if (mBinding.noFriendsTipsText.visibility != View.GONE) {
                            mBinding.noFriendsTipsText.visibility = View.GONE
                        }
                    }
                    else -> fragment?.setViewAlpha(1F)
                }
            }
        })
        // pagerAdapter is normally still null here. onResult creates and attaches a new adapter on
        // each page-1 result.
        mBinding.viewpager2.adapter = pagerAdapter
        // The error layout's action button retries through the same refresh path as a pull-down.
        mBinding.errorLayout.setActionClickListener { mBinding.refreshLayout.autoRefresh() }
    }

    fun loadVideos(isRefresh: Boolean) {
        // A refresh resets the page and both cursors before the request. A load-more keeps them,
        // so the presenter receives the values left by the last onResult.
        if (isRefresh) {
            page = 1
            offset = null
            lastAuthTime = null
        }
        // Example: "Friend" gives 3, but if the Friend list came back empty earlier, hasMore is
        // true and the next line sends 1 instead.
        var type = when (listType) {
            "Recommend" -> 1
            "Follow" -> 2
            "Friend" -> 3
            "Like" -> 4
            else -> 1
        }
        if ((type == 3 || type == 2 || type == 4) && hasMore) type = 1 // 好友类列表为空时用推荐类型代替
        // Both result codes are handed to the presenter, and onResult branches on whichever one
        // comes back.
        presenter?.loadManVideoShowList(
            TYPE_REFRESH,
            TYPE_LOAD_MORE,
            page,
            pageSize,
            type,
            offset,
            lastAuthTime,
            ""
        )
    }

    fun resumeCurrentVideo() {
        if (currentPosition < 0) return
        if (mBinding == null) return
        if (childFragmentManager == null) return
        if ((pagerAdapter?.itemCount ?: -1) < 1) return
        if (currentPosition < 0) return

        // Playback only restarts when the child at currentPosition is both visible and marked
        // visible to the user.
        val fragment = childFragmentManager.findFragmentByTag("f" + pagerAdapter?.getItemId(currentPosition)) as PlayVideoFragment?
        if (fragment != null && fragment.isVisible && fragment.userVisibleHint) {
            fragment.startPlay()
            // 预加载下一个和下下个视频
            preloadAdjacentVideos()
        }
    }

    // 预加载相邻的视频
    private fun preloadAdjacentVideos() {
        val currentPosition: Int = mBinding.viewpager2.currentItem
        val adapter = pagerAdapter ?: return
        if (currentPosition > adapter.itemCount - 1) return

        // Collects up to two URLs after the current item. At the last item the array is empty, and
        // the playlist is still set with it.
        val videoUrls = mutableListOf<String>()

        // 获取下一个视频模型
        if (currentPosition + 1 <= adapter.itemCount - 1) {
            // Every adapter item is expected to be a ManVideoSourceBean; any other type makes this
            // cast throw.
            val nextVideo = adapter.getItem(currentPosition + 1) as ManVideoSourceBean?
            nextVideo?.video?.let { videoUrls.add(it) }
        }
        // 获取下下个视频模型
        if (currentPosition + 2 <= adapter.itemCount - 1) {
            val nextNextVideo = adapter.getItem(currentPosition + 2) as ManVideoSourceBean?
            nextNextVideo?.video?.let { videoUrls.add(it) }
        }
        // 使用 ExoPlayerManager 加入播放队列
        trackVideos(*videoUrls.toTypedArray())
    }

    override fun lazyLoad(isVisibleToUser: Boolean) {
        super.lazyLoad(isVisibleToUser)
    }

    fun autoRefresh() {
        mBinding.refreshLayout.autoRefresh()
    }

    fun playNextVideo() {
        val currentItem: Int = mBinding.viewpager2.currentItem
        if(currentItem < (pagerAdapter?.itemCount ?: 0)){
            val newIndex = currentItem + 1
            // At the last item this check fails, so the pager does not move.
            if(newIndex < (pagerAdapter?.itemCount ?: 0)){
                mBinding.viewpager2.setCurrentItem(newIndex)
            }
        }
    }

    fun stopRefresh() {
        mBinding.refreshLayout.finishRefresh()
    }

    fun updateLikeStatus(position: Int?) {
        pagerAdapter ?: return
        // The adapter's data list is reached by reflection through the field named mDataList. Only
        // fields declared on SmartViewPager2Adapter itself are searched, not those of its
        // superclasses.
        val fieldName = "mDataList"
        var field: Field? = null
        for (declaredField in SmartViewPager2Adapter::class.java.declaredFields) {
            if (declaredField.name.equals(fieldName)) {
                field = declaredField
                break
            }
        }
        if (field != null) {
            field.isAccessible = true
            // The bean is changed in place, and no adapter notification is sent from here.
            val dataList = field.get(pagerAdapter) as? MutableList<EvnoVanItem>
            position?.let {
                // A null position changes nothing, and an index outside the list makes get throw.
                val bean = dataList?.get(it)
                if (bean is ManVideoSourceBean) {
                    bean.likeStatus = true
                }
            }
        } else {
            println("Field not found")
        }
    }

    /**
     * Uses the same reflective lookup as updateLikeStatus but writes the given status, so it can
     * both set and clear follow.
     */
    fun updateFollowStatus(position: Int?, status: Boolean) {
        pagerAdapter ?: return
        val fieldName = "mDataList"
        var field: Field? = null
        for (declaredField in SmartViewPager2Adapter::class.java.declaredFields) {
            if (declaredField.name.equals(fieldName)) {
                field = declaredField
                break
            }
        }
        if (field != null) {
            field.isAccessible = true
            val dataList = field.get(pagerAdapter) as? MutableList<EvnoVanItem>
            position?.let {
                val bean = dataList?.get(it)
                if (bean is ManVideoSourceBean) {
                    bean.followStatus = status
                }
            }
        } else {
            println("Field not found")
        }
    }

    fun getCurrentVideoItem(): EvnoVanItem? {
        // A negative index returns null. Any other index goes to getItem unchecked.
        var position = mBinding.viewpager2?.currentItem ?: INVALID_POSITION
        return if (position < 0) null else pagerAdapter?.getItem(position) as EvnoVanItem?
    }

    fun getCurrentPosition(): Int? = mBinding.viewpager2?.currentItem ?: INVALID_POSITION

    /**
     * Must be set before the page-1 result arrives for the pinned item to appear.
     */
    fun setBeanJson(json: String?) {
        beanJson = json
    }

    override fun showLoading() {
        super.showLoading()
    }

    override fun dismissWaitDialog() {
        super.dismissWaitDialog()
    }

    fun handleEvent(event: Any?) {
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing needsLoad stops a later visibility change from calling autoRefresh on a
        // destroyed view.
        needsLoad = false
    }

    override fun onResult(type: Int, obj: Any?) {
        super.onResult(type, obj)
        // TYPE_REFRESH carries loaded data for both a refresh and a load-more, and the page value
        // tells them apart.
        if (type == TYPE_REFRESH) {
            mBinding.errorLayout.visibility = View.GONE
            val list = ArrayList<ManVideoSourceBean>()
            val infoBean = if (obj is ManVideoSourceBeans) obj else null
            // A result that is not ManVideoSourceBeans leaves the list empty and the cursors
            // unchanged.
            obj?.takeIf { it is ManVideoSourceBeans }?.let {
                val infoBean: ManVideoSourceBeans = it as ManVideoSourceBeans
                offset = infoBean.offset
                lastAuthTime = infoBean.lastAuthTime
                if (infoBean.list != null) {
                    list.addAll(infoBean.list!!)
                }
            }

            var mYXManVideoInfoBean: ManVideoSourceBean? = null

            // The pinned bean is removed by equality from every page and re-added at index 0 only
            // on page 1, so it appears once, at the top.
            if(beanJson != null){
                mYXManVideoInfoBean = Gson().fromJson(beanJson, ManVideoSourceBean::class.java)
                list.remove(mYXManVideoInfoBean)
            }

            // Page 1 always builds a new adapter and replaces the pager's adapter, which drops the
            // earlier items.
            if (page == 1) {
                if(mYXManVideoInfoBean != null) list.add(0, mYXManVideoInfoBean)
                pagerAdapter = SmartViewPager2Adapter(this, mBinding.viewpager2)
                    .OOYUUUU0()
                    .setPreLoadLimit(5)
                    .setOffscreenPageLimit(3)
                    .addFragment(1, PlayVideoFragment::class.java)

                mBinding.viewpager2.adapter = pagerAdapter
                pagerAdapter?.UYO0YUU()
                if (obj != null && list.size > 0 ) {
                    if (listType == "Friend" || listType == "Follow" || listType == "Like") {
                        // When a friend-type list returns items and the response type is not 1,
                        // the fallback flag is cleared, so later pages use the list's own type.
                        if (infoBean?.type != 1) hasMore = false
                    }
                    mBinding.errorLayout.visibility = View.GONE
                } else {
                    // On an empty first page, the adapter is marked as having no more data and the
                    // error layout is shown.
                    pagerAdapter?.finishLoadMoreWithNoMoreData()
                    mBinding.errorLayout.visibility = View.VISIBLE
                    if (listType == "Friend" || listType == "Follow" || listType == "Like") {
                        if (listType == "Friend") mBinding.noFriendsTipsText.text = "你还没有亲密好友,以下是为你推荐的视频秀"
                        else if (listType == "Follow") mBinding.noFriendsTipsText.text = "你还没有关注好友,以下是为你推荐的视频秀"
                        else if (listType == "Like") mBinding.noFriendsTipsText.text = "你还没有喜欢好友,以下是为你推荐的视频秀"
                        mBinding.noFriendsTipsText.visibility = View.VISIBLE
                        // Trace for an empty Friend list: hasMore becomes true, loadVideos(true)
                        // sends type 1, and if that also comes back empty, this check prevents a
                        // second retry.
                        if (!hasMore) {
                            hasMore = true
                            loadVideos(true)
                        }
                    }
                    mBinding.errorLayout.setTips("无数据")
                }
                pagerAdapter?.addData(list)

                // The adapter's detachAdapter callback requests the next page through
                // loadVideos(false).
                pagerAdapter?.setLoadMoreListener(object : AdapterAttachListener {
                    override fun attachAdapter(smartAdapter: SmartViewPager2Adapter) {}

                    override fun detachAdapter(smartAdapter: SmartViewPager2Adapter) {
                        loadVideos(false)
                    }
                })
                mBinding.refreshLayout.finishRefresh()
            } else {
                // Later pages append to the existing adapter. If no adapter has been built yet,
                // the items are dropped.
                pagerAdapter?.addData(list)

                mBinding.refreshLayout.finishLoadMore()
            }

            // An empty page leaves page unchanged, so the next load asks for the same page again.
            if (list.size > 0) page++
        } else if (type == TYPE_LOAD_MORE) {
            // TYPE_LOAD_MORE is handled as a failed load: the spinner for the current mode is
            // stopped, and a retry tip is shown if nothing is displayed.
            if ((pagerAdapter?.itemCount ?: 0) <= 0) {
                mBinding.errorLayout.setTips("加载视频失败，请尝试重新加载~")
                mBinding.errorLayout.visibility = View.VISIBLE
            }
            if (page == 1) mBinding.refreshLayout.finishRefresh()
            else mBinding.refreshLayout.finishLoadMore()
        }
    }

    fun updateLikeCount(position: Int?, count: Int?, likeStatus: Int?) {
        pagerAdapter ?: return
        val fieldName = "mDataList"
        var field: Field? = null
        for (declaredField in SmartViewPager2Adapter::class.java.declaredFields) {
            if (declaredField.name.equals(fieldName)) {
                field = declaredField
                break
            }
        }
        if (field != null) {
            field.isAccessible = true

            val dataList = field.get(pagerAdapter) as? MutableList<EvnoVanItem>
            // Finds the user of the item at the given position and copies the values onto every
            // item from that user. A null position, a non-bean item or an empty userId returns
            // early.
            val bean = position?.let { dataList?.get(it) as? ManVideoSourceBean }
            if (bean?.userId.isNullOrEmpty()) return
            dataList?.forEach { item ->
                if (item is ManVideoSourceBean) {
                    if (TextUtils.equals(item.userId, bean?.userId)) {
                        item.isLike = count
                        item.isLikeNum = likeStatus
                    }
                }
            }
        } else {
            println("Field not found")
        }
    }

    private fun trackVideos(vararg videoUrl: String) {
        ExoPlayerManager.instance.setPlaylist(*videoUrl)
    }

    fun showGiftInput(
        fid: Int,
        targetId: String?,
        targetName: String?,
        conversationTitle: String?,
        conversationId: String?,
        extraInfo: String?,
        fromType: String?
    ) {
        // An empty target id opens nothing.
        if (TextUtils.isEmpty(targetId)) return
        // The gift fragment is fetched once and then reused, and its target and conversation
        // fields are overwritten on every call.
        if (this.giftFragment == null) {
            this.giftFragment =
                RouteNavigator.getGiftInputFragment(requireActivity(), true, false, false, fid, 0, targetId, targetName, conversationTitle)
        }
        val fragment = this.giftFragment as? GiftInputV2Fragment
        fragment?.targetId = targetId
        fragment?.conversationId = conversationId
        fragment?.extraInfo = extraInfo
        fragment?.fromType = fromType
        this.giftFragment?.let { gift ->
            if (!gift.isAdded) {
                // Added into the mask container on first use. Tapping the mask only sets the mask
                // view to GONE, and the fragment stays added.
                childFragmentManager.beginTransaction().add(R.id.maskview, gift)
                    .commitAllowingStateLoss()
                mBinding.maskView.setOnClickListener { v: View ->
                    v.visibility = View.GONE
                }
            }
            // A previously hidden gift fragment is shown again before the mask is made visible.
            this.giftFragment?.let { gift ->
                if (gift.isHidden) childFragmentManager.beginTransaction().show(gift).commitAllowingStateLoss()
            }
            mBinding.maskView.visibility = View.VISIBLE
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // 视图创建后首次可见时加载
        if (needsLoad && isVisibleToUser) {
            needsLoad = false
            autoRefresh()
        }
    }

}
