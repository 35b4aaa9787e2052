/*
 * Closes the given popup, then asks the evaluation screen's presenter to add the stored string to
 * the blacklist with its typeUnblock value.
 */
package com.norvadex.needou.message.mvp.ui.activity

import app.ui.voice.SingleClickListener
import com.norvadex.needou.commonres.popup.MessagePopup

class ConfirmClickListener(private val popup: MessagePopup,
                           private val activity: EvaluationActivity,
                           private val  s: String
):SingleClickListener(){
    override fun onSingleClick() {
        popup.dismiss()
        // The call is skipped if the presenter is null.
        activity.presenter?.addToBlacklist(activity.typeUnblock, s)
    }
}
