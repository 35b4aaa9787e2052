/*
 * Records microphone audio with the platform MediaRecorder into an AAC file in an MPEG-4 container
 * under the app's files directory. startRecording arms a timeout. That timeout or stopRecording
 * releases the recorder and then measures the file. A too-short file is deleted and reported as
 * 1102, and a setup failure as 1101. Either outcome, like success, ends in resetState.
 */
package app.call.beautyoverlay.live.room.voice.record;

import app.audio.util.AudioUtils;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.Handler;

import java.io.File;

/**
 * 本地语音录制器
 */

public class LocalVoiceRecorder {

    public static LocalVoiceRecorder instance;
    public MediaRecorder recorder;
    /**
     * Milliseconds. resetState puts back 60000 and 1000 after every finished or failed recording,
     * so limits from setDurations last for one recording only.
     */
    public int maxDuration = 60 * 1000;
    public int minDuration = 1000;
    public String filePath;
    public Handler handler;
    public RecordCallback callback;

    public LocalVoiceRecorder() {
        handler = new Handler();
        recorder = new MediaRecorder();
    }

    public static LocalVoiceRecorder getInstance() {
        if (instance == null) {
            synchronized (LocalVoiceRecorder.class) {
                if (instance == null) {
                    instance = new LocalVoiceRecorder();
                }
            }
        }
        return instance;
    }

    public void startRecording(Context context, RecordCallback callback) {
        this.callback = callback;
        filePath = context.getFilesDir().getAbsolutePath() + "/record/auto_" + System.currentTimeMillis() + ".m4a";
        try {
            new File(filePath).getParentFile().mkdirs();
            // releaseRecorder nulls the field, so every start after the first builds a fresh
            // MediaRecorder.
            if (recorder == null) {
                recorder = new MediaRecorder();
            }
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC); // 设置录音的音频源为MIC
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4); // 录音文件的格式
            recorder.setOutputFile(filePath);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC); // 采用什么编码格式
            recorder.prepare();
            recorder.start();

            // Clears any timeout left from an earlier start before arming one that fires after
            // maxDuration milliseconds.
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(() -> onTimeout(), maxDuration);
        } catch (Exception e) {
            e.printStackTrace();
            releaseRecorder();
            reportError(1101);
        }
    }

    private void onTimeout() {
        releaseRecorder();
        completeRecording();
    }

    // 结束录制
    public void stopRecording() {
        // callback is set only by startRecording and cleared by resetState, so null means nothing
        // is recording or the result was already delivered, e.g. after the timeout fired.
        if (callback == null) {
            return; // 未开始录制
        }
        releaseRecorder();
        completeRecording();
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
        filePath = "";
    }

    public final void releaseRecorder() {
        if (recorder == null) {
            return;
        }
        try {
            // stop throws a RuntimeException when no usable audio was captured, e.g. a stop right
            // after start; reset then leaves the recorder in a state release accepts.
            recorder.stop();
        } catch (RuntimeException e) {
            recorder.reset();
        }
        recorder.release();
        recorder = null;
    }

    public final void completeRecording() {
        // Duration is read from the file itself, which is why both callers release the recorder
        // first so the MPEG-4 file is finalised.
        int duration = AudioUtils.getAudioDuration(filePath);
        if (duration < minDuration) {
            // 先删除过短的录音，reportError 会清空 filePath
            File file = new File(filePath);
            if (file.exists()) {
                file.delete();
            }
            reportError(1102);
            return;
        }
        // 执行成功的回调
        if (callback != null) {
            callback.onRecordFinished(filePath, duration);
        }
        resetState();
    }
}
