/*
 * Receives the result of the MiitHelper lookup started in SplashActivity.fetchDeviceIds. On
 * success it starts TokenFetchTask on the UI thread with the returned OAID. On error it only sends
 * the presenter report.
 */
package com.norvadex.needou.mvp.ui.activity;

import com.norvadex.needou.login.thirdparty.MiitHelper;
import com.norvadex.needou.mvp.presenter.MainPresenter;

public class DeviceIdCallback implements MiitHelper.DeviceIdListener {
    public final SplashActivity splashActivity;
    /**
     * Device id read in fetchDeviceIds; it may be null, for example on Android 10 and later, where
     * it is not read.
     */
    public final String deviceId;

    public DeviceIdCallback(SplashActivity splashActivity, String str) {
        this.splashActivity = splashActivity;
        this.deviceId = str;
    }

    @Override
    public void onSuccess(final String str) {
        // Posted to the UI thread so the token requests and the report start there, whichever
        // thread MiitHelper calls back on.
        splashActivity.runOnUiThread(new TokenFetchTask(DeviceIdCallback.this, str));

    }

    @Override
    public void onError(int i) {
        // Without an OAID the report still goes out with an empty OAID, and no token requests or
        // activation follow.
        if (SplashActivity.presenterOf(splashActivity) != null) {
            ((MainPresenter) SplashActivity.presenterOf(splashActivity)).report(deviceId, splashActivity.userAgent, "", "", 0);
        }
    }
}
