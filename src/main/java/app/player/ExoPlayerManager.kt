/*
 * Two ExoPlayer instances share one disk cache (LRU evictor) that sits in front of the network.
 * player renders into a PlayerView, while preloadPlayer only prepares urls so that their bytes
 * load through the cache ahead of playback. playInView binds the view, prepares and starts player,
 * and stores the listener that PlaybackStateListener notifies on ready, buffering and error;
 * detachView and release undo this. setPlaylist queues urls, which playUrl hands to preloadPlayer
 * one at a time. Each playUrl also schedules cacheFrame, which stores the video's first frame so
 * that loadFrame can read it back.
 */
package app.player

import app.common.util.log.Logger
import com.blankj.utilcode.util.AppUtils
import com.google.android.exoplayer2.util.Util
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.DefaultAllocator
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.C
import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.text.TextUtils
import app.db.dao.VideoPhotoDao
import com.blankj.utilcode.util.ThreadUtils
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.ui.PlayerView
import com.jess.arms.base.BaseApplication
import java.io.File
import java.io.IOException
import java.util.LinkedList

@SuppressLint("StaticFieldLeak")
object ExoPlayerManager {
    /**
     * The evictor deletes the least recently used content once the total passes 1024*1024*1024 =
     * 1,073,741,824 bytes.
     */
    private val videoCache =
        SimpleCache(File(BaseApplication.appContext.cacheDir, "exoplayer_cache"), LeastRecentlyUsedCacheEvictor(1024L * 1024 * 1024))

    private val databaseProvider = DefaultDataSourceFactory(
        BaseApplication.appContext,
        Util.getUserAgent(BaseApplication.appContext, AppUtils.getAppName())
    )

    /**
     * Both players build their sources from this factory, so data loaded by preloadPlayer lands in
     * the same cache that player reads later. FLAG_IGNORE_CACHE_ON_ERROR makes a cache error fall
     * back to the upstream databaseProvider instead of failing the load.
     */
    private val cacheSourceFactory = CacheDataSource.Factory()
        .setCache(videoCache)
        .setUpstreamDataSourceFactory(databaseProvider)
        .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)

    /**
     * Created lazily by initPlayer and set to null by release; playInView, setRepeatMode and
     * setVolume create it again when needed.
     */
    private var player: ExoPlayer? = null
    /**
     * Only prepared, never bound to a view or started; it is created by the first playUrl.
     */
    private var preloadPlayer: ExoPlayer? = null

    /**
     * Set by playInView and cleared by detachView and release, so events reach only the caller of
     * the latest playInView.
     */
    private var playbackCallback: PermissionListener? = null
    /**
     * Consumed from the front: setPlaylist prepares the first url directly, and PlaylistListener
     * takes the rest.
     */
    private var playlist: LinkedList<String>? = null
    private var playerView: PlayerView? = null

    /**
     * Creates player if needed, so the mode is kept even before any playInView.
     */
    fun setRepeatMode(repeatMode: Int) {
        if (player == null) {
            initPlayer()
        }
        if (player?.getRepeatMode() == repeatMode) return
        player?.setRepeatMode(repeatMode)
    }

    fun setVolume(volume: Float) {
        if (player == null) {
            initPlayer()
        }
        player?.setVolume(volume)
    }

    /**
     * detachView runs first, so the view is unbound and onDismissed fires before the players are
     * released.
     */
    fun release() {
        detachView();
        player?.release()
        player = null

        preloadPlayer?.release();
        preloadPlayer = null;

        playbackCallback = null
    }

    /**
     * detachView calls this, so every detach also fires onDismissed when a callback is set.
     */
    fun pause() {
        playbackCallback?.onDismissed()
        player?.setPlayWhenReady(false)
    }

    /**
     * Does nothing until some call has created player.
     */
    fun play() {
        player?.setPlayWhenReady(true)
    }

    /**
     * Replaces any earlier queue. With urls a, b and c, a is prepared now, and b and c follow as
     * each earlier one becomes ready. An empty call prepares nothing.
     */
    fun setPlaylist(vararg urls: String) {
        playlist = LinkedList(urls.asList())
        if (playlist!!.size > 0) {
            playUrl(playlist!!.pollFirst())
        }
    }

    /**
     * A null url does nothing, and each call replaces whatever preloadPlayer was preparing.
     */
    fun playUrl(url: String?) {
        url?.let {
            cacheFrame(url)
            if (preloadPlayer == null) {
                initPreloadPlayer()
                // The listener is added only when preloadPlayer is created, so it is attached once
                // per instance.
                preloadPlayer?.addListener(PlaylistListener());
            }
            val mediaSource: ProgressiveMediaSource = ProgressiveMediaSource.Factory(cacheSourceFactory)
                .createMediaSource(MediaItem.fromUri(Uri.parse(url)))
            // The flags are resetPosition and resetState, and both are false.
            preloadPlayer?.prepare(mediaSource, false, false)
        }
    }

    private fun initPlayer() {
        // Durations in ms are min buffer 5000, max buffer 5000, buffer for playback 2500 and after
        // rebuffer 5000: playback starts at 2.5 s buffered, and loading stops at 5 s ahead.
        val loadControl =
            DefaultLoadControl.Builder()
                .setAllocator(
                    DefaultAllocator(true,
                        C.DEFAULT_BUFFER_SEGMENT_SIZE)
                )
                .setBufferDurationsMs(5000, 5000, 2500, 5000)
                .build()

        player = ExoPlayer.Builder(BaseApplication.appContext)
            .setLoadControl(loadControl)
            .build()
            .also { it?.addListener(PlaybackStateListener()) }
    }

    private fun initPreloadPlayer() {
        val loadControl =
            DefaultLoadControl.Builder()
                .setAllocator(
                    DefaultAllocator(true,
                        C.DEFAULT_BUFFER_SEGMENT_SIZE)
                )
                .setBufferDurationsMs(5000, 5000, 2500, 5000)
                .build()

        preloadPlayer = ExoPlayer.Builder(BaseApplication.appContext)
            .setLoadControl(loadControl)
            .build()

    }

    /** The same player, for callers that ask for the instance. */
    val instance: ExoPlayerManager
        get() = this

    /** Drops what the cache holds of the url, so the next play fetches it again. */
    fun clearCache(url: String?) {
        url?.let { videoCache.removeResource(it) }
    }

    fun preCache(url: String?) {
        url?.let {
            videoCache.getCachedSpans(url)
        }
    }

    /**
     * shouldShowRationale becomes the playback callback that PlaybackStateListener drives.
     */
    fun playInView(
        exoPlayerView: PlayerView?,
        url: String?,
        shouldShowRationale: PermissionListener?,
    ) {
        // Detaching first pauses and unbinds the previous view and callback, even when the call
        // then returns early.
        detachView()

        if (TextUtils.isEmpty(url)) {
            return
        }

        if (player == null) {
            initPlayer()
        }

        if (exoPlayerView == null || TextUtils.isEmpty(url)) {
            return
        }

        playerView = exoPlayerView

        exoPlayerView.player = player

        val mediaSource: ProgressiveMediaSource = ProgressiveMediaSource.Factory(cacheSourceFactory)
            .createMediaSource(MediaItem.fromUri(Uri.parse(url)))
        Logger.d("ExoPlayerManager", "播放的视频url:${url}")
        // Replaces the item player held before.
        player?.setMediaSource(mediaSource)

        player?.prepare()
        // Set before setPlayWhenReady(true), so the ready and buffering events that follow reach
        // this callback.
        playbackCallback = shouldShowRationale
        player?.setPlayWhenReady(true)
    }

    fun detachView() {
        pause()
        playerView?.player = null
        playbackCallback = null;
        playerView = null;
    }

    private class PlaybackStateListener : Player.Listener {
        // playbackState 3 is ready, 2 is buffering
        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
            // Ready maps to onShowRationale and buffering to onAllowed, both only while
            // playWhenReady is true; idle and ended fire nothing.
            if (playbackState == 3 && playWhenReady) {
                playbackCallback?.onShowRationale()
            } else if (playbackState == 2 && playWhenReady) {
                playbackCallback?.onAllowed()
            }

        }

        override fun onPositionDiscontinuity(reason: Int) {
            player ?: return
            if (player!!.isPlaying()) {
                player!!.currentPosition
            }
        }

        override fun onPlayerError(error: PlaybackException) {
            super.onPlayerError(error);
            // Any playback error reaches the current callback as onDenied.
            playbackCallback?.onDenied();
        }

        override fun onPlayerErrorChanged(isIgnorable: PlaybackException?) {
            super.onPlayerErrorChanged(isIgnorable);
        }
    }

    /**
     * Attached only to preloadPlayer, so it reacts to preloading, not to what player shows.
     */
    private class PlaylistListener : Player.Listener {
        // Once the preloaded item is ready, move on to the next url of the playlist
        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
            // playUrl prepares the next url on the same preloadPlayer, so the queue drains one url
            // per ready event until it is empty.
            if (playbackState == 3) {
                if (playlist != null && playlist!!.size > 0) {
                    playUrl(playlist!!.pollFirst());
                }
            }
        }
    }

    /**
     * Returns null for a null or empty url.
     */
    @Throws(IOException::class)
    fun loadFrame(url: String?): Bitmap? {
        if (TextUtils.isEmpty(url)) return null

        // A frame stored earlier by FrameCacheTask wins, and its bytes decode without opening the
        // video.
        val byteArray = VideoPhotoDao.getInstance().find(url!!)?.videoDate
        if (byteArray != null) {
            return BitmapFactory.decodeByteArray(byteArray, 0, byteArray.size)
        }

        val mediaRetriever = MediaMetadataRetriever()
        try {
            mediaRetriever.setDataSource(url, HashMap<String, String>());
            // Time 0 µs asks for the frame at the start of the video, and the finally block frees
            // the retriever even when setDataSource throws.
            return mediaRetriever.getFrameAtTime(0)
        } finally {
            mediaRetriever.release()
        }
    }

    /**
     * Skips urls that already have a stored row; the lookup runs on the calling thread and the
     * extraction on an IO thread.
     */
    fun cacheFrame(url: String) {
        if (TextUtils.isEmpty(url)) return
        val find = VideoPhotoDao.getInstance().find(url)
        if (find != null) return
        ThreadUtils.executeByIo(FrameCacheTask(url))
    }
}
