/*
 * Drives inline video playback inside one RecyclerView item through the MediaPlayerController
 * instance. onItemClick records the tapped item in playingPosition, recyclerView and
 * currentPosition, then calls startPlay, which swaps the item's poster and play icon for a loading
 * spinner and TextureView playback. stopPlay puts back the recorded item's poster views and clears
 * that state. It runs on a new tap and on a player stall or error. It also runs inside
 * pausePlayer, which stops and releases the player and is called on host pause, stop and destroy,
 * and when the recorded position scrolls out of view.
 */
package com.norvadex.needou.index.util

import android.text.TextUtils
import android.view.TextureView
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.call.beautyoverlay.MediaPlayerController
import com.norvadex.needou.index.R
import com.norvadex.needou.index.mvp.model.entity.VideoImgBean
import app.common.util.log.Logger

class IndexPlayVideoObserver : LifecycleObserver {
    private val tag = "IndexPlayVideoObserver"
    /**
     * Fetched once at construction; pausePlayer releases it, but later startPlay calls keep using
     * this same reference.
     */
    private var player: MediaPlayerController = MediaPlayerController.getInstance()
    /**
     * Set from onItemClick's viewType argument and compared in onScrolled against visible adapter
     * positions; -1 means nothing is recorded.
     */
    private var playingPosition = -1
    private var recyclerView: RecyclerView? = null
    /**
     * Used by restorePlayingView as a child index of recyclerView; null, or -1 after resetState,
     * when nothing is recorded.
     */
    private var currentPosition: Int? = null
    fun startPlay(bean: VideoImgBean?, itemView: View?) {
        if (bean == null || itemView == null || TextUtils.isEmpty(bean.url)) {
            Logger.log(tag, "数据或控件为空，不播放视频")
            return
        }
        val playerTextureView: TextureView? = itemView.findViewById(R.id.textureView)
        val ivFaceImage: ImageView? = itemView.findViewById(R.id.iv)
        val tvPlay: ImageView? = itemView.findViewById(R.id.iv_play)
        val loadingProgress: ProgressBar? = itemView.findViewById(R.id.loading_progress)
        if (tvPlay == null || ivFaceImage == null || playerTextureView == null || loadingProgress == null) {
            Logger.log(tag, "控件为空，不播放视频")
            return
        }
        // The poster and play icon hide at once; the spinner stays until onFirstFrame hides it.
        loadingProgress.visibility = View.VISIBLE
        tvPlay.visibility = View.GONE
        ivFaceImage.visibility = View.GONE
        player.setBackgroundEventListener(object : MediaPlayerController.PlaybackEventListener {
            override fun onFirstFrame() {
                tvPlay.visibility = View.GONE
                ivFaceImage.visibility = View.GONE
                loadingProgress.visibility = View.GONE
                Logger.log(tag, "onPlayStart---开始播放")
            }

            // A stall and an error both put back the recorded item's poster and play icon through
            // stopPlay, but the player is not released here.
            override fun onStall() {
                stopPlay()
                Logger.log(tag, "onPlayStop---播放暂停")
            }

            override fun onError() {
                stopPlay()
                Logger.log(tag, "onPlayError---播放报错")
            }

            override fun onResume() {}
        })
        // Stops earlier background playback before the TextureView is rebound and the new url is
        // loaded.
        player.stopBackgroundPlayer()
        player.setBackgroundVolume(0)
        player.enableBackgroundLoop(-1)
        player.bindBackgroundCanvas(playerTextureView)
        player.bindBackgroundView(playerTextureView)
        player.loadAndPlayBackground(bean.url)
        Logger.log(tag, "startPlayerFour")
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestory() {
        Logger.log(tag, "界面onDestory，暂停播放视频")
        pausePlayer()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        Logger.log(tag, "界面onPause，暂停播放视频")
        pausePlayer()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        Logger.log(tag, "界面onStop，暂停播放视频")
        pausePlayer()
    }

    /**
     * stopPlay restores views and clears state first. The player is then stopped and released on
     * every call, even when nothing is playing.
     */
    private fun pausePlayer() {
        stopPlay()
        player.stopBackgroundPlayer()
        player.releaseBackgroundPlayer()
    }

    /**
     * 恢复正在播放的播放位置
     */
    fun restorePlayingView() {
        if (currentPosition == null || recyclerView == null) {
            Logger.log(tag, "mCurrentPosition 或 mRecyclerView 为空")
            return
        }
        // An index equal to childCount passes this check; getChildAt then returns null, and the
        // next check returns.
        if (currentPosition!! > recyclerView!!.childCount) {
            Logger.log(tag, "mCurrentPosition>childCount")
            return
        }
        val item = recyclerView!!.getChildAt(currentPosition!!)
        if (item == null) {
            return
        }
        val textureView = item.findViewById<TextureView>(R.id.textureView)
        val tvPlay = item.findViewById<ImageView>(R.id.iv_play)
        val ivFaceImage = item.findViewById<ImageView>(R.id.iv)
        val loadingProgress = item.findViewById<ProgressBar>(R.id.loading_progress)
        if (tvPlay == null || ivFaceImage == null || textureView == null || loadingProgress == null) {
            Logger.log(tag, "控件为空，不复原播放位置")
            return
        }
        loadingProgress.visibility = View.GONE
        tvPlay.visibility =View.VISIBLE
        ivFaceImage.visibility = View.VISIBLE
        recyclerView = null
        playingPosition = -1
        currentPosition = null
    }

    fun onItemClick(
        viewType: Int,
        bean: VideoImgBean?,
        nowView: View?,
        baseRV: RecyclerView?,
        currentPosition: Int
    ) {
        if (bean != null) {
            when (bean.itemType) {
                VideoImgBean.TYPE_VIDEO -> {
                    // A repeat tap on the recorded item (same viewType, RecyclerView and
                    // currentPosition) is ignored, so playback does not restart.
                    if (playingPosition == viewType && recyclerView != null && recyclerView == baseRV && this.currentPosition != null && this.currentPosition == currentPosition) {
                        Logger.log(tag, "不处理")
                        return
                    }
                    // The previous item must still be recorded so that restorePlayingView can find
                    // and restore it before the new state overwrites it.
                    stopPlay()
                    Logger.log(tag, "点击视频")
                    playingPosition = viewType
                    recyclerView = baseRV
                    this.currentPosition = currentPosition
                    startPlay(bean, nowView)
                }
                VideoImgBean.TYPE_IMG -> {
                    Logger.log(tag, "点击图片")
                }
            }
        }
    }

    private fun resetState() {
        recyclerView = null
        playingPosition = -1
        // Because -1 is not null, a later restorePlayingView gets past the currentPosition part of
        // its null check, but it still returns because recyclerView is null.
        currentPosition = -1
    }

    fun onScrolled(recyclerView: RecyclerView) {
        // Casting fails unless the list uses a LinearLayoutManager.
        val manager = recyclerView.layoutManager as LinearLayoutManager
        val firstVisibleItemPosition = manager.findFirstVisibleItemPosition()
        val lastVisibleItemPosition = manager.findLastVisibleItemPosition()
        // Example: with visible positions 3..7, a playingPosition of 5 leaves playback alone and 9
        // calls pausePlayer. When nothing is recorded, -1 falls outside a range of non-negative
        // positions, so pausePlayer runs on those scrolls too.
        if (playingPosition in firstVisibleItemPosition..lastVisibleItemPosition) {
            Logger.log(tag, "滑动  item可见，不对视频做处理")
        } else {
            Logger.log(tag, "滑动  item不可见，暂停播放视频")
            pausePlayer()
        }
    }

    private fun stopPlay() {
        restorePlayingView()
        resetState()
    }
}
