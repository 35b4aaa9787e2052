// Stand-in for the TP ADX SDK (com.tp.adx, com.tp.ads; its UI, com.tp.adx.sdk.ui, is in the app),
// not served: the ad exchange and its server are not rebuilt here, so no ad ever loads. Only what
// the app calls.
// The base of a resource download; the app's loader fills in its steps.
package com.tp.adx.sdk.util;

import com.tp.adx.sdk.common.task.InnerWorker;

import java.io.InputStream;
import java.util.Map;

public abstract class ResourceDownloadBaseUrlLoader {
    public String mURL;

    public ResourceDownloadBaseUrlLoader(String url) {
        this.mURL = url;
    }

    public abstract void startWorker(InnerWorker worker);

    public abstract Map<String, String> onPrepareHeaders();

    public abstract void onLoadFailedCallback(String requestURL, String msg);

    public abstract void onLoadFinishCallback();

    public abstract boolean saveHttpResource(InputStream stream);

    public abstract void onErrorAgent(String act, String msg);
}
