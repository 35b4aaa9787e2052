/*
 * Adapts a Kotlin no-argument lambda to Runnable, invoking it on run.
 */
package app.scene.data

class CallbackRunnable(val callback: () -> Unit) : Runnable {
    override fun run() {
        callback()
    }
}
