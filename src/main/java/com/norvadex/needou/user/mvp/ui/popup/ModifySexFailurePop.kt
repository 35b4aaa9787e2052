/*
 * Shows a popup whose text is the given tips run through TextFormatter.format, with one button
 * that only closes it.
 */
package com.norvadex.needou.user.mvp.ui.popup

import app.common.text.TextFormatter
import android.content.Context
import android.widget.TextView
import com.norvadex.needou.user.R
import razerdp.basepopup.BasePopupWindow

/**
 * Desc: 修改性别 失败提示
 *
 */
class ModifySexFailurePop(val tips: String, context: Context) : BasePopupWindow(context) {

    init {
        setContentView(createPopupById(R.layout.pop_modify_sex_failure_layout))

        findViewById<TextView>(R.id.tv_desc).text = TextFormatter.format(tips)

        // No callback is attached, so this button just dismisses.
        findViewById<TextView>(R.id.tv_modify).setOnClickListener {
            dismiss()
        }
    }
}
