/*
 * Wraps the platform VideoView so a caller hears of readiness through
 * GiftAnimHelper.OnPreparedListener and stops playback with stop().
 */
package com.tencent.qcloud.tim.uikit.component.video;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

import app.framework.base.di.component.GiftAnimHelper;

/**
 * 聊天里的视频播放 (全屏看视频消息): 系统 VideoView, 准备好时告诉 OnPreparedListener, stop() 停止并释放.
 */
public class UIKitVideoView extends VideoView {

    public UIKitVideoView(Context context) {
        super(context);
    }

    public UIKitVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnPreparedListener(final GiftAnimHelper.OnPreparedListener listener) {
        // A wrapper is installed even when the listener is null; readiness is then simply ignored.
        super.setOnPreparedListener(mp -> {
            if (listener != null) {
                // The platform's MediaPlayer is not passed on; the listener always receives null.
                listener.onPrepared(null);
            }
        });
    }

    public void stop() {
        stopPlayback();
    }
}
