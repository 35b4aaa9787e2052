/*
 * Shows a popup that slides up from the bottom and holds a WebView. The WebView loads one of the
 * app's H5 pages, with the session and user parameters added to its URL, and lets that page call
 * native code. Page calls come in through JsBridge and are passed as Messages to the handler,
 * which acts on them only while the WebView is still on the popup's own host. A payment request
 * from the page builds a ZhifuAdapter. Its callbacks send the result back to a JavaScript function
 * in the page and notify the PopupCloseListener. The constructor only builds the URL and sets up
 * the WebView; showPopupWindow registers the bridge and loads the page, and onDestroy releases the
 * WebView, the event subscription and the pay adapter.
 */
package com.norvadex.needou.message.mvp.ui.popup;

import roomDesc.log.AppLogger;
import app.modules.payment.core.result.ui.PayErrorTips;
import app.jsbridge.RouteNavigator;
import app.jsbridge.SchemeDispatcher;
import app.callback.listener.PayCallback;
import app.media.api.util.DensityUtil;
import app.media.api.ScreenUtils;
import app.network.ApiConfig;
import app.runtime.config.prefs.AppPrefs;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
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
import com.norvadex.needou.message.R;
import com.norvadex.pay.ZhifuAdapter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebStorage;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.net.URISyntaxException;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import razerdp.basepopup.BasePopupWindow;

public class WebPopup extends BasePopupWindow {
    /**
     * Hidden or shown through setCloseButtonVisible; a click dismisses the popup through
     * onCloseClick.
     */
    public ImageView closeButton;
    /**
     * Set to null in onDestroy, so the handler and notifyWebPage check it before use.
     */
    public WebView webView;
    /**
     * The final page URL with its added parameters; showPopupWindow may rewrite its host before
     * loading, and isPopupPage compares hosts against it.
     */
    public String url;
    public Activity activity;

    /**
     * At most one adapter is kept; the previous one is released before a new payment request
     * replaces it.
     */
    public ZhifuAdapter payAdapter;
    /**
     * May be null, which is always the case when the height-ratio constructor is used.
     */
    public PopupCloseListener closeListener;

    /**
     * Builds the popup through the listener constructor with no listener, then sets the WebView
     * height from the screen height.
     */
    public WebPopup(Activity activity, String url, float heightRatio) {
        this(activity, url, null);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) webView.getLayoutParams();
        layoutParams.width = FrameLayout.LayoutParams.MATCH_PARENT;
        // A ratio of 0 means half the screen; for example, a 2000 px screen with ratio 0 gives
        // 2000 * 0.5 = 1000 px, and ratio 0.8 gives 1600 px.
        layoutParams.height = (int) (DensityUtil.getScreenHeight(activity) * (heightRatio == 0 ? 0.5f : heightRatio));
        webView.setLayoutParams(layoutParams);

        //注册订阅者
        EventBus.getDefault().register(this);
    }

    /**
     * Receives true only after a successful payment that asked the popup to close, and false after
     * a cancelled or failed payment.
     */
    public interface PopupCloseListener {
        void onPopupClosed(boolean payCompleted);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public WebPopup(Activity activity, String url, PopupCloseListener closeListener) {
        super(activity);

        setContentView(R.layout.popup_web);

        this.activity = activity;
        this.closeListener = closeListener;

        // The views are looked up before the empty-URL check, so both fields are set even when
        // that check returns early.
        webView = (WebView) findViewById(R.id.webView);
        closeButton = (ImageView) findViewById(R.id.ivClose);

        // With no URL the constructor stops here, before the WebView is configured, the close
        // button is wired or user info is refreshed.
        if (TextUtils.isEmpty(url)) {
            this.url = "";
            return;
        }

        // The token is added only when the URL lacks one and its host passes ApiConfig.isAppHost.
        if (!url.contains("accessToken") && ApiConfig.isAppHost(url)) { // the session goes to the app's own hosts only
            if (url.contains("?")) {
                url = url + "&accessToken=" + LoginUserService.getInstance().getToken();
            } else {
                url = url + "?accessToken=" + LoginUserService.getInstance().getToken();
            }
        }
        // After this step the URL always contains "?", so the later parameters can safely be
        // joined with "&".
        if (url.contains("?")) {
            url = url + "&isDialog=1";
        } else {
            url = url + "?isDialog=1";
        }
        // Each of the following parameters is added only if its name does not already appear
        // anywhere in the URL, which is a plain substring test.
        if (!url.contains("invite_code")) {
            url = url + "&invite_code=" + LoginUserService.getInstance().getUnique();
        }
        if (!url.contains("userId")) {
            url = url + "&userId=" + LoginUserService.getInstance().getId();
        }

        if (!url.contains("version")) {
            String version = ScreenUtils.getVersionName(getContext());
            url = url + "&version=" + version;
        }

        this.url = url;

        webView.setWebContentsDebuggingEnabled(false);

        WebSettings webSettings = webView.getSettings();
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        webView.setWebChromeClient(new WebChromeClient());
        // Returning false lets the WebView load the URL itself, and returning true means the link
        // was handed to another activity.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url == null) {
                    return false;
                }
                String msg = " shouldOverrideUrlLoading: " + url;

                // the app's own pages load here; a link to another site goes to the browser below
                if ((url.startsWith("http") || url.startsWith("https") || url.startsWith("ftp"))
                        && ApiConfig.isAppHost(url)) {
                    return false;
                } else if (url.startsWith("http://h5.pay-host.example/webpay") ||
                        url.startsWith("http://h5test.pay-host.example/webpay")) {
                    return super.shouldOverrideUrlLoading(view, url);
                } else {
                    Intent intent;
                    try {
                        // Any other link, including intent: URIs, is turned into an Intent; a URI
                        // that cannot be parsed is left to the WebView.
                        intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                    } catch (URISyntaxException e) {
                        return false;
                    }
                    // Adding the browsable category and clearing the component and selector means
                    // the target activity is chosen from the URI's data alone, not from an
                    // explicit class named in the link.
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setComponent(null);
                    intent.setSelector(null);
                    try {
                        activity.startActivity(intent);
                        return true;
                    } catch (ActivityNotFoundException e) {
                        return false;
                    }
                }
            }
        });
        // Only reached when a URL was given, so with an empty URL the close button does nothing.
        closeButton.setOnClickListener(v -> onCloseClick(v));

        // Must run after this.url is set, because refreshUserInfo reads it.
        refreshUserInfo();
    }

    @SensorsDataInstrumented
    private void onCloseClick(View v) {
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    /**
     * Added to the WebView under the name "JXBJSBridge" in showPopupWindow; each method only packs
     * its arguments into a Message so the work runs on the handler's thread.
     */
    public class JsBridge {
        @JavascriptInterface
        public void c8t0de(String jsonData, String callJs) {
            Message msg = new Message();
            msg.what = code_c8t0de;
            if (handler != null) {
                Bundle data = new Bundle();
                data.putString("jsonData", jsonData);
                data.putString("callJs", callJs);
                msg.setData(data);
                handler.sendMessage(msg);
            }
        }

        @JavascriptInterface
        public void jumpToNative(String action_code, String data) {
            AppLogger.log("======h5调用了jumpToNative action_code: " + action_code + "  data: " + data);
            Message msg = new Message();
            msg.what = code_jumpToNative;
            if (handler != null) {
                Bundle mData = new Bundle();
                mData.putString("action_code", action_code);
                mData.putString("data", data);
                msg.setData(mData);
                handler.sendMessage(msg);
            }
        }

        @JavascriptInterface
        public void clearAllWebCache() {
            Message msg = new Message();
            msg.what = code_clearAllWebCache;
            if (handler != null) {
                handler.sendMessage(msg);
            }
        }
    }

    /**
     * Distinct message codes that route each bridge call to its case in handleMessage.
     */
    private final static int code_jumpToNative = 2;
    private final static int code_c8t0de = 17;
    private final static int code_clearAllWebCache = 7;
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Ignores bridge calls unless the WebView's current page is on the same host as the
            // popup's URL, so a page reached by navigation elsewhere cannot drive these actions.
            if (webView == null || !isPopupPage(webView.getUrl())) {
                return;
            }
            switch (msg.what) {
                case code_jumpToNative:
                    String action_code = msg.getData().getString("action_code");
                    String data = msg.getData().getString("data");
                    // Clears the stored login before opening the login screen, so that screen
                    // starts with no session.
                    if (TextUtils.equals(action_code, "goLogin")) {
                        LoginUserService.getInstance().clearLoginUserInfo();
                        RouteNavigator.openLoginWithAlias(getContext());
                    } else if (TextUtils.equals(action_code, "superBag")) {
                        SchemeDispatcher.handleSuperBag(action_code, data, 111, "");
                    } else if (TextUtils.equals(action_code, "OpenWeChat")) {
                        try {
                            Intent intent = new Intent();
                            // Opens the launcher activity of the named package; if the activity
                            // cannot be started, a toast is shown.
                            ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                            intent.setAction(Intent.ACTION_MAIN);
                            intent.addCategory(Intent.CATEGORY_LAUNCHER);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.setComponent(cmp);
                            getContext().startActivity(intent);
                        } catch (Exception e) {
                            Toaster.show("跳转微信失败，请检查是否安装微信");
                        }
                    } else if (TextUtils.equals(action_code, "openCustomerService")) {
                        //在线客服
                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            String groupId = jsonObject.optString("groupId");
                            String staffId = jsonObject.optString("staffId");
                            // A non-empty staffId takes priority; otherwise the groupId, possibly
                            // empty, picks the customer-service entry.
                            if (!TextUtils.isEmpty(staffId)) {
                                QiyuHelper.getsInstance().open(staffId, activity);
                            } else {
                                QiyuHelper.getsInstance().open(activity, groupId);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else if (TextUtils.equals(action_code, "finish")) {
                        dismiss();
                    } else if (!action_code.equals("voiceParty") || TextUtils.isEmpty(data)) {
                        // "voiceParty" with data is not handled here
                        if (TextUtils.equals(action_code, "lookAdHome")) {
                            if (AppPrefs.isAdvertEnabled(getContext())) {
                                AppLogger.log("adload-----网页弹窗");
                            }
                        } else {
                            SchemeDispatcher.dispatch(getContext(), action_code, data, "webH5");
                        }
                    }

                    break;

                case code_clearAllWebCache:
                    //清空所有缓存
                    WebStorage.getInstance().deleteAllData();
                    // The web storage data and the two named databases are deleted even if the
                    // WebView is already gone; only the cache, history and form-data clearing
                    // needs it.
                    activity.getBaseContext().deleteDatabase("webview.db");
                    activity.getBaseContext().deleteDatabase("webviewCache.db");
                    if (webView != null) {
                        AppLogger.log("======h5调用了 clearAllWebCache: 清空webView缓存");
                        webView.clearCache(true);
                        webView.clearHistory();
                        webView.clearFormData();
                    }
                    break;

                case code_c8t0de:
                    String jsonData = msg.getData().getString("jsonData");
                    String callJs = msg.getData().getString("callJs");

                    // The close flag is read from the raw JSON before the bean is parsed, and the
                    // payment callbacks later check it.
                    int isCloseWebView = parseCloseFlag(jsonData);
                    if (TextUtils.isEmpty(jsonData)) {
                        return;
                    }

                    WebC8T0DEBean c8t0DEBean = new Gson().fromJson(jsonData, WebC8T0DEBean.class);
                    JSONObject serverParam = null;
                    try {
                        // serverParm is turned into text and parsed again as JSON; if that fails,
                        // serverParam stays null and is passed on as null.
                        serverParam = new JSONObject(String.valueOf(c8t0DEBean.serverParm));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (payAdapter != null) {
                        payAdapter.release();
                    }
                        payAdapter = new ZhifuAdapter(activity, new PayCallback() {
                            @Override
                            public void payCancel() {  //取消支付的回调
                                c8t0DEBean.result = "cancel";
                                WebView webView = WebPopup.this.webView;
                                // Hands the result back by calling the page function named in
                                // callJs, with the bean's JSON, now including result, as a
                                // single-quoted string argument.
                                String url = "javascript:" + callJs + "('" + (new Gson().toJson(c8t0DEBean)) + "')";
                                webView.loadUrl(url);
                                SensorsDataAutoTrackHelper.loadUrl2(webView, url);

                                // Cancel and fail report false to the listener but leave the popup
                                // open.
                                if (closeListener != null) {
                                    closeListener.onPopupClosed(false);
                                }
                            }

                            @Override
                            public void payFail(String code, String msg) { //支付失败的回调
                                c8t0DEBean.result = "fail";
                                WebView webView = WebPopup.this.webView;
                                String url = "javascript:" + callJs + "('" + (new Gson().toJson(c8t0DEBean)) + "')";
                                webView.loadUrl(url);
                                SensorsDataAutoTrackHelper.loadUrl2(webView, url);

                                if (closeListener != null) {
                                    closeListener.onPopupClosed(false);
                                }

                                if (!TextUtils.isEmpty(code)) {
                                    PayErrorTips.show(code);
                                }
                            }

                            @Override
                            public void paySuccess(String msg) { //支付成功的回调
                                c8t0DEBean.result = "success";
                                WebView webView = WebPopup.this.webView;
                                String url = "javascript:" + callJs + "('" + (new Gson().toJson(c8t0DEBean)) + "')";
                                webView.loadUrl(url);
                                SensorsDataAutoTrackHelper.loadUrl2(webView, url);

                                // The popup closes and reports true only if the page sent
                                // isCloseWebView 1; otherwise the page is told of the success and
                                // stays open.
                                if (isCloseWebView == 1) {
                                    dismiss();

                                    if (closeListener != null) {
                                        closeListener.onPopupClosed(true);
                                    }
                                }
                            }
                        });

                    ZhifuAdapter.TYPE mType = null;
                    // Channel 1 selects WECHAT and 2 selects ALI; any other value leaves the new
                    // adapter created but starts no payment.
                    if (c8t0DEBean.channel == 1) {
                        mType = ZhifuAdapter.TYPE.WECHAT;
                    } else if (c8t0DEBean.channel == 2) {
                        mType = ZhifuAdapter.TYPE.ALI;
                    }

                    if (mType != null) {
                        payAdapter
                                .setPayType(mType)
                                .prepareSimplePay(c8t0DEBean.gu4D, c8t0DEBean.type, c8t0DEBean.typeName, c8t0DEBean.gu4N, c8t0DEBean.toUserId, c8t0DEBean.freeId, serverParam, 0);
                    }

                    break;

                default:
                    break;
            }
        }
    };

    private boolean isPopupPage(String pageUrl) {
        if (TextUtils.isEmpty(pageUrl) || TextUtils.isEmpty(url)) {
            return false;
        }
        String host = Uri.parse(url).getHost();
        return host != null && host.equalsIgnoreCase(Uri.parse(pageUrl).getHost());
    }

    /**
     * Returns 0 for empty input, for malformed JSON or when the key is missing; for example,
     * {"isCloseWebView":1} gives 1.
     */
    private int parseCloseFlag(String jsonData) {
        if (TextUtils.isEmpty(jsonData)) {
            return 0;
        }
        try {
            return new JSONObject(jsonData).optInt("isCloseWebView");
        } catch (JSONException e) {
            return 0;
        }
    }

    /**
     * Receives events posted with this tag while the popup is registered, which happens only
     * through the height-ratio constructor; the string argument is not used.
     */
    @Subscriber(tag = "event_update_webview")
    public void updateWebView(String s) {
        notifyWebPage();
    }

    public final void notifyWebPage() {
        if (webView != null) {
            // Calls the page's noticeH5 function so the page can refresh itself.
            String url = "javascript:noticeH5()";
            webView.loadUrl(url);
            SensorsDataAutoTrackHelper.loadUrl2(webView, url);
        }
    }

    public void refreshUserInfo() {
        // Runs only for the chat VIP page and only when the current user is not yet a chat VIP.
        if (url.startsWith(ApiConfig.AgreementLinks.CHAT_VIP_URL)) {
            if (!LoginUserService.getInstance().getLoginUerInfo().isChatVip()) {
                String userId = LoginUserService.getInstance().getId();
                String requestUrl = ApiConfig.BASE_URL+"/user/base-info";
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("user_id", userId);
                OkHttpUtils.getInstance().postData(requestUrl, jsonObject.toString(), new OkHttpUtils.CallBackData() {
                    @Override
                    public void onResponse(String url, String data) {
                        // Code 0 with data saves the refreshed user; a non-zero code shows the
                        // server's message, and a network failure is ignored.
                        BaseResponse<UserCache> response = new Gson().fromJson(data, new TypeToken<BaseResponse<UserCache>>() {
                        }.getType());

                        if (response.getCode() == 0) {
                            if (response.getData() != null) {
                                UserInfoUtils.saveUserInfo(response.getData());
                            }
                        } else {
                            Toaster.show(response.getMessage());
                        }
                    }

                    @Override
                    public void onFail(String data) {
                    }
                });
            }
        }
    }

    public void setCloseButtonVisible(boolean isVisible) {
        if (closeButton != null) {
            closeButton.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void dismiss(boolean animation) {
        // On the chat VIP page, a male user who is not a chat VIP first sees a CloseVipDialog
        // instead of having the popup close; the popup then closes only from that dialog.
        if (url.startsWith(ApiConfig.AgreementLinks.CHAT_VIP_URL)) {
            if (!LoginUserService.getInstance().getLoginUerInfo().isChatVip() && LoginUserService.getInstance().isMale()) {
                CloseVipDialog popup = new CloseVipDialog(getContext(), v -> onGiveUpClick(animation, v));
                popup.showPopupWindow();
            } else {
                super.dismiss(animation);
                // Turns JavaScript off and drops queued bridge messages so nothing from the page
                // runs after the popup closes.
                webView.getSettings().setJavaScriptEnabled(false);
                handler.removeCallbacksAndMessages(null);
            }

        } else {
            super.dismiss(animation);
            webView.getSettings().setJavaScriptEnabled(false);
            handler.removeCallbacksAndMessages(null);
        }
    }

    @SensorsDataInstrumented
    private void onGiveUpClick(boolean animation, View v) {
        // Only the give-up button closes the popup; any other view passed in just records the
        // click.
        if (v.getId() == R.id.tv_giveup) {
            super.dismiss(animation);
            webView.getSettings().setJavaScriptEnabled(false);
            handler.removeCallbacksAndMessages(null);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    @Override
    public Animation onCreateShowAnimation() {
        return AnimationUtils.loadAnimation(getContext(), R.anim.enter_bottom);
    }

    @Override
    public Animation onCreateDismissAnimation() {
        return AnimationUtils.loadAnimation(getContext(), R.anim.exit_bottom);
    }


    @Override
    public void onDestroy() {
        // Unregisters first so no event-bus call reaches notifyWebPage after the WebView is
        // destroyed.
        EventBus.getDefault().unregister(this);

        webView.getSettings().setJavaScriptEnabled(false);
        webView.destroy();
        // Setting the field to null is what makes the handler's and notifyWebPage's null checks
        // skip later work.
        webView = null;
        super.onDestroy();

        handler.removeCallbacksAndMessages(null);

        // Releases any pending payment adapter so its callbacks no longer hold this popup.
        if (payAdapter != null) {
            payAdapter.release();
            payAdapter = null;
        }
    }

    @Override
    public void showPopupWindow() {
        super.showPopupWindow();
        // The bridge is added on every show, after the popup is displayed and before the page
        // loads, so the page can use it from its first script.
        webView.addJavascriptInterface(new JsBridge(), "JXBJSBridge");

        // When the app uses a backup host group, the first occurrence of the default H5 host in
        // the URL is replaced by the current group's H5 host, and the stored URL is updated so
        // isPopupPage compares against that host.
        if (!BackupHostUtils.isDefaultHostGroup(BackupHostUtils.getCurrentHostGroup())) {
            if (url.contains(BackupHostUtils.defaultHostGroup.H5Host)) {
                url = url.replaceFirst(BackupHostUtils.defaultHostGroup.H5Host, BackupHostUtils.getCurrentHostGroup().H5Host);
            }
        }
        webView.loadUrl(url);
        // Reports the same load to the analytics helper that the WebView just received.
        SensorsDataAutoTrackHelper.loadUrl2(webView, url);
    }

}
