/*
 * Records audio captured by the live-room engine into an AAC file in the cache directory.
 * startRecording enables the capture device, starts an Mp3EncodeThread, asks the engine to record
 * captured audio only on the main channel, and arms a timeout. A stop, whether by the caller or
 * the timeout, halts engine recording and joins the thread. The thread's completion listener then
 * posts completeRecording onto the handler, which removes the temporary wav file and checks the
 * AAC duration. That check yields error 1102 or onRecordFinished, followed by resetState.
 */
package app.call.beautyoverlay.live.room.voice.record;

import app.call.beautyoverlay.LiveRoomManager;
import app.audio.util.AudioUtils;
import app.audio.encode.Mp3EncodeThread;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import im.zego.zegoexpress.callback.IZegoAudioDataHandler;
import im.zego.zegoexpress.callback.IZegoDataRecordEventHandler;
import im.zego.zegoexpress.constants.ZegoDataRecordState;
import im.zego.zegoexpress.constants.ZegoDataRecordType;
import im.zego.zegoexpress.constants.ZegoPublishChannel;
import im.zego.zegoexpress.entity.ZegoAudioFrameParam;
import im.zego.zegoexpress.entity.ZegoDataRecordConfig;
import im.zego.zegoexpress.entity.ZegoDataRecordProgress;

import java.io.File;
import java.nio.ByteBuffer;

// 语音直播录音管理器
public class VoiceRecordManager {

    public static VoiceRecordManager instance;
    /**
     * Milliseconds. resetState restores 60000 and 1000 after every completed or failed recording,
     * so setDurations applies to one recording only.
     */
    public int maxDuration = 60*1000;
    public int minDuration = 1000;
    public RecordCallback callback;
    public String aacPath; // aac 录音文件路径
    public String wavPath; // wav 文件路径，完成时删除
    /**
     * Created with the instance, so it runs on the looper of the thread that first calls
     * getInstance; it carries both the timeout and the posted completion.
     */
    public Handler handler = new Handler();
    public Mp3EncodeThread recordThread;

    /**
     * Static accessors through which the anonymous listener in startRecording reaches this
     * manager's handler and completeRecording.
     */
    public static Handler getHandler(VoiceRecordManager manager) {
        return manager.handler;
    }

    public static VoiceRecordManager getInstance() {
        if (instance != null) {
        } else {
            synchronized (VoiceRecordManager.class) {
                if (instance == null) {
                    instance = new VoiceRecordManager();
                }
            }
        }
        return instance;
    }

    public static void completeOnHandler(VoiceRecordManager manager) {
        manager.completeRecording();
    }

    public void startRecording(final Context context, RecordCallback callback, boolean applyVoiceChange) {
        this.callback = callback;
        aacPath = context.getCacheDir().getAbsolutePath() + "/record/auto_" + System.currentTimeMillis() + ".aac";
        wavPath = context.getCacheDir().getAbsolutePath() + "/record/auto_" + System.currentTimeMillis() + ".wav";

        // 启用音频采集设备
        LiveRoomManager.getInstance().getEngine().enableAudioCaptureDevice(true);
        app.audio.util.FileUtils.ensureFile(aacPath);
        // The listener is the only route into completeRecording, and posting moves the result
        // callbacks from the encoder thread onto the handler's looper.
        recordThread = new Mp3EncodeThread(new Mp3EncodeThread.OnCompleteListener2() {
            @Override
            public void onComplete() {
                VoiceRecordManager.getHandler(VoiceRecordManager.this).post(new Runnable() {
                    @Override
                    public void run() {
                        VoiceRecordManager.completeOnHandler(VoiceRecordManager.this);
                    }
                });
            }
        });
        recordThread.start();
        LiveRoomManager.getInstance().setAudioDataHandler(new IZegoAudioDataHandler() {
            @Override
            public void onCapturedAudioData(ByteBuffer data, int dataLength, ZegoAudioFrameParam param) {
            }
        });

        LiveRoomManager.getInstance().getEngine().setDataRecordEventHandler(new IZegoDataRecordEventHandler() {
            @Override
            public void onCapturedDataRecordProgressUpdate(ZegoDataRecordProgress progress, ZegoDataRecordConfig config, ZegoPublishChannel channel) {
                // 录制进度回调
                String log = progress.currentFileSize + "";
                super.onCapturedDataRecordProgressUpdate(progress, config, channel);
            }

            @Override
            public void onCapturedDataRecordStateUpdate(ZegoDataRecordState state, int errorCode, ZegoDataRecordConfig config, ZegoPublishChannel channel) {
                // 录制状态回调，录制成功时关闭音频采集设备
                String log = state.value() + "";
                // States are compared by value; on SUCCESS the capture device enabled at the start
                // is switched off again.
                if (state.value() == ZegoDataRecordState.SUCCESS.value()) {
                    LiveRoomManager.getInstance().getEngine().enableAudioCaptureDevice(false);
                }
                super.onCapturedDataRecordStateUpdate(state, errorCode, config, channel);
            }
        });
        LiveRoomManager.getInstance().enableMic(false);
        LiveRoomManager.getInstance().enableCamera(false);

        LiveRoomManager.getInstance().setAudioRecordConfig();

        ZegoDataRecordConfig config = new ZegoDataRecordConfig();
        config.filePath=aacPath;
        config.recordType=ZegoDataRecordType.ONLY_AUDIO;
        // The same main channel is stopped in stopRecordingCapture.
        LiveRoomManager.getInstance().getEngine().startRecordingCapturedData(config, ZegoPublishChannel.MAIN);

        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(() -> onTimeout(), maxDuration);
    }

    public void startAutoRecording(Context context, RecordCallback callback) {
        startRecording(context,callback, true);
    }

    private void onTimeout() {
        stopRecordingCapture();
    }

    // 结束录制
    public void stopRecording() {
        stopRecordingCapture();
    }

    public void setDurations(int minDuration, int maxDuration) {
        this.minDuration = minDuration;
        this.maxDuration = maxDuration;
    }

    public final void reportError(int code) {
        if (callback != null) {
            callback.onError(code);
        }
        resetState();
    }

    public final void resetState() {
        handler.removeCallbacksAndMessages(null);
        minDuration = 1000;
        maxDuration = 60000;
        callback = null;
        aacPath = "";
    }

    public final void stopRecordingCapture() {
        // The queue is cleared before the join, so a completion the thread posts while it is being
        // joined stays queued instead of being dropped.
        handler.removeCallbacksAndMessages(null);
        LiveRoomManager.getInstance().setAudioDataHandler(null);
        LiveRoomManager.getInstance().getEngine().stopRecordingCapturedData(ZegoPublishChannel.MAIN);
        // Only a thread that is still running is asked to stop and waited for. join blocks the
        // calling thread until encoding ends, and that is the handler's thread when the timeout
        // fires.
        if (recordThread != null && recordThread.isRunning()) {
            recordThread.requestStop();
            try {
                recordThread.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    public final void completeRecording() {
        // 删掉 wav 文件
        if (!TextUtils.isEmpty(wavPath)) {
            File wav = new File(wavPath);
            if (wav.exists() && wav.isFile()) {
                wav.delete();
            }
            wavPath = null;
        }
        // With the default minDuration of 1000, a file measuring 800 ms gives onError(1102).
        // Unlike LocalVoiceRecorder, the AAC file is left in place.
        int duration = AudioUtils.getAudioDuration(aacPath);
        if (duration < minDuration) {
            reportError(1102);
            return;
        }
        // 执行成功的回调
        if (callback != null) {
            callback.onRecordFinished(aacPath, duration);
        }
        resetState();
    }
}
