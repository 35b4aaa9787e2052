// Stand-in for the Aliyun player (com.aliyun.player), not served: no video is fetched, decoded or shown;
// a prepared source "plays" through at once: the listeners hear prepared, started and (unless it
// loops) completion, on the main thread; stop reports stopped.
package com.aliyun.player;

import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import com.aliyun.player.source.UrlSource;

public class AliPlayer implements IPlayer {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /** The state codes the app reads. */
    private static final int prepared = 2;
    private static final int started = 3;
    private static final int paused = 4;
    private static final int stopped = 5;
    private static final int completion = 6;

    private AlphaRenderMode alphaRenderMode = AlphaRenderMode.RENDER_MODE_ALPHA_NONE;
    private ScaleMode scaleMode = ScaleMode.SCALE_ASPECT_FIT;
    private boolean loop;
    private boolean autoPlay;
    private UrlSource source;
    private int state;
    /**
     * These listeners are kept but never called here, so no error, info or loading event ever
     * reaches the app, while the Aliyun player reports failed loads, info and loading progress
     * through them.
     */
    private OnErrorListener onErrorListener;
    private OnPreparedListener onPreparedListener;
    private OnStateChangedListener onStateChangedListener;
    private OnCompletionListener onCompletionListener;
    private OnInfoListener onInfoListener;
    private OnLoadingStatusListener onLoadingStatusListener;

    AliPlayer() {
    }

    public AlphaRenderMode getAlphaRenderMode() {
        return alphaRenderMode;
    }

    public void setAlphaRenderMode(AlphaRenderMode alphaRenderMode) {
        this.alphaRenderMode = alphaRenderMode;
    }

    public ScaleMode getScaleMode() {
        return scaleMode;
    }

    public void setScaleMode(ScaleMode scaleMode) {
        this.scaleMode = scaleMode;
    }

    public boolean isLoop() {
        return loop;
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        this.onErrorListener = listener;
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        this.onPreparedListener = listener;
    }

    public void setOnStateChangedListener(OnStateChangedListener listener) {
        this.onStateChangedListener = listener;
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        this.onCompletionListener = listener;
    }

    public void setOnInfoListener(OnInfoListener listener) {
        this.onInfoListener = listener;
    }

    public void setOnLoadingStatusListener(OnLoadingStatusListener listener) {
        this.onLoadingStatusListener = listener;
    }

    /**
     * The surface is ignored here; the Aliyun player draws its video into it.
     */
    public void setSurface(Surface surface) {
    }

    public void surfaceChanged() {
    }

    public void setDataSource(UrlSource source) {
        this.source = source;
    }

    public void prepare() {
        if (source == null) {
            return;
        }
        // Nothing is loaded here: prepared follows on the next main-thread turn, while the Aliyun
        // player reports it only once the source has loaded.
        MAIN.post(() -> {
            setState(prepared);
            if (onPreparedListener != null) {
                onPreparedListener.onPrepared();
            }
            if (autoPlay) {
                start();
            }
        });
    }

    public void start() {
        if (state != prepared && state != paused) {
            return;
        }
        setState(started);
        if (!loop) {
            MAIN.post(() -> {
                if (state != started) {
                    return;
                }
                if (onCompletionListener != null) {
                    onCompletionListener.onCompletion();
                }
                if (state == started) {
                    setState(completion);
                }
            });
        }
    }

    public void stop() {
        if (state != 0 && state != stopped) {
            setState(stopped);
        }
    }

    public void clearScreen() {
    }

    public void release() {
        source = null;
        state = 0;
    }

    private void setState(int newState) {
        state = newState;
        if (onStateChangedListener != null) {
            onStateChangedListener.onStateChanged(newState);
        }
    }
}
