/*
 * An ARouter-registered video-card provider that decides, when the user exits a call room, whether
 * to show a VideoRetentionDialog or just finish the activity. showVideoCardExitPop goes through
 * showExitPopNoResult to showExitPop, which keeps the dialog in exitPopup across calls;
 * dismissExitPop closes and clears it. The dialog is skipped when a stored exit timestamp falls on
 * today. Whenever the activity is finished without a new dialog, the fast-pay route opens first if
 * isFastPay is set.
 */
package com.norvadex.needou.user.service.impl

import app.dialog.VideoRetentionDialog
import android.app.Activity
import android.content.Context
import android.view.View
import app.jsbridge.RouteNavigator
import app.runtime.config.SpKeys
import app.runtime.config.prefs.SpHelper
import com.alibaba.android.arouter.facade.annotation.Route
import com.jess.arms.base.BaseApplication
import com.norvadex.needou.commonsdk.utils.DataTimeUtils
import com.norvadex.needou.expose.router.provider.VideoCardProvider
import org.simple.eventbus.EventBus
import java.lang.ref.WeakReference
import java.util.TimeZone

@Route(path = "/user/provider_video_card")
class VideoCardProviderImpl : VideoCardProvider {

    /**
     * 退出弹窗
     */
    private var exitPopup: VideoRetentionDialog? = null

    /**
     * 显示退出弹框
     */
    fun showExitPop(
        activityWeakRef: WeakReference<Activity>?,
        roomId: Int,
        payBlock: View.OnClickListener?,
        isFastPay: Boolean
    ): Boolean {
        if (activityWeakRef == null) {
            return false
        }

        // If the dialog is already up, another exit finishes the activity and returns true, even
        // when the activity is gone.
        exitPopup?.let {
            if (it.isShowing) {
                val activity = activityWeakRef.get()
                activity?.let { act ->
                    if (isFastPay) {
                        RouteNavigator.openDialogWithIntents(BaseApplication.application, "/user/fast_pay", null, null, true)
                    }
                    act.finish()
                }
                return true
            }
        }
        // When the activity has been collected, nothing is shown and false is returned.
        if (activityWeakRef.get() == null) {
            val activity = activityWeakRef.get()
            activity?.let { act ->
                if (isFastPay) {
                    RouteNavigator.openDialogWithIntents(BaseApplication.application, "/user/fast_pay", null, null, true)
                }
                act.finish()
            }
            return false
        }

        // isSameDay compares the stored time with now in the device's time zone; a match means no
        // dialog.
        val todayExitTime = SpHelper.getLong(activityWeakRef.get(), SpKeys.buyVideoCardExitTimeCallRoomKey())
        val isTrue =
            DataTimeUtils.isSameDay(todayExitTime, System.currentTimeMillis(), TimeZone.getDefault())

        if (isTrue) {
            val activity = activityWeakRef.get()
            activity?.let {
                if (isFastPay) {
                    RouteNavigator.openDialogWithIntents(BaseApplication.application, "/user/fast_pay", null, null, true)
                }
                it.finish()
            }
            return false
        }

        // This replaces any earlier dialog that is no longer showing.
        exitPopup = VideoRetentionDialog(
            activityWeakRef.get()!!,
            roomId,
            "",
            isFastPay
        )

        // Both flags can be true; payBlock then runs with a null view before the event is posted
        // and the activity finishes.
        exitPopup?.setResultCallback { payResult, isExitResult ->
            if (payResult) {
                payBlock?.onClick(null)
            }
            if (isExitResult) {
                EventBus.getDefault().post(false, "EVENT_BUY_VIDEO_CARD_DIALOG")
                activityWeakRef.get()?.finish()
            }
        }
        exitPopup?.show()
        return true
    }

    fun showExitPopNoResult(
        activityWeakRef: WeakReference<Activity>?,
        roomId: Int,
        payBlock: View.OnClickListener?,
        isFastPay: Boolean
    ) {
        // The Boolean result is dropped here.
        showExitPop(activityWeakRef, roomId, payBlock, isFastPay)
    }

    override fun showVideoCardExitPop(
        activityWeakRef: WeakReference<Activity>?,
        roomId: Int,
        payBlock: View.OnClickListener?,
        isFastPay: Boolean
    ) {
        this.showExitPopNoResult(activityWeakRef, roomId, payBlock, isFastPay)
    }

    override fun dismissExitPop() {
        if (exitPopup?.isShowing == true) {
            exitPopup?.dismiss()
        }
        // The reference is always cleared, so the next showExitPop builds a fresh dialog.
        exitPopup = null
    }

    /**
     * Nothing needs setting up.
     */
    override fun init(context: Context) {
    }
}
