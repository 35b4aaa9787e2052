/*
 * A frame layout that inflates its placeholder layout into itself and exposes the binding.
 */
package com.norvadex.module_video_show.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.norvadex.module_video_show.databinding.LayoutPlayNoViewBinding

class NoVideoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {
    /**
     * Inflated with attachToParent true, so the layout root becomes this view's child during
     * construction.
     */
    var binding: LayoutPlayNoViewBinding =
        LayoutPlayNoViewBinding.inflate(LayoutInflater.from(context), this, true)
}
