// Stand-in for the TP ADX SDK (com.tp.adx, com.tp.ads; its UI, com.tp.adx.sdk.ui, is in the app),
// not served: the ad exchange and its server are not rebuilt here, so no ad ever loads. Only what
// the app calls.
package com.tp.adx.open;

public abstract class TPInnerAdListener {
    public void onAdLoaded() {
    }

    public void onAdLoadFailed(AdError error) {
    }

    public void onAdImpression() {
    }

    public void onAdClicked() {
    }

    public void onAdClosed() {
    }

    public void onReward() {
    }

    public void onVideoStart() {
    }

    public void onVideoEnd() {
    }
}
