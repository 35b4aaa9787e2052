// Stand-in for the TP ADX SDK (com.tp.adx, com.tp.ads; its UI, com.tp.adx.sdk.ui, is in the app),
// not served: the ad exchange and its server are not rebuilt here, so no ad ever loads. Only what
// the app calls.
// The ad's video view: it plays nothing, and a started video reports that it can't be shown.
package com.tp.adx.open;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.tp.adx.sdk.bean.TPPayloadInfo;

public class TPInnerMediaView extends FrameLayout {
    private OnPlayerListener playerListener;
    private boolean mute;

    public interface OnPlayerListener {
        void onVideoPlayStart();

        void onVideoUpdateProgress(int currentPosition, int totalDuration);

        void onVideoPlayProgress(int currentPosition);

        void onVideoMute();

        void onVideoNoMute();

        void onVideoPlayCompletion();

        void onVideoShowFailed();
    }

    public TPInnerMediaView(Context context) {
        super(context);
    }

    public TPInnerMediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** actionListener: the app's own action listener (never called here). */
    public void setVideoConfig(TPPayloadInfo.SeatBid.BidCn bidInfo, Object actionListener) {
    }

    public void setOnPlayerListener(OnPlayerListener listener) {
        this.playerListener = listener;
    }

    public void setIsMute(boolean mute) {
        this.mute = mute;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
        if (playerListener != null) {
            if (mute) {
                playerListener.onVideoMute();
            } else {
                playerListener.onVideoNoMute();
            }
        }
    }

    public void start() {
        if (playerListener != null) {
            playerListener.onVideoShowFailed();
        }
    }

    public void pause() {
    }

    public void release() {
    }

    public void seekToEnd() {
    }

    public boolean isMute() {
        return mute;
    }

    public boolean isPlaying() {
        return false;
    }

    /** Milliseconds. */
    public int getVideoLength() {
        return 0;
    }
}
