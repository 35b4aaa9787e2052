/*
 * Shows a one-to-one audio or video call screen and ties it to the shared LiveRoomManager and
 * MediaPlayerController singletons. The constructor inflates the layout and registers room, stream
 * and config listeners, whose callbacks toggle masks, mic tips, error views and the sound wave.
 * bindCall is the entry point: it stores the CallRoomInfo and puts either a wait-answer panel or
 * an in-call panel into relationContainer. Most callbacks read callRoomInfo and
 * isSmallViewSwapped, which decide which texture view shows which side. setActivity must come
 * before any bind that loads background images, and detaching from the window unregisters every
 * listener and releases the players.
 */
package com.norvadex.uikit.call;

import jp.wasabeef.glide.transformations.BlurTransformation;

import roomDesc.log.AppLogger;
import lib.common.utils.storage.SpCache;
import core.base.common.utils.LogUtil;
import app.core.util.text.DebugPrinter;
import app.call.session.CallTimerManager;
import app.ui.voice.SingleClickListener;
import app.call.beautyoverlay.MediaPlayerController;
import app.call.beautyoverlay.LiveRoomManager;
import app.live.listener.BaseListener;
import app.live.listener.ConfigStore;
import app.live.listener.RoomListener;
import app.live.listener.StreamListener;
import app.jsbridge.RouteNavigator;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.hjq.toast.Toaster;
import com.norvadex.live.R;
import com.norvadex.live.mvp.model.entity.GameListBean;
import com.norvadex.needou.chat.zegoliveroomlibs.base.entity.CallRoomInfo;
import com.norvadex.needou.chat.zegoliveroomlibs.base.entity.PublishStreamParams;
import com.norvadex.needou.chat.zegoliveroomlibs.base.entity.RoomStreamInfo;
import com.norvadex.needou.commonsdk.model.LoginUserService;
import com.norvadex.needou.commonsdk.utils.GlideUtil;

import im.zego.zegoexpress.constants.ZegoPlayerState;
import im.zego.zegoexpress.constants.ZegoPublisherState;

import java.util.List;

/**
 * callRoomInfo stays null until bindCall gets a non-empty state and non-null info, and several
 * methods below dereference it without a check, so they assume a bind has happened.
 */
public class CallLayout extends ConstraintLayout {
    /**
     * Receives user actions and room closing; every call site checks it for null, so leaving it
     * unset only drops those events.
     */
    public CallListener callListener;
    /** Told of the call's room closing; set again with each call bound, as the room's state drops it (clearRoomState). */
    public RoomListener roomListener;
    /**
     * Read by loadBackgroundImages without a null check, so setActivity must run before bindCall
     * with a call user, or before a view swap.
     */
    public Activity activity;
    /**
     * Set on every bindCall, even one rejected by its guard; onRefuseClick uses it to open video
     * matching only for the side that did not start the call, and onRoomJoined passes it back in.
     */
    public boolean isCallInitiator;
    /**
     * Kept so that a CallingLayout built later in showCallingLayout still gets the games set
     * before it existed.
     */
    public List<GameListBean.ListGame> gameList;
    /**
     * When false, the other side's stream plays in fullTextureView and the own preview in
     * smallTextureView; true reverses both, and masks, mic tips and blurred backgrounds follow
     * this flag.
     */
    public boolean isSmallViewSwapped = false;//是否小视频窗口与大视频窗口交换

    public TextureView fullTextureView;
    public ImageView fullBackgroundImage;
    public TextView selfCameraOffTips;
    public TextView otherCameraOffTips;
    public TextureView smallTextureView;
    /**
     * Covers the full view while its video is off; its visibility is exchanged with smallMaskGroup
     * when the views swap.
     */
    public Group fullMaskGroup;
    public Group smallMaskGroup;
    public ImageView smallBackgroundImage;
    /**
     * Its text is rewritten wherever its visibility changes, because it shows either the own or
     * the other side's mic-off message depending on the swap.
     */
    public TextView smallMicTip;
    public TextView fullMicTip;
    /**
     * Holds the current panel: showWaitAnswerLayout always clears it, while showCallingLayout
     * clears it only when no calling panel is there yet.
     */
    public FrameLayout relationContainer;
    public CallRoomInfo callRoomInfo;
    /**
     * Shown with backgroundImage while waiting; both are hidden once the call is in progress.
     */
    public View backgroundMask;
    public ImageView backgroundImage;

    public CallLayout(@NonNull Context context) {
        this(context, null);
    }
    public CallLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }
    public CallLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }
    /**
     * All other constructors end here; initViews runs before the listeners are registered, so
     * listener bodies can use the view fields. The listeners are removed again in
     * onDetachedFromWindow.
     */
    public CallLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews(context);
        // Kept in roomListener so that bindCall can register the same instance again; a kick and a
        // disconnect both end the screen through onCallClosed.
        LiveRoomManager.getInstance().setRoomListener(roomListener = new RoomListener() {

            @Override
            public void onUpdateOnlineCount(int i) {

            }

            @Override
            public void kickRoom(String s, String s1) {
                if (callListener != null){
                    callListener.onCallClosed();
                }
            }
            @Override
            public void onDisconnect(String s) {
                if (callListener != null){
                    callListener.onCallClosed();
                }
            }

            @Override
            public void onUpdateLiveDuration(long l, String s) {
                // Forwards the time to whichever panel is showing; it does nothing before a call
                // is bound.
                updateLiveDuration(l, s);
            }
        });
        // Play and publish updates drive the own error layout: it hides only when both directions
        // are fine. On play state 2 it hides only if also publishing; on publish state 2 only if
        // no remote stream exists or the first one is playing.
        LiveRoomManager.getInstance().setStreamListener(new StreamListener() {
            @Override
            public void onPlayStateUpdate(int i, String streamId, int i1) {
                LogUtil.d("CallLayout", "onPlayStateUpdate:"+i+"-------streamId:"+streamId);
                if (i == 2){
                    if (LiveRoomManager.getInstance().isPublishing()){
                        updateSelfErrorVisible(false);
                    }
                }else if (i == ZegoPlayerState.NO_PLAY.value()){
                    // A zero error code with the stopped state leaves the error layout as it is.
                    if (i1 != 0){
                        updateSelfErrorVisible(true);
                    }
                }
            }

            @Override
            public void onPublishStateUpdate(int stateCode, String streamID, int errorCode) {
                LogUtil.d("CallLayout", "onPublishStateUpdate---stateCode:"+stateCode+"------streamID:"+streamID);
                if (stateCode == 2){
                    List<RoomStreamInfo> streamList = LiveRoomManager.getInstance().getRoomStreams();
                    if (streamList.size() == 0 || streamList.get(0).isPlaying()){
                        updateSelfErrorVisible(false);
                    }
                }else if (stateCode == ZegoPublisherState.NO_PUBLISH.value()){
                    if (errorCode != 0){
                        updateSelfErrorVisible(true);
                    }
                }
            }

            @Override
            public void onStreamUpdated(boolean add, List<RoomStreamInfo> streamList) {
                LogUtil.d("CallLayout", "onStreamUpdated---isAdd:"+add+"------streamList:"+streamList);
                // Only additions act; a removal is just logged. An added remote stream means the
                // other side is on, so hangUp switches to the calling panel and starts
                // CallTimerManager.
                if (add){
                    hangUp();
                    updateOtherErrorVisible(false);
                    //拉流成功，播放视频流
                    if (callRoomInfo.getCallType().equals("video")){
                        LogUtil.d("CallLayout", "getStreamId:"+streamList.get(0).getStreamId());
                        // Only the first stream in the list is played, and always into
                        // fullTextureView, whatever isSmallViewSwapped says.
                        LiveRoomManager.getInstance().startPlayingStream(streamList.get(0).getStreamId(), "", fullTextureView);
                    }
                }
            }
        });
        // putSwitch and putEnabled report the other side's mic and camera, and putFloat carries
        // sound levels; the key arguments are not read.
        LiveRoomManager.getInstance().setConfigStore(new ConfigStore() {
            @Override
            public void putSwitch(String key, boolean open) {
                if (callRoomInfo == null)return;
                if (callRoomInfo.getCallType().equals("video")){
                    // The other side's mic-off text goes on whichever view currently shows the
                    // other side.
                    if (isSmallViewSwapped){
                        smallMicTip.setVisibility(open?GONE:VISIBLE);
                        smallMicTip.setText("对方麦克风已关闭");
                    }else {
                        fullMicTip.setText("对方麦克风已关闭");
                        fullMicTip.setVisibility(open?GONE:VISIBLE);
                    }
                }
                // In an audio call in progress, a mic change resets the wave to level 0.
                if (LiveRoomManager.getInstance().getCallState().equals("calling")){
                    if (!callRoomInfo.getCallType().equals("video")) {
                        CallingLayout callingLayout = findViewById(R.id.callingLayout);
                        if (callingLayout != null) {
                            callingLayout.updateWaveLevel(0);
                        }
                    }
                }
            }

            @Override
            public void putEnabled(String key, boolean enabled) {
                // The mask and off tip go on the view showing the other side; this callback
                // dereferences callRoomInfo with no null check.
                if (callRoomInfo.getCallType().equals("video")) {
                    if (isSmallViewSwapped) {
                        smallMaskGroup.setVisibility(enabled ? GONE : VISIBLE);
                    }else {
                        fullMaskGroup.setVisibility(enabled?GONE:VISIBLE);
                    }
                    otherCameraOffTips.setVisibility(enabled?GONE:VISIBLE);
                }
            }

            @Override
            public void putFlag(String key, boolean isFlag) {
            }

            @Override
            public void putFloat(String streamID, float soundLevel) {
                if (callRoomInfo == null)return;
                if (LiveRoomManager.getInstance().getCallState().equals("calling")) {
                    if (!callRoomInfo.getCallType().equals("video")) {
                        // With no remote stream, and for levels whose stream ID starts with the
                        // own publish stream ID, the wave is not updated, so it follows only the
                        // other side's voice.
                        if (LiveRoomManager.getInstance().getRoomStreams().size() == 0)return;
                        if (LiveRoomManager.getInstance().isPublishing()
                                &&streamID.startsWith(LiveRoomManager.getInstance().getPublishStreamId()))return;
                        CallingLayout callingLayout = findViewById(R.id.callingLayout);
                        if (callingLayout != null) {
                            callingLayout.updateWaveLevel(soundLevel);
                        }
                    }
                }
            }
        });
        // An empty BaseListener is registered so the manager has one; it is cleared on detach like
        // the others.
        LiveRoomManager.getInstance().setListener(new BaseListener() {
        });
    }

    /**
     * Runs from the constructor; inflate adds the layout's views as children of this layout, and
     * the view fields below are resolved once.
     */
    public final void initViews(Context context) {
        inflate(context, R.layout.live_call_room_layout, this);
        fullTextureView = findViewById(R.id.textureViewFull);
        smallTextureView = findViewById(R.id.textureViewSmall);
        fullMaskGroup = findViewById(R.id.groupMaskFull);
        fullBackgroundImage = findViewById(R.id.ivBackgroundFull);
        selfCameraOffTips = findViewById(R.id.tvCameraOffTipsSelf);
        otherCameraOffTips = findViewById(R.id.tvCameraOffTipsOther);
        smallMaskGroup = findViewById(R.id.groupMaskSmall);
        smallBackgroundImage = findViewById(R.id.ivBackgroundSmall);
        relationContainer = findViewById(R.id.relationView);
        smallMicTip = findViewById(R.id.tv_small_mic);
        fullMicTip = findViewById(R.id.tv_full_mic);
        backgroundMask = findViewById(R.id.v_background_mask);
        backgroundImage = findViewById(R.id.iv_background);

        // A tap on the small view swaps the two sides, only in a video call and only once a remote
        // stream exists.
        smallTextureView.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                if (callRoomInfo == null)return;
                if (!TextUtils.equals(callRoomInfo.getCallType(), "video"))return;
                List<RoomStreamInfo> streamList = LiveRoomManager.getInstance().getRoomStreams();
                if (streamList.size() > 0){
                    isSmallViewSwapped = !isSmallViewSwapped;
                    // Example: unswapped, a tap sets the flag to true, the own preview moves to
                    // fullTextureView and the first remote stream to smallTextureView; a second
                    // tap moves them back.
                    LiveRoomManager.getInstance().setPreviewView(isSmallViewSwapped?fullTextureView:smallTextureView);
                    LiveRoomManager.getInstance().startPlayingStream(streamList.get(0).getStreamId(), "", isSmallViewSwapped?smallTextureView:fullTextureView);
                    // The two mask visibilities are exchanged so each mask stays with the video it
                    // covered.
                    int smallMaskVisible = smallMaskGroup.getVisibility();
                    int fullMaskVisible = fullMaskGroup.getVisibility();
                    fullMaskGroup.setVisibility(smallMaskVisible);
                    smallMaskGroup.setVisibility(fullMaskVisible);
                    // Backgrounds are reloaded for the new positions, and the mic tips are
                    // recomputed with "calling" so checkMicStatus does not skip them as it does
                    // for waiting.
                    loadBackgroundImages();
                    checkMicStatus("calling");

                }
            }
        });
    }
    /**
     * The error view is looked up each time and skipped if missing.
     */
    public final void updateOtherErrorVisible(boolean visible) {
        View errorView = findViewById(R.id.tvErrorOther);
        if (errorView != null){
            errorView.setVisibility(visible?VISIBLE:GONE);
        }
    }

    /**
     * Only video calls with a call user, in a state other than waiting, get mic tips.
     */
    public final void checkMicStatus(String callState) {
        if (callRoomInfo == null || callRoomInfo.getCallUser() == null
                || callState.equals("waiting")
                || !callRoomInfo.getCallType().equals("video"))return;
        // The tips are computed one second later on this thread's Looper, from the state at that
        // moment rather than at the call.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The other mic counts as open only if a remote stream exists and its first entry
                // reports the mike enabled; with no stream the other side's mic-off tip shows.
                boolean isOtherMicOpen = LiveRoomManager.getInstance().getRoomStreams().size() > 0
                        && LiveRoomManager.getInstance().getRoomStreams().get(0).isEnableMike() ;
                boolean isSelfMicMuted = LiveRoomManager.getInstance().isMicMuted();
                // Each tip goes on the view showing its side: when swapped, the own muted tip is
                // on the full view and the other's on the small one.
                if (isSmallViewSwapped) {
                    fullMicTip.setVisibility(isSelfMicMuted ? VISIBLE : GONE);
                    smallMicTip.setVisibility(isOtherMicOpen ? GONE : VISIBLE);
                    smallMicTip.setText("对方麦克风已关闭");
                    fullMicTip.setText("你关闭了麦克风");
                }else {
                    fullMicTip.setVisibility(isOtherMicOpen?GONE:VISIBLE);
                    smallMicTip.setVisibility(isSelfMicMuted?VISIBLE:GONE);
                    smallMicTip.setText("你关闭了麦克风");
                    fullMicTip.setText("对方麦克风已关闭");
                }
            }
        }, 1000);
    }

    /**
     * 绑定通话信息
     * @param callState 通话状态   waiting calling
     * @param info 通话信息
     * @param initiator 是否是通话发起者
     */
    public void bindCall(String callState, CallRoomInfo info, boolean initiator) {
        // roomListener is registered before the guard, so even a rejected bind restores it and
        // updates isCallInitiator, while callRoomInfo keeps its earlier value.
        LiveRoomManager.getInstance().setRoomListener(roomListener);
        isCallInitiator = initiator;
        if (TextUtils.isEmpty(callState) || info  == null){
            AppLogger.log("");
            return;
        }
        callRoomInfo = info;
        // Images and mic tips are refreshed from the new info; for the waiting state
        // checkMicStatus returns at once.
        loadBackgroundImages();
        checkMicStatus(callState);
        if (info.getCallType().equals("video")){
            smallTextureView.setVisibility(VISIBLE);
        }else {
            smallTextureView.setVisibility(GONE);
        }
        if (callState.equals("waiting")){
            showWaitAnswerLayout();
            // A waiting video call whose call user has a video URL plays that video full-screen,
            // only when this user owns the room, and hides the avatar background behind the mask.
            if (info.getCallType().equals("video") && info.getCallUser() != null && !TextUtils.isEmpty(info.getCallUser().getVideoUrl())){
                if (isSelfUser(info.getRoomOwnerId())){
                    if (info.getCallUser() != null && !TextUtils.isEmpty(info.getCallUser().getVideoUrl())){
                        MediaPlayerController.getInstance().setLoopCount(-1);
                        MediaPlayerController.getInstance().bindPrimaryView(fullTextureView);
                        MediaPlayerController.getInstance().setPrimaryVolume(200);
                        MediaPlayerController.getInstance().loadAndPlayPrimary(info.getCallUser().getVideoUrl());
                        backgroundImage.setVisibility(GONE);
                        backgroundMask.setVisibility(VISIBLE);
                    }
                }
            }else if (info.getCallType().equals("video")){
                //视频通话展示自己画面
                if (isSelfUser(info.getRoomOwnerId())){
                    LiveRoomManager.getInstance().startPreview(fullTextureView);
                    GlideUtil.load(backgroundImage, DebugPrinter.getFullUrl(info.getCallUser() == null ? "" : info.getCallUser().getAvatar()));
                    backgroundImage.setVisibility(VISIBLE);
                    backgroundMask.setVisibility(VISIBLE);

                }
            }
        }else if (callState.equals("calling")){
            backgroundImage.setVisibility(GONE);
            backgroundMask.setVisibility(GONE);
            showCallingLayout();
            //校验是否有正在推流的用户
            List<RoomStreamInfo> streamList = LiveRoomManager.getInstance().getRoomStreams();
            if (streamList.size() > 0){
                //开始拉流
                if (info.getCallType().equals("video")){
                    LiveRoomManager.getInstance().startPlayingStream(streamList.get(0).getStreamId(), "", fullTextureView);
                }
            }else {
                // No remote stream yet shows the other side's error view; onStreamUpdated hides it
                // when one arrives.
                updateOtherErrorVisible(true);
            }
            //体验时间倒计时
            if (info.getExperienceTime() > 0 && CallTimerManager.getInstance().getRemainingTime() > 0){
                long remainingTime = CallTimerManager.getInstance().getRemainingTime();
                String time = CallTimerManager.formatTime(remainingTime);
                updateLiveDuration(remainingTime, time);
            }
        }
        // The last step of every accepted bind hands the room ID, type, mode, state and info to
        // LiveRoomManager.
        LiveRoomManager.getInstance().setRoomInfo(info.getRoomId(),info.getCallType(),info.getCallMode(), callState,"", info);
    }

    /**
     * 设置游戏列表
     * @param games 游戏列表
     */
    public void setGameList(List<GameListBean.ListGame> games) {
        // A null list is stored too, but only a non-null list is forwarded, and only when a
        // calling panel already exists; otherwise showCallingLayout forwards the stored list
        // later.
        gameList = games;
        CallingLayout callingLayout = findViewById(R.id.callingLayout);
        if (callingLayout == null || games == null)return;
        callingLayout.setGameList(gameList);
    }

    public final boolean isSelfUser(String userId){
        return LoginUserService.getInstance().isSelf(userId);
    }

    /**
     * When a call is in progress, the floating window is enabled before finishCall;
     * onAttachedToWindow turns it off again.
     */
    public void cancelCall(){
        if (LiveRoomManager.getInstance().getCallState().equals("calling")){
            LiveRoomManager.getInstance().setFloatingEnabled(true);
        }
        LiveRoomManager.getInstance().finishCall();
    }

    /**
     * Like updateOtherErrorVisible, a missing view is skipped.
     */
    public final void updateSelfErrorVisible(boolean visible) {
        View errorSelf = findViewById(R.id.layoutErrorSelf);
        if (errorSelf != null){
            errorSelf.setVisibility(visible?VISIBLE:GONE);
        }
    }


    /**
     * Both backgrounds are blurred and center-cropped: the call user's video cover, or the avatar
     * when the cover is empty, goes on the view showing the other side, and the own avatar on the
     * other view.
     */
    public final void loadBackgroundImages() {
        if (callRoomInfo == null || callRoomInfo.getCallUser() == null) return;
        CallRoomInfo.CallUser user = callRoomInfo.getCallUser();
        // Stops before starting Glide loads for a finishing or destroyed activity; activity must
        // be non-null here.
        if (activity.isFinishing() || activity.isDestroyed()) return;
        if (TextUtils.isEmpty(user.getVideoCover())){
            Glide.with(this).load(user.getAvatar()).apply(new RequestOptions().transform( new BlurTransformation(),new CenterCrop())).into(isSmallViewSwapped?smallBackgroundImage:fullBackgroundImage);
        }else {
            Glide.with(this).load(user.getVideoCover()).apply(new RequestOptions().transform( new BlurTransformation(),new CenterCrop())).into(isSmallViewSwapped?smallBackgroundImage:fullBackgroundImage);
        }
        Glide.with(this).load(LoginUserService.getInstance().getAvatar()).apply(new RequestOptions().transform( new BlurTransformation(),new CenterCrop())).into(isSmallViewSwapped?fullBackgroundImage:smallBackgroundImage);

    }

    /**
     * Runs when the other side's stream arrives: users who are not male may get a toast if
     * LiveRoomManager says so, then the calling panel shows and the call timer starts.
     */
    public void hangUp(){
        if (!LoginUserService.getInstance().isMale() && LiveRoomManager.getInstance().shouldShowHangUpTip()){
            Toaster.show(getContext().getString(R.string.hang_up));
        }
        showCallingLayout();
        CallTimerManager.getInstance().start();
    }

    /**
     * Sends the time to the calling panel with the experience time if it exists, else to the wait
     * panel's countdown; with neither panel nothing happens.
     */
    public final void updateLiveDuration(long remainingTime,String remainingTimeStr){
        if (callRoomInfo == null) return;
        CallingLayout callingLayout = findViewById(R.id.callingLayout);
        if (callingLayout != null){
            callingLayout.updateCouponTime(remainingTime, remainingTimeStr, callRoomInfo.getExperienceTime());
        }else {
            CallWaitAnswerLayout waitAnswerLayout = findViewById(R.id.callWaitLayout);
            if (waitAnswerLayout != null){
                waitAnswerLayout.updateCountdown(remainingTime);
            }
        }
    }


    /**
     * Needs a bound callRoomInfo; the full mask shows unless the call user has a video URL to play
     * there.
     */
    public final void showWaitAnswerLayout(){
        fullMaskGroup.setVisibility(callRoomInfo.getCallUser() == null || TextUtils.isEmpty(callRoomInfo.getCallUser().getVideoUrl())?VISIBLE:GONE);
        relationContainer.removeAllViews();
        CallWaitAnswerLayout waitAnswerLayout = new CallWaitAnswerLayout(getContext());
        // The ID lets updateLiveDuration find this panel later.
        waitAnswerLayout.setId(R.id.callWaitLayout);
        relationContainer.addView(waitAnswerLayout);
        waitAnswerLayout.setRoomInfo(callRoomInfo);
        waitAnswerLayout.setOnClickAnswerListener(new CallWaitAnswerLayout.CallAnswerListener() {
            @Override
            public void onProfileClick() {
                if (callRoomInfo == null || callRoomInfo.getCallUser() == null || callListener == null)return;
                CallRoomInfo.CallUser callUser = callRoomInfo.getCallUser();
                callListener.onUserProfileClick(callUser.getUserId(),callUser.getAvatar(),callUser.getNickname());
            }

            @Override
            public void onAnswerClick() {
                if (callListener == null || callRoomInfo == null)return;
                callListener.onCallAnswered(callRoomInfo.getCallType().equals("video"));
            }

            @Override
            public void onRefuseClick() {
                // A male user refusing a c2c_match video call he did not start is sent to video
                // matching first; the refusal is reported in every case where a listener and info
                // exist.
                if (callRoomInfo != null){
                    if (LoginUserService.getInstance().isMale() &&
                            callRoomInfo.getCallType().equals("video") &&
                            callRoomInfo.getCallMode().equals("c2c_match")){
                        if (!isCallInitiator){
                            RouteNavigator.openVideoMatch(getContext(),1,"c2cVideo", "");
                        }

                    }
                }
                if (callListener == null || callRoomInfo == null)return;
                callListener.onCallRefused(callRoomInfo.getRoomId());
            }
        });
        waitAnswerLayout.setOnOffCameraListener(new CallWaitAnswerLayout.CameraToggleListener() {
            @Override
            public void onCameraSwitch() {
                // The new camera state is stored under the match key first, then applied by
                // inverting the current one.
                boolean isCameraEnabled = LiveRoomManager.getInstance().isCameraEnabled();
                //扩展：记录视频匹配下开关摄像头
                SpCache.getInstance().put("key_video_match_call_mode",!isCameraEnabled);
                LiveRoomManager.getInstance().enableCamera(!isCameraEnabled);
            }
        });
    }


    /**
     * Needs a bound callRoomInfo; masks and off tips are set for the unswapped layout, with the
     * remote stream's camera on the full view and the own camera on the small view.
     */
    public final void showCallingLayout(){
        backgroundImage.setVisibility(GONE);
        backgroundMask.setVisibility(GONE);
        if (callRoomInfo.getCallType().equals("video")){
            boolean isCameraEnabled = LiveRoomManager.getInstance().isCameraEnabled();
            boolean enable = LiveRoomManager.getInstance().getRoomStreams().size() > 0
                    && LiveRoomManager.getInstance().getRoomStreams().get(0).isEnableCamera();
            fullMaskGroup.setVisibility(enable?GONE:VISIBLE);
            otherCameraOffTips.setVisibility(enable?GONE:VISIBLE);
            smallMaskGroup.setVisibility(isCameraEnabled?GONE:VISIBLE);
            selfCameraOffTips.setVisibility(isCameraEnabled?GONE:VISIBLE);
        }
        //避免重复绘制布局
        if (relationContainer.findViewById(R.id.callingLayout) == null){
            // The panel is built only once per container, so a rebind while calling keeps the
            // existing panel and its listeners; unbindCall clears it so the next call rebuilds it.
            relationContainer.removeAllViews();
            CallingLayout callingLayout = new CallingLayout(getContext());
            callingLayout.setId(R.id.callingLayout);
            if (callRoomInfo.getCallType().equals("video")){
                // The own preview starts in the small view, and the controls are seeded from the
                // current manager state.
                LiveRoomManager.getInstance().startPreview(smallTextureView);
                callingLayout.showSpeakerAndCameraControls();
                callingLayout.setCameraState(LiveRoomManager.getInstance().isCameraEnabled());
                callingLayout.setMicState( LiveRoomManager.getInstance().isMicMuted());
                callingLayout.setLoudspeakerState(LiveRoomManager.getInstance().isSpeakerOn());
                callingLayout.setCameraFacing(LiveRoomManager.getInstance().isFrontCamera());
            }else {
                callingLayout.setMicState(LiveRoomManager.getInstance().isMicMuted());
                callingLayout.setLoudspeakerOnState(LiveRoomManager.getInstance().isSpeakerOn());
            }
            relationContainer.addView(callingLayout);
            callingLayout.bindCallRoom(callRoomInfo);
            if (gameList != null){
                callingLayout.setGameList(gameList);
            }
            // Each toggle reads the current state from LiveRoomManager, sets the inverse there and
            // mirrors it on the panel.
            callingLayout.setOnCallingClickListener(new CallingLayout.CallingListener() {
                @Override
                public void onGameClick(GameListBean.ListGame game) {
                    if (callListener != null){
                        callListener.onGameSelected(game);
                    }
                }

                @Override
                public void onCameraSwitchClick() {
                    boolean isCameraFront = LiveRoomManager.getInstance().isFrontCamera();
                    LiveRoomManager.getInstance().setFrontCamera(!isCameraFront);
                    callingLayout.setCameraFacing(!isCameraFront);
                }

                @Override
                public void onRechargeClick() {
                    if (callListener != null){
                        callListener.onRecharge();
                    }
                }

                @Override
                public void onMicToggle() {
                    // Example: not muted before, so mute is set to true and the "you turned off
                    // the mic" tip is made visible on the view showing this side.
                    boolean isMicMuted = LiveRoomManager.getInstance().isMicMuted();
                    LiveRoomManager.getInstance().setMicMuted(!isMicMuted);
                    callingLayout.setMicState(!isMicMuted);
                    if (callRoomInfo.getCallType().equals("video")){
                        if (isSmallViewSwapped){
                            fullMicTip.setVisibility(isMicMuted ?GONE:VISIBLE);
                            fullMicTip.setText("你关闭了麦克风");
                        }else {
                            smallMicTip.setVisibility(isMicMuted?GONE:VISIBLE);
                            smallMicTip.setText("你关闭了麦克风");
                        }
                    }
                }

                @Override
                public void onCloseClick() {
                    // The call is ended in the manager before the page is told it closed.
                    LiveRoomManager.getInstance().endCall();
                    if (callListener != null){
                        callListener.onCallClosed();
                    }
                }

                @Override
                public void onWindowClick() {
                    if (callListener != null){
                        callListener.onMinimize();
                    }
                }

                @Override
                public void onLoudspeakerToggle() {
                    // Video and audio panels use different setters for the same speaker state.
                    boolean isLoudspeakerEnable = LiveRoomManager.getInstance().isSpeakerOn();
                    LiveRoomManager.getInstance().setSpeakerOn(!isLoudspeakerEnable);
                    if (callRoomInfo.getCallType().equals("video")){
                        callingLayout.setLoudspeakerState(!isLoudspeakerEnable);
                    }else {
                        callingLayout.setLoudspeakerOnState(!isLoudspeakerEnable);
                    }
                }

                @Override
                public void onCameraOffClick() {
                    // After the toggle both masks are recomputed for the current swap: the own
                    // mask follows the new camera state and the other's follows the first remote
                    // stream's camera flag.
                    boolean isCameraEnabled = LiveRoomManager.getInstance().isCameraEnabled();
                    LiveRoomManager.getInstance().enableCamera(!isCameraEnabled);
                    callingLayout.setCameraState(!isCameraEnabled);
                    if (callRoomInfo.getCallType().equals("video")){
                        boolean isCameraOn = !isCameraEnabled;
                        boolean isOtherCameraEnable = LiveRoomManager.getInstance().getRoomStreams().size() > 0
                                && LiveRoomManager.getInstance().getRoomStreams().get(0).isEnableCamera();
                        if (isSmallViewSwapped){
                            fullMaskGroup.setVisibility(isCameraOn?GONE:VISIBLE);
                            smallMaskGroup.setVisibility(isOtherCameraEnable?GONE:VISIBLE);
                        }else {
                            fullMaskGroup.setVisibility(isOtherCameraEnable?GONE:VISIBLE);
                            smallMaskGroup.setVisibility(isCameraOn?GONE:VISIBLE);
                        }
                        selfCameraOffTips.setVisibility(isCameraOn?GONE:VISIBLE);
                        otherCameraOffTips.setVisibility(isOtherCameraEnable?GONE:VISIBLE);
                    }
                    if (callRoomInfo.getCallType().equals("video")){
                        //扩展：记录视频匹配下开关摄像头
                        SpCache.getInstance().put("key_video_match_call_mode",!isCameraEnabled);
                    }
                }

                @Override
                public void onRetry() {
                    // Publishing restarts with the bound stream ID and token only if it has
                    // stopped; the first remote stream is replayed only if it exists and is not
                    // playing, with null passed as its view.
                    if (!LiveRoomManager.getInstance().isPublishing()){
                        LiveRoomManager.getInstance().startPublishing(new PublishStreamParams().setStreamId(callRoomInfo.getStreamId())
                                .setStreamToken(callRoomInfo.getPushStreamToken()));
                    }
                    List<RoomStreamInfo> streamList = LiveRoomManager.getInstance().getRoomStreams();
                    if (streamList.size() > 0 && !streamList.get(0).isPlaying()){
                        LiveRoomManager.getInstance().startPlayingStream(streamList.get(0).getStreamId(),"",null);
                    }
                }
            });
        }
    }

    /**
     * Pauses the panel's countdown only while a call is in progress and the calling panel exists.
     */
    public void pauseCallingLayout(){
        if (LiveRoomManager.getInstance().getCallState().equals("calling")){
            CallingLayout callingLayout = findViewById(R.id.callingLayout);
            if (callingLayout != null){
                callingLayout.pauseCountdown();
            }
        }

    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        LiveRoomManager.getInstance().setFloatingEnabled(false);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        LiveRoomManager.getInstance().releaseViews();
        LiveRoomManager.getInstance().setRoomListener(null);
        LiveRoomManager.getInstance().setStreamListener(null);
        LiveRoomManager.getInstance().setConfigStore(null);
        LiveRoomManager.getInstance().setListener(null);

        MediaPlayerController.getInstance().releaseAllPlayers();
    }

    /** The page will bind the call again (on resume, or another waiting call taken): its views go. */
    public void unbindCall() {
        // Removing the panel makes the next showCallingLayout or showWaitAnswerLayout build a
        // fresh one; the primary video player stops as well.
        relationContainer.removeAllViews();
        MediaPlayerController.getInstance().stopPrimaryPlayer();
    }

    /** This side joined the call's room after answering: the call shows as connected. */
    public void onRoomJoined() {
        // Rebinds the stored info as "calling" with the same initiator flag; with nothing bound it
        // does nothing.
        if (callRoomInfo != null) {
            bindCall("calling", callRoomInfo, isCallInitiator);
        }
    }

    /**
     * Implemented by the hosting page to react to user actions and to the call closing.
     */
    public interface CallListener{
        //用户信息点击事件处理
        void onUserProfileClick(String userId,String avatar,String nickname);
        //拒绝通话事件处理
        void onCallRefused(String roomId);
        //挂断通话事件
        void onCallClosed();
        //最小化通话事件
        void onMinimize();
        //通话接通事件
        void onCallAnswered(boolean isVideo);
        //选择玩法事件
        void onGameSelected(GameListBean.ListGame game);

        /**
         * Called when the calling panel's recharge button is tapped.
         */
        void onRecharge();
    }

    /**
     * Every use of this listener checks for null, so it may be set at any time.
     */
    public void setCallListener(CallListener callListener) {
        this.callListener = callListener;
    }

    /**
     * Must be set before images load, since loadBackgroundImages checks this activity's state
     * without a null check.
     */
    public void setActivity(Activity activity) {
        this.activity = activity;
    }
}
