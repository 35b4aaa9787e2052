/*
 * A lazily created singleton owns at most one MediaPlayer. startPlay stops and releases the
 * current player, then builds a new one that starts itself once asynchronous preparation ends.
 * Completion, error and setup failure all release the player and tell the listener. release clears
 * the field only when it still points to the player being freed, so a late callback from an old
 * player cannot drop a newer one.
 */
package com.norvadex.needou.commonsdk.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

/**
 * Plays one voice clip at a time (a local path or a url); starting another stops the current
 * one. The listener hears when the clip ends or fails.
 */
public class MediaPlayerHelper {

    /**
     * volatile lets the double-checked creation in getInstance publish a fully built object.
     */
    private static volatile MediaPlayerHelper instance;

    private MediaPlayer mediaPlayer;
    /**
     * Kept between clips, so each new player starts at the last set volume.
     */
    private float volume = 1f;

    public interface OnPlayCompleteListener {
        void onComplete();

        /**
         * A default no-op, so callers that care only about completion implement one method.
         */
        default void onError() {
        }
    }

    private MediaPlayerHelper() {
    }

    public static MediaPlayerHelper getInstance() {
        if (instance == null) {
            synchronized (MediaPlayerHelper.class) {
                if (instance == null) {
                    instance = new MediaPlayerHelper();
                }
            }
        }
        return instance;
    }

    public synchronized void startPlay(String path, OnPlayCompleteListener listener) {
        stopPlay();
        MediaPlayer player = new MediaPlayer();
        // Stored before setup, so a stopPlay during preparation can still release it.
        mediaPlayer = player;
        try {
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            player.setDataSource(path);
            player.setVolume(volume, volume);
            // Starting in the prepared callback means playback begins only after prepareAsync
            // finishes, which for a url may take a while.
            player.setOnPreparedListener(MediaPlayer::start);
            player.setOnCompletionListener(mp -> {
                release(mp);
                if (listener != null) {
                    listener.onComplete();
                }
            });
            player.setOnErrorListener((mp, what, extra) -> {
                release(mp);
                if (listener != null) {
                    listener.onError();
                }
                // Returning true marks the error as handled, so the player does not also call the
                // completion listener.
                return true;
            });
            player.prepareAsync();
        } catch (Exception e) {
            // Setup failures such as a bad path release the player and call onError at once, on
            // the caller's thread.
            release(player);
            if (listener != null) {
                listener.onError();
            }
        }
    }

    public synchronized void stopPlay() {
        if (mediaPlayer != null) {
            try {
                // isPlaying throws IllegalStateException on a player in an invalid state, hence
                // the catch.
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                }
            } catch (IllegalStateException ignored) {
                // not prepared yet
            }
            // Stopping releases without calling the listener, so a replaced clip reports neither
            // completion nor error.
            release(mediaPlayer);
        }
    }

    private synchronized void release(MediaPlayer player) {
        player.release();
        if (mediaPlayer == player) {
            mediaPlayer = null;
        }
    }

    public synchronized boolean isPlaying() {
        try {
            return mediaPlayer != null && mediaPlayer.isPlaying();
        } catch (IllegalStateException e) {
            return false;
        }
    }

    /**
     * Plays at volume (0 to 1) of the media stream.
     */
    public synchronized void setMediaPlayerVolume(Context context, float volume) {
        // Clamped: 1.5 becomes 1 and -0.2 becomes 0.
        this.volume = Math.max(0f, Math.min(1f, volume));
        // Applies to a clip already playing as well as to later ones.
        if (mediaPlayer != null) {
            mediaPlayer.setVolume(this.volume, this.volume);
        }
    }

    public void setMediaPlayerDefaultVolume(Context context) {
        setMediaPlayerVolume(context, 1f);
    }

    /**
     * Whether the phone's ringer is set to vibrate.
     */
    public boolean isRingVibrateMode(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // A missing audio service counts as not vibrate.
        return audioManager != null && audioManager.getRingerMode() == AudioManager.RINGER_MODE_VIBRATE;
    }
}
