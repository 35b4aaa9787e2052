package com.galravan.extension.component.ui

import app.makeup.beauty.model.Layer
import com.galravan.extension.config_type.LookupType

internal class EffectInitLookupCallback(private val layers: List<Layer>, private val fragment: BeautyPanelFragment) :
        (Int) -> Unit {
    /**
     * The position indexes layers. The shape must be a LookupType or the cast throws. Nothing
     * happens if level2ItemCallback is null.
     */
    override fun invoke(position: Int) {
        val layer = layers[position]
        fragment.level2ItemCallback?.invoke(layer.shape as LookupType)
    }
}
