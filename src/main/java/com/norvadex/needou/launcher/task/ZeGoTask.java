/*
 * A background startup task that hooks the app's listeners into the room float managers, so that
 * taps and closes on minimized rooms, calls and matches reach navigation, room exit and reporting.
 * Float taps and closes in LiveRoomManager are sorted by room type and scene into onEnterLiveRoom
 * and onCloseLiveRoom. The voice-room float from LorsaFenFloatHelper shares the agreeMsg field
 * with jumpVoiceRoom. That field holds the match payload while a match is active, and it is
 * cleared on cancel, on hangup or when the room resets.
 */
package com.norvadex.needou.launcher.task;

import roomDesc.log.AppLogger;

import app.framework.core.integration.ActivityProvider;
import app.chat.messaging.LorsaFenFloatHelper;
import app.call.session.CallTimerManager;
import app.live.event.LiveEventHandler;
import app.call.beautyoverlay.LiveRoomManager;
import app.jsbridge.RouteNavigator;
import app.network.ApiConfig;
import app.tracking.events.ErrorReporter;

import android.app.Application;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.jess.arms.base.BaseApplication;
import com.norvadex.needou.chat.zegoliveroomlibs.module.voiceroom.LorsaFenManager;
import com.norvadex.needou.chat.zegoliveroomlibs.module.voiceroom.layout.LorsaFenFloatView;
import com.norvadex.needou.commonsdk.model.LoginUserService;
import com.norvadex.needou.commonsdk.utils.OkHttpUtils;
import com.norvadex.needou.expose.model.lorsafen.LorsaFenTopic;
import com.norvadex.needou.message.mvp.ui.popup.ExitTipsDialog;
import com.rousetime.android_startup.AndroidStartup;

import java.io.Serializable;
import java.util.List;

import org.simple.eventbus.EventBus;

public class ZeGoTask extends AndroidStartup<Object> {
    /**
     * JSON text of the current voice-match topic. While it is non-null, a tap on the voice float
     * rejoins through jumpVoiceRoom instead of opening the check page.
     */
    private String agreeMsg;
    @Override
    @Nullable
    public Object create(@NonNull Context context) {
        // The Application comes from BaseApplication rather than from the given context. The task
        // returns null because it produces no value for other tasks.
        Application application = BaseApplication.application;
        initZeGoSDK(application);
        return null;
    }

    @Override
    public boolean callCreateOnMainThread() {
        // False means create runs off the main thread, so the listener registration below happens
        // on a background thread.
        return false;
    }

    @Override
    public boolean waitOnMainThread() {
        // False means the main thread does not block until this task finishes.
        return false;
    }

    @Nullable
    @Override
    public List<String> dependenciesByName() {
        // Null means the task declares no dependencies, so it may start in any order.
        return null;
    }

    private void initZeGoSDK(Application application) {
        LiveRoomManager.getInstance().setOnFloatViewClickListener(new LiveRoomManager.FloatViewListener() {
            @Override
            public void onFloatClick(String liveRoomType, String scene, String data, Object o) {
                onEnterLiveRoom(application, liveRoomType, scene, data,o);
            }

            @Override
            public void onFloatClose(String liveRoomType, String scene, String data, Object o) {
                onCloseLiveRoom(application, liveRoomType, scene, data,o);
            }

            @Override
            public void onStreamSelected(String streamId) {
                // The selected stream id is only posted on the EventBus under this tag; any
                // subscriber for the tag does the playing.
                EventBus.getDefault().post(streamId,"EVENT_TAG_PLAY_STREAM");
            }
        });



        LiveRoomManager.getInstance().setOnLogoutListener(new LiveRoomManager.LogoutListener(){
            @Override
            public void onLogout(String liveRoomType, String scene) {
                // Only a male user leaving a video c2c_match is sent back to video matching, with
                // action 1. The call-end report below runs on every logout. liveRoomType and scene
                // must be non-null because equals is called on them.
                if( LoginUserService.getInstance().isMale()  && liveRoomType.equals("video") && scene.equals("c2c_match")){
                    RouteNavigator.openVideoMatchWithAction(application, 1, "videoFloatPop");
                }
                ErrorReporter.reportCallEnd(application, CallTimerManager.getInstance().getElapsedSeconds(), true);
            }
        });

        // the rooms' float (a minimized voice room, a call), whose taps reach the listener above
        LiveRoomManager.getInstance().initFloatView(application);
        LorsaFenFloatHelper.getInstance().initFloatView(application, new LorsaFenFloatView.OnVoiceRoomFloatListener() {
            @Override
            public void onClickVoiceRoom(int type) {
                // Tapping with a stored payload re-enters the matched room, and tapping without
                // one opens the check page on the top activity.
                if(agreeMsg!=null){
                    jumpVoiceRoom(agreeMsg);
                }else{
                    RouteNavigator.openLorsaFenCheck(ActivityProvider.getInstance().getTopActivity());
                }
            }

            @Override
            public void onClickClose(int type) {
                // A waiting float ends at once: the payload, the timeout callbacks and the call
                // state are all cleared. Any other type is an active call, so the user must
                // confirm in ExitTipsDialog, and only the hang-up button logs out of the room.
                if(type == LorsaFenFloatView.TYPE_VOICE_WAITING){
                    agreeMsg = null;
                    LorsaFenFloatHelper.getInstance().removeTimeoutCallbacks();
                    LorsaFenFloatHelper.getInstance().updateCallState(false, 0);
                }else {
                    ExitTipsDialog exitTipsDialog = new ExitTipsDialog(ActivityProvider.getInstance().getTopActivity());

                    exitTipsDialog.showPopupWindow();
                    exitTipsDialog.setOnHangupListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            agreeMsg = null;
                            LorsaFenManager.getInstance().logoutRoom();
                            LorsaFenFloatHelper.getInstance().updateCallState(false, 0);
                        }
                    });
                }

            }
        });
    }

    /**
     * This stores the payload first, so it is kept even when parsing fails. Malformed JSON, or
     * JSON that yields null, stops here with no room action. If the user is already in the room,
     * only the page is opened. Otherwise the credentials, user, join listener, mic and speaker are
     * all set before loginLiveRoom, the call that joins.
     */
    private void jumpVoiceRoom(String agreeInfo){
        agreeMsg = agreeInfo;
        LorsaFenTopic lorsaFenTopic = null;
        try {
            Gson gson = new Gson();
            lorsaFenTopic = gson.fromJson(agreeInfo,
                    new TypeToken<LorsaFenTopic>() {
                    }.getType());
        }catch (Exception e){
            e.printStackTrace();
        }

        if(lorsaFenTopic ==null) {
            return;
        }

        if(LorsaFenManager.getInstance().isLoginLiveRoom()){
            RouteNavigator.openLorsaFenAfter(ActivityProvider.getInstance().getTopActivity(), lorsaFenTopic);
        }else {
            LorsaFenManager.getInstance().setLiveRoomLoginData(lorsaFenTopic.getRoomId(), lorsaFenTopic.getRoomToken());
            LorsaFenManager.getInstance().setUser(LoginUserService.getInstance().getId(),LoginUserService.getInstance().getNickname());
            // A final copy so that the anonymous listener below can capture the parsed topic.
            LorsaFenTopic finalBaseElementBean = lorsaFenTopic;
            LorsaFenManager.getInstance().setLiveRoomAddListener(new LiveEventHandler(){
                @Override
                public void onUserList(String roomID, List<String> userList) {
                    super.onUserList(roomID, userList);

                    ApiConfig.roomJoined = true;

                    // The user's own stream is published with the topic's push token and stream id
                    // as soon as the user list arrives.
                    LorsaFenManager.getInstance().startPublishing(finalBaseElementBean.getPushStreamToken(), finalBaseElementBean.getStreamId(), "", "");

                    for(String user:userList){
                        // Each entry is read as "streamId;userId". Entries without ';' are
                        // skipped, and so is the user's own id. For example, with own id 1001,
                        // "s42;1001" is not played but "s43;2002" plays stream s43.
                        String[] userStreamInfo = user.split(";");
                        if(userStreamInfo.length>1){
                            if(!userStreamInfo[1].equals(LoginUserService.getInstance().getId())){
                                LorsaFenManager.getInstance().startPlayingStream(userStreamInfo[0], "", null);
                            }
                        }
                    }

                    AppLogger.log("=============语音速配房间加入成功 loginSuccess==roomId" +roomID);
                    // An empty list means the user is alone in the room. Then the call state is
                    // reset, the timer starts, the success event posts 1 and the after page opens.
                    // A non-empty list opens no page here.
                    if(userList.size()<=0){
                        LorsaFenFloatHelper.getInstance().resetCallState();
                        LorsaFenFloatHelper.getInstance().startCallTimer();
                        EventBus.getDefault().post(1, "event_tag_success_voice_match");
                        RouteNavigator.openLorsaFenAfter(ActivityProvider.getInstance().getTopActivity(), finalBaseElementBean);
                    }
                }

                @Override
                public void onReset() {
                    // Clearing the payload makes the next float tap go to the check page instead
                    // of rejoining.
                    agreeMsg = null;
                }

                @Override
                public void onLiveCode(String roomID, int code) {

                }
            });
            LorsaFenManager.getInstance().enableMic(true);
            // The mic is enabled and the built-in speaker is turned off before joining.
            LorsaFenManager.getInstance().setBuiltInSpeakerOn(false);

            LorsaFenManager.getInstance().loginLiveRoom();
        }
    }



    /**
     * Voice c2c_call and both video scenes just leave the room. Voice group_room first posts an
     * exit request and then leaves. Voice c2c_match only reports a cancel when data is "matching"
     * and does not leave. Any other combination does nothing.
     */
    private void onCloseLiveRoom(Context context, String liveRoomType, String scene, String data,Object o) {
        if (liveRoomType.equals("voice")) {
            if (scene.equals("c2c_call")) {
                LiveRoomManager.getInstance().leaveRoom();
            } else if (scene.equals("group_room")) {
                // For group rooms the extra object must be the room id as a String, or the cast
                // throws.
                String roomUid = (String) o;

                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("roomId", roomUid);
                // The callback is null, so the exit request's response is ignored. The request is
                // sent before leaving, not after it completes.
                OkHttpUtils.getInstance().postData(ApiConfig.baseUrl+"/spring/chat-room/vp/exit_room", jsonObject.toString(),null);
                LiveRoomManager.getInstance().leaveRoom();
            }else if(scene.equals("c2c_match")){
                if("matching".equals(data)){
                    ErrorReporter.reportMatchCancel(context, CallTimerManager.getInstance().getCallDuration(), false);
                }
            }
        } else if (liveRoomType.equals("video")) {
            if (scene.equals("c2c_call")) {
                LiveRoomManager.getInstance().leaveRoom();
            } else if (scene.equals("c2c_match")) {
                LiveRoomManager.getInstance().leaveRoom();
            }
        }
    }

    /**
     * This mirrors onCloseLiveRoom's type and scene split. Calls reopen their room page with the
     * float source tag, and a voice c2c_match tap does nothing.
     */
    private void onEnterLiveRoom(Context context, String liveRoomType, String scene, String data,Object o) {
        if (liveRoomType.equals("voice")) {
            if (scene.equals("c2c_call")) {
                RouteNavigator.openC2cCallRoom(context, data, "videoFloatPop",(Serializable) o,true);
            } else if (scene.equals("c2c_match")) {

            } else if (scene.equals("group_room")) {
                RouteNavigator.openLiveRoom(context, 2, (String) o, "", "", "");
            }
        } else if (liveRoomType.equals("video")) {
            if (scene.equals("c2c_call")) {
                // 恢复视频通话房间
                RouteNavigator.openC2cCallRoom(context, data, "videoFloatPop",(Serializable) o,true);
            } else if (scene.equals("c2c_match")) {
                // "matching" reopens the match page with action 0. Any other data is treated as an
                // established call and opens the simple call room with the extra object.
                if(data.equals("matching")){
                    RouteNavigator.openVideoMatchWithAction(context, 0, "videoFloatPop");
                }else{
                    RouteNavigator.openC2cCallRoomSimple(context, data,"videoFloatPop",(Serializable) o);
                }
            }
        }
    }
}
