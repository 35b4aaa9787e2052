package com.norvadex.pay;

import app.callback.listener.PayCallback;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.norvadex.needou.expose.router.provider.PayProvider;
import com.norvadex.needou.expose.router.provider.callback.PAYTYPE;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Pays the order a web page asks for (route /pay/provider_pay): ZhifuAdapter makes the pre-order
 * on the server for the chosen channel and runs the channel's payment; the result goes to the
 * page's callback.
 */
@Route(path = "/pay/provider_pay")
public class PayProviderImpl implements PayProvider {

    @Override
    public void pay(Activity activity, PAYTYPE channelType, String gu4D, int type, String typeName, int gu4N,
                    String toUserId, String freeId, String serverParm, boolean isContinue, PayCallback callback) {
        JSONObject serverParams = null;
        if (!TextUtils.isEmpty(serverParm) && !"null".equals(serverParm)) {
            try {
                serverParams = new JSONObject(serverParm);
            } catch (JSONException e) {
                serverParams = null;
            }
        }
        new ZhifuAdapter(activity, callback)
                .setPayType(channelType == PAYTYPE.ALI ? ZhifuAdapter.TYPE.ALI : ZhifuAdapter.TYPE.WECHAT)
                .preparePay(gu4D, type, typeName, gu4N, toUserId, freeId, serverParams, 0, null, isContinue);
    }

    @Override
    public void init(Context context) {
    }
}
