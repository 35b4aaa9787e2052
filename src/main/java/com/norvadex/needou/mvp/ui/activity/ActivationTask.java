/*
 * Sends the device activation request from the UI thread once both risk tokens are in hand. It
 * first marks the device active in ErrorReporter. It then posts a JSON body built from three
 * values: the OAID kept by TokenFetchTask, the protect token kept by GeeTokenCallback and its own
 * Gee token. The reply goes to ActivationCallback.
 */
package com.norvadex.needou.mvp.ui.activity;

import app.network.ApiConfig;
import app.tracking.events.ErrorReporter;

import com.google.gson.JsonObject;
import com.norvadex.needou.commonsdk.utils.OkHttpUtils;

public class ActivationTask implements Runnable {
    public final GeeTokenCallback geeTokenCallback;

    public final String geeToken;


    public ActivationTask(GeeTokenCallback geeTokenCallback, String str) {
        this.geeTokenCallback = geeTokenCallback;
        this.geeToken = str;

    }

    @Override
    public void run() {
        // This flag is set before the request goes out, so it is true whatever the outcome of the
        // post.
        ErrorReporter.setDeviceActive(geeTokenCallback.protectTokenCallback.tokenFetchTask.deviceIdCallback.splashActivity, true);
        JsonObject jsonObject123 = new JsonObject();
        jsonObject123.addProperty("SMID", geeTokenCallback.protectTokenCallback.tokenFetchTask.oaid);
        jsonObject123.addProperty("dunToken", geeTokenCallback.protectToken);
        jsonObject123.addProperty("jyRiskToken", geeToken);
        OkHttpUtils.getInstance().postData(ApiConfig.BASE_URL + "/user/activation", jsonObject123.toString(), new ActivationCallback(this));
    }
}
