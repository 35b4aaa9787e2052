/*
 * Runs a press-to-record voice clip widget whose four states live in audioState: idle, recording,
 * recorded and playing. Pressing iconRecord while idle starts a capped recording through
 * VoiceRecordRouter, while a Timer ticks every 100 ms and the handler advances the progress bar on
 * the view's thread. Releasing stops it, and the router callback stores audioPath and
 * audioDuration. Clicks on iconRecord then toggle playback through the shared MediaPlayerHelper,
 * iconRight hands the clip to the OnRecordAudioListener, and iconLeft discards it.
 */
package com.norvadex.needou.trend.mvp.ui.widget;

import roomDesc.log.AppLogger;

import app.file.storage.FileUtils;
import app.call.beautyoverlay.live.room.voice.record.RecordCallback;
import app.call.beautyoverlay.live.room.voice.record.VoiceRecordRouter;
import app.audio.util.AudioUtils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.hjq.toast.Toaster;
import com.norvadex.needou.commonsdk.model.LoginUserService;
import com.norvadex.needou.commonsdk.utils.MediaPlayerHelper;
import com.norvadex.needou.commonsdk.widget.QMUIProgressBar;
import com.norvadex.needou.trend.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.text.MessageFormat;
import java.util.Timer;
import java.util.TimerTask;

public class AudioRecordView extends ConstraintLayout {

    //空闲-未录制
    static final int STATE_AUDIO_DEFAULT = 0;
    //录制中
    static final int STATE_AUDIO_RECORDING = 1;
    //录制完毕
    static final int STATE_AUDIO_RECORDED = 2;
    //播放中
    static final int STATE_AUDIO_PLAYING = 3;

    /**
     * The touch and click handlers read this to pick an action; it is only assigned in
     * setAudioState, which keeps the controls in step with it.
     */
    public int audioState = STATE_AUDIO_DEFAULT;
    public ImageView iconLeft;
    public TextView textLeft;
    public TextView textDuration;
    public QMUIProgressBar progressBar;
    public ImageView iconRecord;
    public TextView textRecord;
    public ImageView iconRight;
    public TextView textRight;
    public OnRecordAudioListener recordListener;

    /**
     * Path of the last finished clip, set from the router callback; whenever the view returns to
     * idle the file is deleted and this becomes an empty string.
     */
    public String audioPath;
    public int audioDuration;

    /**
     * The Timer runs on its own thread, so its task only posts a message, and the handler does the
     * view work on the thread that created the view.
     */
    public Timer timer;
    public TimerTask timerTask;

    public AudioRecordView(@NonNull Context context) {
        super(context);
        initViews(context);
    }

    public AudioRecordView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public AudioRecordView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public final void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_audio_record, this);
        iconLeft = findViewById(R.id.iconLeft);
        textLeft = findViewById(R.id.textLeft);
        textDuration = findViewById(R.id.textDuration);
        progressBar = findViewById(R.id.progressBar);
        iconRecord = findViewById(R.id.iconRecord);
        textRecord = findViewById(R.id.textRecord);
        iconRight = findViewById(R.id.iconRight);
        textRight = findViewById(R.id.textRight);
        // This matches the 60000 passed to VoiceRecordRouter.setDurations, so a full bar lines up
        // with the longest recording; at 100 per tick it fills after 600 ticks.
        progressBar.setMaxValue(60000);
        initListener();
    }

    private boolean onRecordTouch(View v, MotionEvent event) {
        // Returning false after ACTION_DOWN lets normal touch handling continue, so in the
        // recorded or playing state a tap still reaches onRecordIconClick.
        if (audioState == STATE_AUDIO_DEFAULT && event.getAction() == MotionEvent.ACTION_DOWN) {
            startRecording(getContext());
        } else if (audioState == STATE_AUDIO_RECORDING && (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP)) {
            stopRecording();
            return true;
        }
        return false;
    }

    public void setOnRecordAudioListener(OnRecordAudioListener listener) {
        this.recordListener = listener;
    }

    /**
     * Every state change goes through here; the idle branch deletes the file at audioPath and
     * zeroes the duration, so going idle always discards the clip.
     */
    private void setAudioState(int state) {
        audioState = state;
        switch (audioState) {
            case STATE_AUDIO_RECORDING:
                AppLogger.log("============== setAudioState STATE_AUDIO_RECORDING");
                textRecord.setText(R.string.audio_record_release_end);
                break;
            case STATE_AUDIO_RECORDED:
                AppLogger.log("============== setAudioState STATE_AUDIO_RECORDED");
                iconRecord.clearAnimation();
                iconRecord.setImageResource(R.drawable.icon_audio_play);
                textRecord.setText(R.string.audio_click_play);
                progressBar.setProgress(0, false);
                textDuration.setText(MessageFormat.format("{0}s", AudioUtils.toSeconds(audioDuration)));
                iconLeft.setVisibility(VISIBLE);
                textLeft.setVisibility(VISIBLE);
                iconRight.setVisibility(VISIBLE);
                textRight.setVisibility(VISIBLE);
                break;
            case STATE_AUDIO_PLAYING:
                AppLogger.log("============== setAudioState STATE_AUDIO_PLAYING");
                iconRecord.clearAnimation();
                iconRecord.setImageResource(R.drawable.icon_audio_pause);
                textRecord.setText(R.string.audio_click_stop);
                break;
            case STATE_AUDIO_DEFAULT:
            default:
                AppLogger.log("============== setAudioState STATE_AUDIO_DEFAULT");
                iconRecord.clearAnimation();
                iconRecord.setImageResource(R.drawable.icon_audio_record);
                textRecord.setText(R.string.audio_record_long_press);
                progressBar.setProgress(0, false);
                textDuration.setText("");
                iconLeft.setVisibility(GONE);
                textLeft.setVisibility(GONE);
                iconRight.setVisibility(GONE);
                textRight.setVisibility(GONE);
                FileUtils.delete(audioPath);
                audioDuration = 0;
                audioPath = "";
                break;
        }
    }

    /**
     * The state isn't checked, but iconRight, its caller here, is only visible in the recorded and
     * playing states; the state is left as it is after the listener is told.
     */
    public final void confirmRecord() {
        if (audioState == STATE_AUDIO_PLAYING) {
            stopPlaying();
        }
        if (recordListener != null) {
            recordListener.onRecorded(audioPath, audioDuration);
        }
    }

    /**
     * The timer starts before the router so the bar begins at the press, and the durations are set
     * again before every start.
     */
    public final void startRecording(Context context) {
        startTimer();
        setAudioState(STATE_AUDIO_RECORDING);
        VoiceRecordRouter.setDurations(5000, 60000);
        // The recorder gets the logged-in user's sex from LoginUserService; both callbacks cancel
        // the timers first so no queued tick moves the bar afterwards.
        VoiceRecordRouter.startWithVoiceChanger(context, LoginUserService.getInstance().getSex(), new RecordCallback() {
            @Override
            public void onRecordFinished(String voiceFile, int duration) {
                cancelTimers();
                audioPath = voiceFile;
                audioDuration = duration;
                setAudioState(STATE_AUDIO_RECORDED);
            }


            @Override
            public void onError(int error_code) {
                cancelTimers();
                // 1102: 录音时间太短
                if (error_code == 1102) {
                    Toaster.show(R.string.error_audio_record_short);
                } else {
                    Toaster.show(R.string.error_audio_record_failed);
                }
                // Going idle here also deletes whatever file audioPath still holds from an earlier
                // clip.
                resetAudio();
            }
        });
    }

    /**
     * This only ends the capture; the state stays recording until the router answers through
     * onRecordFinished or onError.
     */
    public final void stopRecording() {
        cancelTimers();
        VoiceRecordRouter.stopRecording();
    }

    /**
     * Playback stops first so the player isn't left on a file that the idle branch is about to
     * delete.
     */
    public final void resetAudio() {
        if (audioState == STATE_AUDIO_PLAYING) {
            stopPlaying();
        }
        setAudioState(STATE_AUDIO_DEFAULT);
    }

    /**
     * The state is set first so the pause icon shows at once; stopPlay ends any other clip on the
     * shared helper, and both callbacks return the view to recorded.
     */
    public final void startPlaying() {
        setAudioState(STATE_AUDIO_PLAYING);
        MediaPlayerHelper.getInstance().stopPlay();
        MediaPlayerHelper.getInstance().setMediaPlayerDefaultVolume(getContext().getApplicationContext());
        MediaPlayerHelper.getInstance().startPlay(audioPath, new MediaPlayerHelper.OnPlayCompleteListener() {
            @Override
            public void onComplete() {
                stopPlaying();
            }

            @Override
            public void onError() {
                Toaster.show(getContext().getString(R.string.error_audio_play));
                stopPlaying();
            }
        });
    }

    public final void stopPlaying() {
        setAudioState(STATE_AUDIO_RECORDED);
        MediaPlayerHelper.getInstance().stopPlay();
    }

    /**
     * Cancelling first keeps only one timer alive; with zero delay the first tick runs at once, so
     * the bar shows 100 right after the press.
     */
    public final void startTimer() {
        cancelTimers();
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                Message message = new Message();
                message.what = 99;
                handler.sendMessage(message);
            }
        };
        // 每100毫秒更新一次录制进度
        timer.scheduleAtFixedRate(timerTask, 0, 100);
    }

    /**
     * The timer thread may already have queued ticks, so pending messages are removed as well;
     * otherwise the bar could still advance after a stop.
     */
    public final void cancelTimers() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (timerTask != null) {
            timerTask.cancel();
        }
        if (timer != null) {
            timer.cancel();
        }
        timerTask = null;
        timer = null;
    }

    @SuppressLint("HandlerLeak")
    public final Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (progressBar != null && textDuration != null) {
                // Each tick adds 100 ms and shows whole seconds by integer division: for example,
                // progress 6500 shows 6s. The message's what value isn't checked.
                int progress = progressBar.getProgress() + 100;
                progressBar.setProgress(progress);
                textDuration.setText(MessageFormat.format("{0}s", progress / 1000));
                // At the maximum the timers stop and the icon spins with a transcoding text while
                // the state stays recording; the router's later callback clears the animation
                // through setAudioState.
                if (progressBar.getProgress() >= progressBar.getMaxValue()) {
                    AppLogger.log("============== MaxProgress：" + progressBar.getMaxValue() + "  progress：" + progress);
                    cancelTimers();
                    iconRecord.setImageResource(R.drawable.icon_audio_again);
                    Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.rotate_anim);
                    anim.setInterpolator(new LinearInterpolator());
                    iconRecord.startAnimation(anim);
                    textRecord.setText(R.string.audio_transcoding);
                    progressBar.setProgress(0, false);
                }
            }
        }
    };

    @SuppressLint("ClickableViewAccessibility")
    public final void initListener() {
        iconLeft.setOnClickListener(this::onCancelClick);
        progressBar.setQMUIProgressBarTextGenerator((qmuiProgressBar, value, maxValue) -> "");
        // iconRecord carries both listeners: the touch one records, and the click one plays or
        // stops depending on audioState.
        iconRecord.setOnTouchListener(this::onRecordTouch);
        iconRecord.setOnClickListener(this::onRecordIconClick);
        iconRight.setOnClickListener(this::onConfirmClick);
    }

    @SensorsDataInstrumented
    private void onRecordIconClick(View v) {
        if (audioState == STATE_AUDIO_RECORDED) {
            startPlaying();
        } else if (audioState == STATE_AUDIO_PLAYING) {
            stopPlaying();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onConfirmClick(View v) {
        confirmRecord();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onCancelClick(View v) {
        resetAudio();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public interface OnRecordAudioListener {
        void onRecorded(String audioPath, int audioDuration);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The view goes back to default, which stops a clip playing and deletes the file even
        // after confirmRecord, so an onRecorded receiver must use it before the view leaves the
        // window. A recording is already stopped: the finger still on iconRecord got
        // ACTION_CANCEL when the window began to detach.
        resetAudio();
        // resetAudio leaves the timers running, so they are cancelled here to end the timer thread
        // and drop queued ticks.
        cancelTimers();
    }

}
