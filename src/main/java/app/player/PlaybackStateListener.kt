package app.player

/**
 * What a video-show page hears of ExoPlayerManager.playInView's playback, under the names the
 * pages give the events: ready (onError, onStartPlay), buffering (onStart, onBuffering), an error
 * (onReady, onPlayError) and a pause (onPlaying, onVideoStop). It is the player's PermissionListener:
 * each of its four events reaches both names; a page overrides the ones it uses (the man's page
 * shows its retry in onReady and hides it in onError).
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
        onError()
        onStartPlay()
    }

    override fun onAllowed() {
        onStart()
        onBuffering()
    }

    override fun onDenied() {
        onReady()
        onPlayError()
    }

    override fun onDismissed() {
        onPlaying()
        onVideoStop()
    }
}
