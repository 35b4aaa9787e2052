// Stand-in for Zego Express (im.zego.zegoexpress), not served: the audio/video engine, its devices
// and its server are not rebuilt here. Only what the app calls: a room login is answered as
// logged in, the local stream's publish state and a captured-data recording's state are reported
// to the handlers on the main thread, the microphone's mute is kept (isMicrophoneMuted); nothing is
// captured, sent, played or recorded. Who is in a room and what streams are published there is
// kept by ZegoLocalServer, which tells the others.
package im.zego.zegoexpress;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import im.zego.zegoexpress.callback.IZegoAudioDataHandler;
import im.zego.zegoexpress.callback.IZegoCustomVideoProcessHandler;
import im.zego.zegoexpress.callback.IZegoDataRecordEventHandler;
import im.zego.zegoexpress.callback.IZegoEventHandler;
import im.zego.zegoexpress.callback.IZegoRoomLoginCallback;
import im.zego.zegoexpress.constants.ZegoAudioCaptureStereoMode;
import im.zego.zegoexpress.constants.ZegoAudioDeviceMode;
import im.zego.zegoexpress.constants.ZegoDataRecordState;
import im.zego.zegoexpress.constants.ZegoPublishChannel;
import im.zego.zegoexpress.constants.ZegoPublisherState;
import im.zego.zegoexpress.constants.ZegoRoomStateChangedReason;
import im.zego.zegoexpress.constants.ZegoVoiceChangerPreset;
import im.zego.zegoexpress.entity.ZegoAudioConfig;
import im.zego.zegoexpress.entity.ZegoAudioFrameParam;
import im.zego.zegoexpress.entity.ZegoCanvas;
import im.zego.zegoexpress.entity.ZegoCustomVideoProcessConfig;
import im.zego.zegoexpress.entity.ZegoDataRecordConfig;
import im.zego.zegoexpress.entity.ZegoEngineConfig;
import im.zego.zegoexpress.entity.ZegoEngineProfile;
import im.zego.zegoexpress.entity.ZegoRoomConfig;
import im.zego.zegoexpress.entity.ZegoUser;
import im.zego.zegoexpress.entity.ZegoVideoConfig;

/**
 * A login always succeeds with error 0 and reports only LOGINED, where the SDK first reports
 * LOGINING and takes its result from the server. A publish goes straight to PUBLISHING with no
 * PUBLISH_REQUESTING, even with no room logged in. A logout sends no LOGOUT room state.
 */
public class ZegoExpressEngine {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static ZegoExpressEngine engine;

    private final IZegoEventHandler eventHandler;
    private IZegoDataRecordEventHandler dataRecordEventHandler;
    private String roomID;
    private ZegoUser user;
    private String publishingStreamID;
    private boolean microphoneMuted;

    private ZegoExpressEngine(IZegoEventHandler eventHandler) {
        this.eventHandler = eventHandler;
    }

    /** One engine; a second create answers the first. */
    public static synchronized ZegoExpressEngine createEngine(ZegoEngineProfile profile, IZegoEventHandler eventHandler) {
        if (engine == null) {
            engine = new ZegoExpressEngine(eventHandler);
        }
        return engine;
    }

    public static void setEngineConfig(ZegoEngineConfig config) {
    }

    public void loginRoom(String roomID, ZegoUser user, ZegoRoomConfig config, IZegoRoomLoginCallback callback) {
        this.roomID = roomID;
        this.user = user;
        MAIN.post(() -> {
            if (callback != null) {
                callback.onRoomLoginResult(0, new JSONObject());
            }
            if (eventHandler != null) {
                eventHandler.onRoomStateChanged(roomID, ZegoRoomStateChangedReason.LOGINED, 0, new JSONObject());
            }
            ZegoLocalServer.join(roomID, user, eventHandler);
        });
    }

    public void switchRoom(String fromRoomID, String toRoomID, ZegoRoomConfig config) {
        logoutRoom();
        loginRoom(toRoomID, user, config, null);
    }

    public void logoutRoom() {
        stopPublishingStream();
        if (roomID != null && user != null) {
            ZegoLocalServer.leave(roomID, user.userID);
        }
        roomID = null;
    }

    public void renewToken(String roomID, String token) {
    }

    public void startPublishingStream(String streamID) {
        publishingStreamID = streamID;
        if (roomID != null && user != null) {
            ZegoLocalServer.publish(roomID, user.userID, streamID);
        }
        publisherState(streamID, ZegoPublisherState.PUBLISHING);
    }

    public void stopPublishingStream() {
        String streamID = publishingStreamID;
        publishingStreamID = null;
        if (streamID != null) {
            ZegoLocalServer.stopPublishing(roomID, streamID);
            publisherState(streamID, ZegoPublisherState.NO_PUBLISH);
        }
    }

    private void publisherState(String streamID, ZegoPublisherState state) {
        if (eventHandler != null) {
            MAIN.post(() -> eventHandler.onPublisherStateUpdate(streamID, state, 0, new JSONObject()));
        }
    }

    /**
     * The event handler hears no player state for the stream here, while the SDK reports
     * PLAY_REQUESTING and then PLAYING.
     */
    public void startPlayingStream(String streamID, ZegoCanvas canvas) {
    }

    public void stopPlayingStream(String streamID) {
    }

    public void updatePlayingCanvas(String streamID, ZegoCanvas canvas) {
    }

    public void mutePlayStreamVideo(String streamID, boolean mute) {
    }

    public void setAllPlayStreamVolume(int volume) {
    }

    public void startPreview(ZegoCanvas canvas) {
    }

    public void stopPreview() {
    }

    public void setVideoConfig(ZegoVideoConfig config) {
    }

    public void useFrontCamera(boolean enable) {
    }

    public void enableCamera(boolean enable) {
    }

    public void enableCustomVideoProcessing(boolean enable, ZegoCustomVideoProcessConfig config, ZegoPublishChannel channel) {
    }

    public void setCustomVideoProcessHandler(IZegoCustomVideoProcessHandler handler) {
    }

    public void sendCustomVideoProcessedTextureData(int textureID, int width, int height, long referenceTimeMillisecond) {
    }

    public void enableAudioCaptureDevice(boolean enable) {
    }

    public void muteMicrophone(boolean mute) {
        microphoneMuted = mute;
    }

    public boolean isMicrophoneMuted() {
        return microphoneMuted;
    }

    public void setAudioRouteToSpeaker(boolean defaultToSpeaker) {
    }

    public void setCaptureVolume(int volume) {
    }

    public void enableAEC(boolean enable) {
    }

    public void enableAGC(boolean enable) {
    }

    public void enableANS(boolean enable) {
    }

    public void enableHeadphoneAEC(boolean enable) {
    }

    public void enableHeadphoneMonitor(boolean enable) {
    }

    public void setAudioCaptureStereoMode(ZegoAudioCaptureStereoMode mode) {
    }

    public void setAudioConfig(ZegoAudioConfig config) {
    }

    public void setAudioDeviceMode(ZegoAudioDeviceMode mode) {
    }

    public void setVoiceChangerPreset(ZegoVoiceChangerPreset preset) {
    }

    public void startSoundLevelMonitor() {
    }

    public void stopSoundLevelMonitor() {
    }

    public void setAudioDataHandler(IZegoAudioDataHandler handler) {
    }

    public void startAudioDataObserver(int observerBitMask, ZegoAudioFrameParam param) {
    }

    public void setDataRecordEventHandler(IZegoDataRecordEventHandler handler) {
        this.dataRecordEventHandler = handler;
    }

    /** Reported as recording; nothing is captured into config.filePath. */
    public void startRecordingCapturedData(ZegoDataRecordConfig config, ZegoPublishChannel channel) {
        recordState(ZegoDataRecordState.RECORDING, config, channel);
    }

    /** Reported as done; the recording stays as it was (nothing captured). */
    public void stopRecordingCapturedData(ZegoPublishChannel channel) {
        recordState(ZegoDataRecordState.SUCCESS, null, channel);
    }

    private void recordState(ZegoDataRecordState state, ZegoDataRecordConfig config, ZegoPublishChannel channel) {
        IZegoDataRecordEventHandler handler = dataRecordEventHandler;
        if (handler != null) {
            MAIN.post(() -> handler.onCapturedDataRecordStateUpdate(state, 0, config, channel));
        }
    }

    public ZegoMediaPlayer createMediaPlayer() {
        return new ZegoMediaPlayer();
    }

    /**
     * The player is only stopped here, whereas the SDK's destroyMediaPlayer also releases it.
     */
    public void destroyMediaPlayer(ZegoMediaPlayer mediaPlayer) {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
        }
    }
}
