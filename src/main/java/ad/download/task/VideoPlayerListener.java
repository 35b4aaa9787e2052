/*
 * Player callbacks for a full-screen video ad that drive the activity's countdown, skip, reward
 * and end-card state. Play start makes the countdown visible and reports video start, progress 0
 * and the impression. Progress updates count down over at most the first 30 seconds, enable
 * skipping after skipTime or grant the reward when rewardType is 1, and force the end card past 30
 * seconds. Completion shows the end card at most once, and a show failure reports show end and
 * then shows the end card directly.
 */
package ad.download.task;

import android.view.View;

import com.tp.adx.open.TPInnerMediaView;
import com.tp.adx.sdk.ui.InnerActivity;

public class VideoPlayerListener implements TPInnerMediaView.OnPlayerListener {
    public final InnerActivity activity;

    public VideoPlayerListener(InnerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onVideoPlayStart() {
        if (activity.adListener != null) {
            activity.adListener.onVideoStart();
        }
        if (activity.bidInfo != null) {
            VideoProgressReporter.getInstance().sendProgressNotification(0, activity.bidInfo);
        }
        activity.countdownView.setVisibility(View.VISIBLE);
        TrackingUrls.trackImpression(activity.bidInfo, activity.eventMessage,activity.trackParams);
        if (activity.adListener != null) {
            activity.adListener.onAdImpression();
        }
    }

    @Override
    public void onVideoUpdateProgress(int currentPosition, int totalDuration) {
        // The countdown runs over at most 30000 ms. For example, a 45000 ms video at position
        // 12000 gives (30000 - 12000) / 1000 = 18 and shows 19s, while a 20000 ms video at
        // position 5000 gives 15 and shows 16s.
        int duration = activity.mediaView.getVideoLength() < 30000 ? activity.mediaView.getVideoLength() : 30000;
        int progress = duration - currentPosition;
        progress = progress / 1000;
        // Integer division truncates toward zero, so up to 999 ms past the capped length still
        // gives 0 and shows 1s; positions after that leave the text unchanged.
        if (progress >= 0) {
            int durationSeconds = activity.mediaView.getVideoLength() / 1000 < 30 ? activity.mediaView.getVideoLength() / 1000 : 30;
            if (activity.rewardType != 1) {
                // skipTime is compared in whole seconds, so a skipTime of 5 allows skipping from
                // position 5000 ms.
                if (currentPosition / 1000 >= activity.skipTime) {
                    //after skip time ,can skip video
                    activity.countdownView.setText((progress + 1) + "s | 跳过");
                    InnerActivity.setSkippable(activity, true);
                } else {
                    activity.countdownView.setText((progress + 1) + "s");
                }
            } else {
                activity.countdownView.setText("观看" + (progress + 1) + "秒即可获得奖励");
            }
            if (activity.rewardType == 1) {
                // The reward is granted once the position reaches the capped length in whole
                // seconds, for example 30000 for any video of 30 s or longer, and rewarded
                // prevents it from being granted again.
                if (currentPosition >= (durationSeconds * 1000) && !activity.rewarded) {
                    //after duration, gain reward
                    InnerActivity.setRewarded(activity, true);
                }
            }
        }
        // Past 30 whole seconds, that is from position 31000, playback jumps to the end and the
        // end-card path runs; endCardShown keeps this to once even if onVideoPlayCompletion
        // follows.
        if (currentPosition / 1000 > 30 && !activity.endCardShown) {
            InnerActivity.setEndCardShown(activity, true);
            activity.mediaView.seekToEnd();
            InnerActivity.onVideoComplete(activity);
        }
    }

    @Override
    public void onVideoPlayProgress(int currentPosition) {
        if (activity.bidInfo != null) {
            VideoProgressReporter.getInstance().sendProgressNotification(currentPosition, activity.bidInfo);
        }
    }

    @Override
    public void onVideoMute() {
    }

    @Override
    public void onVideoNoMute() {
    }

    @Override
    public void onVideoPlayCompletion() {
        // Returns early when the 30-second cutoff in onVideoUpdateProgress has already shown the
        // end card.
        if (activity.endCardShown) {
            return;
        }
        InnerActivity.setEndCardShown(activity, true);
        InnerActivity.onVideoComplete(activity);
    }

    @Override
    public void onVideoShowFailed() {
        activity.sendShowEndAdMessage();
        activity.showEndCard();
    }
}
