/*
 * Custom ConstraintLayout that hosts the VIP layout through view binding.
 */
package com.norvadex.needou.expose.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout

import com.norvadex.needou.expose.databinding.ViewVipLayoutBinding

class VipView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Inflated and attached to this view on first access, so the layout stays empty until mBinding
     * is read.
     */
    val mBinding: ViewVipLayoutBinding by lazy {
        ViewVipLayoutBinding.inflate(LayoutInflater.from(context), this, true)
    }

}
