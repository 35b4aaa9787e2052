/*
 * Tells the user their sex cannot be modified; its only button dismisses the popup and triggers
 * nothing else.
 */
package com.norvadex.needou.user.mvp.ui.popup

import android.content.Context
import android.widget.TextView
import com.norvadex.needou.user.R
import razerdp.basepopup.BasePopupWindow

/**
 * Desc: 性别不可修改提示
 *
 */
class NoModifySexPop(context: Context) : BasePopupWindow(context) {

    init {
        setContentView(createPopupById(R.layout.pop_no_modify_sex))

        findViewById<TextView>(R.id.tv_modify).setOnClickListener { dismiss() }
    }
}
