/*
 * Second step of the nearby-user token chain. It takes GeeguardHelper's answer and calls
 * IndexPresenter.loadUserNear, passing the request values kept by UserNearTokenCallback and the
 * first token it was built with. On success the Geeguard token is passed as received, which may be
 * null; on failure an empty string is passed instead, so the load goes ahead either way.
 */
package com.norvadex.needou.index.mvp.presenter;

import androidx.annotation.Nullable;

import com.norvadex.needou.commonsdk.utils.GeeguardHelper;

class UserNearGeeTokenCallback implements GeeguardHelper.HTProtectTokenCallback {
    private UserNearTokenCallback callback;
    private String token;

    public UserNearGeeTokenCallback(UserNearTokenCallback callback, String token) {
        this.callback = callback;
        this.token = token;
    }

    @Override
    public void getTokenSuccess(@Nullable String geeToken) {
        callback.presenter.loadUserNear(
                callback.isRefresh, callback.source, callback.position,
                callback.pageSize, callback.nScope, callback.nLastReqTs,
                callback.province, callback.city, callback.minAge, callback.maxAge,
                token, geeToken
                );
    }

    @Override
    public void tokenFaiure() {
        callback.presenter.loadUserNear(
                callback.isRefresh, callback.source, callback.position,
                callback.pageSize, callback.nScope, callback.nLastReqTs,
                callback.province, callback.city, callback.minAge, callback.maxAge,
                token, ""
        );
    }
}
