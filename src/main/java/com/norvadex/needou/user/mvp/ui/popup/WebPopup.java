/*
 * Shows a bottom popup that loads a web page in a WebView and lets that page call native code. The
 * constructor adds session and query parameters to the URL and sets up the WebView.
 * showPopupWindow then adds the JsBridge and loads the page. Each JsBridge method packs its
 * arguments into a Message for messageHandler, which acts on the looper of the thread that built
 * the popup. what 2 covers native jumps, 7 clears web caches, and 17 starts a payment whose result
 * is sent back to a page function. dismiss may show a give-up dialog on the VIP page instead of
 * closing, and onDestroy tears down the WebView, handler and ZhifuAdapter.
 */
package com.norvadex.needou.user.mvp.ui.popup;

import roomDesc.log.AppLogger;
import app.media.api.ScreenUtils;
import app.media.api.util.DensityUtil;
import app.jsbridge.SchemeDispatcher;
import app.jsbridge.RouteNavigator;
import app.runtime.config.prefs.AppPrefs;
import app.network.ApiConfig;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.Toaster;
import com.norvadex.needou.commonsdk.core.BackupHostUtils;
import com.norvadex.needou.commonsdk.model.BaseResponse;
import com.norvadex.needou.commonsdk.model.LoginUserService;
import com.norvadex.needou.commonsdk.utils.OkHttpUtils;
import com.norvadex.needou.expose.model.UserCache;
import com.norvadex.needou.expose.model.WebC8T0DEBean;
import com.norvadex.needou.expose.utils.QiyuHelper;
import com.norvadex.needou.expose.utils.UserInfoUtils;
import com.norvadex.needou.expose.wdget.popup.CloseVipDialog;
import com.norvadex.needou.user.R;
import com.norvadex.pay.ZhifuAdapter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebStorage;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.net.URISyntaxException;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import razerdp.basepopup.BasePopupWindow;

/**
 * 底部弹窗
 */
public class WebPopup extends BasePopupWindow {
    public Activity activity;
    /**
     * Created on the first what 17 message and reused for later payments until onDestroy releases
     * it.
     */
    public ZhifuAdapter payAdapter;
    /**
     * Told the payment outcome; the height constructor passes null, so it is only set through the
     * three-argument constructor.
     */
    public PayCallback payCallback;
    public WebView webView;
    public ImageView closeButton;
    /**
     * The final URL with the appended parameters; it is the empty string when no URL was given,
     * and showPopupWindow may rewrite its host.
     */
    public String url;
    /**
     * The latest payment request and the page function to call back; the single adapter's
     * callbacks read these fields, so the newest request decides what the page is told.
     */
    private WebC8T0DEBean payBean;
    private String payCallJs;

    /**
     * The height is a fraction of screen height, and 0 means 0.5: on a 2000 px screen, 0.6 gives
     * 1200 px and 0 gives 1000 px.
     */
    public WebPopup(Activity activity, String aWebUrl, float height) {
        this(activity, aWebUrl, null);
        FrameLayout.LayoutParams rLayoutParams = (FrameLayout.LayoutParams) webView.getLayoutParams();
        rLayoutParams.width = FrameLayout.LayoutParams.MATCH_PARENT;
        rLayoutParams.height = (int) (DensityUtil.getScreenHeight(activity) * (height == 0 ? 0.5F : height));
        webView.setLayoutParams(rLayoutParams);

        // Only this constructor registers with EventBus, so only popups built here receive the
        // "event_update_webview" events handled by updateWebView.
        EventBus.getDefault().register(this);
    }

    @SuppressLint("HandlerLeak")
    public Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            String action_code;
            String data;
            switch (msg.what) {
                case 2:
                    action_code = msg.getData().getString("action_code");
                    data = msg.getData().getString("data");
                    // TextUtils.equals is used so that a null action_code does not throw in these
                    // comparisons.
                    if (TextUtils.equals(action_code, "goLogin")) {
                        // 去登录
                        LoginUserService.getInstance().clearLoginUserInfo();
                        // The stored login info is cleared before the login screen opens.
                        RouteNavigator.openLoginWithAlias(getContext());
                    } else if (TextUtils.equals(action_code, "superBag")) {
                        // 超级钱包
                        SchemeDispatcher.handleSuperBag(action_code, data, 111, "");
                    } else if (TextUtils.equals(action_code, "OpenWeChat")) {
                        // 打开微信
                        try {
                            Intent intent = new Intent();
                            ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                            intent.setAction("android.intent.action.MAIN");
                            intent.addCategory("android.intent.category.LAUNCHER");
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.setComponent(cmp);
                            // FLAG_ACTIVITY_NEW_TASK is added because the launch goes through the
                            // popup's context; a missing app throws and leads to the toast.
                            getContext().startActivity(intent);
                        } catch (Exception e) {
                            Toaster.show("跳转微信失败，请检查是否安装微信");
                        }
                    } else if (TextUtils.equals(action_code, "openCustomerService")) {
                        // 发起七鱼客服
                        try {
                            // data must be a JSON object; invalid JSON is caught and nothing
                            // opens, while a missing key gives "" through optString.
                            JSONObject jsonObj = new JSONObject(data);
                            String vipGroupId = jsonObj.optString("groupId");
                            String bdStaffId = jsonObj.optString("staffId");
                            // A non-empty staffId takes priority; otherwise the groupId is used,
                            // even when it is empty.
                            if (!TextUtils.isEmpty(bdStaffId)) {
                                QiyuHelper.getsInstance().open(bdStaffId, activity);
                            } else {
                                QiyuHelper.getsInstance().open(activity, vipGroupId);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else if (TextUtils.equals(action_code, "finish")) {
                        WebPopup.this.dismiss();
                    } else if (!action_code.equals("voiceParty") || TextUtils.isEmpty(data)) {
                        // 带数据的 voiceParty 在这里不做处理
                        if (TextUtils.equals(action_code, "lookAdHome")) {
                            if (AppPrefs.isAdvertEnabled(getContext())) {
                                AppLogger.log("adload-----网页弹窗");
                            }
                        } else {
                            //跳转
                            SchemeDispatcher.dispatch(getContext(), action_code, data, "webH5");
                        }
                    }
                    break;
                case 7:
                    // Web storage and two database files are cleared even after onDestroy; the
                    // WebView's own cache, history and form data are cleared only while webView
                    // still exists.
                    WebStorage.getInstance().deleteAllData();  //清除localStroage
                    activity.getBaseContext().deleteDatabase("webview.db");
                    activity.getBaseContext().deleteDatabase("webviewCache.db");
                    if (webView != null) {
                        AppLogger.log("======h5调用了 clearAllWebCache: 清空webView缓存");
                        webView.clearCache(true);
                        webView.clearHistory();
                        webView.clearFormData();
                    }
                    break;
                case 17:
                    String jsonData = msg.getData().getString("jsonData");
                    String callJs = msg.getData().getString("callJs");
                    if (!TextUtils.isEmpty(jsonData)) {
                        // An empty or missing jsonData skips the whole payment step, so the page
                        // gets no callback.
                        WebC8T0DEBean bean = new Gson().fromJson(jsonData, WebC8T0DEBean.class);
                        JSONObject serverParm = null;
                        try {
                            // serverParm is turned into a string and parsed again; if that fails,
                            // the exception is caught and null is passed on to prepareSimplePay.
                            serverParm = new JSONObject(String.valueOf(bean.serverParm));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        payBean = bean;
                        payCallJs = callJs;
                        // The listener is attached only when the adapter is created, which is why
                        // the request is kept in payBean and payCallJs rather than captured here.
                        if (payAdapter == null) {
                            payAdapter = new ZhifuAdapter(activity, new app.callback.listener.PayCallback() {

                                @Override
                                public void paySuccess(String info) {
                                    payBean.result = "success";
                                    // The page function is called with the bean as JSON in single
                                    // quotes; for callJs "onPay" this gives
                                    // javascript:onPay('{"result":"success",...}').
                                    String js = "javascript:" + payCallJs + "('" + new Gson().toJson(payBean) + "')";
                                    webView.loadUrl(js);
                                    SensorsDataAutoTrackHelper.loadUrl2(webView, js);
                                    // Only a successful payment closes the popup; fail and cancel
                                    // leave it open so the page can react.
                                    WebPopup.this.dismiss();
                                    //如果是原生的页面。支付完成会有回调，如果是H5的弹窗。是没有回调的
                                    if (payCallback != null) {
                                        payCallback.onPayResult(true);
                                    }
                                }

                                @Override
                                public void payFail(String info, String code) {
                                    payBean.result = "fail";
                                    String js = "javascript:" + payCallJs + "('" + new Gson().toJson(payBean) + "')";
                                    webView.loadUrl(js);
                                    SensorsDataAutoTrackHelper.loadUrl2(webView, js);
                                    //如果是原生的页面。支付完成会有回调，如果是H5的弹窗。是没有回调的
                                    if (payCallback != null) {
                                        payCallback.onPayResult(false);
                                    }
                                    // The failure info is shown to the user only when the adapter
                                    // supplied a non-empty message.
                                    if (!TextUtils.isEmpty(info)) {
                                        Toaster.show(info);
                                    }
                                }

                                @Override
                                public void payCancel() {
                                    payBean.result = "cancel";
                                    String js = "javascript:" + payCallJs + "('" + new Gson().toJson(payBean) + "')";
                                    webView.loadUrl(js);
                                    SensorsDataAutoTrackHelper.loadUrl2(webView, js);
                                    //如果是原生的页面。支付完成会有回调，如果是H5的弹窗。是没有回调的
                                    if (payCallback != null) {
                                        payCallback.onPayResult(false);
                                    }
                                }
                            });
                        }

                        ZhifuAdapter.TYPE payType = null;
                        // Channel 1 maps to WECHAT and 2 to ALI; any other value leaves payType
                        // null, so no payment starts and the page is never called back.
                        if (bean.channel == 1) { // 微信
                            payType = ZhifuAdapter.TYPE.WECHAT;
                        } else if (bean.channel == 2) { // 支付宝
                            payType = ZhifuAdapter.TYPE.ALI;
                        }
                        if (payType != null) {
                            payAdapter.setPayType(payType).prepareSimplePay(bean.gu4D, bean.type, bean.typeName, bean.gu4N, bean.toUserId, bean.freeId, serverParm, 0);
                        }
                    }
                    break;
            }
        }
    };

    public void loadUserInfo() {
        // The fetch runs only for a URL under the VIP page prefix when the user is not a chat VIP.
        // The appended query parameters do not affect this prefix check.
        if (url.startsWith(ApiConfig.AgreementLinks.vipPage) && !LoginUserService.getInstance().getLoginUerInfo().isChatVip()) {
            String target = LoginUserService.getInstance().getId();
            String apiUrl = ApiConfig.baseUrl + "/user/base-info";
            JsonObject json = new JsonObject();
            json.addProperty("user_id", target);

            OkHttpUtils.getInstance().postData(apiUrl, json.toString(), new OkHttpUtils.CallBackData() {
                @Override
                public void onResponse(String response, String ret) {
                    // On code 0 a non-null user object is saved; any other code shows the server
                    // message, and a network failure is ignored.
                    BaseResponse<UserCache> baseResponse = new Gson().fromJson(ret, new TypeToken<BaseResponse<UserCache>>() {
                    }.getType());
                    int code = baseResponse.getCode();
                    if (code == 0) {
                        if (baseResponse.getData() != null) {
                            UserCache userObj = baseResponse.getData();
                            UserInfoUtils.saveUserInfo(userObj);
                        }
                    } else {
                        Toaster.show(baseResponse.getMessage());
                    }

                }

                @Override
                public void onFail(String error) {

                }
            });
        }


    }

    @SuppressLint("SetJavaScriptEnabled")
    public WebPopup(Activity activity, final String aWebUrl, PayCallback payCallback) {
        super(activity);
        this.setContentView(createPopupById(R.layout.popup_web));
        this.activity = activity;
        this.payCallback = payCallback;
        this.webView = findViewById(R.id.webView);
        this.closeButton = findViewById(R.id.ivClose);
        // With no URL, only the close button is wired, and the WebView settings, client and user
        // fetch are all skipped.
        if (TextUtils.isEmpty(aWebUrl)) {
            url = "";
            closeButton.setOnClickListener(this::onCloseClick);
            return;
        }
        String x5Info = "x5 hasLoad:" + webView.getX5WebViewExtension() + "  version:" + QbSdk.getTbsSdkVersion();
        url = aWebUrl;
        // The token is added only for app hosts and only if the URL does not already mention
        // accessToken.
        if (!url.contains("accessToken") && ApiConfig.isAppHost(url)) { // the session goes to the app's own hosts only
            if (url.contains("?")) {
                url += "&accessToken=" + LoginUserService.getInstance().getToken();
            } else {
                url += "?accessToken=" + LoginUserService.getInstance().getToken();
            }
        }
        if (url.contains("?")) {
            url += "&isDialog=1";
        } else {
            url += "?isDialog=1";
        }
        // These checks look for the name anywhere in the URL, so a path containing "version" also
        // suppresses the version parameter.
        if (!url.contains("invite_code")) {
            url += "&invite_code=" + LoginUserService.getInstance().getUnique();
        }
        if (!url.contains("userId")) {
            url += "&userId=" + LoginUserService.getInstance().getId();
        }

        if (!url.contains("version")) {
            url += "&version=" + ScreenUtils.getAppVersion(getContext());
        }

        // 关闭x5调试
        WebView.setWebContentsDebuggingEnabled(false);

        // 启用 Dom storage API
        webView.getSettings().setDomStorageEnabled(true);
        // JavaScript must be on for the page to use the JsBridge; the dismiss paths and onDestroy
        // turn it off again.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebChromeClient(new WebChromeClient());

        // 设置WebViewClient类
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView load the URL itself.
                if (url == null)
                    return false;
                String info = " shouldOverrideUrlLoading: " + url;
                try {
                    // the app's own pages load here; a link to another site goes to the browser below
                    if ((url.startsWith("http") || url.startsWith("https") || url.startsWith("ftp"))
                            && ApiConfig.isAppHost(url)) {
                        return false;
                    }
                    if (url.startsWith("http://h5.payment-one.example/webpay") || url.startsWith("http://h5test.payment-two.example/webpay")) {
                        return super.shouldOverrideUrlLoading(view, url);
                    }


                    // Otherwise allow the OS to handle it
                    Intent intent = null;

                    // Other links are parsed as intent URIs. Adding BROWSABLE and clearing the
                    // component and selector means resolution goes by action, category and data
                    // rather than a named activity.
                    intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setComponent(null);
                    intent.setSelector(null);
                    try {
                        activity.startActivity(intent);
                        return true;
                    } catch (ActivityNotFoundException e) {
                        // If no activity can handle the URL, returning false lets the WebView try
                        // to load it itself.
                        return false;
                    }
                } catch (URISyntaxException e) {
                    // An unparseable URL is also handed back to the WebView.
                    return false;
                }
            }

        });

        closeButton.setOnClickListener(this::onCloseClick);

        //加载用户信息
        loadUserInfo();

    }


    @Override
    public void showPopupWindow() {
        super.showPopupWindow();
        // The bridge is added before loadUrl so the page can reach it as JXBJSBridge on this load.
        webView.addJavascriptInterface(new JsBridge(), "JXBJSBridge");
        // When a non-default host group is active, only the first occurrence of the default H5
        // host in the URL is replaced with the current one.
        if (!BackupHostUtils.isDefaultHostGroup(BackupHostUtils.getCurrentHostGroup())
                && url.contains(BackupHostUtils.defaultHostGroup.H5Host)) {
            url = url.replaceFirst(BackupHostUtils.defaultHostGroup.H5Host
                    , BackupHostUtils.getCurrentHostGroup().H5Host);
        }
        webView.loadUrl(url);
        // The analytics helper receives the same URL that was loaded.
        SensorsDataAutoTrackHelper.loadUrl2(webView, url);
    }

    @Override
    public Animation onCreateShowAnimation() {
        return AnimationUtils.loadAnimation(getContext(), R.anim.enter_bottom);
    }

    @Override
    public Animation onCreateDismissAnimation() {
        return AnimationUtils.loadAnimation(getContext(), R.anim.exit_bottom);
    }

    @SensorsDataInstrumented
    private void onCloseClick(View view) {
        dismiss();

        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onGiveUpClick(boolean animate, View view) {
        // Only the give-up button closes the popup; super.dismiss skips the VIP check so the
        // dialog does not show again.
        if (view.getId() == R.id.tv_giveup) {
            super.dismiss(animate);
            webView.getSettings().setJavaScriptEnabled(false);
            // Removing pending messages stops queued bridge calls from acting after the popup has
            // closed.
            messageHandler.removeCallbacksAndMessages(null);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Subscriber(tag = "event_update_webview")
    public void updateWebView(String msg) {
        notifyH5Refresh();

    }


    /**
     * 通知h5刷新页面数据
     */
    public final void notifyH5Refresh() {
        // webView is set to null in onDestroy, so the refresh is skipped once the popup is
        // destroyed.
        WebView view = webView;
        if (view != null) {
            // Calls the page's global noticeH5() function.
            view.loadUrl("javascript:noticeH5()");
            SensorsDataAutoTrackHelper.loadUrl2(view, "javascript:noticeH5()");
        }
    }

    @Override
    public void dismiss(boolean animate) {
        //如果没有开通vip。则显示放弃开通弹窗
        //如果是vip或者女生，则直接关闭
        if (url.startsWith(ApiConfig.AgreementLinks.vipPage)) {
            // On the VIP page, a male non-VIP gets the CloseVipDialog instead and the popup stays
            // open until the give-up button is pressed.
            if (!LoginUserService.getInstance().getLoginUerInfo().isChatVip() && LoginUserService.getInstance().isMale()) {
                CloseVipDialog orderDialog = new CloseVipDialog(getContext(), view -> onGiveUpClick(animate, view));
                orderDialog.showPopupWindow();
            } else {
                // Every path that really closes the popup also disables JavaScript and clears
                // pending messages, so bridge calls already queued do nothing afterwards.
                super.dismiss(animate);
                webView.getSettings().setJavaScriptEnabled(false);
                messageHandler.removeCallbacksAndMessages(null);
            }

        } else {
            super.dismiss(animate);
            webView.getSettings().setJavaScriptEnabled(false);
            messageHandler.removeCallbacksAndMessages(null);
        }
    }


    /**
     * Each method only packs its arguments into a Message. The 'what' codes 2, 7 and 17 must match
     * the cases in messageHandler, and the bundle keys must match the names read there.
     */
    public class JsBridge {
        @JavascriptInterface
        public void clearAllWebCache() {
            Message message = new Message();
            message.what = 7;
            if (messageHandler != null) {
                messageHandler.sendMessage(message);
            }
        }

        @JavascriptInterface
        public void c8t0de(String jsonData, String callJs) {
            Message message = new Message();
            message.what = 17;
            if (messageHandler != null) {
                Bundle bundle = new Bundle();
                bundle.putString("jsonData", jsonData);
                bundle.putString("callJs", callJs);
                message.setData(bundle);
                messageHandler.sendMessage(message);
            }
        }

        @JavascriptInterface
        public void jumpToNative(String action_code, String data) {
            AppLogger.log("======h5调用了jumpToNative action_code: " + action_code + "  data: " + data);
            Message message = new Message();
            message.what = 2;
            if (messageHandler != null) {
                Bundle bundle = new Bundle();
                bundle.putString("action_code", action_code);
                bundle.putString("data", data);
                message.setData(bundle);
                messageHandler.sendMessage(message);
            }
        }
    }

    /**
     * 支付回调
     */
    public interface PayCallback {
        /**
         * true comes only from paySuccess; both payFail and payCancel report false.
         */
        void onPayResult(boolean b);
    }

    @Override
    public void onDestroy() {
        // Teardown disables JavaScript before destroying the WebView, then sets webView to null so
        // later refresh and cache-clearing calls skip it.
        EventBus.getDefault().unregister(this);
        webView.getSettings().setJavaScriptEnabled(false);
        webView.destroy();
        webView = null;
        super.onDestroy();
        // Pending messages are dropped and the ZhifuAdapter is released last, after the popup's
        // own teardown.
        messageHandler.removeCallbacksAndMessages(null);
        if (payAdapter != null) {
            payAdapter.release();
            payAdapter = null;
        }
    }

}
