// Stand-in for Zego Express (im.zego.zegoexpress), not served: nothing is decoded or shown. A
// local file loads, anything else fails to; start/pause/resume/stop report the player's state to
// its handler on the main thread, and a started file plays "to its end" at once unless it repeats.
package im.zego.zegoexpress;

import android.os.Handler;
import android.os.Looper;

import java.io.File;

import im.zego.zegoexpress.callback.IZegoMediaPlayerEventHandler;
import im.zego.zegoexpress.callback.IZegoMediaPlayerLoadResourceCallback;
import im.zego.zegoexpress.constants.ZegoMediaPlayerState;
import im.zego.zegoexpress.entity.ZegoCanvas;

/**
 * Keeps a single state field and posts each change to the handler with error code 0; pause acts
 * only from PLAYING, resume only from PAUSING, and stop only outside NO_PLAY.
 */
public class ZegoMediaPlayer {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final int ERROR_RESOURCE = 1008001;

    private IZegoMediaPlayerEventHandler eventHandler;
    private String resource;
    private boolean repeat;
    private ZegoMediaPlayerState state = ZegoMediaPlayerState.NO_PLAY;

    ZegoMediaPlayer() {
    }

    public void setEventHandler(IZegoMediaPlayerEventHandler handler) {
        this.eventHandler = handler;
    }

    public void setPlayerCanvas(ZegoCanvas canvas) {
    }

    public void setPlayVolume(int volume) {
    }

    public void setProgressInterval(int millisecond) {
    }

    public void enableRepeat(boolean enable) {
        this.repeat = enable;
    }

    /**
     * Always 0 in this stub, whereas Zego gives the loaded resource's length in milliseconds.
     */
    public long getTotalDuration() {
        return 0;
    }

    public void loadResource(String path, IZegoMediaPlayerLoadResourceCallback callback) {
        // Only an existing local file counts as loaded here, while Zego can also load network
        // URLs.
        boolean ok = path != null && new File(path).isFile();
        resource = ok ? path : null;
        if (callback != null) {
            MAIN.post(() -> callback.onLoadResourceCallback(ok ? 0 : ERROR_RESOURCE));
        }
    }

    public void start() {
        if (resource == null) {
            return;
        }
        setState(ZegoMediaPlayerState.PLAYING);
        if (!repeat) {
            setState(ZegoMediaPlayerState.PLAY_ENDED);
        }
    }

    public void pause() {
        if (state == ZegoMediaPlayerState.PLAYING) {
            setState(ZegoMediaPlayerState.PAUSING);
        }
    }

    public void resume() {
        if (state == ZegoMediaPlayerState.PAUSING) {
            setState(ZegoMediaPlayerState.PLAYING);
        }
    }

    public void stop() {
        if (state != ZegoMediaPlayerState.NO_PLAY) {
            setState(ZegoMediaPlayerState.NO_PLAY);
        }
    }

    private void setState(ZegoMediaPlayerState newState) {
        state = newState;
        IZegoMediaPlayerEventHandler handler = eventHandler;
        if (handler != null) {
            MAIN.post(() -> handler.onMediaPlayerStateUpdate(this, newState, 0));
        }
    }
}
