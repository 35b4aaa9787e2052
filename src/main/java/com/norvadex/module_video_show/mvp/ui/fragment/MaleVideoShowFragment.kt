/*
 * Shows three video list pages (Recommend, Friend and Follow) in a ViewPager with a TabLayout
 * above it, and plays gift and like animations over them. The pages are created once through
 * ARouter and held by a lazily built VideoTableAdapter. When the page changes, the shared
 * ExoPlayerManager is paused and the newly current VideoListFragment is asked to resume; a sound
 * toggle stores its state in preferences and sets the player volume. Event-bus events route
 * animation URLs to SvgaPlayer or VapUtil, gated by flags that onResume sets and onStop clears.
 * initView must run before initData, because binding is only assigned there.
 */
package com.norvadex.module_video_show.mvp.ui.fragment

import app.storage.prefs.core.PreferenceHelper
import app.common.util.log.Logger
import app.videoshow.api.VideoShowApiComponent
import app.player.ExoPlayerManager
import app.player.SvgaPlayer
import com.jess.arms.di.component.AppComponent
import videoshow.component.DaggerVideoShowComponent

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.google.android.material.tabs.TabLayout
import com.norvadex.module_video_show.R
import com.norvadex.module_video_show.databinding.FragmentMaleVideoShowBinding
import com.norvadex.module_video_show.mvp.presenter.VideoShowPresenter
import com.norvadex.module_video_show.mvp.ui.adapter.VideoTableAdapter
import com.norvadex.needou.commonsdk.base.YiQiBaseFragment
import com.norvadex.needou.commonsdk.model.LoginUserService
import com.norvadex.needou.commonsdk.model.VapVideoInfo
import com.norvadex.needou.commonsdk.utils.StringUtils
import com.norvadex.needou.commonsdk.utils.VapUtil
import com.tencent.qcloud.tim.uikit.modules.message.custom.LikePlaySvga

import org.json.JSONException
import org.json.JSONObject
import org.simple.eventbus.Subscriber

@Route(path = "/video_show/main_male")
class MaleVideoShowFragment : YiQiBaseFragment<VideoShowPresenter>(),VideoShowApiComponent {

    private val TAG = "MaleVideoShowFragment"

    /**
     * Assigned in initView; any access before that throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentMaleVideoShowBinding
    /**
     * Created and attached in initData and detached in onDestroyView, so it is null until the view
     * has been set up.
     */
    private var giftAnimator: SvgaPlayer? = null
    private var vapUtil: VapUtil? = null
    /**
     * Built on the first getVideoAdapter call, so the three pages are created once per fragment
     * instance; their order in the list fixes the tab positions 0, 1 and 2.
     */
    private val adapterLazy by lazy {
        val list = createVideoListFragments()
        VideoTableAdapter(list, childFragmentManager)
    }

    /**
     * 创建 ViewPager 的子页面
     */
    private fun createVideoListFragments(): ArrayList<Fragment> {
        val list = ArrayList<Fragment>()
        // navigation returns the instance registered for the route, and the cast requires it to be
        // a Fragment; each call creates a new page whose "type" argument chooses its feed.
        val recommend = ARouter.getInstance().build("/video_show/video_show_list")
                .withString("type","Recommend")
                .navigation(context) as Fragment
        list.add(recommend)
        val friend = ARouter.getInstance().build("/video_show/video_show_list")
                .withString("type","Friend")
                .navigation(context) as Fragment
        list.add(friend)
        val follow = ARouter.getInstance().build("/video_show/video_show_list")
                .withString("type","Follow")
                .navigation(context) as Fragment
        list.add(follow)
        return list
    }

    override fun initView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent; the returned root becomes the fragment's view.
        binding = FragmentMaleVideoShowBinding.inflate(inflater)
        return binding.root
    }

    override fun inject() {
        super.inject()
    }

    override fun setupFragmentComponent(appComponent: AppComponent) {
        // Builds the Dagger component from the app component and this view, then injects this
        // fragment's fields.
        DaggerVideoShowComponent
            .builder()
            .appComponent(appComponent)
            .view(this)
            .build()
            .injectMaleVideoShowFragment(this)
    }

    /**
     * 刷新当前界面的视频
     */
    fun refreshCurrentTab() {
        binding.viewPager?.let { viewPager ->
            val adapter = getVideoAdapter()
            val position = viewPager.currentItem
            // The page at the pager's current index, for example 1 while the Friend tab is shown.
            val item = adapter.getItem(position) as VideoListFragment?
            item?.autoRefresh()
        }

    }

    override fun initData(savedInstanceState: Bundle?) {
        // The listener is added before the adapter is set, so later page changes reach
        // onPageSelected.
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            override fun onPageSelected(position: Int) {
                Logger.d(TAG, "onPageSelected position:$position")
                // Acts only on a real change: currentPosition starts at 0, so a swipe from 0 to 2
                // pauses the player and resumes page 2, while re-selecting page 0 does nothing.
                if (currentPosition != position) {
                    stopPlayback()
                    playCurrentItem()
                }
                currentPosition = position
            }

            override fun onPageScrollStateChanged(state: Int) {

            }

        })
        binding.viewPager.setAdapter(getVideoAdapter())
        // With a limit of 3 and only three pages, all pages stay attached and keep their state
        // while the user swipes.
        binding.viewPager.offscreenPageLimit = 3
        // Creates one tab per adapter page and links tab taps and page swipes in both directions.
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        for (i in 0 until binding.tabLayout.tabCount) {
            binding.tabLayout.getTabAt(i)?.run {
                // Replaces the default tab content with the custom layout; the title is then
                // copied from the adapter's getPageTitle.
                setCustomView(R.layout.item_video_tab_layout)
            }
            // Both the tab and its custom view exist here, because i is below tabCount and the
            // custom view was set just above.
            binding.tabLayout.getTabAt(i)!!.customView!!.apply {
                val titleTv = findViewById<TextView>(R.id.tv_title)
                titleTv?.text = getVideoAdapter().getPageTitle(i)
            }
        }
        // Tab 0 is selected before the tab listener below is added, so its white title colour has
        // to be set by hand.
        binding.tabLayout.getTabAt(0)?.customView?.let {
            val titleTv = it.findViewById<TextView>(R.id.tv_title)
            context?.apply{
                titleTv?.setTextColor(ContextCompat.getColor(this, R.color.ysf_white))
            }
        }
        // Selected titles are white and bold, unselected ones use white_alpha_90 with the default
        // typeface.
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab) {
                val title = tab.customView!!.findViewById<TextView>(R.id.tv_title)
                title?.apply {
                    title.setTextColor(ContextCompat.getColor(this@MaleVideoShowFragment.context!!, R.color.ysf_white))
                }
                title?.apply {
                    title.typeface = Typeface.DEFAULT_BOLD
                }
                // Tapping the already selected tab restyles it and calls autoRefresh on the page
                // currently shown.
                refreshCurrentTab()
            }

            override fun onTabSelected(tab: TabLayout.Tab) {
                val title = tab.customView?.findViewById<TextView>(R.id.tv_title)
                title?.apply {
                    title.setTextColor(ContextCompat.getColor(this@MaleVideoShowFragment.context!!, R.color.ysf_white))
                }
                title?.apply {
                    title.typeface = Typeface.DEFAULT_BOLD
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                val title = tab.customView?.findViewById<TextView>(R.id.tv_title)
                title?.apply {
                    title.setTextColor(
                        ContextCompat.getColor(
                            this@MaleVideoShowFragment.context!!,
                            R.color.white_alpha_90
                        )
                    )
                }
                title?.apply {
                    title.typeface = Typeface.DEFAULT
                }
            }
        })
        
        // Clears each tab's background so only the custom title styling marks the selection.
        context?.apply{
            for (i in 0 until binding.tabLayout.tabCount) {
                val tab = binding.tabLayout.getTabAt(i)
                val v = tab?.view
                v?.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent))
            }
        }

        val open = PreferenceHelper.getInstance()
            .getBoolean("SP_VIDEO_SHOW_IS_OPEN", true)
        if (open) {//返回值默认 true 开启
            binding.audioLayout.setSelected(true)
            ExoPlayerManager.setVolume(1f)
        } else {
            binding.audioLayout.setSelected(false)
            ExoPlayerManager.setVolume(0f)
        }
        // Each tap flips the selected state, stores it and applies it at once: on means volume 1,
        // off means volume 0, and the stored value is read again the next time initData runs.
        binding.audioLayout.setOnClickListener {
            binding.audioLayout.setSelected(!binding.audioLayout.isSelected)
            if (binding.audioLayout.isSelected) { //选中--开启声音
                PreferenceHelper.getInstance()
                    .putBoolean("SP_VIDEO_SHOW_IS_OPEN", true)
                ExoPlayerManager.setVolume(1f)
            } else { //未选中  关闭声音
                PreferenceHelper.getInstance()
                    .putBoolean("SP_VIDEO_SHOW_IS_OPEN", false)
                ExoPlayerManager.setVolume(0f)
            }
        }

        giftAnimator = SvgaPlayer()
        // Binds the player to the host activity and to the svgaImage view, where gift animations
        // are drawn.
        giftAnimator?.attach(requireActivity(), binding.svgaImage)


        vapUtil = VapUtil()
        vapUtil?.let {
            // Registered as an observer so vapUtil follows this fragment's view lifecycle events.
            viewLifecycleOwner.lifecycle.addObserver(it)
            // Gives VapUtil the container in which it shows mp4 gift animations.
            it.init(binding.vapContainer,context)
        }
    }

    /**
     * 播放当前的视频
     */
    private fun playCurrentItem(){
        binding.viewPager?.let { viewPager ->
            val adapter = getVideoAdapter()
            val position = viewPager.currentItem
            val item = adapter.getItem(position) as VideoListFragment?
            item?.resumeCurrentVideo()
        }
    }

    /**
     * The first call here triggers creation of the adapter and its three pages.
     */
    fun getVideoAdapter(): VideoTableAdapter {
        return adapterLazy
    }

    /**
     * 切换到指定的子页面并刷新
     */
    fun selectTab(position: Int?, param: String?) {
        // Does nothing unless both a position and a non-empty param are given.
        if (position == null || TextUtils.isEmpty(param)) {
            return
        }
        if (binding.viewPager != null && getVideoAdapter() != null) {
            // Position must index an existing page; with three pages, position 3 is ignored.
            if (getVideoAdapter().count > position) {
                // The smooth scroll also fires onPageSelected, which pauses playback and resumes
                // the target page.
                binding.viewPager.setCurrentItem(position, true)
                val item = getVideoAdapter().getItem(position)
                if (item is VideoListFragment) {
                    // The param is handed to the page before autoRefresh, so the refresh can use
                    // it.
                    item.setBeanJson(param)
                    item.autoRefresh()
                }
            }
        }
    }

    /**
     * 停止播放
     */
    private fun stopPlayback() {
        // Pausing the shared player stops whichever page's video is playing.
        ExoPlayerManager.pause()
    }

    override fun hideDefaultWaitDialog() {
        super.hideDefaultWaitDialog()
    }

    override fun showDefaultWaitDialog() {
        super.showDefaultWaitDialog()
    }

    override fun onDestroyView() {
        // Detached before the view is destroyed, so the player lets go of svgaImage.
        giftAnimator?.detach()
        super.onDestroyView()
    }

    /**
     * Last page index seen by onPageSelected; compared there to skip repeated selections.
     */
    private var currentPosition = 0
    override fun onPause() {
        super.onPause()
        Logger.i(TAG,"onPause")
       stopPlayback()
    }

    /**
     * Both flags become true in onResume and false in onStop, so between onPause and onStop events
     * are still handled.
     */
    private var isResumed = false
    private var isActive = false
    override fun onResume() {
        super.onResume()
        isResumed = true
        playCurrentItem()
        Logger.i(TAG,"onresume")
        isActive = true
    }

    override fun onStop() {
        super.onStop()
        // Releases the shared player whenever the fragment stops; onResume then asks the current
        // page to play again.
        ExoPlayerManager.release()
        isActive = false
        isResumed = false
    }

    /**
     * Handles like animations only while active, and only when the event's userId equals the
     * logged-in user's id.
     */
    @Subscriber(tag = "EVENT_C2C_CHAT_PLAY_SVGA")
    fun playLikeSvga(likePlaySvga: LikePlaySvga) {
        if (!isActive) {
            return
        }
        if (TextUtils.equals(likePlaySvga.userId, LoginUserService.getInstance().id)) {
            playSvgaAnim(likePlaySvga)
        }
    }

    private fun playSvgaAnim(likePlaySvga: LikePlaySvga?) {
        if (likePlaySvga == null) {
            return
        }
        // The svga and mp4 checks are independent, so each URL goes to whichever player its type
        // matches.
        if (StringUtils.isSvga(likePlaySvga.svag)) {
            giftAnimator?.playGift(null, likePlaySvga.svag, 1, "1")
        }
        if(StringUtils.isMp4(likePlaySvga.svag)){
            vapUtil?.let {
                // Queues the mp4 with a file name taken from its URL, an empty second field, a
                // play count of 1 and a count of 1.
                it.putAnim(VapVideoInfo(it?.urlGetFileName(likePlaySvga.svag),"",likePlaySvga.svag,1,1))
            }
        }
    }

    /**
     * Expects JSON with giftSvgaUrl, url, giftPlayNum and nums; the event is ignored unless the
     * fragment is resumed.
     */
    @Subscriber(tag = "show_gift_anim")
    fun showSVGA(giftJson: String?) {
        try {
            if (!isResumed) {
                return
            }
            // A null or malformed string throws here and is caught by the outer catch, which drops
            // the event.
            val jsonObject = JSONObject(giftJson)
            // optString returns an empty string when the key is missing, and optInt returns 0, so
            // missing fields do not throw.
            val giftSvga = jsonObject.optString("giftSvgaUrl")
            if (StringUtils.isSvga(giftSvga) && giftAnimator != null) {
                val url = jsonObject.optString("url")
                val giftPlayNum = jsonObject.optInt("giftPlayNum")
                val nums = jsonObject.optString("nums")
                // The svga branch passes nums as a String, while the mp4 branch below reads it as
                // an Int.
                giftAnimator?.playGift(
                    jsonObject.optString("url"),
                    giftSvga,
                    jsonObject.optInt("giftPlayNum"),
                    jsonObject.optString("nums")
                )
            }
            if(StringUtils.isMp4(giftSvga)){
                vapUtil?.let {
                    try {
                        val url = jsonObject.optString("url")
                        val giftPlayNum = jsonObject.optInt("giftPlayNum")
                        val nums = jsonObject.optInt("nums")

                        // Queues the mp4 with its file name from the URL, no second field, the
                        // play count and the nums value; for example, giftPlayNum 2 and nums 5
                        // give the last two arguments 2 and 5.
                        it.putAnim(VapVideoInfo(it.urlGetFileName(giftSvga),null,giftSvga,giftPlayNum,nums))
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
            }
        } catch (e: Exception) {
            // Any other failure while reading or playing is printed and the animation is skipped.
            e.printStackTrace()
        }
    }

    override fun onResult(what: Int, obj: Any?) {
        super.onResult(what, obj)
    }

    fun onEventEmpty(obj: Any?) {
    }

    override fun registerEventBus() {
        super.registerEventBus()
    }

    override fun unregisterEventBus() {
        super.unregisterEventBus()
    }
}
