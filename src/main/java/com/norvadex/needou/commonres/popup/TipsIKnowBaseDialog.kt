/*
 * Builds a one-button tip popup from pop_one_button_tips and exposes its title, two description
 * views and modify view as public fields, so callers can set the text and attach click handlers
 * after construction.
 */
package com.norvadex.needou.commonres.popup

import android.content.Context
import android.widget.TextView

import com.norvadex.needou.commonres.R

import razerdp.basepopup.BasePopupWindow

class TipsIKnowBaseDialog(context: Context) : BasePopupWindow(context) {

    var titleView: TextView?
    var descView: TextView?
    var descView2: TextView?
    var modifyView: TextView?

    init {
        setContentView(createPopupById(R.layout.pop_one_button_tips))
        titleView = findViewById(R.id.tv_title)
        descView = findViewById(R.id.tv_desc)
        descView2 = findViewById(R.id.tv_desc2)
        modifyView = findViewById(R.id.tv_modify)
    }
}
