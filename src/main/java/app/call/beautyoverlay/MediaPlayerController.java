/*
 * Manages up to four ZegoExpress media players (primary, secondary, tertiary, background) behind
 * one lazily created shared controller, each player drawing from the engine that LiveRoomManager
 * supplies. Players exist only when LiveRoomManager reports support; they are created together by
 * initPlayers and then loaded, bound to a View, started, stopped and released one at a time. Each
 * player gets its own SDK event handler that reads the matching listener fields at the moment an
 * event arrives, so listeners can be set before or after a player exists and keep working across
 * release and re-creation. Callers must load a resource before start has anything to play.
 */
package app.call.beautyoverlay;

import android.view.View;

import im.zego.zegoexpress.ZegoMediaPlayer;
import im.zego.zegoexpress.callback.IZegoMediaPlayerEventHandler;
import im.zego.zegoexpress.callback.IZegoMediaPlayerLoadResourceCallback;
import im.zego.zegoexpress.constants.ZegoMediaPlayerFirstFrameEvent;
import im.zego.zegoexpress.constants.ZegoMediaPlayerNetworkEvent;
import im.zego.zegoexpress.constants.ZegoMediaPlayerState;
import im.zego.zegoexpress.constants.ZegoViewMode;
import im.zego.zegoexpress.entity.ZegoCanvas;

public class MediaPlayerController {
    /**
     * Published only after construction finishes; volatile lets the unsynchronised first check in
     * getInstance see a fully built controller.
     */
    public static volatile MediaPlayerController instance;

    /**
     * Each player stays null when the engine is unsupported or after its release method runs;
     * nearly every public method checks for null and either returns quietly or calls initPlayers
     * first.
     */
    public ZegoMediaPlayer primaryPlayer;
    public ZegoMediaPlayer secondaryPlayer;
    public ZegoMediaPlayer tertiaryPlayer;
    public ZegoMediaPlayer backgroundPlayer;

    /**
     * Receive onStall/onResume when network buffering begins or ends; the primary one also gets
     * onError from loadPrimaryResource. Nothing in this class assigns the tertiary or background
     * fields, so callers set them directly.
     */
    public PlaybackStateListener primaryStateListener;
    public PlaybackStateListener secondaryStateListener;
    public PlaybackStateListener tertiaryStateListener;
    public PlaybackStateListener backgroundStateListener;

    /**
     * Receive onFirstFrame, onError for a non-zero state error code, and onStall when a player
     * reaches PLAY_ENDED.
     */
    public PlaybackEventListener primaryEventListener;
    public PlaybackEventListener secondaryEventListener;
    public PlaybackEventListener tertiaryEventListener;
    public PlaybackEventListener backgroundEventListener;

    /**
     * Fed the playing position every 100 ms, as set in the attach methods; only the secondary one
     * has a setter.
     */
    public ProgressListener primaryProgressListener;
    public ProgressListener secondaryProgressListener;
    public ProgressListener tertiaryProgressListener;
    public ProgressListener backgroundProgressListener;

    /**
     * Volume applied to every player as it is created; setPrimaryVolume also overwrites it, so it
     * carries over to players created later.
     */
    public int playVolume ;

    public MediaPlayerController(){
        // Assigned before initPlayers because the creation path reads it for each new player's
        // volume.
        playVolume = 200;
        initPlayers();
    }

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner check stops two threads that both saw null from building two controllers.
     */
    public static MediaPlayerController getInstance(){
        if( instance ==null ){
            synchronized ( MediaPlayerController.class ){
                if( instance == null ) {
                    instance = new MediaPlayerController();
                }
            }
        }
        return instance;
    }

    public void initPlayers() {
        // When unsupported, all four fields stay null and every later call either returns early or
        // retries this method.
        if (isSupported()){
            if( primaryPlayer ==null ){
                // Each player is created only when its field is null, so calling this again
                // recreates only the players that were released and leaves live ones and their
                // state alone.
                primaryPlayer = LiveRoomManager.getInstance().getEngine().createMediaPlayer();
                setPrimaryVolume(playVolume);
                attachPrimaryListeners(primaryPlayer);
            }

            if( secondaryPlayer ==null ){
                secondaryPlayer = LiveRoomManager.getInstance().getEngine().createMediaPlayer();
                setSecondaryVolume(playVolume);
                attachSecondaryListeners(secondaryPlayer);
            }

            if( tertiaryPlayer ==null ){
                tertiaryPlayer = LiveRoomManager.getInstance().getEngine().createMediaPlayer();
                setTertiaryVolume(playVolume);
                attachTertiaryListeners(tertiaryPlayer);
            }
            // The background player goes through its own method, which makes the same support and
            // null checks.
            createBackgroundPlayer();
        }

    }

    /**
     * Static so callers can ask before getInstance creates any players.
     */
    public static boolean isSupported(){
        return LiveRoomManager.getInstance().isSupported();
    }


    // 创建 backgroundPlayer
    public void createBackgroundPlayer() {
        if (isSupported()) {
            if( backgroundPlayer == null ){
                // The field is assigned before setBackgroundVolume runs; that method calls
                // initPlayers when the field is null, so this order stops it from re-entering
                // creation.
                backgroundPlayer = LiveRoomManager.getInstance().getEngine().createMediaPlayer();
                attachBackgroundListeners(backgroundPlayer);
                setBackgroundVolume(playVolume);
            }
        }
    }

    // 绑定视图方法
    public void bindPrimaryView(View view) {
        // Returns quietly when the player does not exist yet; bindPrimaryViewWithInit is the
        // variant that creates players first.
        if (primaryPlayer == null) {
            return;
        }
        ZegoCanvas canvas = new ZegoCanvas(view);
        canvas.viewMode = ZegoViewMode.ASPECT_FILL; // 等比例填充模式
        primaryPlayer.setPlayerCanvas(canvas);

    }

    public void bindSecondaryView(View view) {
        if (secondaryPlayer == null) {
            return;
        }
        ZegoCanvas canvas = new ZegoCanvas(view);
        canvas.viewMode = ZegoViewMode.ASPECT_FILL; // 等比例填充模式
        secondaryPlayer.setPlayerCanvas(canvas);

    }

    public void bindTertiaryView(View view) {
        if (tertiaryPlayer == null) {
            return;
        }
        ZegoCanvas canvas = new ZegoCanvas(view);
        canvas.viewMode = ZegoViewMode.ASPECT_FILL; // 等比例填充模式
        tertiaryPlayer.setPlayerCanvas(canvas);

    }

    public void bindBackgroundView(View view) {
        if (backgroundPlayer == null) {
            return;
        }
        ZegoCanvas canvas = new ZegoCanvas(view);
        canvas.viewMode = ZegoViewMode.ASPECT_FILL; // 等比例填充模式
        backgroundPlayer.setPlayerCanvas(canvas);

    }

    // 播放方法
    public void startPrimaryPlayer() {
        if (primaryPlayer == null) {
            return;
        }
        // Plays whatever was last loaded; with nothing loaded there is nothing to start.
        primaryPlayer.start();
    }

    public void stopPrimaryPlayer() {
        if (primaryPlayer == null) {
            return;
        }
        primaryPlayer.stop();
    }

    /**
     * Only the secondary and background players expose pause, and only the secondary one exposes
     * resume.
     */
    public void pauseSecondaryPlayer() {
        if (secondaryPlayer == null) {
            return;
        }
        secondaryPlayer.pause();
    }

    public void resumeSecondaryPlayer() {
        if (secondaryPlayer == null) {
            return;
        }
        secondaryPlayer.resume();
    }

    public void stopSecondaryPlayer() {
        if (secondaryPlayer == null) {
            return;
        }
        secondaryPlayer.stop();
    }

    public void stopTertiaryPlayer() {
        // Calls initPlayers, which recreates every missing player, not just this one, before
        // stopping a freshly created player.
        if (tertiaryPlayer == null) {
            initPlayers();
        }
        if( tertiaryPlayer==null ) return;
        tertiaryPlayer.stop();
    }

    public void pauseBackgroundPlayer() {
        if (backgroundPlayer == null) {
            return;
        }
        backgroundPlayer.pause();
    }

    public void stopBackgroundPlayer() {
        if (backgroundPlayer == null) {
            // Unlike stopTertiaryPlayer, this recreates only the background player.
            createBackgroundPlayer();
        }
        if( backgroundPlayer==null ) return;
        backgroundPlayer.stop();
    }

    // 设置状态监听器
    public void setPrimaryStateListener(PlaybackStateListener listener) {
        // Stored for the player's lifetime and read at event time, so it can be set before or
        // after the player exists.
        this.primaryStateListener = listener;
    }

    public void setSecondaryStateListener(PlaybackStateListener listener) {
        this.secondaryStateListener = listener;
    }

    // 资源加载和播放方法
    public void loadPrimaryResource(String resource) {
        // Creates any missing players first, then loads without starting; a separate
        // startPrimaryPlayer call is needed to play.
        if (primaryPlayer == null ){
            initPlayers();
        }
        if (primaryPlayer == null) {
            return;
        }
        primaryPlayer.loadResource(resource, new IZegoMediaPlayerLoadResourceCallback() {
            @Override
            public void onLoadResourceCallback(int errorCode) {
                // 不论 errorCode 为何值都会通知 onError
                if (primaryStateListener != null) {
                    primaryStateListener.onError();
                }
            }
        });
    }

    public void loadAndPlayPrimary(String resource) {
        if (primaryPlayer == null) {
            initPlayers();
        }
        if (primaryPlayer == null) {
            return;
        }
        // The field is read again when the callback runs, not captured, so a player released in
        // the meantime is skipped, and a player recreated in the meantime is started instead. A
        // non-zero code reaches no listener from here.
        primaryPlayer.loadResource(resource, new IZegoMediaPlayerLoadResourceCallback() {
            @Override
            public void onLoadResourceCallback(int errorCode) {
                if (errorCode == 0) {
                    if( primaryPlayer!=null ){
                        primaryPlayer.start();
                    }
                }
            }
        });
    }

    public void loadAndPlaySecondary(String resource) {
        if (secondaryPlayer == null) {
            initPlayers();
        }
        if (secondaryPlayer == null) {
            return;
        }
        // Same flow as loadAndPlayPrimary: initialise if missing, load, and start only when the
        // load reports 0.
        secondaryPlayer.loadResource(resource, new IZegoMediaPlayerLoadResourceCallback() {
            @Override
            public void onLoadResourceCallback(int errorCode) {
                if (errorCode == 0) {
                    if( secondaryPlayer!=null ){
                        secondaryPlayer.start();
                    }
                }
            }
        });
    }

    public void loadAndPlayTertiary(String resource) {
        if (tertiaryPlayer == null) {
            initPlayers();
        }
        if (tertiaryPlayer == null) {
            return;
        }
        // Starts only on error code 0; the field is read again at callback time in case the player
        // was released while loading.
        tertiaryPlayer.loadResource(resource, new IZegoMediaPlayerLoadResourceCallback() {
            @Override
            public void onLoadResourceCallback(int errorCode) {
                if (errorCode == 0) {
                    if( tertiaryPlayer !=null ){
                        tertiaryPlayer.start();
                    }
                }
            }
        });
    }

    public void loadAndPlayBackground(String resource) {
        if (backgroundPlayer == null) {
            // initPlayers also creates the background player, through createBackgroundPlayer, so
            // this path fills in all four players when any is missing.
            initPlayers();
        }
        if (backgroundPlayer == null) {
            return;
        }
        backgroundPlayer.loadResource(resource, new IZegoMediaPlayerLoadResourceCallback() {
            @Override
            public void onLoadResourceCallback(int errorCode) {
                if (errorCode == 0 ) {
                    if( backgroundPlayer !=null ){
                        backgroundPlayer.start();
                    }
                }
            }
        });
    }


    /** The primary player repeats (a count other than 0) or plays once. */
    public void setLoopCount(int count) {
        // For example, setLoopCount(3) and setLoopCount(-1) both call enableRepeat(true), while
        // setLoopCount(0) calls enableRepeat(false); no repeat count reaches the player itself.
        if (primaryPlayer != null) {
            primaryPlayer.enableRepeat(count != 0);
        }
    }

    // 释放资源方法
    public void releaseSecondaryPlayer() {
        // Besides destroying the player, this clears its state and event listeners, so a later
        // re-created secondary player reports nothing until listeners are set again; its progress
        // listener is kept.
        if (secondaryPlayer != null) {
            LiveRoomManager.getInstance().getEngine().destroyMediaPlayer(secondaryPlayer);
        }
        secondaryPlayer = null;
        secondaryStateListener = null;
        secondaryEventListener = null;
    }

    public void releaseTertiaryPlayer() {
        if (tertiaryPlayer != null) {
            LiveRoomManager.getInstance().getEngine().destroyMediaPlayer(tertiaryPlayer);
        }
        // Listeners stay in place, so a tertiary player created later by initPlayers reports to
        // the same listeners.
        tertiaryPlayer = null;
    }

    public void releaseBackgroundPlayer() {
        if (backgroundPlayer != null) {
            LiveRoomManager.getInstance().getEngine().destroyMediaPlayer(backgroundPlayer);
        }
        // Listeners stay set, so a re-created background player reports to them again.
        backgroundPlayer = null;
    }

    /**
     * The singleton itself survives; after this call getInstance still returns this controller,
     * and any method that calls initPlayers builds fresh players that report to the listeners
     * still held in the fields.
     */
    public void releaseAllPlayers() {
        if (primaryPlayer != null) {
            LiveRoomManager.getInstance().getEngine().destroyMediaPlayer(primaryPlayer);
        }
        if (primaryPlayer != null) {
            LiveRoomManager.getInstance().getEngine().destroyMediaPlayer(primaryPlayer);
        }
        primaryPlayer = null;

        if (secondaryPlayer != null) {
            LiveRoomManager.getInstance().getEngine().destroyMediaPlayer(secondaryPlayer);
        }
        if (secondaryPlayer != null) {
            LiveRoomManager.getInstance().getEngine().destroyMediaPlayer(secondaryPlayer);
        }
        secondaryPlayer = null;

        if (tertiaryPlayer != null) {
            LiveRoomManager.getInstance().getEngine().destroyMediaPlayer(tertiaryPlayer);
        }
        if (tertiaryPlayer != null) {
            LiveRoomManager.getInstance().getEngine().destroyMediaPlayer(tertiaryPlayer);
        }
        tertiaryPlayer = null;

        if (backgroundPlayer != null) {
            LiveRoomManager.getInstance().getEngine().destroyMediaPlayer(backgroundPlayer);
        }
        if (backgroundPlayer != null) {
            LiveRoomManager.getInstance().getEngine().destroyMediaPlayer(backgroundPlayer);
        }
        backgroundPlayer = null;

    }

    /**
     * Fed by buffering begin and end network events, and for the primary player also by the load
     * callback in loadPrimaryResource.
     */
    public interface PlaybackStateListener {
        void onResume();
        void onStall();
        void onError();
    }

    /**
     * onFirstFrame comes from first-frame events, onError from a non-zero state error code and
     * onStall from PLAY_ENDED; only the secondary player's handler also calls onResume, right
     * after onStall.
     */
    public interface PlaybackEventListener {
        void onResume();
        void onStall();
        void onError();
        void onFirstFrame();
    }

    /**
     * Receives the playing position that the SDK reports in milliseconds, about every 100 ms.
     */
    public interface ProgressListener {
        void onProgress(long progress);

    }

    /**
     * Read by the primary handler when each event arrives, so swapping it affects the next event
     * immediately.
     */
    public void setPrimaryEventListener(PlaybackEventListener listener) {
        this.primaryEventListener = listener;
    }

    public void setSecondaryEventListener(PlaybackEventListener listener) {
        this.secondaryEventListener = listener;
    }

    public void setTertiaryEventListener(PlaybackEventListener listener) {
        this.tertiaryEventListener = listener;
    }

    public void setBackgroundEventListener(PlaybackEventListener listener) {
        this.backgroundEventListener = listener;
    }

    public void attachPrimaryListeners(ZegoMediaPlayer mediaPlayer) {
        // The null guard covers a failed creation; the event handler is then never installed.
        if( mediaPlayer == null ) return;
        // 100 ms between progress callbacks means roughly ten onProgress calls per second while
        // playing.
        mediaPlayer.setProgressInterval(100);
        // One handler per player; setting a new one replaces any earlier handler, and this is the
        // only place the primary handler is set.
        mediaPlayer.setEventHandler(new IZegoMediaPlayerEventHandler() {
            @Override
            public void onMediaPlayerLocalCache(ZegoMediaPlayer mediaPlayer, int errorCode, String resource, String cachePath) {

                super.onMediaPlayerLocalCache(mediaPlayer, errorCode, resource, cachePath);
            }

            @Override
            public void onMediaPlayerFirstFrameEvent(ZegoMediaPlayer mediaPlayer, ZegoMediaPlayerFirstFrameEvent what) {
                // Fires for every first-frame event, whatever kind 'what' reports.
                if( primaryEventListener!=null ){
                    primaryEventListener.onFirstFrame();
                }
                super.onMediaPlayerFirstFrameEvent(mediaPlayer, what);
            }

            @Override
            public void onMediaPlayerRenderingProgress(ZegoMediaPlayer mediaPlayer, long timestamp) {
                super.onMediaPlayerRenderingProgress(mediaPlayer, timestamp);
            }

            @Override
            public void onMediaPlayerFrequencySpectrumUpdate(ZegoMediaPlayer mediaPlayer, float[] pcmArray) {
                super.onMediaPlayerFrequencySpectrumUpdate(mediaPlayer, pcmArray);
            }

            @Override
            public void onMediaPlayerRecvSEI(ZegoMediaPlayer mediaPlayer, byte[] data) {
                super.onMediaPlayerRecvSEI(mediaPlayer, data);
            }

            @Override
            public void onMediaPlayerVideoSizeChanged(ZegoMediaPlayer mediaPlayer, int width, int height) {
                super.onMediaPlayerVideoSizeChanged(mediaPlayer, width, height);
            }

            @Override
            public void onMediaPlayerSoundLevelUpdate(ZegoMediaPlayer mediaPlayer, float soundLevel) {
                super.onMediaPlayerSoundLevelUpdate(mediaPlayer, soundLevel);
            }

            @Override
            public void onMediaPlayerPlayingProgress(ZegoMediaPlayer mediaPlayer, long millisecond) {
                // Passes the millisecond position through unchanged; with no listener the update
                // is dropped.
                if( primaryProgressListener != null ){
                    primaryProgressListener.onProgress(millisecond);
                }
                super.onMediaPlayerPlayingProgress(mediaPlayer, millisecond);
            }

            @Override
            public void onMediaPlayerStateUpdate(ZegoMediaPlayer mediaPlayer, ZegoMediaPlayerState state, int errorCode) {
                super.onMediaPlayerStateUpdate(mediaPlayer, state, errorCode);
                // A non-zero error code takes priority whatever the state; with code 0, only
                // PLAY_ENDED is forwarded and other transitions such as playing or paused are
                // ignored.
                if( errorCode!=0 ){
                    if( primaryEventListener!=null ){
                        primaryEventListener.onError();
                    }
                }else {
                    // Enum values are compared through value(), so only the numeric codes have to
                    // match.
                    if( state.value() == ZegoMediaPlayerState.PLAY_ENDED.value() ){
                        if( primaryEventListener!=null ){
                            primaryEventListener.onStall();
                        }
                    }
                }
            }

            @Override
            public void onMediaPlayerNetworkEvent(ZegoMediaPlayer mediaPlayer, ZegoMediaPlayerNetworkEvent networkEvent) {
                // Only buffer begin and end are mapped; other network events reach the listener as
                // nothing, just the super call.
                if( networkEvent.value() == ZegoMediaPlayerNetworkEvent.BUFFER_BEGIN.value() ){
                    if( primaryStateListener !=null ){
                        primaryStateListener.onStall();
                    }
                }else if( networkEvent.value() == ZegoMediaPlayerNetworkEvent.BUFFER_ENDED.value() ){
                    if( primaryStateListener !=null ){
                        primaryStateListener.onResume();
                    }
                }

                super.onMediaPlayerNetworkEvent(mediaPlayer, networkEvent);
            }
        });
    }

    public void attachSecondaryListeners(ZegoMediaPlayer mediaPlayer) {
        if( mediaPlayer==null ) return;
        mediaPlayer.setProgressInterval(100);
        // Same mapping as the primary handler, with the one difference in how the end of playback
        // is reported.
        mediaPlayer.setEventHandler(new IZegoMediaPlayerEventHandler() {
            @Override
            public void onMediaPlayerLocalCache(ZegoMediaPlayer mediaPlayer, int errorCode, String resource, String cachePath) {
                super.onMediaPlayerLocalCache(mediaPlayer, errorCode, resource, cachePath);
            }

            @Override
            public void onMediaPlayerFirstFrameEvent(ZegoMediaPlayer mediaPlayer, ZegoMediaPlayerFirstFrameEvent what) {
                // Reads secondaryEventListener at event time, which releaseSecondaryPlayer may
                // have cleared.
                if( secondaryEventListener!=null ){
                    secondaryEventListener.onFirstFrame();
                }
                super.onMediaPlayerFirstFrameEvent(mediaPlayer, what);
            }

            @Override
            public void onMediaPlayerRenderingProgress(ZegoMediaPlayer mediaPlayer, long timestamp) {
                super.onMediaPlayerRenderingProgress(mediaPlayer, timestamp);
            }

            @Override
            public void onMediaPlayerFrequencySpectrumUpdate(ZegoMediaPlayer mediaPlayer, float[] pcmArray) {
                super.onMediaPlayerFrequencySpectrumUpdate(mediaPlayer, pcmArray);
            }

            @Override
            public void onMediaPlayerRecvSEI(ZegoMediaPlayer mediaPlayer, byte[] data) {
                super.onMediaPlayerRecvSEI(mediaPlayer, data);
            }

            @Override
            public void onMediaPlayerVideoSizeChanged(ZegoMediaPlayer mediaPlayer, int width, int height) {
                super.onMediaPlayerVideoSizeChanged(mediaPlayer, width, height);
            }

            @Override
            public void onMediaPlayerSoundLevelUpdate(ZegoMediaPlayer mediaPlayer, float soundLevel) {
                super.onMediaPlayerSoundLevelUpdate(mediaPlayer, soundLevel);
            }

            @Override
            public void onMediaPlayerPlayingProgress(ZegoMediaPlayer mediaPlayer, long millisecond) {

                // This listener is the one setSecondaryProgressListener assigns, and
                // releaseSecondaryPlayer leaves it in place.
                if( secondaryProgressListener != null ){
                    secondaryProgressListener.onProgress(millisecond);
                }
                super.onMediaPlayerPlayingProgress(mediaPlayer, millisecond);
            }

            @Override
            public void onMediaPlayerStateUpdate(ZegoMediaPlayer mediaPlayer, ZegoMediaPlayerState state, int errorCode) {
                super.onMediaPlayerStateUpdate(mediaPlayer, state, errorCode);
                // Any non-zero code is reported as an error before the state is even looked at.
                if( errorCode!=0 ){
                    if( secondaryEventListener!=null ){
                        secondaryEventListener.onError();
                    }
                }else {
                    if( state.value() == ZegoMediaPlayerState.PLAY_ENDED.value() ) {
                        if (secondaryEventListener != null) {
                            // End of playback is reported as onStall immediately followed by
                            // onResume, in that order, on the same listener.
                            secondaryEventListener.onStall();
                            secondaryEventListener.onResume();
                        }
                    }

                }
            }

            @Override
            public void onMediaPlayerNetworkEvent(ZegoMediaPlayer mediaPlayer, ZegoMediaPlayerNetworkEvent networkEvent) {
                // Buffering begin maps to onStall and buffering end to onResume on the state
                // listener, not the event listener.
                if( networkEvent.value() == ZegoMediaPlayerNetworkEvent.BUFFER_BEGIN.value() ){
                    if( secondaryStateListener !=null ){
                        secondaryStateListener.onStall();
                    }
                }else if( networkEvent.value() == ZegoMediaPlayerNetworkEvent.BUFFER_ENDED.value() ){
                    if( secondaryStateListener !=null ){
                        secondaryStateListener.onResume();
                    }
                }
                super.onMediaPlayerNetworkEvent(mediaPlayer, networkEvent);
            }
        });
    }

    public void attachTertiaryListeners( ZegoMediaPlayer mediaPlayer ) {
        if( mediaPlayer==null ) return;
        mediaPlayer.setProgressInterval(100);
        // Same mapping as the primary handler: first frame, progress, error, PLAY_ENDED as
        // onStall, and buffering as stall/resume.
        mediaPlayer.setEventHandler(new IZegoMediaPlayerEventHandler() {
            @Override
            public void onMediaPlayerLocalCache(ZegoMediaPlayer mediaPlayer, int errorCode, String resource, String cachePath) {
                super.onMediaPlayerLocalCache(mediaPlayer, errorCode, resource, cachePath);
            }

            @Override
            public void onMediaPlayerFirstFrameEvent(ZegoMediaPlayer mediaPlayer, ZegoMediaPlayerFirstFrameEvent what) {
                if( tertiaryEventListener!=null ){
                    tertiaryEventListener.onFirstFrame();
                }
                super.onMediaPlayerFirstFrameEvent(mediaPlayer, what);
            }

            @Override
            public void onMediaPlayerRenderingProgress(ZegoMediaPlayer mediaPlayer, long timestamp) {
                super.onMediaPlayerRenderingProgress(mediaPlayer, timestamp);
            }

            @Override
            public void onMediaPlayerFrequencySpectrumUpdate(ZegoMediaPlayer mediaPlayer, float[] pcmArray) {
                super.onMediaPlayerFrequencySpectrumUpdate(mediaPlayer, pcmArray);
            }

            @Override
            public void onMediaPlayerRecvSEI(ZegoMediaPlayer mediaPlayer, byte[] data) {
                super.onMediaPlayerRecvSEI(mediaPlayer, data);
            }

            @Override
            public void onMediaPlayerVideoSizeChanged(ZegoMediaPlayer mediaPlayer, int width, int height) {
                super.onMediaPlayerVideoSizeChanged(mediaPlayer, width, height);
            }

            @Override
            public void onMediaPlayerSoundLevelUpdate(ZegoMediaPlayer mediaPlayer, float soundLevel) {
                super.onMediaPlayerSoundLevelUpdate(mediaPlayer, soundLevel);
            }

            @Override
            public void onMediaPlayerPlayingProgress(ZegoMediaPlayer mediaPlayer, long millisecond) {
                if( tertiaryProgressListener != null ){
                    tertiaryProgressListener.onProgress(millisecond);
                }
                super.onMediaPlayerPlayingProgress(mediaPlayer, millisecond);
            }

            @Override
            public void onMediaPlayerStateUpdate(ZegoMediaPlayer mediaPlayer, ZegoMediaPlayerState state, int errorCode) {
                super.onMediaPlayerStateUpdate(mediaPlayer, state, errorCode);
                // A non-zero code goes to onError; with code 0, only PLAY_ENDED leads to onStall.
                if( errorCode!=0 ){
                    if( tertiaryEventListener!=null ){
                        tertiaryEventListener.onError();
                    }
                }else {
                    if( state.value() == ZegoMediaPlayerState.PLAY_ENDED.value() ) {
                        if (tertiaryEventListener != null) {
                            tertiaryEventListener.onStall();
                        }
                    }
                }
            }

            @Override
            public void onMediaPlayerNetworkEvent(ZegoMediaPlayer mediaPlayer, ZegoMediaPlayerNetworkEvent networkEvent) {
                // The state listener here has no setter and is read straight from the public
                // field.
                if( networkEvent.value() == ZegoMediaPlayerNetworkEvent.BUFFER_BEGIN.value() ){
                    if( tertiaryStateListener !=null ){
                        tertiaryStateListener.onStall();
                    }
                }else if( networkEvent.value() == ZegoMediaPlayerNetworkEvent.BUFFER_ENDED.value() ){
                    if( tertiaryStateListener !=null ){
                        tertiaryStateListener.onResume();
                    }
                }
                super.onMediaPlayerNetworkEvent(mediaPlayer, networkEvent);
            }
        });
    }

    public void attachBackgroundListeners( ZegoMediaPlayer mediaPlayer ) {
        if( mediaPlayer==null ) return;
        mediaPlayer.setProgressInterval(100);
        // Same mapping as the tertiary handler, driving the background listener fields.
        mediaPlayer.setEventHandler(new IZegoMediaPlayerEventHandler() {
            @Override
            public void onMediaPlayerLocalCache(ZegoMediaPlayer mediaPlayer, int errorCode, String resource, String cachePath) {
                super.onMediaPlayerLocalCache(mediaPlayer, errorCode, resource, cachePath);
            }

            @Override
            public void onMediaPlayerFirstFrameEvent(ZegoMediaPlayer mediaPlayer, ZegoMediaPlayerFirstFrameEvent what) {
                if( backgroundEventListener!=null ){
                    backgroundEventListener.onFirstFrame();
                }
                super.onMediaPlayerFirstFrameEvent(mediaPlayer, what);
            }

            @Override
            public void onMediaPlayerRenderingProgress(ZegoMediaPlayer mediaPlayer, long timestamp) {
                super.onMediaPlayerRenderingProgress(mediaPlayer, timestamp);
            }

            @Override
            public void onMediaPlayerFrequencySpectrumUpdate(ZegoMediaPlayer mediaPlayer, float[] pcmArray) {
                super.onMediaPlayerFrequencySpectrumUpdate(mediaPlayer, pcmArray);
            }

            @Override
            public void onMediaPlayerRecvSEI(ZegoMediaPlayer mediaPlayer, byte[] data) {
                super.onMediaPlayerRecvSEI(mediaPlayer, data);
            }

            @Override
            public void onMediaPlayerVideoSizeChanged(ZegoMediaPlayer mediaPlayer, int width, int height) {
                super.onMediaPlayerVideoSizeChanged(mediaPlayer, width, height);
            }

            @Override
            public void onMediaPlayerSoundLevelUpdate(ZegoMediaPlayer mediaPlayer, float soundLevel) {
                super.onMediaPlayerSoundLevelUpdate(mediaPlayer, soundLevel);
            }

            @Override
            public void onMediaPlayerPlayingProgress(ZegoMediaPlayer mediaPlayer, long millisecond) {
                if( backgroundProgressListener != null ){
                    backgroundProgressListener.onProgress(millisecond);
                }
                super.onMediaPlayerPlayingProgress(mediaPlayer, millisecond);
            }

            @Override
            public void onMediaPlayerStateUpdate(ZegoMediaPlayer mediaPlayer, ZegoMediaPlayerState state, int errorCode) {
                super.onMediaPlayerStateUpdate(mediaPlayer, state, errorCode);
                // Error codes take priority; a clean PLAY_ENDED leads to onStall only.
                if( errorCode!=0 ){
                    if( backgroundEventListener!=null ){
                        backgroundEventListener.onError();
                    }
                }else {
                    if( state.value() == ZegoMediaPlayerState.PLAY_ENDED.value() ) {
                        if (backgroundEventListener != null) {
                            backgroundEventListener.onStall();
                        }
                    }
                }
            }

            @Override
            public void onMediaPlayerNetworkEvent(ZegoMediaPlayer mediaPlayer, ZegoMediaPlayerNetworkEvent networkEvent) {
                // Other network events besides buffering begin and end are ignored.
                if( networkEvent.value() == ZegoMediaPlayerNetworkEvent.BUFFER_BEGIN.value() ){
                    if( backgroundStateListener !=null ){
                        backgroundStateListener.onStall();
                    }
                }else if( networkEvent.value() == ZegoMediaPlayerNetworkEvent.BUFFER_ENDED.value() ){
                    if( backgroundStateListener !=null ){
                        backgroundStateListener.onResume();
                    }
                }
                super.onMediaPlayerNetworkEvent(mediaPlayer, networkEvent);
            }
        });
    }

    /**
     * The primary, tertiary and background progress listeners have no setter and are assigned
     * through their public fields.
     */
    public void setSecondaryProgressListener(ProgressListener listener) {
        this.secondaryProgressListener = listener;
    }

    // 设置各自音量
    public void setPrimaryVolume(int volume) {
        // Stored even when the primary player is missing, and then used for every player created
        // later; for example, after setPrimaryVolume(80), a secondary player rebuilt by
        // initPlayers starts at 80.
        this.playVolume = volume;
        if (primaryPlayer == null) {
            return;
        }
        primaryPlayer.setPlayVolume(volume);
    }

    public void setSecondaryVolume(int volume) {
        // Unlike setPrimaryVolume, this leaves playVolume alone, so the value lasts only as long
        // as this player instance.
        if (secondaryPlayer == null) {
            return;
        }
        secondaryPlayer.setPlayVolume(volume);
    }

    public void setTertiaryVolume(int volume) {
        if (tertiaryPlayer == null) {
            return;
        }
        tertiaryPlayer.setPlayVolume(volume);
    }

    public void setBackgroundVolume(int volume) {
        if (backgroundPlayer == null) {
            // When the background player is missing this runs initPlayers, which creates every
            // missing player before the volume is applied.
            initPlayers();
        }
        if (backgroundPlayer == null) {
            return;
        }
        backgroundPlayer.setPlayVolume(volume);
    }

    public void enablePrimaryLoop(int loopCount) {
        // Turns repeat on whatever the argument is; setLoopCount(0) is the only path here that
        // turns primary repeat off again.
        if (primaryPlayer == null) {
            initPlayers();
        }
        if (primaryPlayer == null) {
            return;
        }
        primaryPlayer.enableRepeat(true);
    }

    public void enableSecondaryLoop(int loopCount) {
        // Creates missing players first, then turns repeat on for the secondary player.
        if (secondaryPlayer == null) {
            initPlayers();
        }
        if (secondaryPlayer == null) {
            return;
        }
        secondaryPlayer.enableRepeat(true);
    }

    public void enableTertiaryLoop(int loopCount) {
        // Same lazy creation as the other loop methods, then repeat on for the tertiary player.
        if (tertiaryPlayer == null) {
            initPlayers();
        }
        if (tertiaryPlayer == null) {
            return;
        }
        tertiaryPlayer.enableRepeat(true);

    }

    public void enableBackgroundLoop(int loopCount) {
        // initPlayers also creates the background player, so one call here can build all four.
        if (backgroundPlayer == null) {
            initPlayers();
        }
        if (backgroundPlayer == null) {
            return;
        }
        backgroundPlayer.enableRepeat(true);
    }

    // 取secondaryPlayer的总时长，未创建时返回 10000
    public long getSecondaryDuration() {
        if (secondaryPlayer != null) {
            // Delegates to the SDK, which can only report a length once a resource is loaded.
            return secondaryPlayer.getTotalDuration();
        }
        return 10000;

    }

    /**
     * Unlike bindPrimaryView, this first creates any missing players, so a View can be bound
     * before anything is loaded.
     */
    public void bindPrimaryViewWithInit(View videoView) {
        if (primaryPlayer == null) {
            initPlayers();
        }
        if (primaryPlayer == null) {
            return;
        }
        ZegoCanvas canvas = new ZegoCanvas(videoView);
        canvas.viewMode = ZegoViewMode.ASPECT_FILL; // 等比例填充模式
        primaryPlayer.setPlayerCanvas(canvas);
    }

    public void bindSecondaryViewWithInit(View videoView) {
        // Missing players are created first, so the View binds even right after
        // releaseSecondaryPlayer.
        if (secondaryPlayer == null) {
            initPlayers();
        }
        if (secondaryPlayer == null) {
            return;
        }
        ZegoCanvas canvas = new ZegoCanvas(videoView);
        canvas.viewMode = ZegoViewMode.ASPECT_FILL; // 等比例填充模式
        secondaryPlayer.setPlayerCanvas(canvas);
    }

    public void bindTertiaryCanvas(View videoView) {

        // Behaves like bindTertiaryView: no lazy creation, and it returns quietly when the player
        // is missing.
        if (tertiaryPlayer == null) {
            return;
        }
        ZegoCanvas canvas = new ZegoCanvas(videoView);
        canvas.viewMode = ZegoViewMode.ASPECT_FILL; // 等比例填充模式
        tertiaryPlayer.setPlayerCanvas(canvas);
    }

    public void bindBackgroundCanvas(View videoView) {
        // Same as bindBackgroundView; returns without creating the player when it is missing.
        if (backgroundPlayer == null) {
            return;
        }
        ZegoCanvas canvas = new ZegoCanvas(videoView);
        canvas.viewMode = ZegoViewMode.ASPECT_FILL; // 等比例填充模式
        backgroundPlayer.setPlayerCanvas(canvas);
    }

}
