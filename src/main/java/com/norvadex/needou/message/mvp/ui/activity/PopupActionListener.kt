/*
 * Cancel only dismisses the custom popup. Confirm dismisses it and then opens the customer web
 * page through RouteNavigator, using the activity's application context.
 */
package com.norvadex.needou.message.mvp.ui.activity

import app.jsbridge.RouteNavigator
import com.norvadex.needou.commonres.popup.CustomMessagePopup

class PopupActionListener(private val popup: CustomMessagePopup,
                          private val activity: EvaluationActivity
):CustomMessagePopup.ConfirmCallback{
    override fun onCancel() {
        popup.dismiss()
    }

    override fun onConfirm() {
        popup.dismiss()
        RouteNavigator.openWebCustomer(activity.applicationContext, false)
    }
}
