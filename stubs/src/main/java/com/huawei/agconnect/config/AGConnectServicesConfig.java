// Stand-in for Huawei push (com.huawei.hms, com.huawei.agconnect, com.huawei.hmf), not served: there
// is no Huawei Mobile Services here; only what the app calls.
// The app ships no agconnect-services file, so every value is absent (null).
package com.huawei.agconnect.config;

import android.content.Context;

public class AGConnectServicesConfig {
    private static final AGConnectServicesConfig INSTANCE = new AGConnectServicesConfig();

    public static AGConnectServicesConfig fromContext(Context context) {
        return INSTANCE;
    }

    public String getString(String path) {
        return null;
    }
}
