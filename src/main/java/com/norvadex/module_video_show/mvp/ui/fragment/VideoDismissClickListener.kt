/*
 * Closes the given MessagePopup2 from the single-click hook that SingleClickListener calls.
 */
package com.norvadex.module_video_show.mvp.ui.fragment

import app.ui.popup.MessagePopup2
import app.ui.voice.SingleClickListener

class VideoDismissClickListener(
    private val dialog: MessagePopup2
) : SingleClickListener() {

    override fun onSingleClick() {
        dialog.dismiss()
    }

}
