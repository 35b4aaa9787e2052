/*
 * Keeps incoming call rooms in a first-in, first-out list and opens the head room in the call room
 * screen, on the UI thread, one second after the last scheduleCheck call. The room opens only if
 * no call room activity exists and LiveRoomManager reports the user neither in a room nor calling.
 * dispatchNextRoom takes the head off the queue before navigating. enqueueRoom skips a room whose
 * caller userId already appears in calledRooms, and nothing in this object adds to calledRooms.
 */
package app.audio.util

import app.framework.core.integration.ActivityProvider
import android.text.TextUtils
import app.call.beautyoverlay.LiveRoomManager
import app.jsbridge.RouteNavigator
import com.jess.arms.base.BaseApplication
import com.norvadex.needou.chat.zegoliveroomlibs.base.entity.CallRoomInfo
import com.norvadex.needou.commonsdk.utils.ThreadUtils

object CallRoomQueue {

    @JvmField val queuedRooms: MutableList<CallRoomInfo> = mutableListOf()
    @JvmField val calledRooms: MutableList<CallRoomInfo> = mutableListOf()

    val checkQueueTask = Runnable {
        dispatchNextRoom()
    }

    /**
     * When a call room screen is open or a call is active, this returns without dequeuing, so the
     * head stays queued. Nothing here reposts the task, so a later scheduleCheck is needed to try
     * again.
     */
    private fun dispatchNextRoom() {
        val callRoomActivityName =
            RouteNavigator.getUiProvider().c2CCallRoomActivity.name
        if (ActivityProvider.getInstance().isActivityExist(callRoomActivityName)) {
            return
        }
        if (LiveRoomManager.getInstance().isInRoom() || LiveRoomManager.getInstance()
                .isCalling()
        ) {
            return
        }

        val firstRoom = getFirstRoom()
        // The head is removed before navigation, so a later check cannot open the same room a
        // second time.
        firstRoom?.let { removeRoom(it) }

        firstRoom ?: return

        RouteNavigator.openC2cCallRoomSimple(
            BaseApplication.appContext,
            "waiting",
            "other",
            firstRoom
        )
    }

    fun scheduleCheck() {
        // With an empty queue nothing is posted, and any check already pending is left in place.
        getFirstRoom() ?: return
        // Removing the pending task first collapses repeated calls into one check, which runs 1000
        // ms after the most recent call.
        ThreadUtils.removeCallbacks(checkQueueTask)
        ThreadUtils.runOnUiThread(checkQueueTask, 1000)
    }


    /**
     * Both getters return the live mutable lists typed as read-only, so callers see later changes.
     */
    fun getQueuedRooms(): List<CallRoomInfo> = queuedRooms

    fun getCalledRooms(): List<CallRoomInfo> = calledRooms

    /**
     * Removes only the first entry whose roomId matches and returns its former index, or -1 if
     * none matches. For example, with queue [A, B, C], removing B returns 1 and leaves [A, C].
     */
    fun removeRoom(callRoomInfo: CallRoomInfo): Int {
        val size = queuedRooms.size
        var removeIndex = -1
        for (index in 0 until size) {
            if (TextUtils.equals(
                    queuedRooms[index].roomId,
                    callRoomInfo.roomId
                )
            ) {
                removeIndex = index
                break
            }
        }
        if (removeIndex != -1) {
            queuedRooms.removeAt(removeIndex)
        }
        return removeIndex
    }

    /**
     * Duplicates are checked against calledRooms by caller userId, not against queuedRooms, so the
     * same room can be queued more than once.
     */
    fun enqueueRoom(callRoomInfo: CallRoomInfo) {
        val size = calledRooms.size
        for (index in 0 until size) {
            if (TextUtils.equals(
                    calledRooms[index].callUser.userId,
                    callRoomInfo.callUser.userId
                )
            ) {
                return
            }
        }
        queuedRooms.add(callRoomInfo)
    }

    fun getFirstRoom(): CallRoomInfo? {
        return if (queuedRooms.size > 0) queuedRooms[0] else null
    }

}
