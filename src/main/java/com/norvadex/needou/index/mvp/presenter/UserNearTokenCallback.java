package com.norvadex.needou.index.mvp.presenter;

import com.jess.arms.base.BaseApplication;
import com.norvadex.needou.commonsdk.utils.GeeguardHelper;
import com.norvadex.needou.commonsdk.utils.HTProtectHelper;

/**
 * First step of the token chain for requestUserNear. nScope holds the nScopeKm value passed in.
 */
class UserNearTokenCallback implements HTProtectHelper.HTProtectTokenCallback {
    IndexPresenter presenter;
    public final boolean isRefresh;
    public final int source;
    public final int position;
    public final int pageSize;
    public final int nScope;
    public final long nLastReqTs;

    public UserNearTokenCallback(IndexPresenter presenter, boolean isRefresh, int source, int position, int pageSize, int nScope, long nLastReqTs) {
        this.presenter = presenter;
        this.isRefresh = isRefresh;
        this.source = source;
        this.position = position;
        this.pageSize = pageSize;
        this.nScope = nScope;
        this.nLastReqTs = nLastReqTs;
    }

    @Override
    public void getTokenSuccess(String token) {
        // On success the second token is requested, and this first token is carried along.
        GeeguardHelper.INSTANCE.getGeeToken(BaseApplication.application, new UserNearGeeTokenCallback(this, token));
    }

    @Override
    public void getTokenFaiure() {

    }
}
