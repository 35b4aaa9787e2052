/*
 * Each single click flips the given TextView's selected state between true and false.
 */
package com.norvadex.needou.message.mvp.ui.activity

import app.ui.voice.SingleClickListener
import android.widget.TextView

class ToggleSelectedListener(private val view: TextView): SingleClickListener() {
    override fun onSingleClick() {
        view.isSelected = !view.isSelected
    }
}
