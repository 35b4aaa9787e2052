/*
 * Builds a search popup from pop_search_layout and exposes its cancel button, confirm button and
 * text field so callers can attach handlers. The soft keyboard opens as soon as the popup is
 * built, and dismiss hides it again before the window closes.
 */
package com.norvadex.needou.commonres.dialog

import android.content.Context
import android.widget.EditText
import android.widget.TextView

import com.blankj.utilcode.util.KeyboardUtils
import com.norvadex.needou.commonres.R

import razerdp.basepopup.BasePopupWindow

class SearchPop(contextActivity: Context) : BasePopupWindow(contextActivity) {

    var cancelButton: TextView?
    var confirmButton: TextView?
    var searchEditText: EditText? = null

    init {
        setContentView(createPopupById(R.layout.pop_search_layout))
        // 配置 popupWindow
        cancelButton = findViewById(R.id.btnCancel)
        confirmButton = findViewById(R.id.btnConfirm)
        searchEditText = findViewById(R.id.et)
        KeyboardUtils.showSoftInput(searchEditText!!)// 弹出键盘
    }

    override fun dismiss() {
        searchEditText?.let {
            KeyboardUtils.hideSoftInput(it)
        }
        super.dismiss()
    }
}
