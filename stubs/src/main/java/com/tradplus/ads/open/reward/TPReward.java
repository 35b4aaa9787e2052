// Stand-in for the TradPlus SDK (com.tradplus.ads), not served: the ad network and its server are
// not rebuilt here; every load reports no fill. Only what the app calls.
// A load answers on the main thread: the listener hears onAdFailed (no fill) and the every-layer
// listener onAdAllLoaded(false); nothing is ever ready to show.
package com.tradplus.ads.open.reward;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.open.LoadAdEveryLayerListener;

import java.util.Map;

public class TPReward {
    /** The network's "no fill" code. */
    private static final int NO_FILL = 12;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final String adUnitId;
    private RewardAdListener listener;
    private LoadAdEveryLayerListener allAdLoadListener;
    private boolean destroyed;

    public TPReward(Context context, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(RewardAdListener listener) {
        this.listener = listener;
    }

    public void setAllAdLoadListener(LoadAdEveryLayerListener listener) {
        this.allAdLoadListener = listener;
    }

    public void setCustomParams(Map<String, Object> params) {
    }

    public void loadAd() {
        MAIN.post(() -> {
            if (destroyed) {
                return;
            }
            if (listener != null) {
                listener.onAdFailed(new TPAdError(NO_FILL, "no fill"));
            }
            if (allAdLoadListener != null) {
                allAdLoadListener.onAdAllLoaded(false);
            }
        });
    }

    public boolean isReady() {
        return false;
    }

    /** Nothing is ready, so nothing is shown. */
    public void showAd(Activity activity, String sceneId) {
    }

    public void onDestroy() {
        destroyed = true;
        listener = null;
        allAdLoadListener = null;
    }
}
