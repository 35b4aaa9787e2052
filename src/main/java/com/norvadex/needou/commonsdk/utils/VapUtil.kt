/*
 * Plays queued alpha-channel videos one at a time through an AliPlayer that draws onto a
 * translucent SurfaceView placed on top of the window. init must run first: it creates the player,
 * wires its listeners and binds the player to the view's surface. putAnim queues valid entries,
 * and playAnima starts the head entry only while nothing is playing. The state-change listener
 * clears isPlaying on states 4 to 7 and pulls the next entry, so the queue drains through player
 * callbacks. clear empties the queue and stops, and onDestory, run on ON_DESTROY, releases the
 * player and drops every held reference.
 */
package com.norvadex.needou.commonsdk.utils

import app.common.util.log.Logger
import android.content.Context
import android.graphics.PixelFormat
import android.text.TextUtils
import android.view.SurfaceHolder
import android.view.SurfaceView

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.aliyun.player.AliPlayer
import com.aliyun.player.AliPlayerFactory
import com.aliyun.player.IPlayer
import com.aliyun.player.source.UrlSource
import com.norvadex.needou.commonsdk.model.VapVideoInfo

import java.io.File
import java.net.URL
import java.util.LinkedList

class VapUtil : LifecycleObserver {

    var aliplayerView: SurfaceView? = null
    private var aliplayer: AliPlayer? = null
    private var isVisible: Boolean = false
    private val TAG = "VapUtil"
    private var context: Context? = null
    /**
     * FIFO of pending videos; entries are added at the tail by putAnim and taken from the head by
     * playAnima.
     */
    private val animQueue: LinkedList<VapVideoInfo> = LinkedList()



    /**
     * 是否正在播放视频
     */
    private var isPlaying = false

    fun init(aliplayerView: SurfaceView?, context: Context?) {
        //初始化播放器
        this.aliplayerView = aliplayerView
        this.context = context
        // Every later call goes through the safe-call operator, so methods used before init or
        // after onDestory do nothing.
        aliplayer = AliPlayerFactory.createAliPlayer(context)

        // 设置透明通道位置 参考AlphaRenderMode
        aliplayer?.setAlphaRenderMode(IPlayer.AlphaRenderMode.RENDER_MODE_ALPHA_AT_RIGHT)

        //填充模式
        aliplayer?.scaleMode = IPlayer.ScaleMode.SCALE_ASPECT_FILL
        aliplayer?.setOnErrorListener { errorInfo ->
            val errorCode = errorInfo.code
            val errorMsg = errorInfo.msg
            //出现错误时直接停止播放
            val errorExtra = errorInfo.extra
            aliplayer?.stop()
            playListener?.error(errorMsg)
            Logger.e(TAG, "setOnErrorListener")
        }

        //播放器首次播放准备完成事件。
        aliplayer?.setOnPreparedListener {
            Logger.e(TAG, "setOnPreparedListener")
        }

        /**
         * 状态改变事件：状态为3时回调开始播放，
         * 状态为4、5、6、7时结束当前播放（6时回调播放结束）并播放队列中的下一个
         */
        aliplayer?.setOnStateChangedListener { newState ->
            Logger.e(TAG, "setOnStateChangedListener：status----$newState")
            // A state outside 3 to 7 is only logged.
            when (newState) {
                4, 5, 6, 7  -> {
                    isPlaying = false
                    if (newState == 6) {
                        playListener?.end()
                    }
                    // Here the queue advances: isPlaying is already false, so the next entry, if
                    // any, starts at once.
                    playAnima()
                }
                3 -> playListener?.beginPlay()


            }

        }

        // playAnima replaces this listener on each new entry, so after the first play a completion
        // clears the screen instead of calling stop.
        aliplayer?.setOnCompletionListener {
            aliplayer?.stop()
            Logger.e(TAG, "setOnCompletionListener")
        }

        // 设置该监听后，播放内部出现某些情况时，会通过该回调返回。
        aliplayer?.setOnInfoListener { infoBean ->
            val code = infoBean.code //获取当前的code码。
            val extraMsg = infoBean.extraMsg //获取code码的extra信息。
            val extraValue = infoBean.extraValue
            Logger.e(TAG, "setOnInfoListener")
        }


        aliplayer?.setOnLoadingStatusListener(object : IPlayer.OnLoadingStatusListener {
            override fun onLoadingBegin() {//缓冲开始
                Logger.e(TAG, "onLoadingBegin")
            }

            override fun onLoadingProgress(percent: Int, kbps: Float) {//缓冲进度
                Logger.e(TAG, "onLoadingProgress")
            }

            override fun onLoadingEnd() {//缓冲结束
                Logger.e(TAG, "onLoadingEnd")
            }

        })
        //设置SurfaceView类型
        this.aliplayerView?.holder?.setFormat(PixelFormat.TRANSLUCENT)
        //surface设置最上层
        this.aliplayerView?.setZOrderOnTop(true)
        //设置SurfaceHolder.Callback
        this.aliplayerView?.holder?.addCallback(object : SurfaceHolder.Callback {
            // The player has no surface until this runs, so frames prepared earlier have nowhere
            // to draw.
            override fun surfaceCreated(holder: SurfaceHolder) {
                aliplayer?.setSurface(holder.surface)

            }

            override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {

                aliplayer?.surfaceChanged()
            }

            override fun surfaceDestroyed(holder: SurfaceHolder) {

                aliplayer?.setSurface(null)
            }

        })

    }

    /**
     * 刷新播放
     */
    private fun playAnima() {
        // Single-slot guard: a putAnim during playback only queues, and the state listener resumes
        // the queue later.
        if(isPlaying){
            Logger.e(TAG,"当前视频播放中")
            return
        }
        if (animQueue.size > 0) {
            val mVapVideoInfo = animQueue.pollFirst()
            if (mVapVideoInfo != null) {
                // A null context is only logged; playback still goes ahead.
                if (context == null) {
                    Logger.e(TAG, "context:$context")
                }

                val urlSource = UrlSource()
                urlSource.uri = mVapVideoInfo.url
                // nums of 0 loops the video, and any other value plays it without looping.
                aliplayer?.isLoop = mVapVideoInfo.nums == 0
                aliplayer?.setDataSource(urlSource)
                aliplayer?.setOnCompletionListener {
                    aliplayer?.clearScreen()
                    Logger.e(TAG, "onCompletion")
                }
                aliplayer?.setAutoPlay(true)
                // Set before prepare so that a putAnim arriving before the next state event cannot
                // start a second source.
                isPlaying = true
                aliplayer?.prepare()
                Logger.e(TAG, "prepare")


            }
        }

    }

    fun clear() {
        // Empties animQueue but does not reset isPlaying here.
        animQueue.clear()
        // The queue is emptied first, so a state callback that stop may cause finds nothing to
        // play.
        aliplayer?.stop()
        aliplayer?.clearScreen()
    }


    /**
     * 释放播放器并清除view
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestory() {
        // The view and context references are released as well, and a later init is needed before
        // the player can be used again.
        playListener = null
        context = null
        aliplayer?.release()
        aliplayer = null
        aliplayerView = null
        isVisible = false

    }


    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        isVisible = true

    }


    fun putAnim(info: VapVideoInfo?) {
        Logger.e(TAG, "数据为：" + animQueue.size)
        Logger.e(TAG, "putAnim 数据为$info")
        // Entries without a url or fileName are dropped with nothing reported to the caller.
        if (info != null && !TextUtils.isEmpty(info.url) && !TextUtils.isEmpty(info.fileName)) {
            animQueue.add(info)
            playAnima()
        }
    }

    /**
     * 获取url中的文件名
     */
    fun urlGetFileName(url: String?): String? {
        return if (!TextUtils.isEmpty(url)) {
            // URL throws for a malformed string, so callers get an exception rather than null. For
            // a URL whose path is /a/b.mp4 the result is b.mp4, because the query string is not
            // part of the path.
            val u = URL(url)
            val file = File(u.path)
            val fileName = file.name
            val fileExtension = file.extension
            Logger.e(TAG, "fileName:$fileName--------fileExtension:$fileExtension")
            fileName
        } else {
            Logger.e(TAG, "urlGetFileName---url为空$url")
            null
        }
    }


    /**
     * Set to null by onDestory, so no callbacks are delivered after destroy.
     */
    var playListener: PlayListener? = null

    interface PlayListener {
        //开始播放
        fun beginPlay()

        //结束播放
        fun end()

        //报错
        fun error(msg: String)
    }


}
