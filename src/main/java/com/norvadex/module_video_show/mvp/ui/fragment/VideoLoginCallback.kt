/*
 * Handles the result of logging into a call room for a video show. On success it records the room
 * as waiting, starts the wait timer and ringing, opens the call room screen and tells the
 * fragment. On failure it only shows the message as a toast.
 */
package com.norvadex.module_video_show.mvp.ui.fragment

import android.annotation.SuppressLint
import app.call.beautyoverlay.LiveRoomManager
import app.call.session.CallTimerManager
import app.jsbridge.RouteNavigator
import app.live.listener.LoginListener2
import com.jess.arms.base.BaseApplication
import com.norvadex.needou.chat.zegoliveroomlibs.base.entity.CallRoomInfo

class VideoLoginCallback(
    private val info: CallRoomInfo,
    private val fragment: PlayVideoFragment)
    : LoginListener2 {
    @SuppressLint("WrongConstant")
    override fun loginSuccess(roomId: String) {
        // The state "waiting" recorded here matches the state passed to the call room screen
        // below.
        LiveRoomManager.getInstance().setRoomInfo(
            roomId, info.callType, info.callMode, "waiting", "", info
        )
        CallTimerManager.getInstance().startCallWaitTimer()
        CallTimerManager.getInstance().startRinging(BaseApplication.application)
        RouteNavigator.openC2cCallRoomSimple(
            fragment.context,
            "waiting",
            "videoshow",
            info
        )
        fragment.onRoomEntered()
    }

    override fun loginFailed(code: Int, message: String) {
        fragment.showToast(message)
    }
}
