/*
 * Creates a preorder on the server for an Alipay or WeChat payment, starts the matching payment
 * SDK with the reply, and turns the SDK result into success, failure or cancel callbacks. The
 * public prepare methods choose the channel from payType and pass their arguments to a request
 * builder that posts a JSON body. The static callback classes parse the HTTP reply and post a task
 * through the adapter's Handler, so the SDK launch and failure reporting run on that Handler's
 * Looper. Results go to the PayCallback, a preference flag, an EventBus event and, in some cases,
 * a result page. payType defaults to WECHAT, and UNSELECTED makes every prepare method do nothing.
 */
package com.norvadex.pay;

import app.core.util.text.DebugPrinter;
import app.storage.prefs.core.PreferenceHelper;
import app.network.ApiConfig;
import app.runtime.config.prefs.SpHelper;
import app.jsbridge.RouteNavigator;
import app.callback.listener.PayCallback;
import app.pay.alipay.AlipayPayer;
import app.module.share.wechat.WechatHelper;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.Toaster;
import com.norvadex.needou.commonsdk.model.LoginUserService;
import com.norvadex.needou.commonsdk.model.ResponseWrapBean;
import com.norvadex.needou.commonsdk.utils.GsonExtKt;
import com.norvadex.needou.commonsdk.utils.OkHttpUtils;
import com.norvadex.needou.expose.model.WxPayOrder;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONObject;
import org.simple.eventbus.EventBus;

public class ZhifuAdapter {

    public Activity activity;
    public PayCallback payCallback; //支付
    public TYPE payType = TYPE.WECHAT;
    /**
     * Built in the constructor; every preorder reply is posted through it, and once release()
     * nulls it, replies that arrive later are dropped.
     */
    public Handler handler;
    /**
     * Only onPaySuccess reads this flag; the failure page opened by onPayFail does not depend on
     * it.
     */
    public boolean skipResultPage = false;  //页面调转

    public boolean useShande = PreferenceHelper.getInstance().getBoolean("key_use_shande_flag", false);

    /**
     * A Handler built with no arguments binds to the Looper of the constructing thread, so the
     * adapter must be created on a thread that has one, such as the main thread.
     */
    public ZhifuAdapter(Activity activity, PayCallback payCallback) {
        this.activity = activity;
        this.payCallback = payCallback;
        handler = new Handler();
    }

    public Activity getActivity() {
        return activity;
    }

    public ZhifuAdapter setPayType(TYPE payType) {
        this.payType = payType;
        return this;
    }

    /**
     * After this, the callback classes find a null handler and post nothing; onPay* methods skip
     * the null payCallback.
     */
    public void release() {
        activity = null;
        payCallback = null;
        handler = null;
    }

    /**
     * Sends no dialog flag, add-buy id, plus-buy data or coupon pay id; Alipay gets payKind as its
     * type, WeChat gets wechatType.
     */
    public void prepareSimplePay(String type,   int payKind, String wechatType, int nums, String toUserId, String couponId,
                                 JSONObject consumeTakenExpert, int playerCanSee) {
        if (payType == TYPE.ALI) {
            requestAliPreorder(payKind, type, nums, toUserId, couponId, consumeTakenExpert, playerCanSee, false, null, null, null, 0);
        } else if (payType == TYPE.WECHAT) {
            requestWechatPreorder(payKind, wechatType, type, nums, toUserId, couponId, consumeTakenExpert, playerCanSee, false, null, null, null, 0);
        }
    }

    /**
     * Adds the result-dialog flag; addBuyId is forwarded only on the Alipay branch.
     */
    public void preparePay(String type, int payKind, String wechatType, int nums, String toUserId, String couponId,
                           JSONObject consumeTakenExpert, int playerCanSee, String addBuyId, boolean showPayResultDialog) {
        if (payType == TYPE.ALI) {
            requestAliPreorder(payKind, type, nums, toUserId, couponId, consumeTakenExpert, playerCanSee, showPayResultDialog, addBuyId, null, null, 0);
        } else if (payType == TYPE.WECHAT) {
            requestWechatPreorder(payKind, wechatType, type, nums, toUserId, couponId, consumeTakenExpert, playerCanSee, showPayResultDialog, null, null, null, 0);
        }
    }

    /**
     * couponPayId reaches the body only when it is greater than 0, so 0 means no coupon pay id.
     */
    public void preparePayWithCouponPayId(String type, int payKind, String wechatType, int nums, String toUserId, String couponId,
                                          JSONObject consumeTakenExpert, int playerCanSee, String addBuyId, boolean showPayResultDialog, int couponPayId) {
        if (payType == TYPE.ALI) {
            requestAliPreorder(payKind, type, nums, toUserId, couponId, consumeTakenExpert, playerCanSee, showPayResultDialog, addBuyId, null, null, couponPayId);
        } else if (payType == TYPE.WECHAT) {
            requestWechatPreorder(payKind, wechatType, type, nums, toUserId, couponId, consumeTakenExpert, playerCanSee, showPayResultDialog, null, null, null, couponPayId);
        }
    }

    //自定义下单
    public void preparePayWithPlusBuys(String type, int payKind, String wechatType, int nums, String toUserId, String couponId,
                                           JSONObject consumeTakenExpert, int playerCanSee, String addBuyId, boolean showPayResultDialog, String plusBuyType, ArrayList<String> plusBuyIds) {
        // Both channels forward addBuyId, plusBuyType and plusBuyIds here.
        if (payType == TYPE.ALI) {
            requestAliPreorder(payKind, type, nums, toUserId, couponId, consumeTakenExpert, playerCanSee, showPayResultDialog, addBuyId, plusBuyType, plusBuyIds, 0);
        } else if (payType == TYPE.WECHAT) {
            requestWechatPreorder(payKind, wechatType, type, nums, toUserId, couponId, consumeTakenExpert, playerCanSee, showPayResultDialog, addBuyId, plusBuyType, plusBuyIds, 0);
        }
    }

    /**
     * Only ALI and WECHAT match a branch in the prepare methods.
     */
    public enum TYPE {
        ALI,   //支付宝
        WECHAT,  //微信
        UNSELECTED
    }

    public final void requestAliPreorder(int payKind, String type, int nums, @Nullable String toUserId,
                                    String couponId, JSONObject consumeTakenExpert, int playerCanSee, boolean showPayResultDialog, String addBuyId, String plusBuyType, ArrayList<String> plusBuyIds, int couponPayId) {
        JsonObject data = new JsonObject();
        // For Alipay the body's "type" is the numeric payKind; the WeChat body puts the wechatType
        // string under the same key.
        data.addProperty("type", payKind);
        data.addProperty("item_id", type);
        // Always sent, even when it is 0.
        data.addProperty("is_continue", playerCanSee);
        if (couponPayId > 0) {
            data.addProperty("couponPayID", couponPayId);
        }
        // Counts of 1 or less are left out; nums 3 adds "nums":"3" as a string, not a number.
        if (nums > 1) {
            data.addProperty("nums", String.valueOf(nums));
        }
        // isCurrentUser is already true for an empty id, so to_user_id is sent only for a
        // non-empty id that differs from the logged-in user.
        if (!TextUtils.isEmpty(toUserId) && !isCurrentUser(toUserId)) {
            data.addProperty("to_user_id", toUserId);
        }
        if (!TextUtils.isEmpty(couponId)) {
            data.addProperty("couponID", couponId);
        }
        if (!TextUtils.isEmpty(addBuyId)) {
            data.addProperty("addBuyId", addBuyId);
        }
        if (!TextUtils.isEmpty(plusBuyType)) {
            data.addProperty("plusBuyType", plusBuyType);
        }
        if (plusBuyIds != null && !plusBuyIds.isEmpty()) {
            // The list becomes one JSON string, so ids a and b are sent as the text ["a","b"]
            // rather than as a nested array.
            String j = new Gson().toJson(plusBuyIds);
            data.addProperty("plusBuyIds", j);
        }

        // Copied last, so a key here such as "type" replaces the value set above; optString turns
        // every value into text, for example 5 becomes "5".
        if(consumeTakenExpert != null){
            Iterator<String> keys = consumeTakenExpert.keys();
            while (keys.hasNext()) {
                String next = keys.next();
                data.addProperty(next, consumeTakenExpert.optString(next));
            }
        }
        // The body carries no payKind for the result page, so the callback keeps payKind and the
        // dialog flag for use after the reply.
        OkHttpUtils.getInstance().postData(ApiConfig.BASE_URL + "/ali/make-preorder", data.toString(), new AliPreorderCallback(this, payKind, showPayResultDialog));
    }

    /**
     * A null or empty id counts as the current user.
     */
    public final boolean isCurrentUser(String userId) {
        return TextUtils.isEmpty(userId) || TextUtils.equals(userId, LoginUserService.getInstance().getId());
    }

    public final void requestWechatPreorder(int payKind, String weixinType, String type, int nums, @Nullable String toUserId,
                                       String couponId, JSONObject consumeTakenExpert, int playerCanSee, boolean showPayResultDialog, String addBuyId, String plusBuyType, ArrayList<String> plusBuyIds, int couponPayId) {
        JsonObject data = new JsonObject();
        // Unlike the Alipay body, "type" holds the WeChat type string; payKind only travels in the
        // callback.
        data.addProperty("type", weixinType);
        data.addProperty("item_id", type);

        data.addProperty("is_continue", playerCanSee);

        if (couponPayId > 0) {
            data.addProperty("couponPayID", couponPayId);
        }

        if (nums > 1) {
            data.addProperty("nums", String.valueOf(nums));
        }

        if (!TextUtils.isEmpty(toUserId) && !isCurrentUser(toUserId)) {
            data.addProperty("to_user_id", toUserId);
        }

        if (!TextUtils.isEmpty(couponId)) {
            data.addProperty("couponID", couponId);
        }

        if (!TextUtils.isEmpty(addBuyId)) {
            data.addProperty("addBuyId", addBuyId);
        }

        if (!TextUtils.isEmpty(plusBuyType)) {
            data.addProperty("plusBuyType", plusBuyType);
        }

        if (plusBuyIds != null && !plusBuyIds.isEmpty()) {
            String j = new Gson().toJson(plusBuyIds);
            data.addProperty("plusBuyIds", j);
        }

        if(consumeTakenExpert != null){
            Iterator<String> keys = consumeTakenExpert.keys();
            while (keys.hasNext()) {
                String next = keys.next();
                data.addProperty(next, consumeTakenExpert.optString(next));
            }
        }

        // Same body rules as requestAliPreorder; only the type value, endpoint and reply parser
        // differ.
        OkHttpUtils.getInstance().postData(ApiConfig.BASE_URL + "/weixin/make-pre", data.toString(), new WeixinPreorderCallback(this, payKind, showPayResultDialog));
    }

    /**
     * The callback is told first; the failure page opens only when tips is empty, so a failure
     * carrying a server message reaches the callback alone.
     */
    public final void onPayFail(String tips, String orderId) {
        if (payCallback != null) {
            payCallback.payFail(tips, orderId);
        }
        if (TextUtils.isEmpty(tips)) {
            RouteNavigator.openPayResultSimple(activity, "pay_result_status_fail", "", 1900);
        }
    }

    //设置支付方式，但是不跳页
    public ZhifuAdapter setPayTypeSilent(TYPE payType, boolean skipResultPage) {
        this.payType = payType;
        this.skipResultPage = skipResultPage;
        return this;
    }

    /**
     * Order: notify the callback, mark the logged-in user as a payer, broadcast an empty payload
     * tagged "event_pay_success", then open the success page unless skipResultPage is set.
     */
    public final void onPaySuccess(int payKind, boolean immediatelyFinish, String orderId) {
        if (payCallback != null) {
            payCallback.paySuccess(orderId);
        }
        LoginUserService.getInstance().setPayUser(true);

        EventBus.getDefault().post("", "event_pay_success");

        if (!skipResultPage) {
            RouteNavigator.openPayResultWithFlag(activity, "pay_result_status_success", orderId, payKind, 1900, immediatelyFinish);
        }
    }

    /**
     * Cancel only notifies the callback: no event, no preference write, no page.
     */
    public final void onPayCancel() {
        if (payCallback != null) {
            payCallback.payCancel();
        }
    }

    /**
     * The UI provider stays enabled while the payment runs; handleAlipayResult disables it once a
     * result code comes back.
     */
    public final void startAliPay(int payKind, String payInfo, boolean dismissResultDialog, String orderId) {
        AlipayPayer payer = new AlipayPayer(activity);
        payer.payAsync(payInfo);
        RouteNavigator.getUiProvider().setEnabled(true);
        payer.setCallback((resultCode, memo) -> handleAlipayResult(payKind, dismissResultDialog, orderId, resultCode, memo));
    }

    public final void startWechatPay(int payKind, WxPayOrder data, boolean dismissResultDialog, String orderId) {
        // With no id from the server the default WechatHelper constructor is used; otherwise the
        // helper is built with the order's id.
        String wid = data.getwID();

        WechatHelper api1;
        if (TextUtils.isEmpty(wid)) {
            api1 = new WechatHelper(activity);
        } else {
            api1 = new WechatHelper(activity, wid);
        }
        RouteNavigator.getUiProvider().setEnabled(true);
        api1.pay(data.getTimestamp(),
                data.getNoncestr(),
                data.getPrepayid(),
                data.getPartnerid(),
                data.getSign());
        // The listener's int result is passed to handleWechatResult along with the values captured
        // here.
        api1.setResultListener(type -> handleWechatResult(payKind, dismissResultDialog, orderId, type));
    }

    //////////////////// ali pay
    public static class AliPreorderCallback implements OkHttpUtils.CallBackData {

        public final ZhifuAdapter adapter;
        public final int payKind;
        public final boolean showPayResultDialog;

        public AliPreorderCallback(ZhifuAdapter adapter, int payKind, boolean showPayResultDialog) {
            this.adapter = adapter;
            this.payKind = payKind;
            this.showPayResultDialog = showPayResultDialog;
        }

        /**
         * A transport failure becomes a failure with empty tips and a null order id, which opens
         * the failure page.
         */
        @Override
        public void onFail(String msg) {
            Handler handler = getHandler(adapter);
            if (handler != null) {
                handler.post(new AliFailTask(this));
            }
        }

        @Override
        public void onResponse(String url, String response) {
            // The TypeToken subclass gives Gson the full generic type, so the data field is parsed
            // as a JsonObject.
            ResponseWrapBean data = new Gson().fromJson(response, new AliResponseType(this).getType());
            Handler handler = getHandler(adapter);
            if (handler != null) {
                getHandler(adapter).post(new AliResponseTask(this, data));
            }

        }
    }

    public static class AliFailTask implements Runnable {
        public final AliPreorderCallback callback;

        public AliFailTask(AliPreorderCallback callback) {
            this.callback = callback;
        }

        @Override
        public void run() {
            notifyFail(callback.adapter, "", null);
        }
    }

    public static class AliResponseTask implements Runnable {
        public final AliPreorderCallback callback;
        public final ResponseWrapBean response;

        public AliResponseTask(AliPreorderCallback callback, ResponseWrapBean response) {
            this.callback = callback;
            this.response = response;
        }

        @Override
        public void run() {
            // A non-zero server code only shows a toast with the message and returns; the
            // PayCallback is not called in that case.
            if (response.getCode() != 0) {
                Toaster.show(DebugPrinter.formatMessage(response.getMessage()));
                return;
            }
            String orderId = "";
            try {
                // orderId stays empty if the data object cannot be read.
                orderId = GsonExtKt.getString((JsonObject) response.getData(), "orderId");
            } catch (Exception e){
                e.printStackTrace();
                notifyFail(callback.adapter, "", "");
            }
            if (response.getCode() == 0) {
                try {
                    // The params string is handed unchanged to AlipayPayer.payAsync by way of
                    // launchAliPay and startAliPay.
                    String params = GsonExtKt.getString((JsonObject) response.getData(), "params");
                    launchAliPay(callback.adapter, callback.payKind, params, callback.showPayResultDialog, orderId);
                } catch (Exception e) {
                    notifyFail(this.callback.adapter, "", orderId);
                }

            } else {
                notifyFail(callback.adapter, response.getMessage(), orderId);
            }
        }
    }

    /**
     * Exists so Gson can read the generic type ResponseWrapBean<JsonObject> at runtime.
     */
    public static class AliResponseType extends TypeToken<ResponseWrapBean<JsonObject>> {
        public final AliPreorderCallback callback;

        public AliResponseType(AliPreorderCallback callback) {
            this.callback = callback;
        }
    }

    //////////////////// wexin pay
    public static class WeixinPreorderCallback implements OkHttpUtils.CallBackData {
        public final ZhifuAdapter adapter;
        public final int payKind;
        public final boolean showPayResultDialog;

        public WeixinPreorderCallback(ZhifuAdapter adapter, int payKind, boolean showPayResultDialog) {
            this.adapter = adapter;
            this.payKind = payKind;
            this.showPayResultDialog = showPayResultDialog;
        }

        @Override
        public void onFail(String msg) {
            // Same as the Alipay path: without a handler the failure is silently dropped.
            Handler handler = getHandler(adapter);
            if (handler != null) {
                handler.post(new WeixinFailTask(this));
            }
        }

        @Override
        public void onResponse(String url, String response) {
            // Parsed as ResponseWrapBean<WxPayOrder>, so getData() below can be cast straight to
            // WxPayOrder.
            ResponseWrapBean data = new Gson().fromJson(response, new WeixinResponseType(this).getType());
            Handler handler = getHandler(adapter);
            if (handler != null) {
                handler.post(new WeixinResponseTask(this, data));
            }
        }
    }

    public static class WeixinFailTask implements Runnable {
        public final WeixinPreorderCallback callback;

        public WeixinFailTask(WeixinPreorderCallback callback) {
            this.callback = callback;
        }

        @Override
        public void run() {
            // Empty tips, so onPayFail opens the failure page.
            notifyFail(callback.adapter, "", null);
        }
    }

    public static class WeixinResponseTask implements Runnable {
        public final WeixinPreorderCallback callback;
        public final ResponseWrapBean response;

        public WeixinResponseTask(WeixinPreorderCallback callback, ResponseWrapBean response) {
            this.callback = callback;
            this.response = response;
        }

        @Override
        public void run() {
            // On code 0 the WxPayOrder fields feed WechatHelper.pay; the order id is null when no
            // data came back.
            if (response.getCode() == 0) {
                WxPayOrder payInfoData = (WxPayOrder) response.getData();
                launchWechatPay(callback.adapter, callback.payKind, payInfoData, callback.showPayResultDialog, payInfoData == null ? null : payInfoData.getOrderId());
            } else {
                // The server message is passed as tips, so a non-empty message skips the failure
                // page and only reaches the callback.
                notifyFail(callback.adapter, response.getMessage(), response.getData() == null ? null : ((WxPayOrder) response.getData()).getOrderId());
            }
        }
    }

    /**
     * Supplies the generic type ResponseWrapBean<WxPayOrder> to Gson at runtime.
     */
    public static class WeixinResponseType extends TypeToken<ResponseWrapBean<WxPayOrder>> {
        public final WeixinPreorderCallback callback;

        public WeixinResponseType(WeixinPreorderCallback callback) {
            this.callback = callback;
        }
    }

    /**
     * Maps Alipay result strings; the case comments give each meaning. 9000 records "zhifubao"
     * under "is_winxin"; 8000 and 6004 fall through together and are both reported as success
     * without that record; 6001 cancels; 5000, 6002 and any other code fail with empty tips, which
     * opens the failure page.
     */
    private void handleAlipayResult(int payKind, boolean dismissResultDialog, String orderId, String resultCode, @Nullable String memo) {
        String msg;
        switch (resultCode) {
            case "9000":
                //支付成功
                msg = activity.getString(R.string.pay_success);
                SpHelper.putString2(activity, "is_winxin", "zhifubao");
                onPaySuccess(payKind, dismissResultDialog, orderId);
                break;
            case "8000":
                //正在处理中
            case "6004":
                //结果未知
                msg = activity.getString(R.string.pay_processing);
                onPaySuccess(payKind, dismissResultDialog, orderId);
                break;
            case "6001":
                //用户中途取消
                msg = activity.getString(R.string.pay_cancel);
                onPayCancel();
                break;
            case "5000":
                //重复请求
                msg = activity.getString(R.string.pay_repeat_request);
                onPayFail("", orderId);
                break;
            case "6002":
                //网络连接错误
                msg = activity.getString(R.string.pay_network_error);
                onPayFail("", orderId);
                break;
            default:
                onPayFail("", orderId);
                break;
        }
        // Runs after every branch, undoing the setEnabled(true) from startAliPay.
        RouteNavigator.getUiProvider().setEnabled(false);
    }

    private void handleWechatResult(int payKind, boolean dismissResultDialog, String orderId, int type) {
        // Disabled before dispatch. 0 records "weixin" under "is_winxin" and succeeds, -2 cancels,
        // and -1 or any other value fails with empty tips.
        RouteNavigator.getUiProvider().setEnabled(false);
        if (type == 0) {
            SpHelper.putString2(activity, "is_winxin", "weixin");
            onPaySuccess(payKind, dismissResultDialog, orderId);
        } else if(type == -1){
            onPayFail("", orderId);
        }else if(type == -2){
            onPayCancel();
        }else{
            onPayFail("", orderId);
        }
    }

    public static void notifyFail(ZhifuAdapter adapter, String tips, String orderId) {
        // Static bridge used by the nested task classes to reach the adapter instance that their
        // callback holds.
        adapter.onPayFail(tips, orderId);
    }

    public static void launchAliPay(ZhifuAdapter adapter, int payKind, String payInfo, boolean dismissResultDialog, String orderId) {
        // Runs on the Handler's Looper because AliResponseTask is posted through the adapter's
        // Handler.
        adapter.startAliPay(payKind, payInfo, dismissResultDialog, orderId);
    }

    public static Handler getHandler(ZhifuAdapter adapter) {
        // May return null after release(); every caller checks for that before posting.
        return adapter.handler;
    }

    public static void launchWechatPay(ZhifuAdapter adapter, int payKind, WxPayOrder data, boolean dismissResultDialog, String orderId) {
        // Reached from WeixinResponseTask on the Handler's Looper; data may be null when the
        // server sent none.
        adapter.startWechatPay(payKind, data, dismissResultDialog, orderId);
    }
}
