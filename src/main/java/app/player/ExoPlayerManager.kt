package app.player

import GARTARA.OUUUYO.Y0UOY.Y0UOY.YU0UOY_2
import GARTARA.OUUUYO.Y0UOY.Y0UOY.YUYO0UYU_2
import GARTARA.UYO0YUU.Y0UOY.U0YO0YUUOO.OOOUYY0.YOUY0YU0U0
import GARTARA.UYO0YUU.Y0UOY.U0YO0YUUOO.OY00O0
import GARTARA.UYO0YUU.Y0UOY.U0YO0YUUOO.UOO00UO0.UOUOY0U
import GARTARA.UYO0YUU.Y0UOY.U0YO0YUUOO.UYO0OUY0UO.OO00YOOOU
import GARTARA.UYO0YUU.Y0UOY.U0YO0YUUOO.UYO0OUY0UO.OU0O0O_2
import GARTARA.UYO0YUU.Y0UOY.U0YO0YUUOO.UYO0OUY0UO.OYOYO00.OO000UUOO_2
import GARTARA.UYO0YUU.Y0UOY.U0YO0YUUOO.UYO0OUY0UO.OYOYO00.UO0OYYUUY_2
import GARTARA.UYO0YUU.Y0UOY.U0YO0YUUOO.UYO0OUY0UO.OYOYO00.UYOO_2.UYOO_3
import GARTARA.UYO0YUU.Y0UOY.U0YO0YUUOO.UYUYOOO0
import GARTARA.UYO0YUU.Y0UOY.U0YO0YUUOO.YUYYYO0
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

/**
 * The singleton keeps a PlayerView in playerView; detachView and release clear that reference.
 */
@SuppressLint("StaticFieldLeak")
object ExoPlayerManager {
    private val videoCache =
        UO0OYYUUY_2(File(BaseApplication.U0YO0YUUOO.cacheDir, "exoplayer_cache"), OO000UUOO_2(1024L * 1024 * 1024))

    private val databaseProvider = OO00YOOOU(
        BaseApplication.U0YO0YUUOO,
        YOUY0YU0U0.YUUUUUOU(BaseApplication.U0YO0YUUOO, YUYO0UYU_2.UYOO())
    )

    private val cacheSourceFactory = UYOO_3()
        .YUYO0UYU(videoCache)
        .OUUUYO(databaseProvider)
        .GARTARA(2)

    /**
     * Only this player is bound to a view and started; it is created on first use by any public
     * call that needs it.
     */
    private var player: UYUYOOO0? = null
    /**
     * Loads playlist urls without ever being started or given a view; PlaylistListener drives it
     * through the queue.
     */
    private var preloadPlayer: UYUYOOO0? = null

    private var playbackCallback: PermissionListener? = null
    private var playlist: LinkedList<String>? = null
    private var playerView: PlayerView? = null

    /**
     * Creating the player here lets the setting apply before the first playInView.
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
        player?.UYUYOOO0(volume)
    }

    /**
     * detachView runs first so the current callback gets onDismissed before both players are
     * dropped; later calls create new ones.
     */
    fun release() {
        detachView();
        player?.OOUO0OOOOY()
        player = null

        preloadPlayer?.OOUO0OOOOY();
        preloadPlayer = null;

        playbackCallback = null
    }

    /**
     * The callback is told even when no player exists yet.
     */
    fun pause() {
        playbackCallback?.onDismissed()
        player?.OOYUUUU0(false)
    }

    fun play() {
        player?.OOYUUUU0(true)
    }

    /**
     * Replaces any earlier queue. An empty call clears the queue and loads nothing. The first url
     * loads now; PlaylistListener takes the rest one at a time.
     */
    fun setPlaylist(vararg urls: String) {
        playlist = LinkedList(urls.asList())
        if (playlist!!.size > 0) {
            playUrl(playlist!!.pollFirst())
        }
    }

    /**
     * Null urls are ignored. The url's frame is queued for storage before preloading starts.
     */
    fun playUrl(url: String?) {
        url?.let {
            cacheFrame(url)
            if (preloadPlayer == null) {
                initPreloadPlayer()
            }
            val mediaSource: UOUOY0U = UOUOY0U.U0YO0YUUOO_2(cacheSourceFactory)
                .Y0UOY(Uri.parse(url))
            preloadPlayer?.OO00YU(mediaSource, false, false)
            preloadPlayer?.OYYYUOO0O(PlaylistListener());
        }
    }

    /**
     * Uses the same load-control settings as initPreloadPlayer; keep them in step. Only this
     * player reports to PlaybackStateListener.
     */
    private fun initPlayer() {
        val loadControl =
            YUYYYO0.Y0UOY_2()
                .UYOO(
                    OU0O0O_2(true,
                        16)
                )
                .YUYO0UYU(5000, 5000, 2500, 5000)
                .U0YO0YUUOO()

        player = UYUYOOO0.U0YO0YUUOO_2(BaseApplication.U0YO0YUUOO)
            .U0YO0YUUOO(loadControl)
            .Y0UOY()
            .also { it?.OYYYUOO0O(PlaybackStateListener()) }
    }

    private fun initPreloadPlayer() {
        val loadControl =
            YUYYYO0.Y0UOY_2()
                .UYOO(
                    OU0O0O_2(true,
                        16)
                )
                .YUYO0UYU(5000, 5000, 2500, 5000)
                .U0YO0YUUOO()

        preloadPlayer = UYUYOOO0.U0YO0YUUOO_2(BaseApplication.U0YO0YUUOO)
            .U0YO0YUUOO(loadControl)
            .Y0UOY()

    }

    fun preCache(url: String?) {
        url?.let {
            videoCache.Y00U0O(url)
        }
    }

    /**
     * Detaching first releases the previous view and callback, even when this call then returns
     * early on an empty url.
     */
    fun playInView(
        exoPlayerView: PlayerView?,
        url: String?,
        shouldShowRationale: PermissionListener?,
    ) {
        detachView()

        if (TextUtils.isEmpty(url)) {
            return
        }

        // The player is created before the view check, so a null view still initializes it.
        if (player == null) {
            initPlayer()
        }

        if (exoPlayerView == null || TextUtils.isEmpty(url)) {
            return
        }

        playerView = exoPlayerView

        exoPlayerView.player = player

        val mediaSource: UOUOY0U = UOUOY0U.U0YO0YUUOO_2(cacheSourceFactory)
            .Y0UOY(Uri.parse(url))
        YU0UOY_2.OYUOY("ExoPlayerManager", "播放的视频url:${url}")
        player?.UYOO0YU0OO(mediaSource)

        player?.prepare()
        // Set before playback starts so the ready or buffering events reach this caller.
        playbackCallback = shouldShowRationale
        player?.OOYUUUU0(true)
    }

    fun detachView() {
        pause()
        playerView?.player = null
        playbackCallback = null;
        playerView = null;
    }

    /**
     * Reads playbackCallback when each event fires, so after detachView events reach no one.
     * Callback mapping: ready goes to onShowRationale, buffering to onAllowed, errors to onDenied,
     * pause to onDismissed.
     */
    private class PlaybackStateListener : OY00O0.GARTARA_2 {
        // playbackState 3 is ready, 2 is buffering
        override fun YOOUOUU(playWhenReady: Boolean, playbackState: Int) {
            if (playbackState == 3 && playWhenReady) {
                playbackCallback?.onShowRationale()
            } else if (playbackState == 2 && playWhenReady) {
                playbackCallback?.onAllowed()
            }

        }

        override fun OU0OYOU0Y(reason: Int) {
            player ?: return
            if (player!!.YOY0OUO()) {
                player!!.currentPosition
            }
        }

        override fun YUO0OU(error: PlaybackException) {
            super.YUO0OU(error);
            playbackCallback?.onDenied();
        }

        override fun YOUY0YU0U0(isIgnorable: PlaybackException?) {
            super.YOUY0YU0U0(isIgnorable);
            playbackCallback?.onDenied();
        }
    }

    /**
     * The chain stops once the shared playlist is empty or null.
     */
    private class PlaylistListener : OY00O0.GARTARA_2 {
        // Once the preloaded item is ready, move on to the next url of the playlist
        override fun YOOUOUU(playWhenReady: Boolean, playbackState: Int) {
            if (playbackState == 3) {
                if (playlist != null && playlist!!.size > 0) {
                    playUrl(playlist!!.pollFirst());
                }
            }
        }
    }

    /**
     * Stored bytes are used first; otherwise the frame at time 0 is read from the url.
     */
    @Throws(IOException::class)
    fun loadFrame(url: String?): Bitmap? {
        if (TextUtils.isEmpty(url)) return null

        val byteArray = VideoPhotoDao.getInstance().find(url!!)?.videoDate
        if (byteArray != null) {
            return BitmapFactory.decodeByteArray(byteArray, 0, byteArray.size)
        }

        val mediaRetriever = MediaMetadataRetriever()
        mediaRetriever.setDataSource(url);
        val bitmap = mediaRetriever.getFrameAtTime(0)
        mediaRetriever.release()
        return bitmap
    }

    fun cacheFrame(url: String) {
        if (TextUtils.isEmpty(url)) return
        // Urls that already have a stored frame are not queued again.
        val find = VideoPhotoDao.getInstance().find(url)
        if (find != null) return
        ThreadUtils.OUUUYO(FrameCacheTask(url))
    }
}
