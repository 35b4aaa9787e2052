/*
 * Second link of the token chain: created by ProtectTokenCallback with the protect token, it waits
 * for the GeeguardHelper token and then schedules ActivationTask on the UI thread with both
 * tokens. A failure ends the chain, so no activation is sent.
 */
package com.norvadex.needou.mvp.ui.activity;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ThreadUtils;
import com.norvadex.needou.commonsdk.utils.GeeguardHelper;

public class GeeTokenCallback implements GeeguardHelper.HTProtectTokenCallback {
    public final ProtectTokenCallback protectTokenCallback;

    public final String protectToken;


    public GeeTokenCallback(ProtectTokenCallback protectTokenCallback, String str) {
        this.protectTokenCallback = protectTokenCallback;
        this.protectToken = str;

    }

    @Override
    public void getTokenSuccess(@Nullable final String str) {
        // The token may be null, as the annotation allows; it is passed on unchanged and ends up
        // as the jyRiskToken field of the post.
        ActivationTask activationTask = new ActivationTask(this,str);
        ThreadUtils.runOnUiThread(activationTask);
    }

    @Override
    public void tokenFaiure() {

    }

}
