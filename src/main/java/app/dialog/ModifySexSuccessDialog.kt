/*
 * Shows a dialog that cannot be cancelled, confirming a gender change and saying the benefits
 * given to users of the old gender were taken back. Its only button calls onModifyClick. That
 * method picks the real-person auth route or the paid photo upload route from
 * RegisterAuthTimesUtil.isGoNewAuth, then finishes every activity except that route's screen. It
 * also reports the click to Sensors analytics.
 */
package app.dialog

import app.framework.core.integration.ActivityProvider
import app.ui.dialog.BaseDialog
import android.app.Activity
import android.view.View
import android.widget.TextView
import app.jsbridge.RouteNavigator
import com.norvadex.needou.expose.utils.RegisterAuthTimesUtil
import com.norvadex.needou.user.R
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

class ModifySexSuccessDialog(val oldSex: String, val newSex: String, contextActivity: Activity) :
    BaseDialog(contextActivity) {

    val activity2 = contextActivity


    init {
        setContentView(R.layout.pop_modify_sex_success_layout)
        // The layout must contain tv_desc and tv_modify, or the !! throws during construction.
        val tvDesc = findViewById<TextView>(R.id.tv_desc)!!

        val addContent =
            "已成功修改性别为“${newSex}”（同时已回收赠送给${oldSex}用户的权益）"
        tvDesc.setText(addContent)

        findViewById<TextView>(R.id.tv_modify)!!.setOnClickListener {
            onModifyClick(it)
        }

        // Back presses and outside taps do not close the dialog, and the button handler never
        // dismisses it directly.
        this.setCancelable(false)
    }

    companion object {

        @SensorsDataInstrumented
        @JvmStatic
        fun onModifyClick(view: View) {
            if (RegisterAuthTimesUtil.isGoNewAuth()) {   //认证
                RouteNavigator.openPeopleRealAuth(
                    ActivityProvider.getInstance().currentActivity(),
                    "splash",
                    true
                )
                // This runs after the navigation call, so the activity kept alive is the auth
                // screen just requested. All others are finished.
                ActivityProvider.getInstance().finishAllExcept(RouteNavigator.getUiProvider().newRealPersonActivity.name)
            } else {
                RouteNavigator.gotoGirlUploadPhotoWithPay(
                    ActivityProvider.getInstance().currentActivity(),
                    2,
                    "splash",
                    true
                )
                // The value 2 and "splash" are passed through to gotoGirlUploadPhotoWithPay as
                // given.
                ActivityProvider.getInstance().finishAllExcept(RouteNavigator.getUiProvider().girlUpLoadAvatorActivity.name)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }
}
