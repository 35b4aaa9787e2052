/*
 * Dialog for recording a voice clip by long press, then playing it back, rerecording or submitting
 * it. It does no audio work itself: it tells a VoiceRecordListener when to start, stop, play,
 * pause or rerecord, and runs countdown timers that track the clip length in recordedSeconds. The
 * views move between idle (resetViews), recording (showRecordingState) and review
 * (showSubmitState). Views exist only after onCreate inflates and binds them, so the state methods
 * need the dialog shown first.
 */
package app.ui.voice.dialog;

import app.ui.voice.OnSingleClickListener;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.norvadex.needou.commonsdk.R;
import com.norvadex.needou.commonsdk.utils.MyCountDownTimer;
import com.norvadex.needou.commonsdk.widget.dialog.qmui.QMUIRoundLinearLayout;

/**
 * 录音对话框
 */
public class VoiceRecordDialog extends Dialog {

    //录制时长
    public int minSeconds = 1; //默认最短录制秒数
    /**
     * Length of the record countdown; when it runs out, recording stops as if the press were
     * released.
     */
    public int maxSeconds = 60; //默认最长录制时长
    /**
     * Rebuilt from each record tick; it stays set after recording, sizing the play timer and going
     * out with onSubmit.
     */
    public int recordedSeconds; //已经录制的时长

    /**
     * One of activity or fragment is set by the constructor used; it owns the timers and supplies
     * the toast context.
     */
    public Activity activity;
    public Fragment fragment;
    public ImageView closeButton;

    public TextView titleText;
    public TextView descText;

    public int titleResId;
    public int descResId;

    /**
     * True from startRecording until stopRecording; a release ends a recording only when this is
     * set, so lifting before the long press fires does nothing.
     */
    public boolean recording = false;

    public MyCountDownTimer recordTimer; //倒计时器，录音
    public MyCountDownTimer playTimer; //计时器，播放
    public ImageView recordButton;
    public ImageView playButton;
    public ImageView pauseButton;
    public TextView recordingSecondsText;
    public FrameLayout recordingSecondsLayout;
    public TextView recordingText;
    public LinearLayout longClickLayout;
    public QMUIRoundLinearLayout rerecordLayout;
    public LinearLayout submitLayout;
    public TextView voiceDurationText;

    /**
     * Every call is null-checked, so without a listener close and submit do nothing.
     */
    public VoiceRecordListener listener;

    public VoiceRecordDialog(@NonNull Activity activity, int minSeconds, int maxSeconds, int titleResId, int descResId) {
        super(activity);

        this.activity = activity;
        this.maxSeconds = maxSeconds;
        this.minSeconds = minSeconds;
        this.titleResId = titleResId;
        this.descResId = descResId;
    }


    /**
     * The context is read from the fragment at construction, so the fragment must already be
     * attached.
     */
    public VoiceRecordDialog(@NonNull Fragment fragment, int minSeconds, int maxSeconds, int titleResId, int descResId) {
        super(fragment.getContext());

        this.fragment = fragment;
        this.maxSeconds = maxSeconds;
        this.minSeconds = minSeconds;
        this.titleResId = titleResId;
        this.descResId = descResId;
    }


    public void addListener(VoiceRecordListener listener) {
        this.listener = listener;
    }

    /**
     * The dialog never dismisses itself: close and submit only call onCancel and onSubmit.
     */
    public interface VoiceRecordListener {
        void onCancel(DialogInterface dialog);

        void onSubmit(DialogInterface dialog, int recordedSeconds);

        void onRecordStart();

        void onRecordStopped(boolean isSuccess);

        void onRerecord();

        void onPlay();

        void onPause();
    }


    /**
     * Ends in resetViews, so the dialog opens idle; titles apply only for positive ids, keeping
     * layout text for 0.
     */
    public final void bindViews() {
        closeButton = findViewById(R.id.iv_close);
        titleText = findViewById(R.id.tvTitle);
        descText = findViewById(R.id.tv_desc);
        recordButton = findViewById(R.id.iv_record);
        playButton = findViewById(R.id.iv_play);
        pauseButton = findViewById(R.id.iv_pause);
        recordingSecondsText = findViewById(R.id.tvRecordingSeconds);
        recordingSecondsLayout = findViewById(R.id.recordingSecondsLayout);
        recordingText = findViewById(R.id.tvRecording);
        longClickLayout = findViewById(R.id.ll_long_click);
        rerecordLayout = findViewById(R.id.rerecordLayout);
        submitLayout = findViewById(R.id.ll_submit);
        voiceDurationText = findViewById(R.id.tv_voice_duration);

        if (titleResId > 0) {
            titleText.setText(titleResId);
        }

        if (descResId > 0) {
            descText.setText(descResId);
        }

        resetViews();
    }

    public final void setupListeners() {
        closeButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick() {
                if (listener != null) {
                    listener.onCancel(VoiceRecordDialog.this);
                }
            }
        });

        // A long press starts recording; returning true keeps the press from also firing a click.
        longClickLayout.setOnLongClickListener(this::onLongPressRecord);

        // Returns false, so the view still gets the events and can detect the long press.
        longClickLayout.setOnTouchListener(this::onRecordTouch);

        playButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick() {
                if (listener != null) {
                    listener.onPlay();
                }

                pauseButton.setVisibility(View.VISIBLE);
                playButton.setVisibility(View.INVISIBLE);
                startPlayTimer();

            }
        });

        // Cancelling the play timer first stops later ticks rewriting the duration;
        // showSubmitState then swaps pause back to play.
        pauseButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick() {
                if (listener != null) {
                    listener.onPause();
                }

                if (playTimer != null) {
                    playTimer.cancel();
                    playTimer = null;
                }

                showSubmitState();
            }
        });

        // Clears play timing before the listener rerecords, then returns to idle so a new long
        // press can start.
        rerecordLayout.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick() {
                cancelPlayTimer();

                if (listener != null) {
                    listener.onRerecord();
                }

                resetViews();

            }
        });

        submitLayout.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick() {
                cancelPlayTimer();

                if (listener != null) {
                    listener.onSubmit(VoiceRecordDialog.this, recordedSeconds);
                }
            }
        });
    }

    private boolean onLongPressRecord(View view) {
        if (listener != null) {
            listener.onRecordStart();
        }

        startRecording();

        return true;
    }

    /**
     * Acts only on ACTION_UP while recording. stopRecording already reports success and shows
     * review; a clip under minSeconds + 1 then gets a toast and the views go back to idle. With
     * minSeconds 1, releasing at 1 second is rejected and at 2 is kept.
     */
    private boolean onRecordTouch(View v, MotionEvent event) {

        if (event.getAction() == MotionEvent.ACTION_UP) {

            if (recording) {
                stopRecording();
                cancelRecordTimer();
                if (recordedSeconds < minSeconds + 1) {
                    Context context = null;
                    if (activity != null) {
                        context = activity;
                    } else if (fragment != null) {
                        context = fragment.getContext();
                    }
                    if (context != null) {
                        Toast.makeText(context, context.getResources().getString(R.string.error_record_voice_time, minSeconds), Toast.LENGTH_SHORT).show();
                    }
                    resetViews();
                }
            }
        }

        return false;
    }

    public final void cancelRecordTimer() {
        if (recordTimer != null) {
            recordTimer.cancel();
            recordTimer = null;
        }
    }

    /**
     * Runs on release and when the record timer reaches maxSeconds; it always passes true.
     */
    public final void stopRecording() {
        if (listener != null) {
            listener.onRecordStopped(true);
        }

        recording = false;

        if (recordTimer != null) {
            recordTimer.cancel();
            recordTimer = null;
        }

        showSubmitState();
    }


    /////////////////////////////////////////states////////////////////////////////////////////

    /**
     * 显示录音界面
     */
    public final void resetViews() {
        // Idle: only the record button and long-press area show; recordingSecondsText is hidden
        // through its parent layout.
        recordButton.setVisibility(View.VISIBLE);
        playButton.setVisibility(View.INVISIBLE);
        pauseButton.setVisibility(View.INVISIBLE);
        recordingSecondsLayout.setVisibility(View.INVISIBLE);
        recordingText.setVisibility(View.INVISIBLE);
        longClickLayout.setVisibility(View.VISIBLE);
        rerecordLayout.setVisibility(View.INVISIBLE);
        submitLayout.setVisibility(View.INVISIBLE);
        voiceDurationText.setVisibility(View.INVISIBLE);
    }

    /**
     * 提交界面
     */
    public final void showSubmitState() {
        //提交界面
        recordingSecondsLayout.setVisibility(View.INVISIBLE);
        // Review state, after recording or when playback pauses or ends. The long-press area stays
        // hidden, so recording again needs rerecord first; the text shows the clip length, e.g. 12
        // seconds gives "12S".
        recordingText.setVisibility(View.INVISIBLE);
        pauseButton.setVisibility(View.INVISIBLE);
        rerecordLayout.setVisibility(View.VISIBLE); //显示重录
        submitLayout.setVisibility(View.VISIBLE); //显示提交
        playButton.setVisibility(View.VISIBLE); //显示播放按钮
        recordingText.setVisibility(View.INVISIBLE);
        recordingSecondsText.setVisibility(View.VISIBLE);
        voiceDurationText.setVisibility(View.VISIBLE); //显示时长
        voiceDurationText.setText(recordedSeconds + "S");
    }

    /**
     * Recording can only start from the long-press area, which only resetViews shows, so the play,
     * pause, rerecord and submit views are still hidden from that call.
     */
    public final void showRecordingState() {
        longClickLayout.setVisibility(View.INVISIBLE); //隐藏长按录音
        recordButton.setVisibility(View.INVISIBLE); //隐藏原录音
        recordingSecondsLayout.setVisibility(View.VISIBLE); //显示正在录音描边
        recordingText.setVisibility(View.VISIBLE); //显示正在录音描文字
        voiceDurationText.setVisibility(View.INVISIBLE); //隐藏时长
    }

    public final void startRecording() {

        // With no owner for the timer, nothing starts and recording stays false.
        if (this.activity == null && this.fragment == null)
            return;

        recording = true;

        showRecordingState();

        // The activity wins when both are set. Each tick turns remaining seconds into
        // recordedSeconds; onFinish ends recording as a release would.
        if (activity != null) {
            recordTimer = new MyCountDownTimer(activity, maxSeconds) {
                @Override
                public void onTick(int secondsRemaining) {
                    setRecordedSeconds(secondsRemaining);
                }

                @Override
                public void onFinish() {
                    stopRecording();
                }
            };
        } else if (fragment != null) {
            recordTimer = new MyCountDownTimer(fragment, maxSeconds) {
                @Override
                public void onTick(int secondsRemaining) {
                    setRecordedSeconds(secondsRemaining);
                }

                @Override
                public void onFinish() {
                    stopRecording();
                }
            };
        }

        recordTimer.start();
    }

    /**
     * Example: maxSeconds 60 with 45 remaining gives 15, shown as "15S".
     */
    public final void setRecordedSeconds(int secondsRemaining) {
        recordedSeconds = maxSeconds - secondsRemaining; //录制的秒数=最大时长-剩余时长
        recordingSecondsText.setText(recordedSeconds + "S");
    }

    /**
     * Times playback over recordedSeconds; ticks show elapsed time, e.g. 10 seconds with 7
     * remaining shows "3S". At the end it reports onPause and restores review.
     */
    public final void startPlayTimer() {


        if (this.activity == null && this.fragment == null)
            return;

        if (activity != null) {
            playTimer = new MyCountDownTimer(activity, recordedSeconds) {
                @Override
                public void onTick(int secondsRemaining) {
                    voiceDurationText.setText((recordedSeconds - secondsRemaining) + "S");
                }

                @Override
                public void onFinish() {
                    if (listener != null) {
                        listener.onPause();
                    }

                    showSubmitState();

                    if (recordTimer != null) {
                        recordTimer.cancel();
                        recordTimer = null;
                    }
                }
            };
        } else if (fragment != null) {
            playTimer = new MyCountDownTimer(fragment, recordedSeconds) {
                @Override
                public void onTick(int secondsRemaining) {
                    voiceDurationText.setText((recordedSeconds - secondsRemaining) + "S");
                }

                @Override
                public void onFinish() {
                    if (listener != null) {
                        listener.onPause();
                    }

                    showSubmitState();

                    if (recordTimer != null) {
                        recordTimer.cancel();
                        recordTimer = null;
                    }
                }
            };
        }

        playTimer.start();
    }

    public final void cancelPlayTimer() {
        if (playTimer != null) {
            playTimer.cancel();
            playTimer = null;
        }
    }

    @Override
    public void dismiss() {
        // Both timers are cancelled, so no tick or finish callback reaches the views or listener
        // of a closed dialog.
        super.dismiss();

        cancelRecordTimer();
        cancelPlayTimer();
    }

    ///////////////////////////////lifecycle methods/////////////////////////////////

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order matters: the layout must be set before bindViews finds views, and setupListeners
        // uses the fields bindViews fills.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_record);

        bindViews();

        setupListeners();

    }

    @Override
    public void onStart() {
        super.onStart();

        // Full width with height fitted to content; the no-argument ColorDrawable is transparent,
        // so only the layout's own background shows.
        if (getWindow() != null) {
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            getWindow().setBackgroundDrawable(new ColorDrawable());
        }
    }
}
