package com.galravan.extension.component.manager

import app.makeup.beauty.model.MakeupTabData

/** Keeps the sticker tab a reset goes back to, and tells the listener when one is chosen. */
class ResetManager {
    private var resetListener: (() -> Unit)? = null
    private var tab: MakeupTabData? = null

    fun setResetListener(listener: () -> Unit) {
        resetListener = listener
    }

    fun select(tab: MakeupTabData) {
        this.tab = tab
        resetListener?.invoke()
    }
}
