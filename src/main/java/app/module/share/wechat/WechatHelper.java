package app.module.share.wechat;

import android.app.Activity;

import com.hjq.toast.Toaster;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.runtime.config.prefs.SpHelper;

/**
 * 微信授权：经微信 OpenSDK 拉起微信的授权页，授权结果（code 与发出时的 state）由微信回到
 * 本应用的 wxapi 入口后交给 {@link #onAuthResult}，再回调发起方。应用 id 为服务端下发并存下的
 * wxPayId。未装微信时只提示：请求发不出去，回调只得到空的 code 与 state。
 */
public class WechatHelper {

    public interface AuthCallback {
        void onResult(String code, String state);
    }

    /** WeChat's answer to a payment: 0 paid, -2 cancelled, anything else failed. */
    public interface ResultCallback {
        void onResult(int errCode);
    }

    /** The helper whose payment waits for WeChat's answer. */
    private static WechatHelper paying;

    private ResultCallback resultListener;
    private final String appId;

    /** The one authorization waiting for WeChat's answer. */
    private static AuthCallback pending;

    private IWXAPI api;

    public WechatHelper(Activity activity) {
        this(activity, SpHelper.getString(activity, "wxPayId"));
    }

    public WechatHelper(Activity activity, String appId) {
        this.appId = appId;
        this.api = WXAPIFactory.createWXAPI(activity, appId, true);
        api.registerApp(appId);
    }

    public void authorize(String state, AuthCallback callback) {
        if (!api.isWXAppInstalled()) {
            Toaster.show("请先安装微信");
            // 不会有微信的答复：回调一次空的结果（没有 code 与 state），发起方借此收起等待框
            callback.onResult(null, null);
            return;
        }
        pending = callback;
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = state;
        api.sendReq(req);
    }

    public void login(String state, AuthCallback callback) {
        authorize(state, callback);
    }

    /** WeChat's answer to the last authorization; a refusal gives a null code. */
    public static void onAuthResult(String code, String state) {
        AuthCallback callback = pending;
        pending = null;
        if (callback != null) {
            callback.onResult(code, state);
        }
    }

    /** Asks WeChat to pay the pre-order the backend made; the answer goes to the result listener. */
    public void pay(String timestamp, String nonceStr, String prepayId, String partnerId, String sign) {
        if (!api.isWXAppInstalled()) {
            Toaster.show("请先安装微信");
            return;
        }
        paying = this;
        PayReq req = new PayReq();
        req.appId = appId;
        req.partnerId = partnerId;
        req.prepayId = prepayId;
        req.nonceStr = nonceStr;
        req.timeStamp = timestamp;
        req.packageValue = "Sign=WXPay";
        req.sign = sign;
        api.sendReq(req);
    }

    public void sendPayRequest(String timestamp, String nonceStr, String prepayId, String partnerId, String sign) {
        pay(timestamp, nonceStr, prepayId, partnerId, sign);
    }

    public void setResultListener(ResultCallback listener) {
        resultListener = listener;
    }

    public void setOnResultListener(ResultCallback listener) {
        setResultListener(listener);
    }

    public void setPayCallback(ResultCallback listener) {
        setResultListener(listener);
    }

    public void setResultCallback(ResultCallback listener) {
        setResultListener(listener);
    }

    /** WeChat's answer to the last payment. */
    public static void onPayResult(int errCode) {
        WechatHelper helper = paying;
        paying = null;
        if (helper != null && helper.resultListener != null) {
            helper.resultListener.onResult(errCode);
        }
    }

    public void release() {
        pending = null;
        if (api != null) {
            api.detach();
            api = null;
        }
    }
}
