/*
 * Reports how an ad's media download ended to an InnerNativeMgr. On failure it sends error 1006 to
 * the listener and event code 18. On success it sets mgr.o, calls onAdLoaded, sends event code 1
 * and tracks the win through mgr.m. Both paths pass the stored start time to sendDownloadAdEnd.
 */
package ad.download.task;

import com.tp.adx.open.AdError;
import com.tp.adx.open.TPInnerAdListener;
import com.tp.adx.sdk.InnerNativeMgr;
import com.tp.adx.sdk.event.InnerSendEventMessage;

public class MediaDownloadCallback implements DownloadTask.Callback2 {
    public final InnerNativeMgr mgr;
    /**
     * Passed unchanged to sendDownloadAdEnd on either outcome.
     */
    public final long startTime;
    public MediaDownloadCallback(InnerNativeMgr mgr, long startTime) {
        this.mgr = mgr;
        this.startTime = startTime;
    }
    @Override
    public void onFailed(AdError adError) {
        mgr.l.sendLoadAdNetworkEnd(2);
        TPInnerAdListener listener = mgr.d;
        if (listener != null) {
            LoadFailureNotifier.notifyLoadFailed(1006, "ad media source download fail", listener);
        }
        InnerSendEventMessage eventMessage = mgr.l;
        if (eventMessage != null) {
            eventMessage.sendDownloadAdEnd("5840", 18, startTime);
        }
    }

    @Override
    public void onSuccess() {
        mgr.o = true;
        TPInnerAdListener listener = mgr.d;
        if (listener != null) {
            listener.onAdLoaded();
        }
        InnerSendEventMessage eventMessage = mgr.l;
        if (eventMessage != null) {
            eventMessage.sendDownloadAdEnd("5840", 1, startTime);
        }
        // trackWin runs only on success, after the listener has been told the ad loaded.
        // sendLoadAdNetworkEnd then closes with 1, where failure sends 2.
        TrackingUrls.trackWin(mgr.m);
        mgr.l.sendLoadAdNetworkEnd(1);
    }
}
