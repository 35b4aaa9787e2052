/*
 * A LinearLayout that inflates a voice-message row made of a speaker icon, a duration label and a
 * wave view, and keeps the clip's path and duration for callers to read back. setVoiceData fills
 * the label. startPlaying and stopPlaying switch the icon between an animated drawable and a still
 * frame, and start or stop the wave animation alongside it.
 */
package com.norvadex.needou.trend.mvp.ui.widget;

import app.audio.util.AudioUtils;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.norvadex.needou.commonsdk.widget.AudioWaveView;
import com.norvadex.needou.trend.R;

import java.text.MessageFormat;

public class PhonographView extends LinearLayout {
    // UI
    public ImageView speakerIcon;
    public TextView durationText;
    public AudioWaveView waveView;

    /**
     * Only stored here, never used for playback in this class; callers read them back.
     */
    public String voicePath;
    public int duration;

    public PhonographView(Context context) {
        super(context);
        initViews(context);
    }

    public PhonographView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public PhonographView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public void setVoiceData(String voicePath, int duration) {
        this.voicePath = voicePath;
        this.duration = duration;
        // In MessageFormat each pair of single quotes prints one quote, so the four quotes give
        // two. A converted value of 12 renders as 12''.
        durationText.setText(MessageFormat.format("{0}''''", AudioUtils.toSeconds(duration)));
    }

    public void startPlaying() {
        // The icon must be swapped first, because the next line casts whatever drawable the icon
        // now holds to AnimationDrawable.
        speakerIcon.setImageResource(R.drawable.anim_voice_playing);
        ((AnimationDrawable) speakerIcon.getDrawable()).start();
        waveView.startAnimation();
    }

    public void stopPlaying() {
        // This check lets stopPlaying run before any startPlaying call, when the icon may still
        // hold a still drawable.
        if (speakerIcon.getDrawable() instanceof AnimationDrawable) {
            ((AnimationDrawable) speakerIcon.getDrawable()).stop();
        }
        speakerIcon.setImageResource(R.drawable.voice_playing_3);
        waveView.stopAnimation();
    }

    /**
     * Every constructor calls this. Until it runs, the three view fields are null, so setVoiceData
     * and the play methods would fail. Inflating with this view as the root adds the layout as its
     * children.
     */
    public final void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_phonograph, this);
        speakerIcon = findViewById(R.id.iconSpeaker);
        durationText = findViewById(R.id.textDuration);
        waveView = findViewById(R.id.audioWaveView);
    }
}
