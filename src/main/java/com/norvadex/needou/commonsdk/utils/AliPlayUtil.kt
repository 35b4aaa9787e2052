/*
 * Queues VapVideoInfo items and plays them one at a time on an AliPlayer that draws into a
 * transparent TextureView. init must run first, because it creates the player, wires its callbacks
 * and binds the view's surface. putAnim appends valid items and starts playback when idle. The
 * state listener then drives the queue: each ending state clears isPlaying and pulls the next
 * item. onDestory, tied to the lifecycle, releases the player and drops its references.
 */
package com.norvadex.needou.commonsdk.utils

import android.content.Context
import android.graphics.SurfaceTexture
import android.text.TextUtils
import android.view.Surface
import android.view.TextureView

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.aliyun.player.AliPlayer
import com.aliyun.player.AliPlayerFactory
import com.aliyun.player.IPlayer
import com.aliyun.player.source.UrlSource
import com.norvadex.needou.commonsdk.model.VapVideoInfo

import app.common.util.log.Logger

import java.io.File
import java.net.MalformedURLException
import java.net.URL
import java.util.LinkedList

class AliPlayUtil : LifecycleObserver {
    private val TAG = "VapUtil"

    private var isVisible: Boolean = false
    /**
     * Guards playAnima so only one item is prepared at a time; it is set just before prepare and
     * cleared only by the state listener.
     */
    private var isPlaying: Boolean = false
    var playListener: PlayListener?=null
    var aliplayerView: TextureView? = null
    private var aliplayer: AliPlayer? = null
    private val animQueue = LinkedList<VapVideoInfo>()
    private var context: Context? = null

    /**
     * Returns at once while an item is playing or the queue is empty; otherwise it takes the head
     * item and prepares it with autoplay on, so playback starts once preparation finishes.
     */
    private fun playAnima(){
        if (isPlaying){
            Logger.log(TAG, "当前视频播放中")
            return
        }
        if (animQueue.size > 0){
            var info : VapVideoInfo? = animQueue.pollFirst()
            if (info != null){
                if (null == context){
                    Logger.log(TAG, "context:" +context)
                }
                val urlSource = UrlSource()
                urlSource.uri = info.url
                // A nums of 0 loops the item; any other value, for example 3, plays it once here.
                aliplayer?.setLoop(info.nums == 0)
                aliplayer?.setDataSource(urlSource)
                aliplayer?.setOnCompletionListener {
                    aliplayer?.clearScreen()
                    Logger.log(TAG, "onCompletion")
                }
                aliplayer?.setAutoPlay(true)
                // Setting this before prepare makes a putAnim that arrives during preparation only
                // enqueue its item.
                isPlaying = true
                aliplayer?.prepare()
                Logger.log(TAG, "prepare")
            }
        }
    }

    /**
     * The queue is emptied, so the stopped state starts no next item.
     */
    fun clear()
    {
        animQueue.clear()
        aliplayer?.stop()
        aliplayer?.clearScreen()
    }

    /**
     * Must run before putAnim: with a null player, playAnima still sets isPlaying and no state
     * event ever clears it, so queued items would wait.
     */
    fun init(linkedTextureView: TextureView?, aliplayContext: Context?) {
        aliplayerView = linkedTextureView
        context = aliplayContext
        aliplayer = AliPlayerFactory.createAliPlayer(aliplayContext)
        // The player takes transparency from the right half of each frame.
        aliplayer?.setAlphaRenderMode(IPlayer.AlphaRenderMode.RENDER_MODE_ALPHA_AT_RIGHT)
        aliplayer?.scaleMode = IPlayer.ScaleMode.SCALE_ASPECT_FILL
        aliplayer?.setOnErrorListener {
                errorInfo ->
            val errorCode = errorInfo.code
            val errorMsg = errorInfo.msg
            val errorExtra = errorInfo.extra
            // Stopping ends the failed item, and playListener, if any, gets only the message.
            aliplayer?.stop()
            playListener?.error(errorMsg)
            Logger.log(TAG, "setOnErrorListener")
        }
        aliplayer?.setOnPreparedListener {
            Logger.log(TAG, "setOnPreparedListener")
        }
        aliplayer?.setOnStateChangedListener { status ->
            Logger.log(TAG, "setOnStateChangedListener：status----" + status)
            // IPlayer state codes: 3 starts playback, 4..7 end it
            when (status) {
                3 ->{
                    playListener?.beginPlay()
                }
                // Each ending state pulls the next queued item, so a looping item holds back the
                // queue until it is stopped or cleared.
                4, 5, 6, 7 -> {
                    isPlaying = false
                    playAnima()
                }
            }
        }
        aliplayer?.setOnCompletionListener {
            aliplayer?.stop()
            Logger.log(TAG, "setOnCompletionListener")
        }
        aliplayer?.setOnInfoListener { infoBean ->
            val infoCode = infoBean.code
            val extraMsg = infoBean.extraMsg
            val extraValue = infoBean.extraValue
            Logger.log(TAG, "setOnInfoListener")
        }
        aliplayer?.setOnLoadingStatusListener(object :
            IPlayer.OnLoadingStatusListener {
            override fun onLoadingBegin() {
                Logger.log(TAG, "onLoadingBegin")
            }

            override fun onLoadingProgress(percent: Int, kbps: Float) {
                Logger.log(TAG, "onLoadingProgress")
            }

            override fun onLoadingEnd() {
                Logger.log(TAG, "onLoadingEnd")
            }
        })
        // A non-opaque view lets the transparent areas of the video show the views behind it.
        aliplayerView?.isOpaque = false
        aliplayerView?.surfaceTextureListener = object : TextureView.SurfaceTextureListener {
            private var surface: Surface? = null

            // A new texture replaces any earlier Surface, and the old one is released before the
            // player is given the new one.
            override fun onSurfaceTextureAvailable(surfaceTexture: SurfaceTexture, width: Int, height: Int) {
                surface?.release()
                surface = Surface(surfaceTexture)
                aliplayer?.setSurface(surface)
            }

            override fun onSurfaceTextureSizeChanged(surfaceTexture: SurfaceTexture, width: Int, height: Int) {
                aliplayer?.surfaceChanged()
            }

            override fun onSurfaceTextureDestroyed(surfaceTexture: SurfaceTexture): Boolean {
                // The player is detached first so it stops drawing into the surface before that
                // surface is released.
                aliplayer?.setSurface(null)
                surface?.release()
                surface = null
                // Returning true means the TextureView releases the SurfaceTexture itself.
                return true
            }

            override fun onSurfaceTextureUpdated(surfaceTexture: SurfaceTexture) {
            }
        }
    }


    @OnLifecycleEvent(value = Lifecycle.Event.ON_DESTROY)
    fun onDestory() {
        playListener = null
        context = null
        aliplayer?.release()
        aliplayer = null
        aliplayerView = null
        isVisible = false
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_RESUME)
    fun onResume() {
        isVisible = true
    }

    /**
     * Silently drops a null info or one with an empty url or file name; otherwise it appends the
     * item and plays it at once if the player is idle.
     */
    fun putAnim(info:VapVideoInfo?)
    {
        Logger.log(TAG, "数据为：" + animQueue.size)
        Logger.log(TAG, "putAnim 数据为" + info)
        if (info != null && !TextUtils.isEmpty(info.url) &&!TextUtils.isEmpty(info.fileName)){
            animQueue.add(info)
            playAnima()
        }
    }

    @Throws(MalformedURLException::class)
    fun urlGetFileName(urlString: String?):String? {
        if (TextUtils.isEmpty(urlString)){
            Logger.log(TAG, "urlGetFileName---url为空" + urlString)
            return null
        }
        val url = URL(urlString)
        val myFile = File(url.path)
        val fileName = myFile.name
        val fileExtension = myFile.extension
        Logger.log(TAG, "fileName:$fileName--------fileExtension:$fileExtension")
        return fileName
    }

    /**
     * beginPlay fires on state 3, and error receives the player's error message.
     */
    interface PlayListener{
        fun beginPlay()
        fun error(msg:String)
    }
}
