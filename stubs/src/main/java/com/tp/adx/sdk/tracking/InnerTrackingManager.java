// Stand-in for the TP ADX SDK (com.tp.adx, com.tp.ads; its UI, com.tp.adx.sdk.ui, is in the app),
// not served: the ad exchange and its server are not rebuilt here, so no ad ever loads. Only what
// the app calls.
// A tracking URL can't be reached here: each request answers a failure.
package com.tp.adx.sdk.tracking;

public class InnerTrackingManager {
    private static final InnerTrackingManager INSTANCE = new InnerTrackingManager();
    private static final int ERROR_NO_NETWORK = 10000;

    public interface InnerTrackingListener {
        void onSuccess(String url);

        void onFailed(int errorCode, String msg);
    }

    public static InnerTrackingManager getInstance() {
        return INSTANCE;
    }

    public void innerTracking(String url, InnerTrackingListener listener) {
        if (listener != null) {
            listener.onFailed(ERROR_NO_NETWORK, "tracking not sent: " + url);
        }
    }
}
