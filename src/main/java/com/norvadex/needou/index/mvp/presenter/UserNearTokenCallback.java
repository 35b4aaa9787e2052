/*
 * First step of the nearby-user token chain that IndexPresenter.requestUserNear starts for sources
 * 0 and 1. Its final fields keep every request value while the HTProtect token is fetched. On
 * success it asks GeeguardHelper for a second token and hands itself and the first token to a
 * UserNearGeeTokenCallback, which finally calls loadUserNear. The load continues only through
 * getTokenSuccess.
 */
package com.norvadex.needou.index.mvp.presenter;

import com.jess.arms.base.BaseApplication;
import com.norvadex.needou.commonsdk.utils.GeeguardHelper;
import com.norvadex.needou.commonsdk.utils.HTProtectHelper;

class UserNearTokenCallback implements HTProtectHelper.HTProtectTokenCallback {
    IndexPresenter presenter;
    public final boolean isRefresh;
    public final int source;
    public final int position;
    public final int pageSize;
    /**
     * Holds the nScopeKm value that requestUserNear was given, passed back unchanged as
     * loadUserNear's nScopeKm.
     */
    public final int nScope;
    public final long nLastReqTs;
    public final String province;
    public final String city;
    public final int minAge;
    public final int maxAge;

    public UserNearTokenCallback(IndexPresenter presenter, boolean isRefresh, int source, int position, int pageSize, int nScope, long nLastReqTs,
                                 String province, String city, int minAge, int maxAge) {
        this.presenter = presenter;
        this.isRefresh = isRefresh;
        this.source = source;
        this.position = position;
        this.pageSize = pageSize;
        this.nScope = nScope;
        this.nLastReqTs = nLastReqTs;
        this.province = province;
        this.city = city;
        this.minAge = minAge;
        this.maxAge = maxAge;
    }

    @Override
    public void getTokenSuccess(String token) {
        // The application context is used here rather than an activity.
        GeeguardHelper.INSTANCE.getGeeToken(BaseApplication.application, new UserNearGeeTokenCallback(this, token));
    }

    @Override
    public void getTokenFaiure() {

    }
}
