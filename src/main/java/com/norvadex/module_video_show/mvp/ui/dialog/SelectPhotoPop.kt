/*
 * Offers three photo actions in a popup and reports the chosen one to the caller as an integer: 0
 * for preview, 1 for upload and 2 for see, while cancel only closes it. Each action dismisses the
 * popup before invoking the callback, and every click is then sent to the Sensors analytics
 * tracker.
 */
package com.norvadex.module_video_show.mvp.ui.dialog

import android.content.Context
import android.view.View
import android.widget.TextView
import com.norvadex.module_video_show.R
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import razerdp.basepopup.BasePopupWindow

/**
 *
 * 选择图片
 */
class SelectPhotoPop(context: Context, private val onPhotoSelected: ((Int) -> Unit)?) : BasePopupWindow(context), View.OnClickListener {

    init {
        contentView = createPopupById(R.layout.pop_video_show_select_photo_layout)
        findViewById<TextView>(R.id.tv_preview).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_upload).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_see).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener(this)
    }

    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_cancel ->{
                dismiss()
            }
            R.id.tv_preview ->{
                dismiss()
                // Unlike the delete popup, this popup is already dismissed when the callback runs.
                onPhotoSelected?.invoke(0)
            }
            R.id.tv_upload ->{
                dismiss()
                onPhotoSelected?.invoke(1)
            }
            R.id.tv_see ->{
                dismiss()
                onPhotoSelected?.invoke(2)
            }
        }
        // This runs for any click, including an id that matches no branch or a null view.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

}
