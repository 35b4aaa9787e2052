/*
 * Delivers one numeric id result through its single method.
 */
package app.scene.callback

/**
 * IdCallback
 */
interface IdCallback {

    fun onIdResult(id: Long)

}
