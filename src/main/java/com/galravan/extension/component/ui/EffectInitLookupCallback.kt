/*
 * Turns a selected position into the shape of the layer at that index, cast to LookupType, and
 * hands it to the fragment's level2Listener.
 */
package com.galravan.extension.component.ui

import app.makeup.beauty.model.Layer
import app.makeup.beauty.model.SpCache as LookupType

internal class EffectInitLookupCallback(private val layers: List<Layer>, private val fragment: StickerPanelFragment) :
        (Int) -> Unit {
    override fun invoke(position: Int) {
        val layer = layers[position]
        fragment.level2Listener?.invoke(layer.shape as LookupType)
    }
}
