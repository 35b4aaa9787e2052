/*
 * Receives GeeguardHelper's answer for the recommendation feed. In both outcomes it posts a
 * runnable to the UI thread through ThreadUtils.runOnUiThread, and that runnable calls
 * loadVpRecommend. The runnables read the request values and the first token through this object's
 * package-private fields.
 */
package com.norvadex.needou.index.mvp.presenter;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ThreadUtils;
import com.norvadex.needou.commonsdk.utils.GeeguardHelper;

class VpRecommendGeeTokenCallback implements GeeguardHelper.HTProtectTokenCallback {
    final VpRecommendTokenCallback callback;
    final String token;

    public VpRecommendGeeTokenCallback(VpRecommendTokenCallback callback, String token) {
        this.callback = callback;
        this.token = token;
    }

    @Override
    public void getTokenSuccess(@Nullable String geeToken) {
        ThreadUtils.runOnUiThread(new VpRecommendSuccessRunnable(this,geeToken));
    }

    @Override
    public void tokenFaiure() {
        ThreadUtils.runOnUiThread(new VpRecommendFailureRunnable(this));
    }
}
