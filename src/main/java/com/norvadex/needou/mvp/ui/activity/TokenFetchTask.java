/*
 * Runs on the UI thread after MiitHelper returns the OAID. It starts two HTProtectHelper token
 * requests; only the one answered by ProtectTokenCallback continues toward activation. It then
 * stores the OAID and reports the device id, user agent and OAID to the presenter.
 */
package com.norvadex.needou.mvp.ui.activity;

import com.norvadex.needou.commonsdk.model.DeviceService;
import com.norvadex.needou.commonsdk.utils.HTProtectHelper;
import com.norvadex.needou.mvp.presenter.MainPresenter;

public class TokenFetchTask implements Runnable {
    public final DeviceIdCallback deviceIdCallback;
    public final String oaid;

    public TokenFetchTask(DeviceIdCallback deviceIdCallback, String str) {
        this.deviceIdCallback = deviceIdCallback;
        this.oaid = str;
    }

    @Override
    public void run() {
        HTProtectHelper.getTokenAsync(new EmptyTokenCallback(this));
        HTProtectHelper.getTokenAsync(new ProtectTokenCallback(this));
        // Once saved, the next fetchDeviceIds finds the OAID stored and reports directly instead
        // of querying MiitHelper and requesting tokens again.
        DeviceService.saveAndroidOAId(this.deviceIdCallback.splashActivity.getApplicationContext(), this.oaid);
        // When the presenter is null the report is skipped and not retried.
        if (SplashActivity.presenterOf(this.deviceIdCallback.splashActivity) != null) {
            ((MainPresenter) SplashActivity.presenterOf(this.deviceIdCallback.splashActivity)).report(this.deviceIdCallback.deviceId, this.deviceIdCallback.splashActivity.userAgent, this.oaid, "", 0);
        }
    }
}
