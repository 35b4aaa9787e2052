// Stand-in for the TradPlus SDK (com.tradplus.ads), not served: the ad network and its server are
// not rebuilt here; every load reports no fill. Only what the app calls.
package com.tradplus.ads.open;

import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;

public interface LoadAdEveryLayerListener {
    void onAdAllLoaded(boolean isLoaded);

    void oneLayerLoadFailed(TPAdError error, TPAdInfo adInfo);

    void oneLayerLoaded(TPAdInfo adInfo);

    void onAdStartLoad(String adUnitId);

    void oneLayerLoadStart(TPAdInfo adInfo);

    void onBiddingStart(TPAdInfo adInfo);

    void onBiddingEnd(TPAdInfo adInfo, TPAdError error);

    void onAdIsLoading(String adUnitId);
}
