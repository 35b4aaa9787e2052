/*
 * Posted to the UI thread by VpRecommendGeeTokenCallback once GeeguardHelper has produced a token.
 * It calls IndexPresenter.loadVpRecommend with the request values kept by the
 * VpRecommendTokenCallback, the HTProtect token held by the Geeguard callback and the Geeguard
 * token given to this runnable, which may be null as received. Apart from that last argument it
 * matches VpRecommendFailureRunnable.
 */
package com.norvadex.needou.index.mvp.presenter;

class VpRecommendSuccessRunnable implements Runnable {
    private VpRecommendGeeTokenCallback geeCallback;
    private  String geeToken;

    public VpRecommendSuccessRunnable(VpRecommendGeeTokenCallback geeCallback,
                                      String geeToken) {
        this.geeCallback = geeCallback;
        this.geeToken = geeToken;
    }

    @Override
    public void run() {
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
                geeToken);
    }
}
