/*
 * Handles the reply to the activation post sent by ActivationTask: any delivered response,
 * whatever its body or message, makes DeviceService save the device as active, while a failure
 * code is ignored and nothing is saved.
 */
package com.norvadex.needou.mvp.ui.activity;

import com.norvadex.needou.commonsdk.model.DeviceService;
import com.norvadex.needou.commonsdk.utils.OkHttpUtils;

public class ActivationCallback implements OkHttpUtils.CallBackData {
    public final ActivationTask activationTask;


    public ActivationCallback(ActivationTask activationTask) {
        this.activationTask = activationTask;
    }

    @Override
    public void onResponse(String response, String msg) {
        // No context is held here, so the activity is reached back through the chain
        // ActivationTask, GeeTokenCallback, ProtectTokenCallback, TokenFetchTask and
        // DeviceIdCallback.
        DeviceService.saveDeviceActive(activationTask.geeTokenCallback.protectTokenCallback.tokenFetchTask.deviceIdCallback.splashActivity);
    }

    @Override
    public void onFail(String code) {

    }
}
