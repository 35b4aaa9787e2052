/*
 * Receives the first of the two HTProtectHelper token requests made by TokenFetchTask; both
 * callbacks are empty, so neither the token nor a failure has any effect.
 */
package com.norvadex.needou.mvp.ui.activity;

import com.norvadex.needou.commonsdk.utils.HTProtectHelper;

public class EmptyTokenCallback implements HTProtectHelper.HTProtectTokenCallback {
    public final TokenFetchTask tokenFetchTask;


    public EmptyTokenCallback(TokenFetchTask tokenFetchTask) {
        this.tokenFetchTask = tokenFetchTask;
    }

    @Override
    public void getTokenSuccess(String str) {

    }

    @Override
    public void getTokenFaiure() {

    }

}
