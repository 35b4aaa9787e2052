package app.player

/**
 * What a caller of ExoPlayerManager.playInView hears of the playback: ready (onShowRationale),
 * buffering (onAllowed), an error (onDenied), a pause (onDismissed).
 */
interface PermissionListener {
    fun onShowRationale()

    fun onAllowed()

    fun onDenied()

    fun onDismissed()
}
