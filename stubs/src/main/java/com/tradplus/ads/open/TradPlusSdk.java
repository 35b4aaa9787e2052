// Stand-in for the TradPlus SDK (com.tradplus.ads), not served: the ad network and its server are
// not rebuilt here; every load reports no fill. Only what the app calls: the SDK's start with the
// app id (TradPlusSdkTask), which it keeps.
package com.tradplus.ads.open;

import android.content.Context;

public class TradPlusSdk {
    private static volatile String appId;

    public static void initSdk(Context context, String appId) {
        TradPlusSdk.appId = appId;
    }
}
