/*
 * Wraps a ZEGO Express engine behind the room-session calls of its superclass. Most overrides
 * first run the superclass version and then, if the engine exists, repeat the action on the
 * engine. createEngine builds the engine, forwards its event callbacks into the superclass's
 * handler methods, sends each captured camera texture through the beauty renderer, and applies the
 * audio settings; initSDK runs it after initializing the settings registry. loginRoom sets video
 * quality and the token, joins the room, and on success records the room id, starts audio capture
 * and notifies the listener and the server. A static publishing flag, shared by every instance, is
 * flipped by login results, stream events, kick-outs and logout.
 */
package app.live.zego;

import app.main.beauty.BeautyConfig;
import app.main.beauty.render.SettingsRegistry;
import app.network.ApiConfig;
import app.call.beautyoverlay.LiveRoomManager;
import app.live.listener.BaseListener;
import app.live.listener.RoomListener;
import app.live.listener.LoginListener2;
import app.main.chat.live.zego.cache.RoomCache;
import app.jsbridge.RouteNavigator;
import app.sdk.beauty.callback.BeautyAuthCallback;
import app.render.core.detect.DetectStateProvider;
import roomDesc.log.AppLogger;
import android.util.Log;
import android.view.View;

import com.blankj.utilcode.util.ThreadUtils;
import com.faceunity.core.entity.FUBundleData;
import com.faceunity.core.enumeration.FUAITypeEnum;
import com.faceunity.core.faceunity.FURenderKit;
import com.faceunity.core.model.facebeauty.FaceBeauty;
import com.faceunity.core.model.prop.expression.ExpressionRecognition;
import com.google.gson.JsonObject;
import com.jess.arms.base.BaseApplication;
import com.norvadex.needou.chat.zegoliveroomlibs.base.entity.LiveRoomEvent;
import com.norvadex.needou.chat.zegoliveroomlibs.base.entity.LoginParams;
import com.norvadex.needou.chat.zegoliveroomlibs.base.entity.PublishStreamParams;
import com.norvadex.needou.commonsdk.utils.OkHttpUtils;
import com.norvadex.xiangxinbeauty.bean.FaceBeautySource;

import im.zego.zegoexpress.ZegoExpressEngine;
import im.zego.zegoexpress.callback.IZegoAudioDataHandler;
import im.zego.zegoexpress.callback.IZegoCustomVideoProcessHandler;
import im.zego.zegoexpress.callback.IZegoEventHandler;
import im.zego.zegoexpress.callback.IZegoRoomLoginCallback;
import im.zego.zegoexpress.constants.ZegoAudioCaptureStereoMode;
import im.zego.zegoexpress.constants.ZegoAudioChannel;
import im.zego.zegoexpress.constants.ZegoAudioCodecID;
import im.zego.zegoexpress.constants.ZegoAudioDataCallbackBitMask;
import im.zego.zegoexpress.constants.ZegoAudioDeviceMode;
import im.zego.zegoexpress.constants.ZegoAudioSampleRate;
import im.zego.zegoexpress.constants.ZegoEngineState;
import im.zego.zegoexpress.constants.ZegoPlayerState;
import im.zego.zegoexpress.constants.ZegoPublishChannel;
import im.zego.zegoexpress.constants.ZegoPublisherState;
import im.zego.zegoexpress.constants.ZegoRemoteDeviceState;
import im.zego.zegoexpress.constants.ZegoRoomStateChangedReason;
import im.zego.zegoexpress.constants.ZegoScenario;
import im.zego.zegoexpress.constants.ZegoStreamEvent;
import im.zego.zegoexpress.constants.ZegoUpdateType;
import im.zego.zegoexpress.constants.ZegoVideoBufferType;
import im.zego.zegoexpress.constants.ZegoVideoConfigPreset;
import im.zego.zegoexpress.constants.ZegoViewMode;
import im.zego.zegoexpress.entity.ZegoAudioConfig;
import im.zego.zegoexpress.entity.ZegoAudioFrameParam;
import im.zego.zegoexpress.entity.ZegoCanvas;
import im.zego.zegoexpress.entity.ZegoCustomVideoProcessConfig;
import im.zego.zegoexpress.entity.ZegoEngineConfig;
import im.zego.zegoexpress.entity.ZegoEngineProfile;
import im.zego.zegoexpress.entity.ZegoRoomConfig;
import im.zego.zegoexpress.entity.ZegoSoundLevelInfo;
import im.zego.zegoexpress.entity.ZegoStream;
import im.zego.zegoexpress.entity.ZegoUser;
import im.zego.zegoexpress.entity.ZegoVideoConfig;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public abstract class LiveRoomBase  extends RoomSessionManager {

    /**
     * Null until createEngine or setEngine runs; most methods below check for null and silently do
     * nothing before then.
     */
    public ZegoExpressEngine engine;
    /**
     * Static, so every LiveRoomBase sees one value. It is set true on login success and on a
     * PUBLISH_START event, and set false on PLAY_END, kick-out, failed login and logout.
     */
    public static boolean isPublishing;
    /**
     * Set from the login parameters on success or to the switchRoom target, and emptied on logout;
     * it is separate from the superclass roomId that getRoomId returns.
     */
    public String roomId2;

    // Once beauty authentication succeeds (code 200), loads the AI processors and default beauty in the background
    public BeautyAuthCallback beautyAuthCallback = new BeautyAuthCallback() {
        // Only code 200 starts loading; any other code is just logged. The loading runs on
        // ThreadUtils' I/O pool, so the auth callback returns without waiting for the bundles.
        @Override
        public void onSuccess(int code, String msg) {
            Log.e("", "\u7f8e\u989c\u521d\u59cb\u5316\u6210\u529f:" + code + "-----msg:" + msg);
            if (code == 200) {
                ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<Object>() {
                    @Override
                    public Object doInBackground() throws Throwable {
                        // The face processor and then the human processor are loaded before the
                        // default beauty is applied and the face limit is set.
                        FURenderKit.getInstance().getFUAIController()
                                .loadAIProcessor(BeautyConfig.FACE_PROCESSOR_BUNDLE, FUAITypeEnum.FUAITYPE_FACEPROCESSOR);
                        FURenderKit.getInstance().getFUAIController()
                                .loadAIProcessor(BeautyConfig.HUMAN_PROCESSOR_BUNDLE, FUAITypeEnum.FUAITYPE_HUMAN_PROCESSOR);
                        // The default comes from FaceBeautySource, which saveBeautySettings
                        // overwrites, so a saved choice is what gets applied here.
                        FaceBeauty defaultFaceBeauty = FaceBeautySource.getDefaultFaceBeauty();
                        FURenderKit.getInstance().setFaceBeauty(defaultFaceBeauty);
                        DetectStateProvider.getInstance().setMaxFaces(4);
                        // Expression recognition is added only when the config flag is on, and
                        // then uses the 239-point landmark type.
                        if (BeautyConfig.expressionRecognitionEnabled) {
                            ExpressionRecognition recognition = new ExpressionRecognition(new FUBundleData(BeautyConfig.EXPRESSION_BUNDLE));
                            recognition.setLandmarksType(FUAITypeEnum.FUAITYPE_FACELANDMARKS239);
                            FURenderKit.getInstance().getPropContainer().addProp(recognition);
                        }
                        return null;
                    }

                    // The outcome of the background load is not used; if a load throws, the
                    // remaining steps are skipped and onFail below does nothing.
                    @Override
                    public void onSuccess(Object result) {
                    }

                    @Override
                    public void onFail(Throwable t) {
                    }
                });
            }
        }

        // On failure nothing is loaded, and the default beauty is not applied.
        @Override
        public void onFail(int code, String msg) {
        }
    };


    public static void setPublishing(boolean publishing) {
        isPublishing = publishing;
    }

    /**
     * Same as setPublishing but hands back the value just stored, which is always its argument.
     */
    public static boolean changePublishing(boolean publishing) {
        isPublishing = publishing;
        return isPublishing;
    }

    /**
     * Affects only the video of that played stream; audio keeps playing.
     */
    public void muteRemoteVideo(String streamId, boolean mute) {
        if (engine != null)
            engine.mutePlayStreamVideo(streamId, mute);
    }

    /**
     * Only swaps the reference; unlike createEngine it neither registers handlers nor calls
     * configureAudio.
     */
    public void setEngine(ZegoExpressEngine engine) {
        this.engine = engine;
    }

    /**
     * Final, so subclasses cannot change the audio setup that createEngine applies at its end.
     */
    public final void configureAudio() {

        if (engine == null) return;

        engine.enableAGC(true);
        engine.enableANS(true);
        engine.setAudioCaptureStereoMode(ZegoAudioCaptureStereoMode.ADAPTIVE);
        ZegoAudioConfig config = new ZegoAudioConfig();
        // The codec is LOW3 at a bitrate of 48 (kbps in ZegoAudioConfig).
        config.codecID = ZegoAudioCodecID.LOW3;
        config.bitrate = 48;
        engine.setAudioConfig(config);

        engine.setAudioDeviceMode(ZegoAudioDeviceMode.GENERAL);

        engine.enableAEC(true);

        engine.enableHeadphoneAEC(true);

        //  耳机监控耳返
        engine.enableHeadphoneMonitor(false);

        // The advanced keys and values are plain strings, and setEngineConfig is static, so this
        // applies engine-wide rather than to the engine field.
        ZegoEngineConfig config2 = new ZegoEngineConfig();
        config2.advancedConfig.put("clear_last_frame_when_mute", "true");
        config2.advancedConfig.put("audio_encoder_samplerate", "16000");
        ZegoExpressEngine.setEngineConfig(config2);
    }

    /**
     * The order is: superclass logout first, then local room id and shared RoomCache cleared, then
     * the engine leaves the room, then the static flag is reset.
     */
    @Override
    public void logoutRoom() {
        super.logoutRoom();
        roomId2 = "";
        RoomCache.INSTANCE.getItems().clear();
        clearRoomState2();
        // Logs the superclass roomId, which this method does not reset; the + "" turns a null id
        // into the text "null".
        AppLogger.log(getRoomId() + "");
        if (engine != null) {
            engine.logoutRoom();
        }

        isPublishing = false;
    }

    public void onRoomClosed(){}

    public final void clearRoomState2(){

    }

    /**
     * Each call builds a new engine and overwrites the field. The callbacks below convert ZEGO
     * enums to their int values before handing them to the superclass hooks, so those hooks never
     * see ZEGO types.
     */
    public void createEngine() {

        ZegoEngineProfile profile = new ZegoEngineProfile();
        profile.appID = ApiConfig.ZegoKeys.APP_ID;
        profile.appSign = ApiConfig.ZegoKeys.APP_SIGN;
        // Uses the BROADCAST scenario with the app ID and sign from ApiConfig, and the application
        // context held by the superclass.
        profile.scenario = ZegoScenario.BROADCAST;
        profile.application = application;

        engine = ZegoExpressEngine.createEngine(profile, new IZegoEventHandler() {

            @Override
            public void onCapturedSoundLevelInfoUpdate(ZegoSoundLevelInfo soundLevelInfo) {
                // Only the detailed sound-level info is forwarded; the plain float callback below
                // is ignored.
                onSoundLevelUpdate(soundLevelInfo);
            }

            @Override
            public void onCapturedSoundLevelUpdate(float soundLevel) {

            }

            @Override
            public void onDebugError(int errorCode, String funcName, String info) {
                super.onDebugError(errorCode, funcName, info);
                String message = "code:" + errorCode;

            }

            @Override
            public void onEngineStateUpdate(ZegoEngineState state) {
                super.onEngineStateUpdate(state);
            }

            @Override
            public void onMixerSoundLevelUpdate(HashMap<Integer, Float> soundLevels) {

            }

            @Override
            public void onPlayerStateUpdate(String streamID, ZegoPlayerState state, int errorCode, JSONObject extendedData) {
                updatePlayState(state.value(), streamID, errorCode);
            }

            @Override
            public void onPlayerStreamEvent(ZegoStreamEvent eventID, String streamID, String extraInfo) {

                // The end of playing any stream clears the shared publishing flag; the flag is not
                // kept per stream.
                if (eventID.value() == ZegoStreamEvent.PLAY_END.value()) {
                    changePublishing(false);
                }
            }

            @Override
            public void onPublisherStateUpdate(String streamID, ZegoPublisherState state, int errorCode, JSONObject extendedData) {
                updatePublishState(state.value(), streamID, errorCode);
            }

            @Override
            public void onPublisherStreamEvent(ZegoStreamEvent eventID, String streamID, String extraInfo) {
                // Only PUBLISH_START changes the flag; other publisher stream events leave it as
                // it is.
                if (eventID.value() == ZegoStreamEvent.PUBLISH_START.value()) {
                    changePublishing(true);
                }

            }

            @Override
            public void onRemoteCameraStateUpdate(String streamID, ZegoRemoteDeviceState state) {
                // Remote camera, mic and speaker states are all passed on as their int value with
                // 0 as the third argument.
                onRemoteCameraStatusUpdate(streamID, state.value(), 0);
            }

            @Override
            public void onRemoteMicStateUpdate(String streamID, ZegoRemoteDeviceState state) {
                onRemoteMicStatusUpdate(streamID, state.value(), 0);
            }

            @Override
            public void onRemoteSoundLevelInfoUpdate(HashMap<String, ZegoSoundLevelInfo> soundLevelInfos) {
                onSoundLevels(soundLevelInfos);
            }

            @Override
            public void onRemoteSpeakerStateUpdate(String streamID, ZegoRemoteDeviceState state) {
                onRemoteSpeakerStatusUpdate(streamID, state.value(), 0);
            }

            @Override
            public void onRoomOnlineUserCountUpdate(String roomID, int count) {
                onUpdateOnlineCount(roomID, count);
            }

            @Override
            public void onRoomStateChanged(String roomID, ZegoRoomStateChangedReason reason, int errorCode, JSONObject extendedData) {

                // Kick-out reads CustomReason from the extended data (optString gives "" if it is
                // absent), notifies the hook, posts a LiveRoomEvent and clears publishing.
                // Reconnecting also posts the event but keeps the flag. Reconnected only calls
                // onReconnect. Every other reason, LOGINED included, does nothing.
                if (reason.value() == ZegoRoomStateChangedReason.KICK_OUT.value()) {
                    String reason2 = extendedData.optString("CustomReason");
                    onKickOut(reason.value(), roomID, reason2);
                    EventBus.getDefault().post(new LiveRoomEvent());
                    setPublishing(false);
                } else if (reason.value() == ZegoRoomStateChangedReason.RECONNECTING.value()){
                    onDisconnect(errorCode, roomID);
                    EventBus.getDefault().post(new LiveRoomEvent());
                }else if (reason.value() == ZegoRoomStateChangedReason.RECONNECTED.value()){
                    onReconnect(errorCode, roomID);
                }else {
                    if (reason.value() == ZegoRoomStateChangedReason.LOGINED.value()){

                    }
                }
            }

            @Override
            public void onRoomStreamUpdate(String roomID, ZegoUpdateType type, ArrayList<ZegoStream> streamList, JSONObject extendedData) {
                // The update type goes over as an int; the room id is passed last, matching
                // onStreamUpdated's parameter order.
                onStreamUpdated(type.value(), streamList, roomID);
            }

            @Override
            public void onRoomUserUpdate(String roomID, ZegoUpdateType type, ArrayList<ZegoUser> userList) {
                onUserUpdate(userList, type.value());
            }
        });
        // With custom processing on the main channel, the engine hands each captured frame to the
        // handler below as a GL 2D texture and publishes only what the handler sends back.
        ZegoCustomVideoProcessConfig config = new ZegoCustomVideoProcessConfig();
        config.bufferType = ZegoVideoBufferType.GL_TEXTURE_2D;
        engine.enableCustomVideoProcessing(true, config, ZegoPublishChannel.MAIN);
        // Captured frames go through the beauty renderer before being sent on
        engine.setCustomVideoProcessHandler(new IZegoCustomVideoProcessHandler() {

            public boolean processingEnabled = true;

            @Override
            public void onCapturedUnprocessedTextureData(int textureID, int width, int height, long referenceTimeMillisecond, ZegoPublishChannel publishChannel) {
                // beautyEnabled is read for every frame, so a change takes effect on the next
                // frame. For example, with it false and textureID 7, texture 7 is sent unchanged.
                // Otherwise the registry's output texture is sent with the same size and
                // timestamp.
                int newTextureId = beautyEnabled ? SettingsRegistry.getInstance().processTexture(textureID, width, height) : textureID;
                engine.sendCustomVideoProcessedTextureData(newTextureId, width, height, referenceTimeMillisecond);
            }
        });
        // The same engine is shared with LiveRoomManager. configureAudio comes last because it
        // returns early while engine is null.
        LiveRoomManager.getInstance().setEngine(engine);
        configureAudio();
    }

    /** Whether captured frames go through the beauty render (a dialog over a call turns it off). */
    public boolean beautyEnabled = true;

    public void setBeautyEnabled(boolean enabled) {
        beautyEnabled = enabled;
    }

    @Override
    public void setFrontCamera(boolean isFrontCamera) {
        // The camera choice is stored in the settings registry before the engine switches cameras.
        // This line has no null check, so it needs createEngine to have run.
        super.setFrontCamera(isFrontCamera);
        SettingsRegistry.getInstance().saveFrontCamera(isFrontCamera);
        engine.useFrontCamera(isFrontCamera);
    }

    public ZegoExpressEngine getEngine() {
        return engine;
    }

    /** The engine is created: media players and streams can be made. */
    public boolean isSupported() {
        // Example: before initSDK this returns false; afterwards it returns true until something
        // sets the engine to null.
        return engine != null;
    }

    /** Logged in to a room; cleared with the room's state. */
    public static boolean inRoom;

    public static void setInRoom(boolean inRoom) {
        // Static like isPublishing, so all instances share it; it is assigned only here.
        LiveRoomBase.inRoom = inRoom;
    }

    public void setAudioDataHandler(IZegoAudioDataHandler handler) {
        // The handler receives captured audio after setAudioRecordConfig starts the observer.
        // Before the engine exists, the handler is dropped rather than kept for later.
        if (engine != null) {
            engine.setAudioDataHandler(handler);
        }

    }

    @Override
    public void setPlayVolume(int volume) {
        super.setPlayVolume(volume);
        // One volume applies to every played stream, not per stream.
        if (engine != null)
            engine.setAllPlayStreamVolume(volume);
    }

    public boolean isPublishing2() {
        return isPublishing;
    }

    @Override
    public void startPlayingStream(String streamId, String videoView, View view) {
        super.startPlayingStream(streamId, videoView, view);
        if (engine != null) {
            ZegoCanvas zegoCanvas = new ZegoCanvas(view);
            zegoCanvas.viewMode = ZegoViewMode.ASPECT_FILL;
            engine.startPlayingStream(streamId, zegoCanvas);
        }

    }

    @Override
    public void stopPlayingStream(String streamId) {
        super.stopPlayingStream(streamId);
        if(engine != null)
            engine.stopPlayingStream(streamId);
    }

    @Override
    public void setBuiltInSpeakerOn(boolean isOn) {
        super.setBuiltInSpeakerOn(isOn);
        if (engine != null) {
            engine.setAudioRouteToSpeaker(isOn);
        }
    }

    public String getRoomId() {
        // Returns the superclass field, not roomId2, so it can differ from the id set by
        // switchRoom or login.
        return roomId;
    }

    @Override
    public void enableMic(boolean isOpen) {

        super.enableMic(isOpen);
        if (engine != null) {
            // The mute flag is the inverse: enableMic(true) calls muteMicrophone(false).
            engine.muteMicrophone(!isOpen);
        }
    }

    public void switchRoom(String from, String target, ZegoRoomConfig zegoRoomConfig) {
        if (engine != null) {
            // roomId2 takes the target before the switch is issued, whatever the switch's outcome;
            // with no engine nothing changes, not even roomId2.
            this.roomId2 = target;
            engine.switchRoom(from, target, zegoRoomConfig);
        }
    }

    @Override
    public void stopPublishing() {
        super.stopPublishing();
        if (engine != null) {
            engine.stopPublishingStream();
        }
    }

    @Override
    public void loginRoom(LoginParams params, boolean skipCallMsg, LoginListener2 loginListener) {
        // The UI reset, cache clear and library init run even when there is no engine, in which
        // case no login happens and the listener is never called.
        super.loginRoom(params, skipCallMsg, loginListener);
        RouteNavigator.getUiProvider().resetCallingLayout();
        RoomCache.INSTANCE.getItems().clear();
        RouteNavigator.getUiProvider().triggerLibraryInit();
        if (engine != null) {

            // Video is set to the 540p preset for every login. The token is used twice: renewToken
            // gets it first, and the room config carries it too.
            ZegoVideoConfig config = new ZegoVideoConfig(ZegoVideoConfigPreset.PRESET_540P);
            engine.setVideoConfig(config);
            ZegoRoomConfig zegoRoomConfig = new ZegoRoomConfig();
            zegoRoomConfig.isUserStatusNotify = true;
            zegoRoomConfig.token = params.getToken();
            engine.renewToken(params.getRoomId(), params.getToken());
            ZegoUser user = new ZegoUser(params.getUserId(), params.getUserName());
            engine.loginRoom(params.getRoomId(), user, zegoRoomConfig, new IZegoRoomLoginCallback() {
                @Override
                public void onRoomLoginResult(int errorCode, JSONObject extendedData) {
                    // errorCode 0 means success; any other value goes to the failure branch.
                    if (errorCode == 0) {

                        roomId2 = params.getRoomId();
                        AppLogger.log("");
                        engine.enableAudioCaptureDevice(true);

                        // getRoomType must not be null here. Only "voice" rooms start the
                        // sound-level monitor, which clearRoomState stops.
                        if (params.getRoomType().equals("voice")){//设置语音监测
                            engine.startSoundLevelMonitor();
                        }

                        // Streams left from an earlier room are cleared before onLogged so the
                        // hook starts from an empty list.
                        roomStreams.clear();
                        onLogged(params.getRoomId(), params.getRoomType(), params.getRoomMode());
                        if (loginListener != null) {
                            loginListener.loginSuccess(params.getRoomId());
                        }
                        // The publishing flag becomes true at login, before any stream is
                        // published.
                        changePublishing(true);

                        // Unless skipped, the room id is POSTed as JSON to sendCallMsg.
                        // OkHttpUtils is initialised on demand with the application context, and
                        // the null callback means the response is not used.
                        if (!skipCallMsg) {
                            String url = ApiConfig.BASE_URL + "/spring/video/sendCallMsg";
                            if (OkHttpUtils.getInstance().getmContext() == null) {
                                OkHttpUtils.getInstance().init(BaseApplication.application);
                            }
                            JsonObject obj = new JsonObject();
                            obj.addProperty("roomId", params.getRoomId());
                            OkHttpUtils.getInstance().postData(url, obj.toString(), null);
                        }

                    } else {

                        // On failure the code is logged, the flag is cleared, the room state is
                        // reset and the listener gets the code also as text; for example, 5 gives
                        // the message "5".
                        AppLogger.log(errorCode + "");

                        changePublishing(false);
                        clearRoomState();
                        if (loginListener != null) {
                            loginListener.loginFailed(errorCode, errorCode + "");
                        }

                    }
                }
            });

        }
    }

    public void onEngineReleased() {
    }

    @Override
    public void onStreamUpdated(int type, ArrayList<ZegoStream> streamList, String roomId) {
        super.onStreamUpdated(type, streamList, roomId);

    }

    @Override
    public void initSDK(String appId) {
        // Order: the superclass first, then the settings registry, then the engine. The frame
        // handler calls into that registry.
        super.initSDK(appId);
        SettingsRegistry.getInstance().init();
        createEngine();
    }

    @Override
    public void setPreviewView(View previewView) {
        super.setPreviewView(previewView);

        // Preview begins at once on the given view, filling it with ASPECT_FILL.
        if (engine != null) {
            ZegoCanvas canvas = new ZegoCanvas(previewView);
            canvas.viewMode = ZegoViewMode.ASPECT_FILL;
            engine.startPreview(canvas);
        }
    }

    @Override
    public void enableCamera(boolean isOn) {
        super.enableCamera(isOn);
        if (engine != null) {
            engine.enableCamera(isOn);
        }
    }

    @Override
    public void startPreview(View view) {
        super.startPreview(view);
        setPreviewView(view);
        if (engine != null) {
            ZegoCanvas canvas = new ZegoCanvas(view);
            canvas.viewMode = ZegoViewMode.ASPECT_FILL;
            engine.startPreview(canvas);
        }
    }

    @Override
    public void stopPreview() {
        super.stopPreview();
        if (engine != null) {
            engine.stopPreview();
        }
    }

    /** A tap on the beauty settings' preview turns the camera round (front or back). */
    public void handlePreviewClick() {
        // The new side is the opposite of the superclass's current one, and it goes through
        // setFrontCamera so the registry stores it too.
        setFrontCamera(!isFrontCamera());
    }

    /**
     * Keeps the beauty now set on the renderer (the settings page's choice) as the one the next
     * call or room starts with.
     */
    public void saveBeautySettings() {
        // Stores the renderer's current beauty as FaceBeautySource's default, which
        // beautyAuthCallback applies after the next successful authentication.
        FaceBeautySource.setDefaultFaceBeauty(FURenderKit.getInstance().getFaceBeauty());
    }

    @Override
    public void updatePlayView(String streamID, Object view) {
        super.updatePlayView(streamID, view);
        if (engine != null) {
            // The view is passed as an Object straight to ZegoCanvas, and the canvas of an already
            // playing stream is swapped.
            ZegoCanvas canvas = new ZegoCanvas(view);
            canvas.viewMode = ZegoViewMode.ASPECT_FILL;
            engine.updatePlayingCanvas(streamID, canvas);
        }
    }

    @Override
    public void startPublishing(PublishStreamParams params) {
        super.startPublishing(params);
        if (engine != null) {
            // Only the stream id reaches the engine; the other params are used by the superclass
            // alone.
            engine.startPublishingStream(params.getStreamId());
        }
    }

    @Override
    public void setAudioRecordConfig() {
        super.setAudioRecordConfig();
        if (engine != null) {
            // Observes captured audio only, as 16 kHz stereo frames, and raises capture volume to
            // 200.
            final ZegoAudioFrameParam audioFrameParam = new ZegoAudioFrameParam();
            audioFrameParam.sampleRate = ZegoAudioSampleRate.ZEGO_AUDIO_SAMPLE_RATE_16K;
            audioFrameParam.channel = ZegoAudioChannel.STEREO;
            engine.startAudioDataObserver(ZegoAudioDataCallbackBitMask.CAPTURED.value(), audioFrameParam);
            engine.setCaptureVolume(200);
        }
    }

    @Override
    public void clearRoomState() {
        super.clearRoomState();

        // The sound-level monitor is stopped only when the superclass's ready flag is set; engine
        // is not null-checked here.
        if (ready) {
            engine.stopSoundLevelMonitor();
        }
    }


    @Override
    public void setUser(String userId, String userName) {
        super.setUser(userId, userName);
    }

    public void setRoomListener(RoomListener listener) {
        // Passes the listener to the superclass unchanged.
        setRoomCallback(listener);
    }

    /**
     * The page's listener of the room: one that is a RoomListener hears the room's events; any
     * other (the beauty page's empty one) or null takes the earlier listener's place.
     */
    public void setListener(BaseListener listener) {
        // The cast happens only after instanceof, so any other BaseListener, or null, gives a null
        // callback rather than a ClassCastException.
        setRoomCallback(listener instanceof RoomListener ? (RoomListener) listener : null);
    }
}
