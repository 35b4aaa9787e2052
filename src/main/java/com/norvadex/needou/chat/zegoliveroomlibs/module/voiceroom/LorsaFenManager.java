/*
 * Singleton that holds one voice room session (room id, token, local user stream, login and
 * publish flags, known stream ids) and drives LiveRoomManager with it. Callers set the user and
 * the login data, then loginLiveRoom registers room and stream listeners and logs in; on success
 * it plays every stream already in the room. Listener events are forwarded to the
 * LiveEventHandler, and the room ending is announced by posting 0 with tag "finish_call" on
 * EventBus. Disconnect, kick and logoutRoom stop streams, detach the listeners and reset the
 * shared state.
 */
package com.norvadex.needou.chat.zegoliveroomlibs.module.voiceroom;

import app.call.beautyoverlay.LiveRoomManager;
import app.live.event.LiveEventHandler;
import app.live.event.StatusCallback;
import app.live.listener.LoginListener2;
import app.live.listener.RoomListener;
import app.live.listener.StreamListener;

import android.text.TextUtils;
import android.view.View;

import com.norvadex.needou.chat.zegoliveroomlibs.base.entity.LoginParams;
import com.norvadex.needou.chat.zegoliveroomlibs.base.entity.PublishStreamParams;
import com.norvadex.needou.chat.zegoliveroomlibs.base.entity.RoomStreamInfo;

import im.zego.zegoexpress.constants.ZegoPublisherState;
import im.zego.zegoexpress.entity.ZegoStream;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * 语音房管理
 */
public class LorsaFenManager {

    private String TAG = "VoiceRoom-"+LorsaFenManager.class.getSimpleName();

    /**
     * Created lazily by getInstance and kept for the process lifetime.
     */
    private static LorsaFenManager instance;
    private String mRoomId = "";
    private String mAccessToken = "";
    /**
     * Local user's identity from setUser; its streamID is filled only while publishing is in the
     * PUBLISHING state and emptied otherwise. Null until setUser runs and again after
     * clearLiveRoomLoginData.
     */
    private ZegoStream mSelfStreamInfo;

    private boolean isLogin = false;
    private boolean isPublish = false;

    /**
     * Ids added at login success and by startPublishing; logoutRoom stops playing each one, and
     * clearLiveRoomLoginData empties it.
     */
    private List<String> mStreamIdList = new ArrayList<>();

    private StatusCallback liveRoomLoginCallback;
    private LiveEventHandler liveRoomAddListener;

    /**
     * The second null check inside the class lock keeps two threads that both saw null from
     * building two instances.
     */
    public static LorsaFenManager getInstance() {
        if (null == instance) {
            synchronized (LorsaFenManager.class) {
                if (null == instance) {
                    instance = new LorsaFenManager();
                }
            }
        }
        return instance;
    }

    /**
     * Replaces any room and stream listeners already set on LiveRoomManager; called at the start
     * of every loginLiveRoom.
     */
    private void setZegoCallback() {

        // 房间监听
        LiveRoomManager.getInstance().setRoomListener(new RoomListener() {
            @Override
            public void onDisconnect(String roomId) {
                clearZegoCallback();
                clearLiveRoomLoginData();
                logoutRoom();
                if (null != liveRoomAddListener) {
                    liveRoomAddListener.onReset();
                }
                EventBus.getDefault().post(0, "finish_call");
            }

            @Override
            public void onUpdateOnlineCount(int count) {

            }

            @Override
            public void kickRoom(String roomId, String reason) {
                clearZegoCallback();
                clearLiveRoomLoginData();
                logoutRoom();
                if (null != liveRoomAddListener) {
                    liveRoomAddListener.onReset();
                }
                EventBus.getDefault().post(0, "finish_call");
            }

            @Override
            public void onUpdateLiveDuration(long seconds, String roomId) {

            }


        });
        // 流监听
        LiveRoomManager.getInstance().setStreamListener(new StreamListener() {
            @Override
            public void onStreamUpdated(boolean isInsert, List<RoomStreamInfo> streamInfoList) {
                if (isInsert) {
                    for (RoomStreamInfo info : streamInfoList) {
                        // The local stream is recognised by user id only once its streamID is
                        // non-empty, so before publishing starts the local user's own stream is
                        // reported like any other.
                        if (null != mSelfStreamInfo && !TextUtils.isEmpty(mSelfStreamInfo.streamID) && TextUtils.equals(info.getUserId(), mSelfStreamInfo.user.userID)) {
                            // 自己的流，无需通知
                        }else{
                            if (null != liveRoomAddListener) {
                                liveRoomAddListener.onLiveCode(mRoomId, streamInfoList.size());
                            }
                        }
                    }
                    // Updates with more than two streams send no user list; entries are
                    // "streamId;userId".
                    if (streamInfoList.size() <= 2) {
                        List<String> zegoInfos = new ArrayList<>();
                        for (RoomStreamInfo roomStreamInfo : streamInfoList) {
                            zegoInfos.add(roomStreamInfo.getStreamId() + ";" + roomStreamInfo.getUserId());
                        }
                        if (null != liveRoomAddListener) {
                            liveRoomAddListener.onUserList(mRoomId, zegoInfos);
                        }
                    }
                } else {
                    // Removed streams are stopped one by one, and "finish_call" is posted once
                    // after the loop whoever owned them.
                    for (RoomStreamInfo info : streamInfoList) {
                        if (null != mSelfStreamInfo && !TextUtils.isEmpty(mSelfStreamInfo.streamID) && TextUtils.equals(mSelfStreamInfo.streamID, info.getStreamId())) {
                            // 自己的流被删除
                            if (null != liveRoomAddListener) {
                                liveRoomAddListener.onReset();
                            }
                            // The flag check keeps stopPublisher from running when publishing
                            // already ended; the streamID is cleared so later updates no longer
                            // match this stream as the local one.
                            if(isPublish) {
                                isPublish = false;
                                mSelfStreamInfo.streamID = "";
                                stopPublisher();
                            }
                        }
                        stopPlayingStream(info.getStreamId());
                    }
                    EventBus.getDefault().post(0, "finish_call");
                }
            }

            @Override
            public void onPublishStateUpdate(int state, String streamID, int errorCode) {
                // Only PUBLISHING counts as publishing; every other state clears the flag and the
                // recorded stream id, and errorCode is not used.
                if (state == ZegoPublisherState.PUBLISHING.value()) {
                    isPublish = true;
                    if (null != mSelfStreamInfo) {
                        mSelfStreamInfo.streamID = streamID;
                    }
                } else {
                    if (null != mSelfStreamInfo) {
                        mSelfStreamInfo.streamID = "";
                    }
                    isPublish = false;
                }
            }

            @Override
            public void onPlayStateUpdate(int state, String streamID, int errorCode) {

            }
        });

    }

    /**
     * 清理回调
     */
    private void clearZegoCallback() {
        // Passing null detaches both listeners so later SDK events no longer reach this manager.
        LiveRoomManager.getInstance().setRoomListener(null);
        LiveRoomManager.getInstance().setStreamListener(null);
    }

    /**
     * 设置直播房间添加监听
     */
    public void setLiveRoomAddListener(LiveEventHandler handler) {
        this.liveRoomAddListener = handler;
    }

    /**
     * 设置直播登录回调监听
     */
    public void setLiveRoomLoginListener(StatusCallback handler) {
        this.liveRoomLoginCallback = handler;
    }

    /**
     * 获取直播房间id
     */
    public String getRoomId() {
        return mRoomId;
    }

    // ======================登录登出发布流1开始============================

    /**
     * 设置直播房间登录相关数据
     */
    public void setLiveRoomLoginData(String roomId, String token) {
        // Must be set before loginLiveRoom, which builds its LoginParams from these values.
        mRoomId = roomId;
        mAccessToken = token;
    }

    /**
     * 清空直播房间相关数据
     */
    public void clearLiveRoomLoginData() {
        // Also drops mSelfStreamInfo, so setUser is needed again before the next login.
        isLogin = false;
        isPublish = false;
        mRoomId = "";
        mAccessToken = "";
        mSelfStreamInfo = null;
        mStreamIdList.clear();
    }

    /**
     * 直播房间是否已创建
     */
    public boolean isCreateLiveRoom() {
        // TextUtils.isEmpty treats null as empty, so both values must be non-null and non-empty.
        return !TextUtils.isEmpty(mAccessToken) && !TextUtils.isEmpty(mRoomId);
    }

    /**
     * 是否登录直播房
     */
    public boolean isLoginLiveRoom() {
        return isLogin;
    }

    /**
     * 登录房间
     */
    public void loginLiveRoom() {
        // Listeners go in before the login call so that events arriving during login are handled.
        setZegoCallback();
        // Reads mSelfStreamInfo.user, so setUser must have been called first.
        LoginParams loginParams = new LoginParams(mRoomId, mAccessToken, "voice", "c2c_match",
                mSelfStreamInfo.user.userID, mSelfStreamInfo.user.userName);
        LiveRoomManager.getInstance().loginRoom(loginParams, false, new LoginListener2() {
            @Override
            public void loginFailed(int i, String s) {
                // Reports the SDK error code to the login callback.
                isLogin = false;
                if (null != liveRoomLoginCallback) {
                    liveRoomLoginCallback.onStatus(i);
                }
            }

            @Override
            public void loginSuccess(String s) {
                isLogin = true;
                // Uses the room's current stream list; e.g. one remote stream gives
                // onLiveCode(room, 1), then a one-entry user list, then playback of that stream.
                List<RoomStreamInfo> streamInfos = LiveRoomManager.getInstance().getRoomStreams();
                if (null != liveRoomAddListener) {
                    liveRoomAddListener.onLiveCode(mRoomId, streamInfos.size());
                }
                if (streamInfos.size() <= 2) {
                    List<String> zegoInfos = new ArrayList<>();
                    for (RoomStreamInfo streamInfo : streamInfos) {
                        zegoInfos.add(streamInfo.getStreamId() + ";" + streamInfo.getUserId());
                    }
                    if (null != liveRoomAddListener) {
                        liveRoomAddListener.onUserList(mRoomId, zegoInfos);
                    }
                }
                for (RoomStreamInfo info : streamInfos) {
                    mStreamIdList.add(info.getStreamId());
                    // Played with an empty token and no view.
                    startPlayingStream(info.getStreamId(), "", null);
                }
            }
        });
    }

    /**
     * 登出房间
     */
    public void logoutRoom() {
        // Publishing and playback are stopped before logging out, then listeners and session data
        // are cleared and the handler is reset.
        LiveRoomManager.getInstance().stopPublishing();
        for (String stream : mStreamIdList) {
            LiveRoomManager.getInstance().stopPlayingStream(stream);
        }
        LiveRoomManager.getInstance().logoutRoom();
        clearZegoCallback();
        clearLiveRoomLoginData();
        if (null != liveRoomAddListener) {
            liveRoomAddListener.onReset();
        }
    }

    /**
     * 启动推流
     */
    public void startPublishing(String streamToken, String streamID, String title, String extraInfo) {
        // Recorded so that logoutRoom stops it as well; isPublish is not set here but later, by
        // onPublishStateUpdate.
        mStreamIdList.add(streamID);
        PublishStreamParams publishParams = new PublishStreamParams();
        publishParams.setTitle("");
        publishParams.setStreamId(streamID);
        publishParams.setStreamToken(streamToken);
        publishParams.setExtraInfo(extraInfo);
        LiveRoomManager.getInstance().startPublishing(publishParams);
        if (null != mSelfStreamInfo) {
            mSelfStreamInfo.extraInfo = extraInfo;
        }
    }

    /**
     * 设置推拉流用户信息
     */
    public void setUser(String userId, String userName) {
        // A fresh ZegoStream each call, so any previously recorded streamID or extraInfo is
        // dropped.
        mSelfStreamInfo = new ZegoStream();
        mSelfStreamInfo.user.userID = userId;
        mSelfStreamInfo.user.userName = userName;
    }

    /**
     * 启动拉流
     */
    public void startPlayingStream(String streamID, String streamToken, View playView) {
        // Null or empty ids are ignored.
        if (TextUtils.isEmpty(streamID)) return;
        LiveRoomManager.getInstance().startPlayingStream(streamID, streamToken, playView);
    }

    /**
     * 停止拉流
     */
    public void stopPlayingStream(String streamID) {
        if (TextUtils.isEmpty(streamID)) return;
        LiveRoomManager.getInstance().stopPlayingStream(streamID);
    }

    /**
     * 开关麦克风
     */
    public void enableMic(boolean enable) {
        LiveRoomManager.getInstance().enableMic(enable);
    }

    /**
     * 设置扬声器
     */
    public void setBuiltInSpeakerOn(boolean enable) {
        LiveRoomManager.getInstance().setBuiltInSpeakerOn(enable);
    }

    /**
     * 停止推流
     */
    public void stopPublisher() {
        LiveRoomManager.getInstance().stopPublishing();
    }

    // ======================登录登出发布流1结束============================

    /**
     * 设置流媒体的播放音量
     */
    public void setPlayVolume(int volume) {
        // Ignored unless logged in and both the room id and the token are still set.
        if (!isLogin || TextUtils.isEmpty(mAccessToken) || TextUtils.isEmpty(mRoomId)) {
            return;
        }
        LiveRoomManager.getInstance().setPlayVolume(volume);
    }

}
