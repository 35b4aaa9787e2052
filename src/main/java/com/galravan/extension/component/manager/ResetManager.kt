package com.galravan.extension.component.manager

import app.makeup.beauty.model.MakeupTabData

/** Tells the reset listener when the choice on the sticker tab is confirmed ([select]). */
class ResetManager {
    private var resetListener: (() -> Unit)? = null

    fun setResetListener(listener: () -> Unit) {
        resetListener = listener
    }

    fun select(tab: MakeupTabData) {
        resetListener?.invoke()
    }
}
