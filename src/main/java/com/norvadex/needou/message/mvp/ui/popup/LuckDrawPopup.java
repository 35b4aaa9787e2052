/*
 * Shows an H5 lottery page in a WebView inside a popup and connects that page to native code. The
 * type field picks the page and query: showPopupWindow builds the URL, swaps in the backup H5 host
 * when a non-default host group is active, registers JsBridge as JXBJSBridge, enables JavaScript
 * and loads it. Page script calls JsBridge, which only posts Messages to handler. The handler then
 * runs scheme actions, forwards gift requests to OnSendGiftListener, or posts a badge count on
 * EventBus. Links the page follows are intercepted: off-app http links open in another app and the
 * rest load here. dismiss and onDestroy turn JavaScript off and drop queued messages.
 */
package com.norvadex.needou.message.mvp.ui.popup;

import roomDesc.log.AppLogger;
import app.jsbridge.ProviderRouter;
import app.jsbridge.SchemeDispatcher;
import app.network.ApiConfig;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.norvadex.needou.commonsdk.core.BackupHostUtils;
import com.norvadex.needou.commonsdk.model.LoginUserService;
import com.norvadex.needou.expose.router.provider.IMProvider;
import com.norvadex.needou.message.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;

import razerdp.basepopup.BasePopupWindow;

/**
 * 抽奖弹窗
 */
public class LuckDrawPopup extends BasePopupWindow {
    public WebView webView;
    public IMProvider imProvider;
    public String url;
    public Activity activity;
    /**
     * Selects the page: 1 the draw page, 2 the gift page for the recipient below, 3 the same page
     * with defTab=1, 4 the account page. Any other value builds no URL.
     */
    public int type;
    public String toUserId;
    public String toUserName;
    public String toUserAvatar;
    /**
     * Goes into the query as isPrivate=0 when true and isPrivate=1 when false.
     */
    public boolean isPrivate;
    public OnSendGiftListener sendGiftListener;
    /**
     * What codes for the Messages JsBridge posts to handler: 2 carries an action code and data, 3
     * gift JSON, 4 badge count JSON.
     */
    public final int MSG_ACTION = 2;
    public final int MSG_GIFT = 3;
    public final int MSG_BADGE_COUNT = 4;

    @SuppressLint("SetJavaScriptEnabled")
    public LuckDrawPopup(Activity activity, boolean isPrivate, int type, String toUserId, String toUserName, String toUserAvater) {
        super(activity);
        setContentView(createPopupById(R.layout.popup_lack_draw));
        this.activity = activity;
        this.isPrivate = isPrivate;
        this.type = type;
        this.toUserId = toUserId;
        this.toUserName = toUserName;
        this.toUserAvatar = toUserAvater;
        webView = findViewById(R.id.webView);
        ImageView ivClose = findViewById(R.id.ivClose);
        imProvider = ProviderRouter.getImProvider(activity);
        // Static call, so it applies to the WebView engine as a whole, not just this view.
        WebView.setWebContentsDebuggingEnabled(false);
        webView.getSettings().setDomStorageEnabled(true);//开启DOM storage API功能
        webView.getSettings().setJavaScriptEnabled(true);//支持javascript
        webView.setWebChromeClient(new WebChromeClient());

        webView.setWebViewClient(new WebViewClient() {
            // Always returns true, so the WebView never follows a link on its own: each navigation
            // either leaves for another app or is loaded here explicitly.
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
                // Rebuilds the url field by the same rules as showPopupWindow with the current
                // token. The load below uses the request's target, not this field.
                if (type == 1) {
                    url = ApiConfig.AgreementLinks.LUCK_DRAW_URL
                            + "?isPrivate=" + (isPrivate ? "0" : "1")
                            + "&accessToken=" + LoginUserService.getInstance().getToken();
                } else if (LuckDrawPopup.this.type == 2) {
                    url = ApiConfig.AgreementLinks.LUCK_DRAW_GIFT_URL
                            + "?isPrivate=" + (isPrivate ? "0" : "1")
                            + "&accessToken=" + LoginUserService.getInstance().getToken()
                            + "&toUserId=" + LuckDrawPopup.this.toUserId
                            + "&toUserName=" + Uri.encode(LuckDrawPopup.this.toUserName)
                            + "&toUserAvatar=" + Uri.encode(LuckDrawPopup.this.toUserAvatar);
                } else if (LuckDrawPopup.this.type == 3) {
                    url = ApiConfig.AgreementLinks.LUCK_DRAW_GIFT_URL
                            + "?isPrivate=" + (isPrivate ? "0" : "1")
                            + "&accessToken=" + LoginUserService.getInstance().getToken()
                            + "&toUserId=" + LuckDrawPopup.this.toUserId
                            + "&toUserName=" + Uri.encode(LuckDrawPopup.this.toUserName)
                            + "&toUserAvatar=" + Uri.encode(LuckDrawPopup.this.toUserAvatar)
                            + "&defTab=1";
                } else if (LuckDrawPopup.this.type == 4) {
                    url = ApiConfig.AgreementLinks.LUCK_DRAW_ACCOUNT_URL
                            + "?accessToken=" + LoginUserService.getInstance().getToken();
                }
                String target = webResourceRequest.getUrl().toString();
                // 不在默认域名组时，换成当前域名组的H5域名
                if (!BackupHostUtils.isDefaultHostGroup(BackupHostUtils.getCurrentHostGroup())) {
                    // Example: with a backup group active, a target holding the default group's H5
                    // host gets the first occurrence swapped for the current group's H5 host.
                    if (target.contains(BackupHostUtils.defaultHostGroup.H5Host)) {
                        target = target.replaceFirst(BackupHostUtils.defaultHostGroup.H5Host, BackupHostUtils.getCurrentHostGroup().H5Host);
                    }
                }
                // a link to another site opens in the browser, not in this popup with the app's bridge
                if (target.startsWith("http") && !ApiConfig.isAppHost(target)) {
                    // If no app can open the link, the exception is only printed and the link is
                    // still consumed.
                    try {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(target)));
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                    return true;
                }
                //加载网页
                webView.loadUrl(target);
                // The accessToken value is masked with asterisks before the target reaches the
                // log.
                AppLogger.log("====================" + String.valueOf(target).replaceAll("accessToken=[^&]*", "accessToken=***"));
                return true;
            }
        });

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    /**
     * Receives each gift the page asks to send. The handler calls it with no null check, so it
     * must be set before the page can send a gift.
     */
    public interface OnSendGiftListener {
        void onSendGift(String toUserId, String toUserName, String toUserAvatar, String giftImage, String giftPrice, String giftId, String giftName, String giftSvgaUrl, String giftsNumber);
    }

    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_ACTION) {
                String title = msg.getData().getString("action_code");
                String data = msg.getData().getString("data");
                // Hands the page's action code and data to the scheme dispatcher, tagged with this
                // popup's source name.
                SchemeDispatcher.dispatch(getContext(), title, data, "luckDrowPop");
            } else if (msg.what == MSG_GIFT) {
                String jsonData = msg.getData().getString("jsonData");
                if (jsonData == null) return;
                try {
                    // All ten keys are read with getString, so one missing key throws
                    // JSONException and the gift is neither sent nor logged. giftTotal is only
                    // logged.
                    JSONObject object = new JSONObject(jsonData);
                    String toUserId = object.getString("toUserId");
                    String toUserName = object.getString("toUserName");
                    String toUserAvatar = object.getString("toUserAvatar");
                    String giftId = object.getString("giftId");
                    String giftName = object.getString("giftName");
                    String giftPrice = object.getString("giftPrice");
                    String giftImage = object.getString("giftImage");
                    String giftSvgaUrl = object.getString("giftSvgaUrl");
                    String giftsNumber = object.getString("giftsNumber");
                    String giftTotal = object.getString("giftTotal");
                    sendGiftListener.onSendGift(toUserId, toUserName, toUserAvatar, giftImage, giftPrice, giftId, giftName, giftSvgaUrl, giftsNumber);
                    AppLogger.log("JS_TYPE_SENG_GIFT" + "   giftId " + giftId + "  giftName  " + giftName + "   giftPrice " + giftPrice
                            + "   giftsNumber " + giftsNumber + "   giftTotal  " + giftTotal + "   toUserId  " + toUserId + " toUserName " + toUserName
                            + "   toUserAvatar " + toUserAvatar);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (msg.what == MSG_BADGE_COUNT) {
                String jsonData = msg.getData().getString("jsonData");
                if (jsonData == null) return;
                try {
                    JSONObject object = new JSONObject(jsonData);
                    String giftId = object.getString("giftId");
                    String giftCount = object.getString("giftCount");
                    // Posts the count string on the default EventBus under the tag giftCount.
                    // giftId is only logged.
                    EventBus.getDefault().post(giftCount, "giftCount");
                    AppLogger.log("JS_TYPE_GIFT_COUNT  " + " giftId " + giftId + "giftCount" + giftCount);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * Runs the page's noticeH5 function through a javascript: URL and passes the same URL to the
     * analytics helper. Does nothing once onDestroy has cleared webView.
     */
    public void noticeH52() {
        if (webView != null) {
            webView.loadUrl("javascript:noticeH5()");
            SensorsDataAutoTrackHelper.loadUrl2(webView, "javascript:noticeH5()");
            AppLogger.log("==============noticeH5");
        }
    }

    @Override
    public void dismiss() {
        // Turning JavaScript off stops page scripts while hidden, and removing queued messages
        // drops bridge calls not yet handled. showPopupWindow turns JavaScript back on.
        super.dismiss();
        webView.getSettings().setJavaScriptEnabled(false);
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onDestroy() {
        // After this, webView is null. noticeH52 checks for that, and pending handler messages are
        // cleared after the parent's teardown.
        webView.getSettings().setJavaScriptEnabled(false);
        webView.destroy();
        webView = null;
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
    }

    public void setOnClickSendGiftListener(OnSendGiftListener listener) {
        this.sendGiftListener = listener;
    }

    @Override
    public void showPopupWindow() {
        super.showPopupWindow();
        // Example for type 2: the gift URL plus isPrivate, accessToken, toUserId and the
        // URI-encoded name and avatar. Type 3 adds defTab=1, and type 4 sends only accessToken.
        if (type == 1) {
            url = ApiConfig.AgreementLinks.LUCK_DRAW_URL
                    + "?isPrivate=" + (isPrivate ? "0" : "1")
                    + "&accessToken=" + LoginUserService.getInstance().getToken();
        } else if (type == 2) {
            url = ApiConfig.AgreementLinks.LUCK_DRAW_GIFT_URL
                    + "?isPrivate=" + (isPrivate ? "0" : "1")
                    + "&accessToken=" + LoginUserService.getInstance().getToken()
                    + "&toUserId=" + toUserId
                    + "&toUserName=" + Uri.encode(toUserName)
                    + "&toUserAvatar=" + Uri.encode(toUserAvatar);
        } else if (type == 3) {
            url = ApiConfig.AgreementLinks.LUCK_DRAW_GIFT_URL
                    + "?isPrivate=" + (isPrivate ? "0" : "1")
                    + "&accessToken=" + LoginUserService.getInstance().getToken()
                    + "&toUserId=" + toUserId
                    + "&toUserName=" + Uri.encode(toUserName)
                    + "&toUserAvatar=" + Uri.encode(toUserAvatar)
                    + "&defTab=1";
        } else if (type == 4) {
            url = ApiConfig.AgreementLinks.LUCK_DRAW_ACCOUNT_URL
                    + "?accessToken=" + LoginUserService.getInstance().getToken();
        }
        // Registered before the page loads, so page script can reach the bridge as JXBJSBridge
        // from its first run.
        webView.addJavascriptInterface(new JsBridge(), "JXBJSBridge");
        // With a type outside 1 to 4 the url stays unset and nothing is loaded.
        if (webView != null && !TextUtils.isEmpty(url)) {
            // 不在默认域名组时，换成当前域名组的H5域名
            if (!BackupHostUtils.isDefaultHostGroup(BackupHostUtils.getCurrentHostGroup())) {
                if (url.contains(BackupHostUtils.defaultHostGroup.H5Host)) {
                    url = url.replaceFirst(BackupHostUtils.defaultHostGroup.H5Host, BackupHostUtils.getCurrentHostGroup().H5Host);
                }
            }
            // Re-enabled here because dismiss turns JavaScript off.
            webView.getSettings().setJavaScriptEnabled(true);
            webView.loadUrl(url);
            SensorsDataAutoTrackHelper.loadUrl2(webView, url);
        }
    }

    /**
     * Methods marked JavascriptInterface are callable from page script. Those that change app
     * state only post a Message to handler rather than acting directly.
     */
    public class JsBridge {
        //h5 js调用此接口获取原生token
        @JavascriptInterface
        public String getToken() {
            AppLogger.log("======h5调用了getToken()");
            return LoginUserService.getInstance().getToken();
        }

        /**
         * h5 js调用该接口通知原生去送礼物
         *
         * @param jsonData 相关参数
         */
        @JavascriptInterface
        public void nativeGiveGift(String jsonData) {
            AppLogger.log("======skip nativeGiveGift ");
            // Packs the raw JSON under the key jsonData for the handler's MSG_GIFT branch. Parsing
            // happens there.
            Message message = new Message();
            message.what = MSG_GIFT;
            if (handler != null) {
                Bundle bundle = new Bundle();
                bundle.putString("jsonData", jsonData);
                message.setData(bundle);
                handler.sendMessage(message);
            }
        }

        @JavascriptInterface
        public void notice() {

            // Only logs; this call from the page triggers no native work.
            AppLogger.log("======h5 通知H5去获取是否支付成功");
        }

        @JavascriptInterface
        public void notifyBageCount(String jsonData) {
            AppLogger.log("======skip notifyBageCount ");
            // Same hand-off as nativeGiveGift, but with MSG_BADGE_COUNT so the handler posts the
            // count on EventBus.
            Message message = new Message();
            message.what = MSG_BADGE_COUNT;
            if (handler != null) {
                Bundle bundle = new Bundle();
                bundle.putString("jsonData", jsonData);
                message.setData(bundle);
                handler.sendMessage(message);
            }
        }

        /**
         * h5跳转原生页面
         *
         * @param code action_code
         * @param data 跳转所带的数据
         */
        @JavascriptInterface
        public void jumpToNative(String code, String data) {
            AppLogger.log("======h5调用了jumpToNative action_code: " + code + "  data: " + data);
            // Both values are logged, then carried under action_code and data for the handler's
            // MSG_ACTION branch.
            Message message = new Message();
            message.what = MSG_ACTION;
            if (handler != null) {
                Bundle bundle = new Bundle();
                bundle.putString("action_code", code);
                bundle.putString("data", data);
                message.setData(bundle);
                handler.sendMessage(message);
            }
        }
    }


}
