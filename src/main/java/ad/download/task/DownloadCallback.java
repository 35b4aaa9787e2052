/*
 * Completion callback for a splash ad's media download. On success it marks the manager loaded,
 * notifies the ad listener, reports download end with status 1, fires win tracking for the bid and
 * reports network-load end 1. On failure it reports network-load end 2, load error 1006 and
 * download end with status 18. Each event is skipped when its listener or event message is null,
 * and the stored start time goes with both download-end events.
 */
package ad.download.task;

import com.tp.adx.open.AdError;
import com.tp.adx.sdk.InnerSplashMgr;

public class DownloadCallback implements DownloadTask.Callback2 {
    public final InnerSplashMgr splashMgr;
    public final long startTime;

    public DownloadCallback(InnerSplashMgr splashMgr, long startTime) {
        this.splashMgr = splashMgr;
        this.startTime = startTime;
    }

    @Override
    public void onSuccess() {
        splashMgr.adLoaded = true;
        if (splashMgr.adListener != null) {
            splashMgr.adListener.onAdLoaded();
        }
        if (splashMgr.eventMessage != null) {
            splashMgr.eventMessage.sendDownloadAdEnd("5840", 1, startTime);
        }
        TrackingUrls.trackWin(splashMgr.bidInfo);
        if (splashMgr.eventMessage != null) {
            splashMgr.eventMessage.sendLoadAdNetworkEnd(1);
        }
    }

    @Override
    public void onFailed(AdError error) {
        if (splashMgr.eventMessage != null) {
            splashMgr.eventMessage.sendLoadAdNetworkEnd(2);
        }
        if (splashMgr.adListener != null) {
            LoadFailureNotifier.notifyLoadFailed(1006, "ad media source download fail", splashMgr.adListener);
        }
        if (splashMgr.eventMessage != null) {
            splashMgr.eventMessage.sendDownloadAdEnd("5840", 18, startTime);
        }
    }
}
