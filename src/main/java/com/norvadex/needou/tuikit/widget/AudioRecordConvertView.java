/*
 * Hold-to-record voice overlay: the host passes touch events to handleRecordTouch, which starts
 * and stops recording through VoiceRecordRouter and uses the finger position to pick one of three
 * outcomes on release: send the audio, cancel it, or convert it to text. Progress is shown by a
 * Timer that posts ticks through a Handler to fill the ring. The conversion path opens a second
 * panel, which the host drives by calling showConvertResult or showNetworkError after it gets
 * onAudioRecorded. The two int fields recordState and convertState are set within this class only
 * by updateRecordingState and applyConvertState. Each of these skips all view work when asked for
 * the state it already holds.
 */
package com.norvadex.needou.tuikit.widget;

import app.call.beautyoverlay.MediaPlayerController;
import app.call.beautyoverlay.live.room.voice.record.RecordCallback;
import app.call.beautyoverlay.live.room.voice.record.VoiceRecordRouter;
import app.conversation.util.DensityUtils;
import app.im.kit.conversation.core.audio.AudioPlayer;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.norvadex.needou.commonsdk.widget.QMUIProgressBar;
import com.norvadex.needou.message.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;

import java.util.Timer;
import java.util.TimerTask;

public class AudioRecordConvertView extends ConstraintLayout {

    /**
     * Views of the recording panel, shown while the finger is held down.
     */
    public Group recordingGroup;
    public QMUIProgressBar progressBar;
    public TextView recordingTipsText;
    public Button cancelRecordButton;
    public Button convertTextButton;
    public FrameLayout recordingFrame;
    public ImageView recordingIcon;

    /**
     * Views of the conversion panel, shown after a release in the convert-to-text area.
     */
    public Group convertTextGroup;
    public EditText editText;
    public FrameLayout convertErrorLayout;
    public TextView convertErrorText;
    public Button cancelConvertButton;
    public Button sendAudioButton;
    public LinearLayout sendTextLayout;
    public ImageView stateIcon;
    public TextView convertStateText;

    /**
     * Half the screen width in pixels, compared with raw touch X. For example, a 1080 px screen
     * gives 540, so a finger at x=700 outside the recording frame selects convert-to-text.
     */
    public int halfWidth = 0;
    /**
     * 0 reset, 1 cancel, 2 release sends audio, 3 release converts to text; the value held when
     * the recorder reports its result decides what happens to the file.
     */
    public int recordState = 0;
    /**
     * 0 hidden, 1 text ready to send, 2 no text or failed, 3 converting, 4 network error offering
     * reconvert.
     */
    public int convertState = 0;
    public OnRecordAudioListener recordListener;
    /**
     * Set only when a recording goes down the convert path; the send-audio button and reconvert
     * reuse these.
     */
    public String audioPath;
    public int audioDuration;

    /**
     * Both are null when no progress ticking is running; startProgressTimer and stopProgressTimer
     * keep them paired.
     */
    public Timer progressTimer;
    public TimerTask progressTask;

    /**
     * The no-argument Handler binds to the looper of the thread that builds this view, so ticks
     * from the Timer thread update the progress bar on that thread; it ignores msg.what.
     */
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (progressBar != null) {
                // Each tick adds 100, matching the 100 ms timer period, so progress is in
                // milliseconds: 600 ticks fill the 60,000 maximum set in initViews.
                progressBar.setProgress(progressBar.getProgress() + 100);
            }
        }
    };

    public AudioRecordConvertView(@NonNull Context context) {
        this(context, null);
    }

    public AudioRecordConvertView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AudioRecordConvertView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * Every shorter constructor chains here, so views and listeners are set up once for each
     * construction path.
     */
    public AudioRecordConvertView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews(context);
        initListener();
    }

    public final void initViews(Context context) {
        // Inflating with this as root attaches the layout's children directly to this
        // ConstraintLayout, so the findViewById calls below search its own subtree.
        View view = LayoutInflater.from(context).inflate(R.layout.record_audio_convert_text, this);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        recordingGroup = findViewById(R.id.group_recording);
        progressBar = findViewById(R.id.qmuiProgressBar);
        recordingTipsText = findViewById(R.id.tv_recording_tips);
        cancelRecordButton = findViewById(R.id.btn_cancel_record);
        convertTextButton = findViewById(R.id.btn_convert_text);
        recordingFrame = findViewById(R.id.frame_recording);
        recordingIcon = findViewById(R.id.iv_recording);

        convertTextGroup = findViewById(R.id.group_convert_text);
        editText = findViewById(R.id.editText);
        convertErrorLayout = findViewById(R.id.frame_convert_error);
        convertErrorText = findViewById(R.id.tv_convert_error);
        cancelConvertButton = findViewById(R.id.btn_cancel_convert);
        sendAudioButton = findViewById(R.id.btn_send_audio);
        sendTextLayout = findViewById(R.id.linear_send_text);
        stateIcon = findViewById(R.id.iv_convert_state);
        convertStateText = findViewById(R.id.tv_convert_state);

        // Maximum is 60 seconds in milliseconds, in step with the per-tick increment in the
        // handler.
        progressBar.setMaxValue(60 * 1000);
        progressBar.setStrokeRoundCap(true);

        halfWidth = DensityUtils.getScreenWidth(context) / 2;

        editText.setPadding(DensityUtils.dp(20.0F), DensityUtils.dp(16.0F), DensityUtils.dp(20.0F), DensityUtils.dp(16.0F));

        // Must stay after progressBar is found, because the overridden setVisibility dereferences
        // it on GONE.
        setVisibility(View.GONE);

        // The progress bar shows no text
        progressBar.setQMUIProgressBarTextGenerator(new QMUIProgressBar.QMUIProgressBarTextGenerator() {
            @Override
            public String generateText(QMUIProgressBar progressBar, int value, int maxValue) {
                return "";
            }
        });
    }

    public final void initListener() {
        // Discard the conversion: state 0 hides the panel and the whole view without sending
        // anything.
        cancelConvertButton.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                applyConvertState(0);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // Sends the stored recording as audio instead of the transcribed text.
        sendAudioButton.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                applyConvertState(0);
                if (recordListener != null) {
                    MessageInfo messageInfo = MessageInfoUtil.buildAudioMessage(audioPath, audioDuration);
                    recordListener.onMessageReady(messageInfo);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // applyConvertState disables this layout in states 2 and 3, so clicks here come from state
        // 1 (send text) or state 4 (retry).
        sendTextLayout.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // After a network error the button reads reconvert: go back to the spinner and ask
                // the listener to transcribe the same file again.
                if (convertState == 4) {
                    applyConvertState(3);
                    if (recordListener != null) {
                        recordListener.onAudioRecorded(audioPath, MediaPlayerController.isSupported() ? "aac" : "m4a", audioDuration);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // State 0 hides the views but does not clear editText, so the text read next is
                // still the user's edited result.
                applyConvertState(0);

                String text = editText.getText().toString();
                if (recordListener != null) {
                    MessageInfo messageInfo = MessageInfoUtil.buildTextMessage(text);
                    recordListener.onMessageReady(messageInfo);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    public void setOnRecordAudioListener(OnRecordAudioListener listener) {
        recordListener = listener;
    }

    /**
     * The host must forward the whole gesture, starting with ACTION_DOWN, because only DOWN starts
     * the recorder and the progress timer.
     */
    public void handleRecordTouch(MotionEvent event) {
        switch (event.getAction()) {
            // A new DOWN runs startRecording again, which stops any earlier progress timer first.
            case MotionEvent.ACTION_DOWN: {
                startRecording();
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                // Raw coordinates are screen-based, matching getLocationOnScreen in isInsideView
                // and the screen-width halfWidth.
                float eventY = event.getRawY();
                float eventX = event.getRawX();
                // Outside the recording area: right half converts to text, left half cancels
                if (isInsideView(recordingFrame, eventY)) {
                    updateRecordingState(2);
                } else if (eventX > halfWidth) {
                    updateRecordingState(3);
                } else {
                    updateRecordingState(1);
                }
                break;
            }
            // Stopping the recorder is expected to end in onRecordFinished or onError. The
            // recordState left by the last MOVE then decides the outcome, and with no MOVE it is
            // 2, so the audio is sent.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                stopProgressTimer();
                VoiceRecordRouter.stopRecording();
                break;
            }
        }
    }

    /**
     * Called by the host after onAudioRecorded. Success with empty text and failure both end in
     * error state 2. The error text is the given message, or a default string when it is empty.
     */
    public void showConvertResult(boolean success, String result) {
        if (success) {
            if (TextUtils.isEmpty(result)) {
                convertErrorText.setText(R.string.audio_record_not_text);
                applyConvertState(2);
            } else {
                editText.setText(result);
                applyConvertState(1);
            }
        } else {
            // applyConvertState(2) also hides editText, but only when the state changes; hiding it
            // here also covers a repeated failure while already in state 2.
            editText.setVisibility(GONE);
            if (TextUtils.isEmpty(result)) {
                convertErrorText.setText(R.string.audio_record_convert_failed);
            } else {
                convertErrorText.setText(result);
            }
            applyConvertState(2);
        }
    }

    /**
     * Any audio playing from the shared player is stopped first so it is not captured or heard
     * over the new recording.
     */
    public final void startRecording() {
        if (AudioPlayer.getInstance().isPlaying()){
            AudioPlayer.getInstance().stop();
        }

        // Resetting to 0 first clears progress and visuals left by an earlier gesture. It also
        // makes the later switch to 2 a real change, so its visuals are applied.
        updateRecordingState(0);
        setVisibility(View.VISIBLE);
        convertErrorLayout.setVisibility(View.GONE);
        recordingGroup.setVisibility(View.VISIBLE);
        convertTextGroup.setVisibility(View.GONE);

        startProgressTimer();
        updateRecordingState(2);
        // The callback methods touch views; they assume the recorder calls them on the UI thread.
        VoiceRecordRouter.startWithoutVoiceChanger(getContext(), new RecordCallback() {

            @Override
            public void onRecordFinished(String path, int duration) {
                handleRecordedAudio(path, duration);
            }

            @Override
            public void onError(int errorType) {
                // Error type 1102 gets the too-short message; every other type gets the generic
                // failure text.
                if (errorType == 1102) {
                    recordingTipsText.setText(R.string.audio_record_too_short);
                } else {
                    recordingTipsText.setText(R.string.audio_record_failed);
                }

                // The error text stays visible for one second before the overlay hides, which also
                // resets progress through setVisibility.
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setVisibility(View.GONE);
                    }
                }, 1000);
            }
        });
    }

    /**
     * State 4 shows the error and re-enables the send layout as a reconvert button that reuses
     * audioPath and audioDuration.
     */
    public void showNetworkError() {
        convertErrorText.setText(R.string.audio_record_check_netword);
        applyConvertState(4);
    }

    /**
     * Outcome of a finished recording, chosen by recordState at that moment: 1 discards the file
     * and hides the overlay, 3 starts conversion and 2 sends it as an audio message. With state 0
     * nothing is done and the overlay stays as it is.
     */
    public final void handleRecordedAudio(String path, int duration) {
        if (recordState == 1) {
            setVisibility(View.GONE);
        } else if (recordState == 3) {
            // Resetting the recording state here clears the progress and visuals, so the next
            // gesture starts from a clean panel while the conversion panel is showing.
            recordingGroup.setVisibility(GONE);
            updateRecordingState(0);

            convertTextGroup.setVisibility(VISIBLE);
            applyConvertState(3);

            audioPath = path;
            audioDuration = duration;

            String convertAudioFormat;
            // The same aac or m4a choice is repeated in the reconvert click path; both must agree
            // for the listener to read the file consistently.
            if (MediaPlayerController.isSupported()) {
                convertAudioFormat = "aac";
            } else {
                convertAudioFormat = "m4a";
            }
            if (recordListener != null) {
                // 执行音频转文字
                recordListener.onAudioRecorded(path, convertAudioFormat, duration);
            }

        } else if (recordState == 2) {
            // The audio message is built even when no listener is set, but it is only delivered if
            // one is.
            MessageInfo messageInfo = MessageInfoUtil.buildAudioMessage(path, duration);
            if (recordListener != null) {
                // 发送音频消息
                recordListener.onMessageReady(messageInfo);
            }
            setVisibility(View.GONE);
        }
    }

    /**
     * Each case restyles the tip text, both buttons and the mic icon only when the state actually
     * changes, so the many calls made during ACTION_MOVE cost nothing while the finger stays in
     * one area.
     */
    public final void updateRecordingState(int next) {
        switch (next) {
            case 1:
                if (recordState == 1) {

                } else {
                    recordingTipsText.setText(R.string.audio_record_cancel_send);
                    // Cancel is marked with a red button and the convert button returns to its
                    // normal look.
                    cancelRecordButton.setBackgroundResource(R.drawable.shape_record_btn_red_bg);
                    convertTextButton.setBackgroundResource(R.drawable.shape_record_btn_bg);
                    convertTextButton.setTextColor(Color.parseColor("#FFFFFF"));
                    convertTextButton.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_record_convert_text_normal, 0, 0);
                    recordingIcon.setBackgroundColor(Color.parseColor("#B3000000"));
                    recordingIcon.setImageResource(R.drawable.ic_record_audio_normal);
                }
                break;
            case 2:
                if (recordState == 2) {

                } else {
                    recordingTipsText.setText(R.string.audio_record_release_stop);
                    cancelRecordButton.setBackgroundResource(R.drawable.shape_record_btn_bg);
                    convertTextButton.setBackgroundResource(R.drawable.shape_record_btn_bg);
                    convertTextButton.setTextColor(Color.parseColor("#FFFFFF"));
                    convertTextButton.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_record_convert_text_normal, 0, 0);
                    recordingIcon.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    recordingIcon.setImageResource(R.drawable.ic_record_audio_pressed);
                }
                break;
            case 3:
                if (recordState == 3) {

                } else {
                    recordingTipsText.setText(R.string.audio_record_release_convert_text);
                    cancelRecordButton.setBackgroundResource(R.drawable.shape_record_btn_bg);
                    // Convert is marked with a white button, dark text and a pressed icon, and the
                    // mic icon is dimmed.
                    convertTextButton.setBackgroundResource(R.drawable.shape_record_btn_white_bg);
                    convertTextButton.setTextColor(Color.parseColor("#333333"));
                    convertTextButton.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_record_convert_text_pressed, 0, 0);
                    recordingIcon.setBackgroundColor(Color.parseColor("#B3000000"));
                    recordingIcon.setImageResource(R.drawable.ic_record_audio_normal);
                }
                break;
            case 0:
            default:
                if (recordState == 0) {

                } else {
                    // Only the reset state clears progress; moving between 1, 2 and 3 keeps the
                    // running count.
                    progressBar.setProgress(0, false);
                    recordingTipsText.setText(R.string.audio_record_release_stop);
                    cancelRecordButton.setBackgroundResource(R.drawable.shape_record_btn_bg);
                    convertTextButton.setBackgroundResource(R.drawable.shape_record_btn_bg);
                    convertTextButton.setTextColor(Color.parseColor("#FFFFFF"));
                    convertTextButton.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_record_convert_text_normal, 0, 0);
                    recordingIcon.setBackgroundColor(Color.parseColor("#B3000000"));
                    recordingIcon.setImageResource(R.drawable.ic_record_audio_normal);
                }
                break;
        }

        // The value is stored even when it was unchanged or hit the default branch, so the next
        // call compares against exactly what was passed.
        recordState = next;
    }

    /**
     * Only the vertical extent is tested, so a finger anywhere across the screen width at the
     * frame's height counts as inside. The measured height is used, so the frame must have been
     * laid out.
     */
    public final boolean isInsideView(View view, float rawY) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int top = location[1];
        int bottom = top + view.getMeasuredHeight();

        return rawY >= top && rawY <= bottom;
    }

    /**
     * The same pattern as updateRecordingState: view changes run only on a real state change, so
     * calling 3 again during conversion neither restarts the spinner nor clears the text.
     */
    public final void applyConvertState(int next) {
        switch (next) {
            case 1:
                if (convertState == 1) {

                } else {
                    convertStateText.setText(R.string.audio_record_send);
                    convertStateText.setTextColor(Color.parseColor("#333333"));
                    stateIcon.setImageResource(R.drawable.ic_record_convert_send);
                    // mutate gives this view its own drawable state, so the alpha change does not
                    // affect other views sharing the same background resource.
                    sendTextLayout.getBackground().mutate().setAlpha(255);
                    editText.setVisibility(View.VISIBLE);
                    editText.requestFocus();
                    editText.setEnabled(true);
                    stateIcon.clearAnimation();
                    convertErrorLayout.setVisibility(View.GONE);
                    sendTextLayout.setEnabled(true);
                }
                break;
            case 2:
                if (convertState == 2) {

                } else {
                    convertStateText.setText(R.string.audio_record_send);
                    convertStateText.setTextColor(Color.parseColor("#A6A6A6"));
                    stateIcon.setImageResource(R.drawable.ic_record_convert_failed);
                    // Alpha 26 of 255 is about 10% opacity, showing the send layout as disabled.
                    sendTextLayout.getBackground().mutate().setAlpha(26);
                    stateIcon.clearAnimation();
                    editText.setVisibility(View.GONE);
                    convertErrorLayout.setVisibility(View.VISIBLE);
                    sendTextLayout.setEnabled(false);
                }
                break;
            case 3:
                if (convertState == 3) {

                } else {
                    convertStateText.setText(R.string.audio_record_converting);
                    convertStateText.setTextColor(Color.parseColor("#333333"));
                    stateIcon.setImageResource(R.drawable.ic_record_converting);
                    sendTextLayout.getBackground().mutate().setAlpha(255);
                    editText.setVisibility(View.VISIBLE);
                    editText.setEnabled(false);
                    stateIcon.clearAnimation();
                    // The icon spins about its own centre, once every 1000 ms, at an even speed
                    // through the linear interpolator.
                    RotateAnimation rotateAnim = new RotateAnimation(0.0f, 360.0f,
                            Animation.RELATIVE_TO_SELF, 0.5f,
                            Animation.RELATIVE_TO_SELF, 0.5f);

                    LinearInterpolator lin = new LinearInterpolator();
                    rotateAnim.setInterpolator(lin);
                    rotateAnim.setDuration(1000);

                    // A repeat count of -1 is Animation.INFINITE; the spin runs until
                    // clearAnimation is called when another state is entered.
                    rotateAnim.setRepeatCount(-1);
                    stateIcon.startAnimation(rotateAnim);
                    // Clears any earlier result so stale text is not shown or sent while the new
                    // conversion runs.
                    editText.setText("");
                    editText.setVisibility(View.VISIBLE);
                    convertErrorLayout.setVisibility(View.GONE);
                    sendTextLayout.setEnabled(false);
                }
                break;
            case 4:
                if (convertState == 4) {

                } else {
                    convertStateText.setText(R.string.audio_record_reconvert);
                    convertStateText.setTextColor(Color.parseColor("#333333"));
                    stateIcon.setImageResource(R.drawable.ic_record_convert_reconvert);
                    sendTextLayout.getBackground().mutate().setAlpha(255);
                    stateIcon.clearAnimation();
                    editText.setVisibility(View.GONE);
                    convertErrorLayout.setVisibility(View.VISIBLE);
                    sendTextLayout.setEnabled(true);
                }
                break;
            case 0:
            default:
                if (convertState == 0) {

                } else {
                    // Hiding the whole view also resets progress through the overridden
                    // setVisibility.
                    stateIcon.clearAnimation();
                    convertErrorLayout.setVisibility(View.GONE);
                    convertTextGroup.setVisibility(View.GONE);
                    setVisibility(View.GONE);
                }
                break;
        }

        convertState = next;
    }

    /**
     * Any running timer is stopped first so a repeated start cannot leave two timers both adding
     * to the progress.
     */
    public final void startProgressTimer() {
        stopProgressTimer();
        progressTimer = new Timer();
        progressTask = new TimerTask() {
            @Override
            public void run() {
                Message message = new Message();
                // The handler does not check this value; any tick advances progress the same way.
                message.what = 0x63;
                handler.sendMessage(message);
            }
        };
        // Starts at once and then fires every 100 ms on the Timer's own thread.
        progressTimer.scheduleAtFixedRate(progressTask, 0, 100);
    }

    /**
     * Each field is null-checked, so this can be called when nothing is running.
     */
    public final void stopProgressTimer() {
        if (handler != null) {
            // Drops ticks already queued, so progress stops at once rather than after the backlog
            // drains.
            handler.removeCallbacksAndMessages(null);
        }

        if (progressTask != null) {
            progressTask.cancel();
        }

        if (progressTimer != null) {
            progressTimer.cancel();
        }

        progressTask = null;
        progressTimer = null;
    }

    /**
     * Stops the Timer thread when the view leaves the window so ticks do not keep being posted.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The handler is kept, so a tick already running and a recording started after a
        // reattach can still post to it.
        stopProgressTimer();
    }

    /**
     * Every hide resets the progress ring, so hiding for any reason leaves it empty for the next
     * recording.
     */
    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility == View.GONE) {
            progressBar.setProgress(0, false);
        }
    }

    /**
     * Implemented by the host to receive results: either a file to transcribe or a finished
     * message to send.
     */
    public interface OnRecordAudioListener {

        /**
         * Asks for transcription. The answer is expected back through showConvertResult, or
         * showNetworkError for a connection problem.
         */
        void onAudioRecorded(String path, String format, long duration);

        /**
         * Receives an audio or text message that is ready to send; the overlay has already hidden
         * or is hiding itself.
         */
        void onMessageReady(MessageInfo messageInfo);
    }
}
