/*
 * Plays queued videos that carry alpha, one at a time, through an AliPlayer drawn on a translucent
 * SurfaceView kept above other windows. init binds a view and builds a fresh player with its
 * listeners. putAnim enqueues an entry and calls playAnima, which takes the head of the queue only
 * while nothing is playing. The isPlaying flag links playAnima and the state listener: state codes
 * 4 to 7 clear it and pull the next entry, so the queue advances only through player callbacks.
 * onDestory tears everything down and runs both from init and on the lifecycle ON_DESTROY event.
 */
package com.norvadex.needou.commonsdk.utils

import app.common.util.log.Logger
import android.content.Context
import android.graphics.PixelFormat
import android.text.TextUtils
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.ViewGroup

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.aliyun.player.AliPlayer
import com.aliyun.player.AliPlayerFactory
import com.aliyun.player.IPlayer
import com.aliyun.player.bean.ErrorInfo
import com.aliyun.player.bean.InfoBean
import com.aliyun.player.source.UrlSource
import com.norvadex.needou.commonsdk.model.VapVideoInfo

import java.io.File
import java.net.URL
import java.util.LinkedList

class VapUtilRv : LifecycleObserver {
        private val TAG = "VapUtilRv"
        /**
         * Set just before prepare and cleared only by state codes 4 to 7 or by onDestory, so it
         * gates every start from the queue.
         */
        private var isPlaying = false
        private var context: Context? = null;
        private var aliplayer: AliPlayer? = null
        /**
         * FIFO of pending entries; playAnima polls from the front and putAnim appends at the back.
         */
        private val animQueue = LinkedList<VapVideoInfo>()
        var aliplayerView: SurfaceView? = null
        var playListener: PlayListener? = null

    /**
     * Keeps the player, view and listener, so later putAnim calls reuse them; isPlaying is not
     * reset here.
     */
    fun clear() {
        animQueue.clear()
        aliplayer?.stop()
        aliplayer?.clearScreen()
    }

    fun init(aliplayerView: SurfaceView?, context: Context?) {
            // removeAllViews drops every child of the old view's parent, not just the surface view
            // itself.
            this.aliplayerView?.let {
                if (this.aliplayerView?.parent != null) {
                    val parent = this.aliplayerView?.parent
                    var viewGroup: ViewGroup? = null
                    if (parent is ViewGroup) {
                        viewGroup = parent
                    }
                    viewGroup?.removeAllViews()
                }
            }
            // This also sets playListener to null, so callers must assign playListener after init,
            // not before.
            onDestory()
            this.aliplayerView = aliplayerView
            // With a null view the instance stays torn down, with no player, and queued entries
            // never start.
            aliplayerView?:return
            this.context = context

            aliplayer = AliPlayerFactory.createAliPlayer(context)
            // Each frame is decoded with its alpha mask held in the right half of the picture.
            aliplayer?.alphaRenderMode = IPlayer.AlphaRenderMode.RENDER_MODE_ALPHA_AT_RIGHT
            aliplayer?.scaleMode = IPlayer.ScaleMode.SCALE_ASPECT_FILL;
            aliplayer?.setOnErrorListener { errorInfo: ErrorInfo ->
                val errorCode = errorInfo.code
                val errorMsg = errorInfo.msg
                val extra = errorInfo.extra
                aliplayer?.stop()
                playListener?.error(errorMsg)
                Logger.log(TAG, "setOnErrorListener")
            }
            aliplayer?.setOnPreparedListener {
                Logger.log(TAG, "setOnPreparedListener")
            }

            aliplayer?.setOnStateChangedListener {
                Logger.log(TAG, "setOnStateChangedListener：status----$it")
                // player state codes reported by IPlayer
                when (it) {
                    // Codes 4 to 7 clear isPlaying, report an empty error message and start the
                    // next queued entry.
                    4, 5, 6, 7 -> {
                        isPlaying = false
                        playListener?.error("")
                        playAnima()
                    }
                    3 -> playListener?.beginPlay()
                }
            }
            // playAnima replaces this listener on every start, so it only takes effect until the
            // first entry plays.
            aliplayer?.setOnCompletionListener {
                aliplayer?.stop()
                Logger.log(TAG, "setOnCompletionListener")
            }
            aliplayer?.setOnInfoListener { infoBean: InfoBean ->
                val code = infoBean.code
                val msg = infoBean.extraMsg
                val extra = infoBean.extraValue
            }
            aliplayer?.setOnLoadingStatusListener(object : IPlayer.OnLoadingStatusListener {
                override fun onLoadingBegin() {
                    Logger.log(TAG, "onLoadingBegin")
                }

                override fun onLoadingProgress(percent: Int, netSpeed: Float) {
                    Logger.log(TAG, "onLoadingProgress")
                }

                override fun onLoadingEnd() {
                    Logger.log(TAG, "onLoadingEnd")
                }
            })

            // A translucent format and top Z order let transparent pixels show the UI beneath the
            // surface.
            aliplayerView?.holder?.setFormat(PixelFormat.TRANSLUCENT)
            aliplayerView?.setZOrderOnTop(true)
            // The player renders only once a surface exists; it is detached again when the surface
            // is destroyed.
            aliplayerView?.holder?.addCallback(object : SurfaceHolder.Callback {
                override fun surfaceCreated(holder: SurfaceHolder) {
                    aliplayer?.setSurface(holder.surface);
                }

                override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
                    aliplayer?.surfaceChanged()
                }

                override fun surfaceDestroyed(holder: SurfaceHolder) {
                    aliplayer?.setSurface(null)
                }
            })
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        fun onDestory() {
            if (aliplayerView != null && aliplayerView?.parent != null) {
                val parent = aliplayerView?.parent
                var viewGroup: ViewGroup? = null
                if (parent is ViewGroup) {
                    viewGroup = parent
                }
                viewGroup?.removeAllViews()
            }
            playListener = null
            context = null
            aliplayer?.release()
            aliplayer = null
            isPlaying = false
            aliplayerView = null
        }

        fun putAnim(info: VapVideoInfo?) {
            Logger.log(TAG, "数据为：" + animQueue.size)
            Logger.log(TAG, "putAnim 数据为" + info)
            // Entries that are null or have an empty url or fileName are dropped silently and
            // trigger no playback.
            if (info != null && !TextUtils.isEmpty(info.url) && !TextUtils.isEmpty(info.fileName)) {
                animQueue.add(info)
                playAnima()
            }
        }

        private fun playAnima() {
            // Without a view, entries stay in the queue.
            aliplayerView ?: run {
                Logger.log(TAG, "aliplayerView 为null")
                return
            }
            if (isPlaying) {
                Logger.log(TAG, "当前视频播放中")
                return
            }

            if (animQueue.size > 0) {
                val info = animQueue.pollFirst()
                info?.let { it ->
                    if (context == null) {
                        Logger.log(TAG, "context:$context")
                    }
                    val urlSource = UrlSource()
                    urlSource.uri = it.url
                    // A nums of 0 makes the entry loop; any other value, for example 3, plays the
                    // source once, since nums is not read anywhere else here.
                    aliplayer?.isLoop = it.nums == 0
                    aliplayer?.setDataSource(urlSource)
                    //设置播放器回调
                    aliplayer?.setOnCompletionListener(object : IPlayer.OnCompletionListener {
                        override fun onCompletion() {
                            aliplayer?.clearScreen()
                            Logger.log(TAG, "onCompletion")
                        }
                    })
                    aliplayer?.setAutoPlay(true)
                    // Setting the flag before prepare makes a putAnim that arrives during
                    // preparation queue its entry instead of replacing the current source.
                    isPlaying = true
                    aliplayer?.prepare()
                    Logger.log(TAG, "prepare")

                }
            }
        }

        /**
         * Returns the last path segment and ignores any query. For example, a URL whose path is
         * /a/b/anim.mp4 with query x=1 gives anim.mp4. A non-empty string that is not a valid URL
         * makes the URL constructor throw MalformedURLException.
         */
        fun urlGetFileName(url: String?): String? {
            if (TextUtils.isEmpty(url)) {
                Logger.log(TAG, "urlGetFileName---url为空$url")
                return null
            } else {
                val myURL = URL(url)
                val myFile = File(myURL.path)
                val fileName: String = myFile.getName()
                val fileExtension: String = myFile.extension
                Logger.log(
                    TAG,
                    "fileName:$fileName--------fileExtension:$fileExtension"
                )
                return fileName
            }
        }

        /**
         * error receives the player's message on failures and an empty string on state codes 4 to
         * 7; beginPlay fires on state code 3.
         */
        interface PlayListener {
            fun error(msg: String)
            fun beginPlay()
        }
}
