/*
 * Receives the token from the second HTProtectHelper request in TokenFetchTask and decides whether
 * activation is needed. If DeviceService does not mark the device active yet, it asks
 * GeeguardHelper for a second token and carries the first one along in GeeTokenCallback. Otherwise
 * it only passes false to ErrorReporter. A failure ends the chain.
 */
package com.norvadex.needou.mvp.ui.activity;

import app.tracking.events.ErrorReporter;

import com.norvadex.needou.commonsdk.model.DeviceService;
import com.norvadex.needou.commonsdk.utils.GeeguardHelper;
import com.norvadex.needou.commonsdk.utils.HTProtectHelper;

public class ProtectTokenCallback implements HTProtectHelper.HTProtectTokenCallback {
    public final TokenFetchTask tokenFetchTask;



    public ProtectTokenCallback(TokenFetchTask tokenFetchTask) {
        this.tokenFetchTask = tokenFetchTask;
    }

    @Override
    public void getTokenSuccess(final String str) {
        if(!DeviceService.isDeviceActive(tokenFetchTask.deviceIdCallback.splashActivity)){
            GeeguardHelper.INSTANCE.getGeeToken(tokenFetchTask.deviceIdCallback.splashActivity, new GeeTokenCallback(this, str));
        }else{
            // No token or activation request is made on this path; ErrorReporter gets false here,
            // while ActivationTask sets true.
            ErrorReporter.setDeviceActive(tokenFetchTask.deviceIdCallback.splashActivity,false);
        }

    }

    @Override
    public void getTokenFaiure() {

    }

}
