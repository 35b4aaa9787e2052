/*
 * Reports a successful load, passing the loaded item's numeric id.
 */
package app.callback

/**
 * LoadCallback
 */
interface LoadCallback {
    fun onLoadSuccess(id: Long)
}
