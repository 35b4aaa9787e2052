/*
 * First step of the recommendation token chain that IndexPresenter.requestVpRecommend starts for
 * sources 0 and 1. It is built with a copy of every request argument, kept in final
 * package-private fields that VpRecommendSuccessRunnable and VpRecommendFailureRunnable read
 * later. When the HTProtect token arrives it asks GeeguardHelper for a second token, passing
 * itself and the token to a VpRecommendGeeTokenCallback. That callback moves to the UI thread and
 * finally calls loadVpRecommend. The load continues only through getTokenSuccess.
 */
package com.norvadex.needou.index.mvp.presenter;

import com.jess.arms.base.BaseApplication;
import com.norvadex.needou.commonsdk.utils.GeeguardHelper;
import com.norvadex.needou.commonsdk.utils.HTProtectHelper;

class VpRecommendTokenCallback implements HTProtectHelper.HTProtectTokenCallback {
    /**
     * The presenter that loadVpRecommend is called on at the end of the chain.
     */
    final IndexPresenter presenter;
    final boolean isRefresh;
    /**
     * The number of items already shown, used only when loadVpRecommend places room-recommended
     * users; it is not sent to the server.
     */
    final int offset;
    final int position;
    final int source;
    final int pageSIze;
    final String region;

    final String regionId;
    final String cityId;
    final int ageStart;
    final String education;

    final int ageEnd;
    final String occupation;
    final String income;
    final String maritalStatusConf;

    final String userTag;
    final int heightStart;
    final int heightEnd;
    /**
     * Parameters are stored in the same order that loadVpRecommend takes them, which is the order
     * the runnables replay them in.
     */
    public VpRecommendTokenCallback(IndexPresenter presenter,
                                    boolean isRefresh,
                                    int offset,
                                    int position,
                                    int source,
                                    int pageSIze,
                                    String region,

                                    String regionId,
                                    String cityId,
                                    int ageStart,
                                    String education,

                                    int ageEnd,
                                    String occupation,
                                    String income,
                                    String maritalStatusConf,

                                    String userTag,
                                    int heightStart,
                                    int heightEnd){
        this.presenter = presenter;
        this.isRefresh = isRefresh;
        this.offset = offset;
        this.position = position;
        this.source = source;
        this.pageSIze = pageSIze;
        this.region = region;

        this.regionId = regionId;
        this.cityId = cityId;
        this.ageStart = ageStart;
        this.education = education;

        this.ageEnd = ageEnd;
        this.occupation = occupation;
        this.income = income;
        this.maritalStatusConf = maritalStatusConf;

        this.userTag = userTag;
        this.heightStart = heightStart;
        this.heightEnd = heightEnd;

    }

    @Override
    public void getTokenSuccess(String token) {
        // The application context is used here rather than an activity.
        GeeguardHelper.INSTANCE.getGeeToken(BaseApplication.application, new VpRecommendGeeTokenCallback(this,token));
    }

    @Override
    public void getTokenFaiure() {

    }
}
