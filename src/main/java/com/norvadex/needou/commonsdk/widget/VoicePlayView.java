package com.norvadex.needou.commonsdk.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvadex.needou.commonsdk.utils.MediaPlayerHelper;

/**
 * A voice clip: tapping it plays or stops the clip at path, and it shows the clip's length in
 * seconds. Its status tells whether there is a clip at all and whether it passed review (1); the
 * like mark can be tapped once when a play callback is set.
 */
public class VoicePlayView extends LinearLayout {

    /**
     * Hears playing start and stop (either pair of names).
     */
    public interface OnVoiceViewStateListener {
        default void onVoicePlay() {
        }

        default void onVoiceStop() {
        }

        default void onPlayStart() {
        }

        default void onPlayStop() {
        }
    }

    public interface VoiceStateListener {
        void onVoiceStart();

        void onVoiceStop();
    }

    public interface VoicePlayListener {
        void onLike(boolean liked);

        /** A tap on the view while it has no voice to play (0: the voice is missing). */
        default void onAction(int action) {
        }
    }

    private final TextView playText;
    private final TextView durationText;
    private final TextView likeText;
    private String path;
    private int duration;
    private boolean playing;
    private boolean liked;
    private OnVoiceViewStateListener stateListener;
    private VoiceStateListener voiceStateListener;
    private VoicePlayListener playListener;

    public VoicePlayView(Context context) {
        this(context, null);
    }

    public VoicePlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        playText = new TextView(context);
        durationText = new TextView(context);
        likeText = new TextView(context);
        playText.setTextColor(Color.parseColor("#333333"));
        durationText.setTextColor(Color.parseColor("#333333"));
        likeText.setTextColor(Color.parseColor("#FF4B4B"));
        addView(playText);
        addView(durationText);
        addView(likeText);
        likeText.setVisibility(GONE);
        showPlaying(false);
        setOnClickListener(v -> toggle());
        likeText.setOnClickListener(v -> {
            if (playListener != null) {
                playListener.onLike(liked);
            }
            setInitLikeState(true);
        });
    }

    public void setPath(String path) {
        this.path = path;
    }

    /**
     * The clip's length in seconds.
     */
    public void setDuration(int duration) {
        this.duration = duration;
        durationText.setText(" " + duration + "\"");
    }

    /**
     * hasVoice: whether there is a clip; status 1: it passed review and can be played.
     */
    public void setStatus(boolean hasVoice, int status) {
        setVisibility(hasVoice ? VISIBLE : GONE);
        setEnabled(status == 1);
    }

    public void setState(boolean own, int status) {
        setStatus(own || status == 1, status);
    }

    public void setInitLikeState(boolean liked) {
        this.liked = liked;
        likeText.setText(liked ? "♥" : "♡");
    }

    public void setPlayCallback(boolean liked, VoicePlayListener listener) {
        playListener = listener;
        likeText.setVisibility(listener == null ? GONE : VISIBLE);
        setInitLikeState(liked || this.liked);
    }

    public void setOnVoiceViewStateListener(OnVoiceViewStateListener listener) {
        stateListener = listener;
    }

    public void setOnVoiceViewStateListener(VoiceStateListener listener) {
        voiceStateListener = listener;
    }

    private void showPlaying(boolean playing) {
        this.playing = playing;
        playText.setText(playing ? "■" : "▶");
    }

    private void toggle() {
        if (TextUtils.isEmpty(path) && playListener != null) {
            playListener.onAction(0);
        }
        if (!isEnabled() || TextUtils.isEmpty(path)) {
            return;
        }
        if (playing) {
            MediaPlayerHelper.getInstance().stopPlay();
            stopped();
            return;
        }
        showPlaying(true);
        if (stateListener != null) {
            stateListener.onVoicePlay();
            stateListener.onPlayStart();
        }
        if (voiceStateListener != null) {
            voiceStateListener.onVoiceStart();
        }
        MediaPlayerHelper.getInstance().startPlay(path, new MediaPlayerHelper.OnPlayCompleteListener() {
            @Override
            public void onComplete() {
                stopped();
            }

            @Override
            public void onError() {
                stopped();
            }
        });
    }

    private void stopped() {
        showPlaying(false);
        if (stateListener != null) {
            stateListener.onVoiceStop();
            stateListener.onPlayStop();
        }
        if (voiceStateListener != null) {
            voiceStateListener.onVoiceStop();
        }
    }

    /**
     * Stops a clip this view is playing and forgets the clip.
     */
    public void reset() {
        if (playing) {
            MediaPlayerHelper.getInstance().stopPlay();
            stopped();
        }
        path = null;
        setDuration(0);
    }
}
