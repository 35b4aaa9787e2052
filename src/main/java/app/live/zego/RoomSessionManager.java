/*
 * Keeps the local state of one live audio or video room session and turns room, publisher, player
 * and device events into updates of that state and calls to the registered listeners. A join runs
 * in two steps: loginRoom checks the requested room against the current one, marks the session as
 * logging in and sets mic and camera, then onLogged records the room and marks it logged in.
 * Stream add and delete events keep roomStreams in step and start or stop playback, while publish
 * and play state events set the publishing fields and the per-stream play flag. Remote camera,
 * mic, speaker and sound-level events are forwarded to the ConfigStore keyed by stream id.
 * clearRoomState resets the session on logout, kick-out or disconnect and also drops roomCallback
 * and eventListener, so those must be registered again for the next room.
 */
package app.live.zego;

import app.storage.prefs.core.PreferenceHelper;
import app.common.util.log.Logger;
import app.live.listener.LoginListener2;
import app.live.listener.StreamListener;
import app.live.listener.ConfigStore;
import app.live.listener.RoomListener;
import roomDesc.log.AppLogger;
import android.app.Application;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.hjq.toast.Toaster;
import com.norvadex.needou.chat.zegoliveroomlibs.base.entity.LoginParams;
import com.norvadex.needou.chat.zegoliveroomlibs.base.entity.PublishStreamParams;
import com.norvadex.needou.chat.zegoliveroomlibs.base.entity.RoomStreamInfo;

import im.zego.zegoexpress.constants.ZegoPlayerState;
import im.zego.zegoexpress.constants.ZegoPublisherState;
import im.zego.zegoexpress.constants.ZegoRemoteDeviceState;
import im.zego.zegoexpress.constants.ZegoUpdateType;
import im.zego.zegoexpress.entity.ZegoSoundLevelInfo;
import im.zego.zegoexpress.entity.ZegoStream;
import im.zego.zegoexpress.entity.ZegoUser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public abstract class RoomSessionManager {

    /**
     * Holds a ConfigStore, not a StreamListener. It receives remote device states and sound levels
     * keyed by stream id, and clearRoomState leaves it in place.
     */
    public ConfigStore streamListener;
    public Application application;

    public RoomListener roomCallback;
    public StreamListener eventListener;

    /**
     * The stream id from the most recent updatePlayState call. Both sound-level handlers use it as
     * their key, and clearRoomState resets it to an empty string.
     */
    public String streamId;
    /**
     * Holds the stream id while updatePublishState reports PUBLISHING, and an empty string at
     * every other time.
     */
    public String publishStreamId;
    public boolean testEnv = false;
    public boolean ready = false;
    public boolean micEnabled = false;
    public boolean speakerOn = true;
    public boolean cameraEnabled = false;
    public boolean frontCamera = true;
    public String roomId;
    // 0: not logged in, -1: logging in, 1: logged in
    public int roomState = 0;
    /**
     * The value "unknown" for type and mode means no room. loginRoom refuses it in a request, and
     * clearRoomState restores it.
     */
    public String roomType = "unknown";
    public String roomMode = "unknown";
    public String pendingMode = "none";
    public boolean publishing = false;
    /**
     * Filled from ADD stream events and reduced on DELETE events. On delete, List.remove matches
     * by equals against a freshly built entry.
     */
    public List<RoomStreamInfo> roomStreams = new ArrayList<>();




    /**
     * Only logs here. loginRoom calls it as the last step of a join.
     */
    public void setUser(final String userId, final String userName) {
        AppLogger.log("============= setUser userId: " + userId + " userName：" + userName);
    }

    /**
     * The appId is not used here. The method only sets the flag that isReady reports.
     */
    public void initSDK(String appId) {
        AppLogger.log("============= initSDK");
        ready = true;
    }


    /**
     * Records the flag only. loginRoom calls enableMic(false), so every join starts muted.
     */
    public void enableMic(boolean enable) {
        AppLogger.log("============= enableMic：" + enable);
        micEnabled = enable;
    }

    public void setPreviewView(View previewView) {
        AppLogger.log("============= setPreviewView");
    }

    public void startPreview(View previewView) {
        AppLogger.log("============= startPreview");
    }

    public void stopPreview() {
        AppLogger.log("============= stopPreview");
    }


    public void startPlayingStream(String streamId, String pullStreamToken, View playView) {
        AppLogger.log("============= startPlayingStream - streamId: " + streamId + " pullStreamToken：" + pullStreamToken);
    }

    public void stopPlayingStream(String streamId) {
        AppLogger.log("stopPlayingStream - streamId: " + streamId);
    }

    public void updatePlayView(String streamId, Object playView) {
        AppLogger.log("updatePlayView - streamID：" + streamId);
    }

    public void setPlayVolume(int volume) {
        AppLogger.log("setPlayVolume - volume：" + volume);
    }


    public void setAudioRecordConfig() {
        AppLogger.log("============= setAudioRecordConfig");
    }

    public void setBuiltInSpeakerOn(boolean enabled) {
        AppLogger.log("setBuiltInSpeakerOn - speakerOn：" + enabled);
        speakerOn = enabled;
    }

    public void setFrontCamera(boolean isFrontCamera) {
        AppLogger.log("switchFrontCamera - isFront：" + isFrontCamera);
        frontCamera = isFrontCamera;
    }

    public void enableCamera(boolean enabled) {
        AppLogger.log("enableCamera - enableCamera：" + enabled);
        cameraEnabled = enabled;
    }




    public boolean isReady() {
        return ready;
    }

    public void setTestEnv(boolean isTestEnv) {
        AppLogger.log("============= setEvnConfig - isTestEnv: " + isTestEnv);
        testEnv = isTestEnv;
    }

    public boolean isMicEnabled() {
        return micEnabled;
    }

    public boolean isSpeakerOn() {
        return speakerOn;
    }

    public boolean isCameraEnabled() {
        return cameraEnabled;
    }

    public boolean isFrontCamera() {
        return frontCamera;
    }

    public String getRoomType() {
        return roomType;
    }

    public String getRoomMode() {
        return roomMode;
    }

    /**
     * Only state 1, which onLogged sets, counts as logged in. While a login is pending (-1) this
     * returns false, so a second loginRoom call during that time passes the checks and starts
     * over.
     */
    public boolean isLogged() {
        return roomState == 1;
    }

    public String getPublishStreamId() {
        return publishStreamId;
    }

    public boolean isPublishing() {
        return publishing;
    }

    public List<RoomStreamInfo> getRoomStreams() {
        return roomStreams;
    }

    /**
     * Does not store the room id, type or mode. Those arrive later through onLogged, and until
     * then roomState stays -1.
     */
    public  void loginRoom(@NonNull LoginParams loginParams, boolean isStartPreview,LoginListener2 loginListener) {
        AppLogger.log("============= loginRoom - roomId: " +loginParams.getRoomId());
        // Fails with code 1000 if either the type or the mode is the "unknown" sentinel, before
        // any state is touched.
        if (TextUtils.equals(loginParams.getRoomType(),"unknown")
                || TextUtils.equals(loginParams.getRoomMode(),"unknown")
        ){
            AppLogger.log("============= loginRoom RoomType - error");
            if (loginListener != null) {
                loginListener.loginFailed(1000, "不支持该房间类型");
            }
            return ;
        }
        if (isLogged()){
            // True only when both the current room and the requested room are voice rooms in
            // group_room mode.
            boolean isLorsaFenRoom = loginParams.getRoomType().equals("voice")
                    && loginParams.getRoomMode().equals("group_room")
                    && loginParams.getRoomType().equals(roomType)
                    && loginParams.getRoomMode().equals(roomMode);
            if (isLorsaFenRoom){
                AppLogger.log("============= loginRoom - 登录语音派对房间、退出上一个语音派对房间");
                // Switching between two party rooms only leaves the current one and returns
                // without joining. For example, if the session is in party room "A" and room "B"
                // is requested, logoutRoom resets roomState to 0, and a second loginRoom call is
                // needed to enter "B". A request for "A" again returns at once.
                if (!TextUtils.equals(roomId,loginParams.getRoomId())){
                    logoutRoom();
                }
                return ;
            }else {
                // Asking for the room that is already joined returns without any callback. Any
                // other room id is refused with code 1000.
                if (TextUtils.equals(roomId,loginParams.getRoomId())){
                    return ;
                }else {
                    AppLogger.log("============= loginRoom - 已加入其它语音或视频房间");
                    if (loginListener != null) {
                        loginListener.loginFailed(1000, "已加入其它语音或视频房间，请先退出后再加入");
                    }
                    return ;
                }
            }
        }
        // Set before the media setup so that a login is marked as in progress.
        roomState = -1;
        //进入房间启动静音
        enableMic(false);
        //视频房间才打开相机
        if (loginParams.getRoomType().equals("video")) {
            //视频匹配通话
            enableCamera(PreferenceHelper.getInstance().getBoolean("key_video_match_call_mode",true));
        }else {
            enableCamera(loginParams.getRoomType().equals("video"));
        }
        setUser(loginParams.getUserId(), loginParams.getUserName());
    }

    /**
     * Reports the close to roomCallback with reason "CLOSE" before clearRoomState, because
     * clearRoomState sets roomCallback to null.
     */
    public  void logoutRoom() {
        AppLogger.log("============= logoutRoom");
        if (roomCallback != null) {
            roomCallback.kickRoom(roomId,"CLOSE");
        }
        clearRoomState();
    }

    public  void setConfigStore(ConfigStore streamListener) {
        this.streamListener = streamListener;
    }

    public void setStreamListener(StreamListener streamListener) {
        this.eventListener = streamListener;
    }

    public void setRoomCallback(RoomListener roomCallback) {
        this.roomCallback = roomCallback;
    }

    /**
     * Only logs. The publishing flag and publishStreamId change only through updatePublishState,
     * stopPublishing or clearRoomState.
     */
    public void startPublishing(PublishStreamParams publishParams) {
        AppLogger.log("============= startPublishing - publishStreamParams：" + publishParams.toString());
    }

    public void stopPublishing() {
        AppLogger.log("============= stopPublishing");
        publishing = false;
        publishStreamId = "";
    }



    /**
     * For each stream in the event, builds a RoomStreamInfo entry that is always added to the
     * batch sent to the listener. The entry is also applied to roomStreams, and playback is
     * started or stopped, according to the update type.
     */
    public  void onStreamUpdated(int updateType, ArrayList<ZegoStream> streamList, String roomId) {
        AppLogger.log("============= <IZegoRoomCallback> onStreamUpdated- type："+ updateType + " roomID："+ roomId);
        List<RoomStreamInfo> list = new ArrayList<>();
        for (ZegoStream stream : streamList) {
            RoomStreamInfo roomStreamInfo = new RoomStreamInfo()
                    .setStreamId(stream.streamID)
                    .setUserId(stream.user.userID);
            list.add(roomStreamInfo);
            // Each added stream is played straight away with an empty token and no view.
            if (updateType == ZegoUpdateType.ADD.value()){
                roomStreams.add(roomStreamInfo);
                startPlayingStream(stream.streamID, "", null);
            }else if (updateType == ZegoUpdateType.DELETE.value()){
                roomStreams.remove(roomStreamInfo);
                // If the deleted stream is the one this client publishes, the local publish state
                // is cleared as well.
                if(!TextUtils.isEmpty(publishStreamId) && TextUtils.equals(stream.streamID, publishStreamId)){
                    stopPublishing();
                }
                stopPlayingStream(stream.streamID);
            }
        }
        if (eventListener != null) {
            // The listener receives a boolean rather than the raw type, so any update type other
            // than ADD arrives as false.
            eventListener.onStreamUpdated(updateType == ZegoUpdateType.ADD.value(),list);
        }
    }

    /**
     * roomCallback is only told when the event's room id matches the non-empty current room id.
     * The state is cleared in every case, even for a different room.
     */
    public  void onKickOut(int reason, String roomId, String customReason) {
        AppLogger.log("============= <IZegoRoomCallback> onKickOut- reason："+ reason + " roomID："+ roomId + " customReason："+ customReason);
        if (!TextUtils.isEmpty(this.roomId) && !TextUtils.isEmpty(roomId) && roomId.equals(this.roomId)){
            if (roomCallback != null) {
                roomCallback.kickRoom(roomId,customReason);
            }
        }
        //客户自定义被踢后的toast
        if (roomMode.equals("c2c_match") || roomMode.equals("c2c_call")){
            if (customReason.equals("CLOSE")){
                Toaster.show("通话结束");
            }else if (customReason.equals("KICK")){
                Toaster.show("对方已拒绝");
            }else if (customReason.equals("TIMEOUT")){
                Toaster.show("通话未接听");
            }else if (customReason.equals("FULL")){
                Toaster.show("房间已满");
            }else if (customReason.equals("GOLDCLOSE")){
                Toaster.show("对方金币不足");
            }
        }
        clearRoomState();
    }

    /**
     * Works like onKickOut, reporting the disconnect only for the current room but always clearing
     * the state.
     */
    public  void onDisconnect(int errorCode, String roomId) {
        AppLogger.log("============= <IZegoRoomCallback> onDisconnect - errorCode："+ errorCode + " roomID："+ roomId);
        if (!TextUtils.isEmpty(this.roomId) && !TextUtils.isEmpty(roomId) && roomId.equals(this.roomId)){
            if (roomCallback != null) {
                roomCallback.onDisconnect(roomId);
            }
        }
        clearRoomState();
    }

    /**
     * Only logs. The room state and listeners are not changed.
     */
    public  void onReconnect(int errorCode, String roomId) {
        AppLogger.log("============= <IZegoRoomCallback> onReconnect - errorCode："+ errorCode + " roomID："+ roomId);
    }

    public void onUpdateOnlineCount(String roomId, int totalCount) {
        AppLogger.log("============= <IZegoRoomCallback> onUpdateOnlineCount - roomID："+ roomId + " onlineCount："+ totalCount);
        if (roomCallback != null) {
            roomCallback.onUpdateOnlineCount(totalCount);
        }
    }

    public  void onUserUpdate(ArrayList<ZegoUser> userList, int updateType) {
        AppLogger.log("============= <IZegoRoomCallback> onUserUpdate - updateType："+ updateType);
    }

    /**
     * Any state other than PUBLISHING, whether stopped or still in progress, clears both
     * publishing and publishStreamId. The raw values are then forwarded to eventListener.
     */
    public void updatePublishState(int stateCode, String streamId, int errorCode) {
        Logger.print("============= <IZegoLivePublisherCallback> onPublishStateUpdate - stateCode："+ stateCode + " streamID："+ streamId + "\n streamInfo："+ "" );
        if (stateCode == ZegoPublisherState.PUBLISHING.value()) {
            publishing = true;
            publishStreamId = streamId;
        }else {
            publishing = false;
            publishStreamId = "";
        }
        if (eventListener != null) {
            eventListener.onPublishStateUpdate(stateCode, streamId, errorCode);
        }

    }

    public void updatePlayState(int stateCode, String streamId, int errorCode) {
        AppLogger.log("============= <IZegoLivePlayerCallback> onPlayStateUpdate - stateCode："+ stateCode + " streamID: "+ streamId);
        // Overwritten on every play update, so the most recently reported stream becomes the one
        // whose sound level is forwarded.
        this.streamId = streamId;
        //更新房间对应stream拉流状态
        for (RoomStreamInfo stream : roomStreams) {
            if (TextUtils.equals(streamId,stream.getStreamId())) {
                stream.setIsPlay(stateCode == ZegoPlayerState.PLAYING.value());
                break;
            }
        }
        if (eventListener != null) {
            eventListener.onPlayStateUpdate(stateCode, streamId, errorCode);
        }
    }

    public  void onRemoteCameraStatusUpdate(String streamId, int status, int reason) {
        AppLogger.log("============= <IZegoLivePlayerCallback2> onRemoteCameraStatusUpdate - streamID："+ streamId);
        // NOT_SUPPORT leaves everything unchanged. OPEN maps to true and any other state maps to
        // false.
        if (status == ZegoRemoteDeviceState.NOT_SUPPORT.value()){
            return ;
        }
        // Unlike the play-state loop, there is no break here, so every entry with this stream id
        // is updated.
        for (RoomStreamInfo stream : roomStreams) {
            if (TextUtils.equals(streamId,stream.getStreamId())) {
                stream.setEnableCamera(status == ZegoRemoteDeviceState.OPEN.value());
            }
        }
        if (streamListener != null) {
            streamListener.putEnabled(streamId, status == ZegoRemoteDeviceState.OPEN.value());
        }

    }

    public  void onRemoteMicStatusUpdate(String streamId, int status, int reason) {
        AppLogger.log("============= <IZegoLivePlayerCallback2> onRemoteMicStatusUpdate - streamID："+ streamId + " status："+ status);
        if (status == ZegoRemoteDeviceState.NOT_SUPPORT.value()){
            return ;
        }
        // Same mapping as for the camera: every matching entry is updated, then the value goes to
        // the ConfigStore through putSwitch.
        for (RoomStreamInfo stream : roomStreams) {
            if (TextUtils.equals(streamId,stream.getStreamId())) {
                stream.setEnableMike(status == ZegoRemoteDeviceState.OPEN.value());
            }
        }

        if (streamListener != null) {
            streamListener.putSwitch(streamId, status == ZegoRemoteDeviceState.OPEN.value());
        }
    }

    /**
     * Speaker state is not stored on the RoomStreamInfo entries. It is only forwarded through
     * putFlag.
     */
    public  void onRemoteSpeakerStatusUpdate(String streamId, int status, int reason){
        AppLogger.log("============= <IZegoLivePlayerCallback2> onRemoteSpeakerStatusUpdate - streamID："+ streamId + " - status："+ status);
        if (status == ZegoRemoteDeviceState.NOT_SUPPORT.value()){
            return ;
        }
        if (streamListener != null) {
            streamListener.putFlag(streamId, status == ZegoRemoteDeviceState.OPEN.value());
        }
    }

    /**
     * Only the level of the stream held in streamId is forwarded. If the map has no entry for that
     * stream, nothing is sent.
     */
    public  void onSoundLevels(HashMap<String, ZegoSoundLevelInfo> soundLevelMap){
        ZegoSoundLevelInfo selectSoundLevelInfo = soundLevelMap.get(streamId);
        if (streamListener != null) {
            if (selectSoundLevelInfo == null ) {
                return ;
            }
            streamListener.putFloat(streamId,selectSoundLevelInfo.soundLevel);
        }
    }

    /**
     * The level is stored under the current streamId, whatever stream the info came from.
     */
    public void onSoundLevelUpdate(ZegoSoundLevelInfo soundLevelInfo) {
        if (streamListener != null) {
            streamListener.putFloat(streamId,soundLevelInfo.soundLevel);
        }
    }

    /**
     * Resets the room, publish and stream fields and empties roomStreams. It also sets
     * roomCallback and eventListener to null, while the ConfigStore and the mic, speaker and
     * camera flags are left as they are.
     */
    public void clearRoomState(){
        AppLogger.log("============= onLogoutRoom - clear");
        publishing = false;
        publishStreamId = "";
        streamId = "";
        roomId = "";
        pendingMode = "none";
        roomType = "unknown";
        roomMode = "unknown";
        roomState = 0;
        roomCallback = null;
        eventListener = null;
        roomStreams.clear();
        LiveRoomBase.setInRoom(false);
        AppLogger.log("ZOGO  onLogout");
    }

    /**
     * Completes the join started by loginRoom. Setting roomState to 1 is what makes isLogged
     * return true.
     */
    public void onLogged(String roomId, String roomType, String roomMode) {
        AppLogger.log("============= onLogged - roomId: " +roomId);
        this.roomId = roomId;
        this.roomType = roomType;
        this.roomMode = roomMode;
        this.roomState = 1;
    }
}
