/*
 * Ends a user session by signing out of the Tencent IM SDK, hanging up any active voice match on
 * the server, and clearing in-memory state and stored preferences tied to the account. logoutIm
 * only ends the IM session and reports the outcome through an ImLogoutCallback. logoutAndExit also
 * runs the full local cleanup in logout2 and then navigates away. Both first check the SDK login
 * status; when it is not logged in, they run their completion steps at once instead of waiting for
 * an SDK callback.
 */
package app.call.session

import android.app.Activity
import android.content.Context
import app.call.beautyoverlay.CallBeautyOverlay
import app.call.beautyoverlay.LiveRoomManager
import app.chat.messaging.LorsaFenFloatHelper
import app.conversation.ImSdkFacade
import app.db.dao.GuardianIntimacyTipsDao
import app.jsbridge.RouteNavigator
import app.media.api.MessageCache
import app.network.ApiConfig
import app.runtime.config.prefs.AppPrefs
import app.runtime.config.prefs.SpHelper
import app.runtime.config.SpKeys
import app.storage.prefs.core.PreferenceHelper
import app.common.util.log.Logger
import app.framework.core.integration.ActivityProvider
import app.tracking.events.ErrorReporter
import roomDesc.log.AppLogger
import com.blankj.utilcode.util.ThreadUtils
import com.google.gson.JsonObject
import com.hjq.toast.Toaster
import com.jess.arms.base.BaseApplication
import com.norvadex.needou.chat.zegoliveroomlibs.module.voiceroom.LorsaFenManager
import com.norvadex.needou.commonsdk.model.ConfigService
import com.norvadex.needou.commonsdk.model.LoginService
import com.norvadex.needou.commonsdk.model.LoginUserService
import com.norvadex.needou.commonsdk.utils.HTProtectHelper
import com.norvadex.needou.commonsdk.utils.ImLogoutCallback
import com.norvadex.needou.commonsdk.utils.OkHttpUtils
import com.norvadex.needou.commonsdk.utils.SPHelper
import com.norvadex.needou.expose.utils.QiyuHelper
import com.norvadex.needou.message.R
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMManager

object LogoutManager {

    @JvmStatic
    fun clearCachesDelayed() {
        ImSdkFacade.reset()
    }

    fun logoutIm(context: Context?, imLogoutCallback: ImLogoutCallback) {
        // A null context returns before the callback is invoked, so the caller receives neither
        // true nor false.
        if (context == null) {
            return
        }
        SPHelper.removeSF(BaseApplication.application, "clip_hint_doing")
        // Only a logged-in SDK gets an asynchronous logout. In any other status the facade is
        // released and true is reported at once, so callers see success both when logout completes
        // and when there was no session to end.
        if (V2TIMManager.getInstance().loginStatus == V2TIMManager.V2TIM_STATUS_LOGINED) {
            V2TIMManager.getInstance().logout(ContextLogoutCallback(context, imLogoutCallback))
        } else {
            AppLogger.log("==========no_login")
            //没有登陆im
            ImSdkFacade.release()
            imLogoutCallback.callBack(true)
        }
    }

    /**
     * Passes the SDK result on to an ImLogoutCallback. On failure it shows a retry toast and
     * reports false without releasing the facade. On success it flushes errors, releases the
     * facade and reports true.
     */
    private class ContextLogoutCallback(
        private val context: Context,
        private val callback: ImLogoutCallback,
    ) : V2TIMCallback {

        override fun onError(code: Int, desc: String) {
            Logger.log("CHILD_MODEL_TAG", "==========login out onError: $code   s-$desc")
            AppLogger.log("==========login out onError: $code   s-$desc")
            Toaster.show(context.resources.getString(R.string.error_logout_retry))
            callback.callBack(false)
        }

        override fun onSuccess() {
            ErrorReporter.flush()
            Logger.log("CHILD_MODEL_TAG", "==========logout onSuccess")
            AppLogger.log("==========logout onSuccess ")
            ImSdkFacade.release()
            callback.callBack(true)
        }
    }

    /**
     * Used by logoutAndExit. On error it only shows a toast, so local state is kept and no
     * navigation happens. On success it runs the same four steps, in the same order, that
     * logoutAndExit runs when the SDK was not logged in.
     */
    private class ActivityLogoutCallback(private val activity: Activity) : V2TIMCallback {
        override fun onError(code: Int, desc: String) {
            AppLogger.log("==========login out onError: $code   s-$desc")
            Toaster.show(activity.resources.getString(R.string.error_logout_retry))
        }

        override fun onSuccess() {
            HTProtectHelper.logout()
            LogoutManager.logout2(activity)
            RouteNavigator.logoutToPxone(activity)
            ErrorReporter.flush()
        }

    }

    /**
     * Does local cleanup without an IM server round trip, and a null activity does nothing. The
     * order is: hang up any voice match, clear login caches and the IM facade, stop call state and
     * timers, then reset preferences.
     */
    fun logout2(activity: Activity?) {
        if (activity == null) {
            return
        }
        // When float call data exists, the hangup reports the stream that belongs to the current
        // user. If the accord stream ID contains the user's ID (case-sensitive), that stream is
        // sent; otherwise the passive stream is sent. For example, with user ID 42 and accord
        // stream ID "s_42_x", the accord stream is chosen.
        if (LorsaFenFloatHelper.getInstance().getLorsaFenData() != null) {
            if (LorsaFenFloatHelper.getInstance().getLorsaFenData().getAccordStreamID()
                    .contains(LoginUserService.getInstance().getId(), false)
            ) {
                val json = JsonObject()
                json.addProperty(
                    "roomID",
                    LorsaFenFloatHelper.getInstance().getLorsaFenData().getRoomID()
                )
                json.addProperty(
                    "streamID",
                    LorsaFenFloatHelper.getInstance().getLorsaFenData().getAccordStreamID()
                )
                // The request is fire-and-forget: both callbacks are empty, so cleanup continues
                // whether it succeeds or fails, and a failed hangup is not retried.
                OkHttpUtils.getInstance()
                    .postFormData(
                        ApiConfig.BASE_URL + "/voice-match/hangup",
                        json.toString(),
                        object : OkHttpUtils.CallBackData {
                            override fun onResponse(url: String, resultJson: String) {}
                            override fun onFail(error: String) {}
                        })
            } else {
                val json = JsonObject()
                json.addProperty(
                    "roomID",
                    LorsaFenFloatHelper.getInstance().getLorsaFenData().getRoomID()
                )
                json.addProperty(
                    "streamID",
                    LorsaFenFloatHelper.getInstance().getLorsaFenData().getPassiveStreamID()
                )
                OkHttpUtils.getInstance()
                    .postFormData(
                        ApiConfig.BASE_URL + "/voice-match/hangup",
                        json.toString(),
                        object : OkHttpUtils.CallBackData {
                            override fun onResponse(url: String, resultJson: String) {}
                            override fun onFail(error: String) {}
                        })
            }
        }
        LoginService.clearCache(activity)
        //im的登出
        ImSdkFacade.release()
        //延时清理IM本地缓存
        ThreadUtils.runOnUiThreadDelayed({ clearCachesDelayed() }, 500)
        //七鱼客服的登出
        QiyuHelper.getsInstance().logout()
        LoginUserService.getInstance().clearLoginUserInfo()
        //移除美颜浮窗
        CallBeautyOverlay.getInstance().hideOverlay()
        //清除已缓存的聊天连表
        MessageCache.remove(activity, "save_message_chat_room")
        // Resetting these three flags clears the global login, in-room and matching state held on
        // ApiConfig.
        ApiConfig.isLoggedIn = false
        ApiConfig.isInRoom = false
        ApiConfig.isMatching = false
        LorsaFenManager.getInstance().logoutRoom()
        LorsaFenFloatHelper.getInstance().resetCallState()
        LorsaFenFloatHelper.getInstance().updateCallState(false, 0)
        CallTimerManager.getInstance().cancelTimers()
        LiveRoomManager.getInstance().resetRoomInfo()

        //shared_preference
        AppPrefs.saveShowTaskGoldIcon(activity, 0)
        // These lines and the one above write fixed values back instead of deleting keys, so later
        // reads get these values rather than missing entries.
        AppPrefs.saveTaskGold(activity, "")
        AppPrefs.saveAdverts(activity, null)
        AppPrefs.saveAdvertCloseTime(activity, 0L)
        ConfigService.saveFateMatchState(activity, 1)
        SpHelper.putInt2(activity, SpKeys.intKey, 0)
        SpHelper.putBoolean2(activity, SpKeys.boolKey, false)
        // Each remove deletes one key, so these flags and timestamps do not carry over to the next
        // login.
        PreferenceHelper.getInstance().remove(SpKeys.removeKey)
        PreferenceHelper.getInstance()
            .remove("key_unread_message_c2c_10000")
        PreferenceHelper.getInstance().remove("key_is_open_alarm_clock_vip")//闹钟设置是否打开的接口
        PreferenceHelper.getInstance()
            .remove("key_last_show_open_clock_time")//上次弹出开闹钟dialog提示的时间
        PreferenceHelper.getInstance().remove("key_last_exit_app_show_clock_time")//上次退出app，弹出开闹钟dialog提示的时间
        PreferenceHelper.getInstance().remove("key_last_mine_show_clock_time")//上次点击我的页面，弹出开闹钟dialog提示的时间
        PreferenceHelper.getInstance().remove("key_open_alarm_clock_web")
        PreferenceHelper.getInstance().remove("key_last_show_c2c_chat_message_dialog")
        PreferenceHelper.getInstance().remove("key_is_show_chat_tips")
        PreferenceHelper.getInstance().remove("key_last_show_notifi_per_dialog_time")
        PreferenceHelper.getInstance().remove("key_last_show_float_per_dialog_time")
        PreferenceHelper.getInstance().remove("key_close_drawoverlays_notifi_time")
        PreferenceHelper.getInstance().remove("key_last_show_invite_call_time")
        PreferenceHelper.getInstance().remove("sp_is_show_switch_room_tip")
        PreferenceHelper.getInstance().remove("sp_last_show_wecaht_dialog_time")
        PreferenceHelper.getInstance().remove("SP_VIDEO_SHOW_IS_OPEN")
        PreferenceHelper.getInstance().remove("sp_no_pop_coll_tips")
        PreferenceHelper.getInstance().remove("sp_main_play_svga_car_time")
        PreferenceHelper.getInstance().remove("key_is_show_chat_tips_no_guard")//聊天提示设置再也不弹框
        PreferenceHelper.getInstance().remove("sp_is_show_fate_match_switch")
        //亲密度提示本地缓存
        GuardianIntimacyTipsDao.getInstance().clearAll()
        //清除浮窗显示时间
        if (BaseApplication.application != null) {
            // These two removals run only when the application reference is non-null, and they
            // target the SPHelper store rather than PreferenceHelper.
            SPHelper.removeSF(BaseApplication.application, "sp_match_float_show_time")
            SPHelper.removeSF(BaseApplication.application, "sp_notice_float_show_time")
        }

    }

    fun logoutAndExit(activity: Activity?) {
        if (activity == null) {
            return
        }
        // Registers the login activity name with ActivityProvider before any logout step runs.
        ActivityProvider.getInstance()
            .setLoginActivityName("com.needou.her.login.mvp.ui.activity")
        SPHelper.removeSF(BaseApplication.application, "clip_hint_doing")
        // Both branches end in the same four-step sequence. The else branch runs it synchronously
        // because there is no SDK session to end. If the SDK logout fails, none of the sequence
        // runs.
        if (V2TIMManager.getInstance().loginStatus == V2TIMManager.V2TIM_STATUS_LOGINED) {
            V2TIMManager.getInstance().logout(ActivityLogoutCallback(activity))
        } else {
            HTProtectHelper.logout()
            logout2(activity)
            RouteNavigator.logoutToPxone(activity)
            ErrorReporter.flush()
        }
    }


}
