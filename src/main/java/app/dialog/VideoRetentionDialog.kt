/*
 * Shows a centered retention popup, 80% of the screen wide, offering a daily video card worth six
 * times the given amount. Close and pay clicks go to static companion handlers, which report the
 * choice to the callback set by setResultCallback and log the click to Sensors analytics. Closing
 * can record the exit time in preferences when the checkbox is ticked, and it opens the fast pay
 * page when openPayOnConfirm is set. The callback must be set before the user clicks, or the
 * choice is not reported.
 */
package app.dialog

import app.media.api.ScreenUtils
import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import app.jsbridge.RouteNavigator
import app.runtime.config.SpKeys
import app.runtime.config.prefs.SpHelper
import com.blankj.utilcode.util.SpanUtils
import com.norvadex.needou.user.R
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

/**
 * 购买视频卡挽留弹窗
 */
class VideoRetentionDialog(context: Activity, integer: Int?, s: String?) :
    Dialog(context, R.style.dialog) {

    /**
     * The host activity is used for preferences, navigation and screen width.
     */
    private val activity: Activity = context
    /**
     * Receives (true, false) when pay is tapped and (false, true) when the dialog is closed.
     */
    private var resultCallback: ((Boolean, Boolean) -> Unit)? = null
    //关闭时是否跳转快捷支付
    var openPayOnConfirm: Boolean = false

    init {
        val contentView = LayoutInflater.from(context).inflate(R.layout.pop_buy_video_retentaion_layout, null)
        val cb = contentView.findViewById<CheckBox>(R.id.cb)!!
        setContentView(contentView)
        // Called after setContentView. The window is read through safe calls, so a null window
        // just skips sizing.
        setupWindow()
        val ivClose = contentView.findViewById<ImageView>(R.id.iv_close)!!
        val btPay = contentView.findViewById<Button>(R.id.bt_pay)!!
        val tvContent = contentView.findViewById<TextView>(R.id.tv_desc)

        ivClose.setOnClickListener {cb1 ->
            onCloseClick(cb, this,cb1)
        }

        // Configure content text
        SpanUtils.with(tvContent)
            .append("每天领价值${(integer?.times(6))}元视频卡")
            .setForegroundColor(Color.parseColor("#F0353B"))
            .append("，确定不需要吗？")
            .setForegroundColor(Color.parseColor("#999999"))
            .create()

        btPay.setOnClickListener { cb1 ->
            onPayClick(this,cb1)
        }
    }



    /**
     * openPayOnConfirm is assigned after the primary init has wired the listeners. That works
     * because onCloseClick reads the flag when the click happens.
     */
    constructor(context: Activity, integer: Int?, diamond: String?, openPayOnConfirm: Boolean) : this(
        context,
        integer,
        diamond
    ) {
        this.openPayOnConfirm = openPayOnConfirm
    }

    fun setResultCallback(callback: ((Boolean, Boolean) -> Unit)?) {
        resultCallback = callback
    }

    fun getActivity(): Activity {
        return activity
    }


    private fun setupWindow() {

        val window = this.window
        activity.windowManager
        window?.setGravity(Gravity.CENTER)
        val lp = window?.attributes
        // On a 1080 px wide screen the dialog is 864 px wide.
        lp?.width = (ScreenUtils.getScreenWidth(activity) * 0.8).toInt()
        window?.attributes = lp
    }

    companion object {
        @SensorsDataInstrumented
        @JvmStatic
        fun onCloseClick(cb:CheckBox,dialog: VideoRetentionDialog, view: View?) {
            // The current time is saved under buyVideoCardExitTimeCallRoomKey only when the
            // checkbox is ticked.
            if (cb.isChecked){
                SpHelper.putLong2(dialog.activity,
                    SpKeys.buyVideoCardExitTimeCallRoomKey(),  System.currentTimeMillis())
            }
            dialog.resultCallback?.invoke(false, true)
            // Navigation to /user/fast_pay starts before the dialog is dismissed.
            if (dialog.openPayOnConfirm) {
                RouteNavigator.navigation(dialog.activity, "/user/fast_pay", null, null, true)
            }
            dialog.dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        @SensorsDataInstrumented
        @JvmStatic
        fun onPayClick(dialog: VideoRetentionDialog, view: View) {
            // Here the dialog is dismissed before the callback runs, the reverse of onCloseClick's
            // order.
            dialog.dismiss()
            dialog.resultCallback?.invoke(true, false)
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }
}
