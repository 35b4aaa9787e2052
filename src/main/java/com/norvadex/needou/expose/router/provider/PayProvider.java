package com.norvadex.needou.expose.router.provider;

import android.app.Activity;

import app.callback.listener.PayCallback;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.norvadex.needou.expose.router.provider.callback.PAYTYPE;

/**
 * Pays an order that a web page asked for (route /pay/provider_pay), through the channel chosen.
 */
public interface PayProvider extends IProvider {

    void pay(Activity activity, PAYTYPE channelType, String gu4D, int type, String typeName, int gu4N,
             String toUserId, String freeId, String serverParm, boolean isContinue, PayCallback callback);

    /** The route of the pay page: the gold recharge screen. */
    default String getPayPage() {
        return "/user/recharge_golds";
    }
}
