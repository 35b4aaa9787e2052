/*
 * A frame layout wrapping an inflated error layout, with setters for its tip text and retry click
 * callback.
 */
package com.norvadex.module_video_show.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.norvadex.module_video_show.databinding.LayoutPlayErrorViewBinding

class PlayErrorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {
    var binding: LayoutPlayErrorViewBinding? =
        LayoutPlayErrorViewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Each call replaces the earlier click handler on the retry text; a null listener makes clicks
     * do nothing.
     */
    fun setActionClickListener(listener: (() -> Unit)?) {
        binding?.retryText?.setOnClickListener {
            listener?.invoke()
        }
    }

    fun setTips(text:String?) {
        // The string template turns a null argument into the text "null".
        binding?.tipsText?.text = "$text"
    }
}
