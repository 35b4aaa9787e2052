// Stand-in for the TP ADX SDK (com.tp.adx, com.tp.ads; its UI, com.tp.adx.sdk.ui, is in the app),
// not served: the ad exchange and its server are not rebuilt here, so no ad ever loads. Only what
// the app calls.
package com.tp.adx.sdk.common;

import android.app.Activity;
import android.content.Context;

public class GlobalInner {
    private static final GlobalInner INSTANCE = new GlobalInner();

    private Context context;
    private Activity activity;
    private String wxAppId;

    public static GlobalInner getInstance() {
        return INSTANCE;
    }

    /** Null until the SDK is set up, which the app never does here. */
    public Context getContext() {
        return context;
    }

    public Activity getActivity() {
        return activity;
    }

    public String getWxAppId() {
        return wxAppId;
    }
}
