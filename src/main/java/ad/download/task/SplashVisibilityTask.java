/*
 * Polls a splash container every 200 ms while the manager is alive and adjusts the video's sound
 * on the main thread. While the container is not visible, the video is muted and muteState records
 * whether it was audible before. Once the container is visible again, the overlay layout is hidden
 * and the video is started, or unmuted if it was audible before hiding. Each run posts a fresh
 * instance to the thread handler, so polling ends only when isDestroy becomes true; while paused
 * is set the check is skipped but polling continues.
 */
package ad.download.task;

import android.view.View;
import android.view.ViewGroup;

import com.tp.adx.sdk.InnerSplashMgr;
import com.tp.adx.sdk.common.InnerTaskManager;
import ad.download.ui.widget.creative.AdCreativeHolder;

public class SplashVisibilityTask implements Runnable {
    public final InnerSplashMgr splashMgr;
    public final ViewGroup container;

    public SplashVisibilityTask(InnerSplashMgr splashMgr, ViewGroup container) {
        this.splashMgr = splashMgr;
        this.container = container;
    }

    @Override
    public void run() {
        String tag = "isDestroy = " + splashMgr.isDestroy + " checkViewHasVisible(viewGroup) = " + InnerSplashMgr.checkViewHasVisible(splashMgr,container);
        if (splashMgr.isDestroy) {
            return;
        }
        InnerTaskManager.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (!splashMgr.paused) {
                    if (!(InnerSplashMgr.checkViewHasVisible(splashMgr,container))) {
                        if (splashMgr.adHolder != null) {
                            AdCreativeHolder adHolder = splashMgr.adHolder;
                            if (adHolder.mediaView != null) {
                                // Records the mute state at hide time: 1 was muted, 0 was audible.
                                // A muted video with state 0 was muted by an earlier hidden poll, so the state is kept.
                                if (!(adHolder.muteState == 0 && adHolder.mediaView.isMute())) {
                                    adHolder.muteState = adHolder.mediaView.isMute() ? 1 : 0;
                                }
                                String tag = "isPauseMuteState = "+adHolder.muteState;
                                if (adHolder.muteState == 0  ) {
                                    adHolder.mediaView.setMute(true);
                                }
                            }
                        }
                    } else {
                        AdCreativeHolder adHolder = splashMgr.adHolder;
                        if (adHolder.layout != null) {
                            adHolder.layout.setVisibility(View.GONE);
                        }
                        if ( adHolder.mediaView != null ) {
                                // A stopped video is started rather than unmuted, and its sound is
                                // restored by the next poll, which finds it playing.
                                if (!adHolder.mediaView.isPlaying()) {
                                    adHolder.mediaView.start();
                                } else {
                                    String tag = "isPauseMuteState = "+adHolder.muteState;
                                    // Sound comes back only when the video was audible at hide
                                    // time (muteState 0), so a video that was already muted stays
                                    // muted.
                                    if (adHolder.muteState == 0) {
                                        adHolder.mediaView.setMute(false);
                                    }
                                }
                        }
                    }
                }
            }
        });
        // isDestroy is checked again here, so a manager destroyed during this run gets no further
        // poll.
        if (!splashMgr.isDestroy) {
            InnerTaskManager.getInstance().getThreadHandler().postDelayed(new SplashVisibilityTask(splashMgr,container), 200L);
        }
    }
}
