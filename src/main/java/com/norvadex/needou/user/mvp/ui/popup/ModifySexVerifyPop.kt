/*
 * Asks the user to confirm a sex change by naming the target sex. Confirm closes the popup and
 * then runs modify; cancel only closes it.
 */
package com.norvadex.needou.user.mvp.ui.popup

import android.content.Context
import android.widget.TextView
import com.norvadex.needou.user.R
import razerdp.basepopup.BasePopupWindow

/**
 * Desc: 修改性别 验证提示
 *
 */
class ModifySexVerifyPop(val sex: Int, context: Context, val modify: () -> Unit) : BasePopupWindow(context) {

    init {
        setContentView(createPopupById(R.layout.pop_modify_sex_verify_layout))

        // Only 1 maps to 男; any other value, such as 0 or 2, shows 女.
        val sexDes = if (sex == 1) "男" else "女"
        findViewById<TextView>(R.id.tv_desc).text = "你即将修改性别至【$sexDes】，是否确认？"

        findViewById<TextView>(R.id.tv_modify).setOnClickListener {
            // The popup is dismissed before modify runs.
            dismiss()
            modify?.invoke()
        }

        findViewById<TextView>(R.id.tv_cancel).setOnClickListener { dismiss() }
    }
}
