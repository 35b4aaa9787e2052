/*
 * Shows one video-show item inside a paged parent. The bean passed to onItemBound drives the
 * avatar, cover image, labels, counts and playback. initData first shows a cover. It takes the
 * cover from the VideoPhotoDao cache, or extracts the video's first frame on an IO thread and
 * saves it, so later binds hit the cache. initPlayer attaches the shared ExoPlayerManager to this
 * page's PlayerView, and its listener swaps the cover, spinner and error view as playback changes.
 * Delete, card-status and pause decisions go through the parent only when it is a
 * WomanVideoShowFragment.
 */
package com.norvadex.module_video_show.mvp.ui.fragment

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaMetadataRetriever
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.View.OnLongClickListener
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.common.util.log.Logger
import app.storage.prefs.core.PreferenceHelper
import com.jess.arms.di.component.AppComponent
import app.framework.core.integration.ActivityProvider
import app.framework.core.mvp.ActivityNavigator
import app.db.dao.VideoPhotoDao
import app.common.module.ui.call.CallActivityHelper
import app.jsbridge.RouteNavigator
import videoshow.component.DaggerVideoShowComponent
import com.norvadex.module_video_show.mvp.contract.TrendDetailView
import app.video.dialog.VideoShowHelpDialog
import app.player.ExoPlayerManager
import app.player.PlaybackStateListener
import app.evnovan.api.GenericItemBindListener
import app.media.api.util.DensityUtil
import com.blankj.utilcode.util.ThreadUtils
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerView
import com.hjq.toast.Toaster
import com.norvadex.module_video_show.R
import com.norvadex.module_video_show.databinding.FragmentWomanPlayVideoLayoutBinding
import com.norvadex.module_video_show.mvp.presenter.VideoShowPresenter
import com.norvadex.needou.commonres.bean.VideoSourceBean
import com.norvadex.needou.commonsdk.base.YiQiBaseFragment
import com.norvadex.needou.commonsdk.db.entity.VideoPhotoEntity
import com.norvadex.needou.commonsdk.model.LoginUserService
import com.norvadex.needou.commonsdk.utils.GlideUtil
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import java.io.ByteArrayOutputStream

class WomanPlayVideoFragment : YiQiBaseFragment<VideoShowPresenter?>(), TrendDetailView,
    GenericItemBindListener<VideoSourceBean>,
    View.OnClickListener {
    /**
     * Returns the frame at or near the start of the video, or null for a null or empty URL. The
     * empty header map selects the URL overload of setDataSource. The retriever is released in
     * finally, so it is freed even when setDataSource or extraction throws, and such exceptions
     * still propagate to the caller.
     */
    private fun loadVideoFrame(url: String?): Bitmap? {
        if (TextUtils.isEmpty(url)) {
            return null
        }
        val retriever = MediaMetadataRetriever()
        try {
            retriever.setDataSource(url, HashMap<String, String>())
            return retriever.getFrameAtTime(0L)
        } finally {
            retriever.release()
        }
    }

    /**
     * Created on the first help tap and reused; dismissed and cleared in onDestroyView because it
     * holds the activity.
     */
    private var helpDialog: VideoShowHelpDialog? = null
    /**
     * Set only by onItemBound, yet every lifecycle and click path below reads it, so any of them
     * running first throws an uninitialized-property exception.
     */
    private lateinit var sourceBean: VideoSourceBean
    private lateinit var binding: FragmentWomanPlayVideoLayoutBinding
    private val tag = "WomanPlayVideoFragment"

    fun onScrollOffset(offsetRate: Float) {
    }

    override fun initView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentWomanPlayVideoLayoutBinding.inflate(inflater)
        return binding.getRoot()
    }

    override fun setupFragmentComponent(appComponent: AppComponent) {
        DaggerVideoShowComponent.builder()
            .appComponent(appComponent)
            .view(this)
            .build()
            .injectWomanPlayVideoFragment(this)
    }

    fun initViews() {
    }

    override fun initData(bundle: Bundle?) {
        binding.helpImage.setOnClickListener(this)
        // Only the exact string "1" marks this item as the default card; null or any other value
        // shows the unselected label.
        val defaultCard: String? = sourceBean.isDefaultCard
        if (defaultCard != null && defaultCard == "1") {
            binding.videoShowCardText.setSelected(true)
            binding.videoShowCardText.setText("已设置为视频名片")
        } else {
            binding.videoShowCardText.setSelected(false)
            binding.videoShowCardText.setText("设为视频名片")
        }

        binding.videoShowCardText.setOnClickListener(this)
        // The avatar belongs to the logged-in user, not the bean; the string template turns a null
        // avatar into the text "null".
        val url: String = "${LoginUserService.getInstance().getAvatar()}"
        GlideUtil.loadRoundImage(
            url,
            binding.headImage,
            DensityUtil.dp2px(getContext(), 16f)
        )
        binding.headImage.setOnClickListener(this)
        // Without a video, the placeholder is shown and the method returns, so the retry handler,
        // long-press delete and the three count labels are never set up for this page.
        if (TextUtils.isEmpty(sourceBean.video)) {
            binding.noDateView.setVisibility(View.VISIBLE)
            return
        }
        //查询视频封面
        val dao: VideoPhotoDao = VideoPhotoDao.getInstance()
        // The cache is keyed by the video URL, the same value stored as url in doInBackground
        // below.
        val find: VideoPhotoEntity? = dao.find(sourceBean.video)
        val videoDate: ByteArray? = find?.videoDate
        if (videoDate != null) {
            val bitmap: Bitmap = BitmapFactory.decodeByteArray(videoDate, 0, videoDate.size)
            binding.contentImage.setImageBitmap(bitmap)
        } else {
            // 后台截取视频首帧并缓存
            ThreadUtils.executeByIo(object : ThreadUtils.SimpleTask<Bitmap?>() {
                // Runs on an IO thread: extracts the frame, stores it as PNG and returns the
                // bitmap for onSuccess. PNG is lossless, so the quality argument of 100 has no
                // effect. Nothing is saved when extraction yields null.
                override fun doInBackground(): Bitmap? {
                    val bitmap: Bitmap? =
                        loadVideoFrame(sourceBean.video)
                    if (bitmap != null) {
                        val byteArrayOutputStream: ByteArrayOutputStream =
                            ByteArrayOutputStream()
                        bitmap.compress(
                            Bitmap.CompressFormat.PNG,
                            100,
                            byteArrayOutputStream
                        )
                        val photoEntity: VideoPhotoEntity = VideoPhotoEntity()
                        photoEntity.url = sourceBean.video
                        photoEntity.videoDate = byteArrayOutputStream.toByteArray()
                        VideoPhotoDao.getInstance().save(photoEntity)
                    }
                    return bitmap
                }

                // Delivered on the main thread, so the view can be touched here; a null bitmap
                // leaves the image view unchanged.
                override fun onSuccess(bitmap: Bitmap?) {
                    if (bitmap != null) {
                        binding.contentImage.setImageBitmap(bitmap)
                    }
                }

                // Extraction or save failures end here and are ignored, leaving the cover empty.
                override fun onFail(t: Throwable?) {
                }
            })
        }

        //设置错误重试逻辑
        binding.errorView.setActionClickListener({
            // Retry shows the spinner, asks the player manager to pre-cache the URL, then rebuilds
            // playback through initPlayer.
            binding.loadingProgress.setVisibility(View.VISIBLE)
            ExoPlayerManager.preCache(sourceBean.video)
            initPlayer()
        })

        // The controller is neither shown automatically nor usable, so the player view has no
        // playback controls.
        binding.videoView.setControllerAutoShow(false)
        binding.videoView.setUseController(false)

        // 长按删除视频秀
        binding.videoView.getVideoSurfaceView()?.setOnLongClickListener(OnLongClickListener {
            // Only a WomanVideoShowFragment parent can show the delete confirmation; with any
            // other parent the press just does nothing. Returning false leaves the long press
            // unconsumed.
            val parent =
                parentFragment
            val fragment =
                if (parent is WomanVideoShowFragment) parent else null
            if (fragment != null) {
                Logger.d(tag, "删除的数据为：$sourceBean")
                fragment.showDeleteConfirm(sourceBean.videoShowId)
            }
            false
        })

        //点赞喜欢数目
        binding.chatUpText.text = "搭讪(" + sourceBean.chatUpNum + ")"
        // Counts are concatenated as they are, so a null count shows as "null" inside the
        // parentheses.
        binding.likeText.text = "喜欢(" + sourceBean.isLikeNum + ")"
        binding.noLikeText.text = "不喜欢(" + sourceBean.disLikeNum + ")"
    }

    /**
     * Pauses whatever the shared player was playing before rebinding it to this page's view.
     * Repeat mode loops the video. Volume is 1 when the stored switch is on, which is also the
     * default, and 0 otherwise. The listener below is what hides the cover again once playback
     * starts.
     */
    fun initPlayer() {
        val instance: ExoPlayerManager = ExoPlayerManager
        instance.pause()
        instance.setRepeatMode(Player.REPEAT_MODE_ALL)
        val boolean: Boolean = PreferenceHelper.getInstance().getBoolean("SP_VIDEO_SHOW_IS_OPEN", true)
        instance.setVolume(if (boolean) 1f else 0f)
        val videoView: PlayerView = binding.videoView
        instance.playInView(videoView, sourceBean.video,
            object : PlaybackStateListener {
                override fun onStartPlay() {
                    Logger.d(tag, "starPlay")
                    binding.contentImage.setVisibility(View.GONE)
                    binding.errorView.setVisibility(View.GONE)
                    binding.loadingProgress.setVisibility(View.GONE)
                }

                // A stop brings the cover image back over the player view.
                override fun onVideoStop() {
                    super.onVideoStop()
                    Logger.d(tag, "videoStop")
                    binding.contentImage.visibility = View.VISIBLE
                }

                override fun onBuffering() {
                    Logger.d(tag, "videoBuffing")
                    binding.loadingProgress.visibility = View.VISIBLE
                }

                // On error, the retry view replaces both the spinner and the cover.
                override fun onPlayError() {
                    Logger.d(tag, "playError")
                    binding.loadingProgress.visibility = View.GONE
                    binding.errorView.setVisibility(View.VISIBLE)
                    binding.contentImage.setVisibility(View.GONE)
                    binding.loadingProgress.setVisibility(View.GONE)
                }
            })
    }

    /**
     * Stores the item this page shows; it must happen before initData, onResume or any click.
     */
    override fun onItemBound(bean: VideoSourceBean) {
        sourceBean = bean
    }

    fun initPresenter() {
        ActivityNavigator.inject(this)
    }

    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_help -> {
                val suActivity = activity
                if (suActivity != null) {
                    // The dialog is built once per view lifetime and shown only if it is not
                    // already showing, so repeated taps do not stack dialogs.
                    if (helpDialog == null) {
                        helpDialog = VideoShowHelpDialog(suActivity)
                    }
                    if (helpDialog != null && !helpDialog!!.isShowing) {
                        helpDialog!!.show()
                    }
                }
            }

            R.id.tv_video_show_card -> {
                if (TextUtils.isEmpty(
                        sourceBean.video
                    )
                ) {
                    Toaster.show("上传视频秀后可设置")
                    // Tracked here because the return skips the tracking call at the end of
                    // onClick.
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                    return
                }

                val parent: Fragment? = getParentFragment()
                val fragment: WomanVideoShowFragment? =
                    (if (parent is WomanVideoShowFragment) parent else null)
                // The card toggle is delegated to the parent; with any other parent the tap is
                // only tracked.
                fragment?.requestItemStatus(sourceBean.videoShowId)
            }

            // Falls back to the current activity when the fragment has no context.
            R.id.iv_head -> RouteNavigator.openUserInfoSimple(
                getContext()
                    ?: ActivityProvider.getInstance().currentActivity,
                sourceBean.userId, "", "", ""
            )
        }
        // Every branch that does not return early reaches this single tracking call.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    /**
     * Results are forwarded to CallActivityHelper together with this fragment.
     */
    override fun onResult(what: Int, obj: Any?) {
        CallActivityHelper.handleMessage(this, what, obj)
    }

    fun onDataLoaded(`object`: Any?) {
    }

    override fun showDefaultWaitDialog() {
        super.showDefaultWaitDialog()
    }

    override fun showLoading() {
        CallActivityHelper.showLoading(this)
    }

    override fun hideLoading() {
        CallActivityHelper.hideLoading(this)
    }

    override fun dismissWaitDialog() {
        super.dismissWaitDialog()
    }

    override fun onDestroy() {
        Logger.d(tag, "onDestroy")
        super.onDestroy()
    }

    override fun onDestroyView() {
        Logger.d(tag, "onDestroyView")
        // Dismissing before the view is destroyed keeps the dialog from outliving it; clearing the
        // field makes the next help tap build a fresh one.
        if(helpDialog != null){
            if(helpDialog!!.isShowing()){
                helpDialog!!.dismiss()
            }

            helpDialog = null
        }
        super.onDestroyView()
    }

    override fun onDetach() {
        Logger.d(tag, "onDetach")
        super.onDetach()
    }

    override fun onPause() {
        super.onPause()
        // The player is shared across pages, so it is paused only when the parent reports this
        // page's bean as the current video. A neighbouring page pausing must not stop the visible
        // one.
        val parent = parentFragment
        val fragment = if (parent is WomanVideoShowFragment) parent else null
        if (fragment != null) {
            val source = fragment.getCurrentVideo()
            if (source != null && source.equals(sourceBean)) {
                ExoPlayerManager.pause()
                Logger.d(tag, "onStop")
            }
        }

    }

    override fun onResume() {
        super.onResume()
        val bean = sourceBean
        val url = bean.video
        // Resumes the shared player whenever this item has a video, without checking that this
        // page is the parent's current one.
        if (!TextUtils.isEmpty(url)) {
            ExoPlayerManager.play()
        }
        Logger.d(tag, "onResume： ")
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Logger.d(tag, "onViewCreated")
        // initViews has no body, so this call adds no setup.
        initViews()
    }
}
