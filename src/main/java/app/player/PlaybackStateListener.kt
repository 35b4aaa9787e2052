package app.player

/**
 * What a video-show page hears of ExoPlayerManager.playInView's playback, under the names the
 * pages give the events: ready (onReady, onStartPlay), buffering (onStart, onBuffering), an error
 * (onError, onPlayError) and a pause (onPlaying, onVideoStop). It is the player's PermissionListener:
 * each of its four events reaches both names; a page overrides the ones it uses.
 */
interface PlaybackStateListener : PermissionListener {
    fun onReady() {}

    fun onStartPlay() {}

    fun onStart() {}

    fun onBuffering() {}

    fun onError() {}

    fun onPlayError() {}

    fun onPlaying() {}

    fun onVideoStop() {}

    override fun onShowRationale() {
        onReady()
        onStartPlay()
    }

    override fun onAllowed() {
        onStart()
        onBuffering()
    }

    override fun onDenied() {
        onError()
        onPlayError()
    }

    override fun onDismissed() {
        onPlaying()
        onVideoStop()
    }
}
