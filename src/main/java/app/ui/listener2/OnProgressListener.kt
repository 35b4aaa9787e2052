/*
 * Callback that receives a progress value as a Float.
 */
package app.ui.listener2

interface OnProgressListener {
    fun onProgressChanged(progress: Float)
}
