package app.call.beautyoverlay;


import roomDesc.log.AppLogger;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.norvadex.needou.chat.zegoliveroomlibs.FloatWindowService;
import com.norvadex.needou.chat.zegoliveroomlibs.base.entity.PublishStreamParams;
import com.norvadex.needou.chat.zegoliveroomlibs.base.entity.RoomInfo;
import com.norvadex.needou.chat.zegoliveroomlibs.base.entity.RoomStreamInfo;
import com.norvadex.needou.chat.zegoliveroomlibs.module.live.LiveRoomFloatView;

import app.audio.util.CallRoomQueue;
import app.live.zego.LiveRoomBase;

import im.zego.zegoexpress.constants.ZegoUpdateType;
import im.zego.zegoexpress.entity.ZegoStream;
import im.zego.zegoexpress.entity.ZegoUser;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * 首要职责是 保存当前的房间状态
 * 绘制悬浮窗
 * */
public class LiveRoomManager extends LiveRoomBase {
    /**
     * Volatile so the double-checked locking in getInstance never hands another thread a partly
     * built instance.
     */
    public static volatile LiveRoomManager liveRoomManager;

    public boolean floating = false;

    public Object roomData;

    public String roomAvatar;

    /** none, waiting (ringing), calling (connected). */
    public String callState = "none";

    public void postTimeUpdate(long timeValue, String duration) {
        EventBus.getDefault().post(duration, "EVENT_TAG_TIME_UPDATE");
        LiveRoomFloater.getInstance().updateTitle(duration);
        if (this.roomCallback != null)
        {
            roomCallback.onUpdateLiveDuration(timeValue,duration);
        }
    }


    /**
     * The logout listener still sees the old type and mode, before publishing is cleared and the
     * base class handles the kick.
     */
    @Override
    public void onKickOut(int reason, String roomID, String customReason) {
        if (logoutListener != null) {
            logoutListener.onLogout(roomType, roomMode);
        }
        AppLogger.log("ZOGO被剔出房间");
        setPublishing(false);
        super.onKickOut(reason, roomID, customReason);
    }


    public boolean isVoiceGroupRoom(){
        // roomType and roomMode must be non-null here, as in the other checks.
        return roomType.equals("voice") && roomMode.equals("group_room");
    }

    /**
     * An empty roomID keeps the previous id. The other fields are always overwritten, nulls
     * included.
     */
    public void setRoomInfo(String roomID, String roomType, String roomMode, String callState, String roomAvatar, Object roomData) {
        if(!TextUtils.isEmpty(roomID)){
            this.roomId = roomID;
        }
        this.roomType = roomType;
        this.roomMode = roomMode;
        this.callState = callState;
        this.roomAvatar = roomAvatar;
        this.roomData = roomData;
    }

    /** The call page went to the background (its float may show). */
    public boolean inBackground;
    /** The "other side joined" tip was shown for this call. */
    public boolean hangUpTipShown;

    public void setInBackground(boolean inBackground) {
        this.inBackground = inBackground;
        // The room left while still in it goes on in its float; its page back, the float goes.
        if (inBackground || floating) {
            setFloatingEnabled(inBackground);
        }
    }

    /** A call connected (true) or ended (false). */
    public void setCalling(boolean calling) {
        setCallState(calling ? "calling" : "none");
    }

    public boolean isMatchCall() {
        return "c2c_match".equals(roomMode);
    }

    public boolean isMicMuted() {
        return !isMicEnabled();
    }

    public void setMicMuted(boolean muted) {
        enableMic(!muted);
    }

    public void setSpeakerOn(boolean on) {
        setBuiltInSpeakerOn(on);
    }

    /** In a voice room, this user is on a seat while it publishes its audio. */
    public boolean isOnSeat() {
        return isPublishing();
    }

    /** Mutes (or unmutes) this user's microphone in the room. */
    public void muteLocalAudio(boolean mute) {
        enableMic(!mute);
    }

    /** The tip that the other side joined shows once a call. */
    public boolean shouldShowHangUpTip() {
        if (hangUpTipShown) {
            return false;
        }
        hangUpTipShown = true;
        return true;
    }

    /** The call page's views go away: the local preview stops (the call itself goes on). */
    public void releaseViews() {
        stopPreview();
    }

    /** The call page closes: its views are released; a minimized call goes on in the float. */
    public void finishCall() {
        releaseViews();
    }

    /** The call is hung up here: the room is left and the call's state cleared. */
    public void endCall() {
        hangUpTipShown = false;
        leaveRoom(false);
    }

    public boolean isVoiceRoom(){
        if(roomType.equals("voice")){
            return true;
        }else{
            return false;
        }
    }

    /**
     * The flag is stored before any check, so it reads true even when the unknown-room branch
     * below shows no window. Turning floating off schedules a CallRoomQueue check.
     */
    public void setFloatingEnabled(boolean floatingEnabled) {
        this.floating = floatingEnabled;

        if (!floating) {
            CallRoomQueue.INSTANCE.scheduleCheck();
        }
        if (floatingEnabled) {
            // 房间类型或模式未知时不显示悬浮窗
            if(roomType.equals("unknown") || roomMode.equals("unknown")){
                return;
            }
            // With overlay permission on API 23 and above the window runs in FloatWindowService.
            // Otherwise the in-app floater is used instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Settings.canDrawOverlays(this.application)) {
                Intent intent = new Intent(this.application, FloatWindowService.class);
                intent.putExtra("roomType", roomType);
                intent.putExtra("roomMode", roomMode);
                intent.putExtra("callState", callState);
                intent.putExtra("roomAvatar", roomAvatar);
                // A stream id is passed only when a stream exists; with no streams the service
                // gets none.
                if (roomStreams.size() > 0) {
                    intent.putExtra("streamId", roomStreams.get(0).getStreamId());
                }
                this.application.startService(intent);
            } else {
                LiveRoomFloater.getInstance().show(roomType, roomMode, callState, roomAvatar);
            }
        } else {
            LiveRoomFloater.getInstance().hide();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Settings.canDrawOverlays(this.application)) {
                Intent intent = new Intent(this.application, FloatWindowService.class);
                this.application.stopService(intent);
            }
        }
    }

    public Object getRoomData() {
        return roomData;
    }

    public FloatViewListener floatViewListener;

    public void attachFloatToActivity(Activity activity) {
        LiveRoomFloater.getInstance().attachToActivity(activity);
    }

    public boolean isPublishingStream(){
        return getInstance().isPublishing();
    }

    @Override
    public void onStreamUpdated(int type, ArrayList<ZegoStream> streamList, String extendedData) {
        super.onStreamUpdated(type, streamList, extendedData);
        if(roomType.equals("unknown") || roomMode.equals("unknown")){
            return;
        }
        // Voice c2c_match rooms and every group_room skip the handling below.
        if((roomType.equals("voice") && roomMode.equals("c2c_match")) || (roomMode.equals("group_room"))){
            return;
        }
        if ((roomMode.equals("c2c_call") || roomMode.equals("c2c_match")) && type == ZegoUpdateType.ADD.value()) {
            MediaPlayerController.getInstance().stopPrimaryPlayer();
            MediaPlayerController.getInstance().stopSecondaryPlayer(); // 有新流加入时停止媒体播放
            setCallState("calling");

            // With an event listener set, it is left to that listener to show or play the stream.
            if(eventListener == null && streamList.size() != 0){
                showRoomFloatOrPlay(); // 通知监听方显示悬浮窗，或直接播放
            }
        }
    }

    /**
     * roomId, roomData and roomAvatar are left as they are. The "unknown" values make the stream
     * and user callbacks return early.
     */
    public void resetRoomInfo() {
        this.roomType = "unknown";
        this.roomMode = "unknown";
        this.callState = "none";
    }

    /**
     * Must run before any floating call, since those use application for the permission check and
     * the service.
     */
    public void initFloatView(Application application) {
        this.application = application;
        LiveRoomFloater.getInstance().init(application, new LiveRoomFloatView.LiveRoomFloatListener() {
            @Override
            public void onBackgroundClick() {
                if (floatViewListener != null) {
                    floatViewListener.onFloatClick(roomType, roomMode, callState, roomData);
                }
            }

            @Override
            public void onClose() {
                if (floatViewListener != null) {
                    floatViewListener.onFloatClose(roomType, roomMode, callState, roomData);
                }
            }
        });
    }

    @Override
    public void onUserUpdate(ArrayList<ZegoUser> userList, int type) {
        super.onUserUpdate(userList, type);
        // 有用户加入且尚未推流时开始推流
        if(roomType.equals("unknown") || roomMode.equals("unknown")){
            return;
        }
        if((roomType.equals("voice") && roomMode.equals("c2c_match")) || (roomMode.equals("group_room"))){
            return;
        }
        // Publishing starts only once, on a user joining a c2c_call or c2c_match room. roomData
        // must be a RoomInfo here or the cast throws. A null roomData skips publishing.
        if ((roomMode.equals("c2c_call") || roomMode.equals("c2c_match")) && type == ZegoUpdateType.ADD.value() && !isPublishing()) {
            RoomInfo roomInfo = (RoomInfo) roomData;
            PublishStreamParams params = new PublishStreamParams();
            if (roomInfo != null) {
                params.setStreamId(roomInfo.getStreamId())
                        .setStreamToken(roomInfo.getPushStreamToken());
                startPublishing(params);
            }
        }
    }

    public boolean isVideoRoom(){
        if(roomType.equals("video")){
            return true;
        }else{
            return false;
        }
    }

    public void showRoomFloatOrPlay(){
        List<RoomStreamInfo> streamList = getInstance().getRoomStreams();
        if(streamList.size() == 0 ){
            return;
        }

        // Without overlay permission, or with the floater already shown, the first stream plays
        // straight into the floater's texture view. Otherwise the listener picks where it goes.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || !Settings.canDrawOverlays(this.application) || LiveRoomFloater.getInstance().isShown()) {
            //无悬浮窗权限或悬浮窗已显示时直接播放
            updatePlayView(streamList.get(0).getStreamId(), LiveRoomFloater.getInstance().getTextureView());
        } else if(floatViewListener != null) {
            //悬浮窗未显示时交给监听方处理
            floatViewListener.onStreamSelected(streamList.get(0).getStreamId());
        }
    }

    public String getCallState() {
        return this.callState;
    }

    /** The call rang out unanswered: the room is left and its state cleared. */
    public void onCallTimeout() {
        leaveRoom();
    }

    public void leaveRoom() {
        leaveRoom(false);
    }

    /** Logs out of the room; keepFloat keeps the floating window, else it closes. */
    public void leaveRoom(boolean keepFloat) {
        if (!keepFloat && floating) {
            setFloatingEnabled(false);
        }
        logoutRoom();
        resetRoomInfo();
    }

    /** Applies the local mic state to the engine again (after a mute or unmute of this user). */
    public void updateMicState(boolean changed) {
        if (changed) {
            enableMic(isMicEnabled());
        }
    }

    /** Logged in to a room (a call, a match or a voice room). */
    public boolean isInRoom() {
        return isLogged();
    }

    /** A call is under way: ringing (waiting) or connected (calling). */
    public boolean isStarted() {
        return !"none".equals(callState);
    }

    /** In a room or a call: a new call or room can't be taken. */
    public boolean isBusy() {
        return isInRoom() || isStarted();
    }

    /** A call is ringing out and not yet answered. */
    public boolean isCalling() {
        return "calling".equals(callState);
    }

    /** An incoming call rings here, waiting to be answered; false: no call is under way. */
    public void setWaitingState(boolean waiting) {
        setCallState(waiting ? "waiting" : "none");
    }

    /** An incoming call's invite is up (ringing): a second invite is not shown over it. */
    public boolean isInviteShowing() {
        return "waiting".equals(callState);
    }

    /**
     * Double-checked locking: the lock is taken only while the instance is still null, and the
     * second check stops two threads from both creating one.
     */
    public static LiveRoomManager getInstance() {
        if (liveRoomManager == null) {
            synchronized (LiveRoomManager.class) {
                if (liveRoomManager == null) {
                    liveRoomManager = new LiveRoomManager();
                }
            }
        }
        return liveRoomManager;
    }

    public boolean isFloating() {
        return floating;
    }

    public void detachFloatFromActivity(Activity activity) {
        LiveRoomFloater.getInstance().removeFromActivity(activity);
    }

    public void setCallState(String callState) {
        this.callState = callState;
    }

    @Override
    public void clearRoomState() {
        super.clearRoomState();

        AppLogger.log("ZOGOliveRoomManagerKit 退出房间:onLogout");

        roomData = null;
        roomAvatar = "";
        setPublishing(false);
        LiveRoomFloater.getInstance().hide();
        // application is checked for null because this can run before initFloatView has set it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && this.application != null && Settings.canDrawOverlays(this.application)) {
            Intent intent = new Intent(this.application, FloatWindowService.class);
            this.application.stopService(intent);
        }
    }

    /**
     * Synchronized so the id check and the logout happen as one step. An empty stored id never
     * matches, and a null roomID never equals a non-empty one.
     */
    public synchronized void clearRoomIfMatch(String roomID) {
        if (!TextUtils.isEmpty(this.roomId)
                && TextUtils.equals(this.roomId, roomID)) {
            logoutRoom();
        }
    }

    public void setOnFloatViewClickListener(FloatViewListener listener) {
        floatViewListener = listener;
    }

    public LogoutListener logoutListener;
    public void setOnLogoutListener(LogoutListener listener) {
        logoutListener = listener;
    }

    public interface FloatViewListener {
        void onFloatClick(String roomType, String roomMode, String callState, Object roomData);

        void onFloatClose(String roomType, String roomMode, String callState, Object roomData);

        void onStreamSelected(String streamID);
    }

    public interface LogoutListener {
        void onLogout(String type, String mode);
    }
}
