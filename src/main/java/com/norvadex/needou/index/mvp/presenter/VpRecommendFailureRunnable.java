/*
 * Posted to the UI thread by VpRecommendGeeTokenCallback.tokenFaiure when GeeguardHelper could not
 * supply the second token. It replays into IndexPresenter.loadVpRecommend the request values kept
 * by the VpRecommendTokenCallback, together with the first token, and passes an empty string as
 * the Geeguard token, so the recommendation page still loads without it.
 */
package com.norvadex.needou.index.mvp.presenter;

class VpRecommendFailureRunnable implements Runnable {
    private VpRecommendGeeTokenCallback geeCallback;

    public VpRecommendFailureRunnable(VpRecommendGeeTokenCallback geeCallback) {
        this.geeCallback = geeCallback;
    }

    @Override
    public void run() {
        // The argument order must match loadVpRecommend's parameter list exactly.
        geeCallback.callback.presenter.loadVpRecommend(
                geeCallback.callback.isRefresh,
                geeCallback.callback.offset,
                geeCallback.callback.position,
                geeCallback.callback.source,
                geeCallback.callback.pageSIze,
                geeCallback.callback.region,
                geeCallback.callback.regionId,
                geeCallback.callback.cityId,
                geeCallback.callback.ageStart,
                geeCallback.callback.education,

                geeCallback.callback.ageEnd,
                geeCallback.callback.occupation,
                geeCallback.callback.income,
                geeCallback.callback.maritalStatusConf,
                geeCallback.callback.userTag,
                geeCallback.callback.heightStart,
                geeCallback.callback.heightEnd,
                geeCallback.token,
                "");
    }
}
