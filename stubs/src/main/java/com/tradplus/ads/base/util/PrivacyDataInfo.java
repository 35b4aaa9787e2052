// Stand-in for the TradPlus SDK (com.tradplus.ads), not served: the ad network and its server are
// not rebuilt here; every load reports no fill. Only what the app calls.
package com.tradplus.ads.base.util;

import android.os.Build;

public class PrivacyDataInfo {
    private static final PrivacyDataInfo INSTANCE = new PrivacyDataInfo();

    public static PrivacyDataInfo getInstance() {
        return INSTANCE;
    }

    public int getOSVersion() {
        return Build.VERSION.SDK_INT;
    }
}
