/*
 * Shows a delete confirmation popup: tapping delete runs the optional confirm callback and then
 * closes, while the dismiss text or the root layout only close it. Every click, handled or not, is
 * then reported to the Sensors analytics tracker.
 */
package com.norvadex.module_video_show.mvp.ui.dialog

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.norvadex.module_video_show.R
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import razerdp.basepopup.BasePopupWindow

/**
 *
 * 删除小视频
 */
class DeleteVideoShowPop(context: Context, private val onConfirm: (() -> Unit)?) : BasePopupWindow(context), View.OnClickListener {

    init {
        contentView = createPopupById(R.layout.pop_video_show_delete_layout)
        findViewById<TextView>(R.id.tv_delete).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_dismiss).setOnClickListener(this)
        // A tap on the root layout outside the two texts also closes the popup.
        findViewById<LinearLayout>(R.id.ll_root).setOnClickListener(this)
    }

    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_delete ->{
                // The callback runs before dismiss(); a null callback makes delete just close the
                // popup.
                onConfirm?.invoke()
                dismiss()
            }
            R.id.tv_dismiss, R.id.ll_root ->{
                dismiss()
            }

        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

}
