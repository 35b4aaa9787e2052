package app.im.kit.conversation.core.audio;

import android.media.MediaPlayer;

/**
 * Plays the chat's voice messages, one at a time: a new play stops the one before; the listener
 * hears when the playing ends (true) or fails (false).
 */
public class AudioPlayer {

    /** Told when a voice message stops playing: true when it played to its end. */
    public interface OnPlayCompleteListener {
        void onComplete(Boolean success);
    }

    private static final AudioPlayer INSTANCE = new AudioPlayer();

    private MediaPlayer player;
    private String playingPath;
    private OnPlayCompleteListener listener;

    public static AudioPlayer getInstance() {
        return INSTANCE;
    }

    public void play(String path, OnPlayCompleteListener onComplete) {
        stop();
        playingPath = path;
        listener = onComplete;
        try {
            player = new MediaPlayer();
            player.setDataSource(path);
            player.setOnCompletionListener(mp -> finish(true));
            player.setOnErrorListener((mp, what, extra) -> {
                finish(false);
                return true;
            });
            player.prepare();
            player.start();
        } catch (Exception e) {
            finish(false);
        }
    }

    public boolean isPlaying() {
        return player != null;
    }

    public String getPlayingPath() {
        return playingPath;
    }

    /** Stops the playing message (its listener is not told). */
    public void stop() {
        listener = null;
        release();
    }

    private void finish(boolean success) {
        OnPlayCompleteListener done = listener;
        listener = null;
        release();
        if (done != null) {
            done.onComplete(success);
        }
    }

    private void release() {
        if (player != null) {
            try {
                player.release();
            } catch (Exception ignored) {
            }
            player = null;
        }
        playingPath = null;
    }
}
