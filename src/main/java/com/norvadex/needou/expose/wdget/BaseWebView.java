package com.norvadex.needou.expose.wdget;

import app.db.dao.RealNameDao;
import core.app.common.base.encode.UrlEncoder;
import app.file.storage.FileUtils;
import app.file.storage.StoragePaths;
import app.network.ApiConfig;
import app.network.NetworkErrorHandler;
import app.image.BitmapLoader;
import app.runtime.config.prefs.AppPrefs;
import app.runtime.config.prefs.BeautyPrefs;
import app.jsbridge.ProviderRouter;
import app.jsbridge.RouteNavigator;
import app.jsbridge.SchemeDispatcher;
import app.callback.listener.CompletionCallback;
import app.callback.listener.PayCallback;
import app.runtime.config.webview.WebDownloadBridge;
import app.lifecycle.api.impl.FileCompressor;
import core.app.common.picture.GlideEngine;
import app.lifecycle.api.impl.ImageListCompressor;
import app.lifecycle.api.impl.MediaPathUtils;
import core.app.common.picture.OnRefreshListener;
import app.lifecycle.api.impl.PermissionDeniedHandler;
import core.app.common.picture.PictureStyles;
import app.live.model.PushInfo;
import app.framework.core.mvp.ActivityNavigator;
import lib.common.utils.storage.SpCache;
import core.common.base.util.TextUtil2;
import app.framework.core.integration.ActivityProvider;
import component.common.permission.PermissionHelper;
import app.media.api.ScreenUtils;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.basic.PictureSelectionModel;
import org.greenrobot.eventbus.Subscribe;
import roomDesc.log.AppLogger;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.MimeTypeMap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleObserver;

import com.blankj.utilcode.util.ThreadUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.Toaster;
import com.jess.arms.base.BaseApplication;
import com.love.needou.expose.model.ShowGiftInputFragmentBean;
import com.luck.picture.lib.entity.LocalMedia;
import com.norvadex.needou.chat.umsharelib.ShareBoardPopup;
import com.norvadex.needou.chat.umsharelib.SharePosterBoardPopup;
import com.norvadex.needou.commonsdk.base.YiQiBaseActivity;
import com.norvadex.needou.commonsdk.base.YiQiBaseDialogFragment;
import com.norvadex.needou.commonsdk.core.BackupHostUtils;
import com.norvadex.needou.commonsdk.db.entity.RealNameEntity;
import com.norvadex.needou.commonsdk.model.LoginUserService;
import com.norvadex.needou.commonsdk.utils.AppInfoUtils;
import com.norvadex.needou.commonsdk.utils.ImLogoutCallback;
import com.norvadex.needou.commonsdk.utils.SDKDeviceUtils;
import com.norvadex.needou.commonsdk.utils.SystemCalendarUtils;
import com.norvadex.needou.commonsdk.widget.GiftAnimationView;
import com.norvadex.needou.expose.R;
import com.norvadex.needou.expose.model.WebC8T0DEBean;
import com.norvadex.needou.expose.model.WebMemoBean;
import com.norvadex.needou.expose.model.gift.GiftItem;
import com.norvadex.needou.expose.router.provider.IMProvider;
import com.norvadex.needou.expose.router.provider.VideoCardProvider;
import com.norvadex.needou.expose.router.provider.callback.PAYTYPE;
import com.norvadex.needou.expose.utils.NewAdUtil;
import com.norvadex.needou.expose.utils.QiyuHelper;
import com.norvadex.needou.expose.wdget.share.ShareLinkBean;
import com.norvadex.needou.expose.wdget.share.SharePosterBean;
import com.norvadex.needou.expose.wdget.share.WebShareData;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.URLUtil;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebStorage;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.File;
import java.lang.ref.WeakReference;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements LifecycleObserver, but no lifecycle callbacks are declared here, so cleanup depends
 * on the host calling destroy explicitly.
 */
public class BaseWebView extends WebView implements LifecycleObserver {

    /**
     * Fetched lazily from ProviderRouter the first time the page sends a gift, then reused for
     * later gifts in the same view.
     */
    public IMProvider imProvider;
    /**
     * Set by onShowFileChooser while the page's file input waits. It must be answered through
     * onReceiveValue and then nulled, either by handleFileChooserResult or by the fallback branch
     * of handleActivityResult, or the input stays stuck.
     */
    public ValueCallback<Uri[]> fileChooserCallback;
    /**
     * Selector code written by openPhoto or by the "callValue" key of openCamera before a picker
     * starts. handleActivityResult reads it to choose the path source for the picked image and
     * passes it on to uploadFile.
     */
    public int pickType;
    /**
     * Payment parsed from the page's JSON. The pay callbacks and showResultDialog set its result
     * field to success, fail or cancel, serialize it back to the page, and null it after a success
     * so a later success event is ignored.
     */
    public WebC8T0DEBean payInfo;
    /**
     * A MyHandler created at the end of initWebView. It is null before that and after destroy, and
     * bridge methods that check it drop their calls during those windows.
     */
    public Handler handler;
    /**
     * Taken from the "isLoading" key of openCamera's settings, defaulting to true, and forwarded
     * to uploadFile only for album picks handled under CHOOSE_REQUEST.
     */
    public boolean compressImage;
    /**
     * Last URL produced by buildUrlWithParams. handleDownload checks it for the invite page prefix
     * to decide whether a blob download is fetched through the page.
     */
    public String pageUrl;
    /** The page shown (or starting), kept on the main thread for the bridge, whose calls come on another */
    public volatile String currentPageUrl;
    /**
     * Weak so that a pending message or bridge call does not keep a finished Activity alive.
     * MyHandler returns early when it is null or cleared, and destroy sets it to null.
     */
    public WeakReference<Activity> activityRef;
    /**
     * Host screen hooks set in initWebView. Most paths null-check it before use, so a view without
     * a callback still loads pages but skips title, progress and upload updates.
     */
    public BaseWebViewCallBack callBack;
    /**
     * Single-URI callback kept for the older openFileChooser overloads. It is answered in
     * handleActivityResult only when no multi-URI fileChooserCallback is pending.
     */
    public ValueCallback<Uri> uploadMessage;
    /**
     * Name of the page function that receives payment results. Each new pay request overwrites it,
     * so a result arriving for an earlier request is delivered to the latest name.
     */
    public String callJs;
    public OnScrollListener scrollListener;
    /**
     * Registered as the "Android" JavaScript object next to the main bridge. Its listener opens a
     * finished download through openDownloadedFile, and destroy detaches the listener before
     * dropping the reference.
     */
    public WebDownloadBridge androidBridge = null;
    /**
     * When true, getStatusBarTitleHeight reports 0 so the page does not leave room for a native
     * bar.
     */
    public boolean hideStatusBar = false;
    /**
     * Passed to showVideoCard so the video card can lay itself out for a full-screen page.
     */
    public boolean fullScreen = false;

    /**
     * Registered as "JXBJSBridge" in initWebView. The WebView calls these methods on its own
     * background thread, so methods that touch UI hand their work to handler, while getters answer
     * synchronously from cached services.
     */
    public class WebJavaScripInterface {
        @JavascriptInterface
        public void c8t0de(String jsonData, String callJs) {
            Message message = new Message();
            message.what = JS_TYPE_PAY;
            if (handler != null) {
                Bundle bundle = new Bundle();
                bundle.putString("jsonData", jsonData);
                bundle.putString("callJs", callJs);
                message.setData(bundle);
                handler.sendMessage(message);
            }
        }

        /**
         * 预加载svga动画
         */
        @JavascriptInterface
        public void preSVGA(String json) {
            // Empty input is ignored. Otherwise the raw JSON is posted on the simple EventBus
            // under "EVENT_WEB_PRE_SVGA" for whichever subscriber preloads the animation.
            if (TextUtils.isEmpty(json)) {
                return;
            }
            org.simple.eventbus.EventBus.getDefault().post(json, "EVENT_WEB_PRE_SVGA");
        }

        @JavascriptInterface
        public int getStatusBarTitleHeight() {
            if (hideStatusBar) {
                return 0;
            }
            int statusBarHeight = 0;
            if (activityRef != null && activityRef.get() != null) {
                statusBarHeight = ScreenUtils.getStatusBarHeight(activityRef.get());
            }
            if (statusBarHeight == 0) {
                return (int) activityRef.get().getResources().getDimension(R.dimen.dp_75);
            }
            return (int) activityRef.get().getResources().getDimension(R.dimen.dp_40) + statusBarHeight;
        }


        @JavascriptInterface
        public void closeVideoCardDialog(String data, String callJs, int videoCardCount) {
            Message message = new Message();
            message.what = JS_TYPE_VIDEOCARD;
            if (handler != null) {
                Bundle bundle = new Bundle();
                bundle.putString("jsonData", data);
                bundle.putString("callJs", callJs);
                bundle.putInt("videoCardCount", videoCardCount);
                message.setData(bundle);
                handler.sendMessage(message);
            }
        }


        @JavascriptInterface
        public void prohibit(int index) {
            org.simple.eventbus.EventBus.getDefault().post(Integer.valueOf(index), "EVENT_WEB_PROHIBIT");
        }

        /**
         * 数据持久化
         */
        @JavascriptInterface
        public void putString(String key, String value) {
            SpCache.getInstance().putString(key, value);
        }

        /**
         * 获取
         */
        @JavascriptInterface
        public String getString(String key) {
            // A missing key yields the default "web", so the page cannot tell a stored "web" apart
            // from an absent entry.
            return SpCache.getInstance().getString(key, "web");
        }
        /**
         * 删除
         */
        @JavascriptInterface
        public void remove(String key) {
             SpCache.getInstance().remove(key);
        }

        @JavascriptInterface
        public void jumpMainActivity() {
            // Auto-login is set before the main screen opens. The main screen is started first and
            // everything else is finished afterwards, except the class name the UI provider
            // reports for the main activity, so the new main screen survives.
            LoginUserService.getInstance().setAutoLogin(true);
            RouteNavigator.openMainWithChildCheck(ActivityProvider
                    .getInstance().getCurrentActivity(), 0);
            ActivityProvider.getInstance().finishAllExcept(RouteNavigator.getUiProvider().getMainActivity().getName());
        }

        @JavascriptInterface
        public void jumpC2CChatActivity(final String chatUserId, String chatUserName, String chatUserIcon) {
            // Opens the chat on ActivityProvider's current foreground activity rather than on
            // activityRef, so it works even if this view's activity is not on top.
            RouteNavigator.openC2cChat(ActivityProvider
                    .getInstance().getCurrentActivity(), chatUserId, chatUserName, chatUserIcon, 0, "");
        }

        @JavascriptInterface
        public void jumpFirendSettingPage() {
            // Opens the auth result page with no arguments from the page.
            RouteNavigator.openNewGirlAuthResult();
        }

        @JavascriptInterface
        public void modifySexDialog(int sex) {
            // The trailing true is passed straight to the route along with the sex value from the
            // page.
            RouteNavigator.openModifySex(ActivityProvider
                    .getInstance().getCurrentActivity(), sex, true);
        }

        @JavascriptInterface
        public String getToken() {
            // Log only. The return below is evaluated against currentPageUrl, which onPageStarted
            // and loadUrl keep up to date.
            AppLogger.log("======h5调用了getToken()");
            // only the app's own pages get the session; a page a link led to elsewhere gets none
            return ApiConfig.isAppHost(currentPageUrl) ? LoginUserService.getInstance().getToken() : "";
        }

        @JavascriptInterface
        public String getUnique() {
            AppLogger.log("======h5调用了getUnique()");
            return LoginUserService.getInstance().getUnique();
        }

        @JavascriptInterface
        public void openPhoto(int type) {
            // pickType must be stored before capture starts, because handleActivityResult reads it
            // when the photo comes back to decide how to upload it.
            pickType = type;
            AppLogger.log("======openPhoto type: " + type);
            if (callBack != null) {
                callBack.startCapture();
            }
        }

        @JavascriptInterface
        public void uploadImage() {
            // Posts JS_TYPE_SELECT_PICTURE with no payload. The handler opens the photo album
            // route with empty user id, name and avatar.
            Message message = new Message();
            message.what = JS_TYPE_SELECT_PICTURE;
            if (handler != null) {
                handler.sendMessage(message);
            }
        }

        /**
         * 跳转
         */
        @JavascriptInterface
        public void jumpWeb(String value) {
            // The page supplies only the tail; it is appended to SHARE_PAGE_PREFIX. Nothing
            // happens once the activity is gone.
            if (activityRef != null && activityRef.get() != null) {
                RouteNavigator.openWebImmersive(activityRef.get(), ApiConfig.AgreementLinks.SHARE_PAGE_PREFIX + value, false, false);
            }
        }
        /**
         * 跳转
         */
        @JavascriptInterface
        public void jumpWebPop(String value, int height) {
            if (activityRef != null && activityRef.get() != null) {
                // These extras configure the "/app/web_dialog" route: no back or close button, the
                // overlay closes it, the height comes from the page, and "isLoadFinishAlpha" is
                // set. It is launched with the application context rather than the activity.
                Intent intent = new Intent();
                intent.putExtra("url", ApiConfig.AgreementLinks.SHARE_PAGE_PREFIX + value);
                intent.putExtra("btnBack", false);
                intent.putExtra("btnClose", false);
                intent.putExtra("closeOnClickOverlay", true);
                intent.putExtra("height", height);
                intent.putExtra("isLoadFinishAlpha", true);
                RouteNavigator.openSignTopDialog(BaseApplication.appContext,
                        "/app/web_dialog", intent);
            }
        }

        @JavascriptInterface
        /**
         * 带参跳转
         */
        public void jumpToNative(String type, String data) {
            // Logs, then posts JS_TYPE_JUMP. MyHandler routes on action_code, and any code it does
            // not list is passed on to SchemeDispatcher.dispatch.
            AppLogger.log("======h5调用了jumpToNative action_code: " + type + "  data: " + data);
            Message message = new Message();
            message.what = JS_TYPE_JUMP;
            if (handler != null) {
                Bundle bundle = new Bundle();
                bundle.putString("action_code", type);
                bundle.putString("data", data);
                message.setData(bundle);
                handler.sendMessage(message);
            }
        }

        @JavascriptInterface
        public void on2Pay(String type, String data) {
            // Posts the same JS_TYPE_JUMP message with the same keys as jumpToNative, so both
            // entry points reach one action_code switch in MyHandler.
            AppLogger.log("======on2Pay action_code: " + type + "  data: " + data);
            Message message = new Message();
            message.what = JS_TYPE_JUMP;
            if (handler != null) {
                Bundle bundle = new Bundle();
                bundle.putString("action_code", type);
                bundle.putString("data", data);
                message.setData(bundle);
                handler.sendMessage(message);
            }
        }

        @JavascriptInterface
        public void lookMedal(String jsonData) {
            // The JSON must hold "img", "name" and "desc". The handler reads them with getString,
            // so a missing key throws JSONException and no medal is shown.
            AppLogger.log("======skip lookMedal");
            Message message = new Message();
            message.what = JS_TYPE_HONOR;
            if (handler != null) {
                Bundle bundle = new Bundle();
                bundle.putString("jsonData", jsonData);
                message.setData(bundle);
                handler.sendMessage(message);
            }
        }

        @JavascriptInterface
        public void nativeGiveGift(String jsonData) {
            // The JSON is parsed in the JS_TYPE_SENG_GIFT case, which needs nine keys and checks
            // the gold balance before sending.
            AppLogger.log("======skip nativeGiveGift ");
            Message message = new Message();
            message.what = JS_TYPE_SENG_GIFT;
            if (handler != null) {
                Bundle bundle = new Bundle();
                bundle.putString("jsonData", jsonData);
                message.setData(bundle);
                handler.sendMessage(message);
            }
        }

        @JavascriptInterface
        public void nativeMenuBar(String jsonData) {
            // The JSON is decoded by Gson into RightTitleData and handed to
            // callBack.setRightTitleData for the native title bar's right side.
            AppLogger.log("======nativeMenuBar jsonData: " + jsonData);
            Message message = new Message();
            message.what = JS_TYPE_MENU_BAR;
            if (handler != null) {
                Bundle bundle = new Bundle();
                bundle.putString("jsonData", jsonData);
                message.setData(bundle);
                handler.sendMessage(message);
            }
        }

        @JavascriptInterface
        public void setTitleName(String jsonData) {
            // The handler reads only "titleName" from this JSON and passes it to
            // callBack.setTitle.
            AppLogger.log("======nativeMenuBar jsonData: " + jsonData);
            Message message = new Message();
            message.what = JS_TYPE_TITLT_NAME;
            if (handler != null) {
                Bundle bundle = new Bundle();
                bundle.putString("jsonData", jsonData);
                message.setData(bundle);
                handler.sendMessage(message);
            }
        }

        @JavascriptInterface
        public void selectFriends(String jsonData, String callJs) {
            AppLogger.log("====== selectFriends");
            Message message = new Message();
            message.what = JS_TYPE_SELECT_FRIENDS;
            if (handler != null) {
                Bundle bundle = new Bundle();
                bundle.putString("jsonData", jsonData);
                bundle.putString("callJs", callJs);
                message.setData(bundle);
                handler.sendMessage(message);
            }
        }

        @JavascriptInterface
        public void selectPayType(String jsonData, String callJs) {
            AppLogger.log("====== selectPayType");
            Message message = new Message();
            message.what = JS_TYPE_SELECT_PAY_TYPE;
            if (handler != null) {
                Bundle bundle = new Bundle();
                bundle.putString("jsonData", jsonData);
                bundle.putString("callJs", callJs);
                message.setData(bundle);
                handler.sendMessage(message);
            }
        }

        @JavascriptInterface
        public void share(String type) {
            AppLogger.log("======h5调用了share" + type);
            // Empty type is ignored. "link", "poster" and "goldAnswer" pick a share code; any
            // other value leaves what at its default 0, the same number as JS_TYPE_SHARE_ONE, so
            // it is handled as a link share.
            if (TextUtils.isEmpty(type)) {
                return;
            }
            Message message = new Message();
            if (TextUtils.equals(type, "link")) {
                message.what = JS_TYPE_SHARE_ONE;
            } else if (TextUtils.equals(type, "poster")) {
                message.what = JS_TYPE_SHARE_B;
            } else if (TextUtils.equals(type, "goldAnswer")) {
                message.what = JS_TYPET_SHARE_TWO;
            }
            if (handler != null) {
                handler.sendMessage(message);
            }
        }

        @JavascriptInterface
        public void shareIteration(String params) {
            Message message = new Message();
            // The JSON needs title, desc, imgUrl, url and parm. The handler builds the share URL
            // from SHARE_BASE_URL plus these values.
            message.what = JS_TYPET_SHARE_ITERATION;
            AppLogger.log("===================" + params.toString());
            if (handler != null) {
                Bundle bundle = new Bundle();
                bundle.putString("newShare", params);
                message.setData(bundle);
                handler.sendMessage(message);
            }
        }

        @JavascriptInterface
        public void shareV2(String jsonData) {
            // Gson decodes the JSON into WebShareData, and shareWebData picks a link board or a
            // poster board by its type.
            AppLogger.log("====== shareV2 ");
            Message message = new Message();
            message.what = JS_TYPE_SHARE_V2;
            if (handler != null) {
                Bundle bundle = new Bundle();
                bundle.putString("jsonData", jsonData);
                message.setData(bundle);
                handler.sendMessage(message);
            }
        }

        @JavascriptInterface
        public void shareFriends(String url, String jsonData) {
            AppLogger.log("====== shareFriends url：" + url + " params：" + jsonData);
            Message message = new Message();
            message.what = JS_TYPE_SHARE_FRIENDS;
            if (handler != null) {
                Bundle bundle = new Bundle();
                bundle.putString("url", url);
                bundle.putString("jsonData", jsonData);
                message.setData(bundle);
                handler.sendMessage(message);
            }
        }

        @JavascriptInterface
        public void skip(String type, String data) {
            // The bundle carries both values, but the JS_TYPE_SKIP case reads only "data", whose
            // JSON holds the URL and certification fields for startAlipayAuth.
            AppLogger.log("======skip type: " + type + "  data: " + data);
            Message message = new Message();
            message.what = JS_TYPE_SKIP;
            if (handler != null) {
                Bundle bundle = new Bundle();
                bundle.putString("type", type);
                bundle.putString("data", data);
                message.setData(bundle);
                handler.sendMessage(message);
            }
        }

        @JavascriptInterface
        public void openBrowser(String url) {
            // The URL goes to openExternalUrl, which hands it to any app that takes ACTION_VIEW
            // for it.
            Message message = new Message();
            message.what = JS_TYPE_OPEN_BROWSER;
            Bundle bundle = new Bundle();
            bundle.putString("url", url);
            message.setData(bundle);
            if (handler != null) {
                handler.sendMessage(message);
            }
        }

        @JavascriptInterface
        public void issueDynamic(String str) {
            // Input that is empty, does not parse, or lacks "type" is dropped. Type 2 posts
            // "openAlbum" first, and every accepted object then posts "finishWebView", so that
            // order is what subscribers see.
            if (TextUtils.isEmpty(str)) return;
            JSONObject object = null;
            try {
                object = new JSONObject(str);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (object == null || !object.has("type")) return;
            if (object.optInt("type") == 2) {
                org.simple.eventbus.EventBus.getDefault().post(object, "openAlbum");
            }
            org.simple.eventbus.EventBus.getDefault().post(object, "finishWebView");
        }

        @JavascriptInterface
        public void getGiftInputFragment(String chatUserId, String chatUserName, String chatUserAvata, String giftId) {
            ShowGiftInputFragmentBean showGiftInputFragmentBean = new ShowGiftInputFragmentBean();
            showGiftInputFragmentBean.setmChatUserId(chatUserId);
            showGiftInputFragmentBean.setmChatUserName(chatUserName);
            showGiftInputFragmentBean.setmChatUserAvata(chatUserAvata);
            showGiftInputFragmentBean.setmGiftId(giftId);
            org.simple.eventbus.EventBus.getDefault().post(showGiftInputFragmentBean, "event_select_send_gift");
        }


        @JavascriptInterface
        public void keepScreenOn(String data) {
            AppLogger.log("====== noticeApp jsonData：" + data);
            Message message = new Message();
            message.what = JS_TYPE_KEEP_SCREEN;
            if (handler != null) {
                Bundle bundle = new Bundle();
                bundle.putString("jsonData", data);
                message.setData(bundle);
                handler.sendMessage(message);
            }
        }

        @JavascriptInterface
        public void noticeApp(String jsonData) {
            AppLogger.log("====== noticeApp jsonData：" + jsonData);
            Message message = new Message();
            message.what = JS_TYPE_NOTICE_APP;
            if (handler != null) {
                Bundle bundle = new Bundle();
                bundle.putString("jsonData", jsonData);
                message.setData(bundle);
                handler.sendMessage(message);
            }
        }

        @JavascriptInterface
        public void finish() {
            Message message = new Message();
            message.what = JS_TPYE_FINISH;
            if (handler != null) {
                handler.sendMessage(message);
            }
        }

        @JavascriptInterface
        public void setTitleBar(boolean isTransparent, String statueColor) {
            AppLogger.log("======h5调用了setTitleBarTransparent isTransparent: " + isTransparent + "  statueColor: " + statueColor);
            Message message = new Message();
            message.what = JS_TYPETITLE_BAR;
            if (handler != null) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("isTransparent", isTransparent);
                bundle.putString("statueColor", statueColor);
                message.setData(bundle);
                handler.sendMessage(message);
            }
        }

        @JavascriptInterface
        public void nativeUseCoupon(String couponJson) {
            AppLogger.log("====== nativeUseCoupon couponJson：" + couponJson);
            Message message = new Message();
            message.what = JS_TYPE_USE_COUPON;
            if (handler != null) {
                Bundle bundle = new Bundle();
                bundle.putString("jsonData", couponJson);
                message.setData(bundle);
                handler.sendMessage(message);
            }
        }

        @JavascriptInterface
        public void openCamera(String cameraSeting) {
            Message message = new Message();
            message.what = JS_TYPE_OPEN_CAMERA;
            AppLogger.log("===================" + cameraSeting.toString());
            if (handler != null) {
                Bundle bundle = new Bundle();
                bundle.putString("cameraSeting", cameraSeting);
                message.setData(bundle);
                handler.sendMessage(message);
            }
        }

        @JavascriptInterface
        public void downloadPhoto(String data) {
            AppLogger.log("======h5调用了downloadPhoto " + data);
            Message message = new Message();
            message.what = JS_TPYE_DOWNLOAD_PHOTO;
            if (handler != null) {
                Bundle bundle = new Bundle();
                bundle.putString("data", data);
                message.setData(bundle);
                handler.sendMessage(message);
            }
        }

        @JavascriptInterface
        public void copyUnique(String uid) {
            AppLogger.log("======copyUnique(): " + uid);
            handler.sendEmptyMessage(JS_TPYE_RETURN_COPY_UNIQUE);
        }

        @JavascriptInterface
        public void getAppLogoSelect(int applogo) {
            AppLogger.log("======appLogoSelect(): " + applogo);
            Message message = new Message();
            message.what = JS_TPYE_GET_APP_LOGO_SELECT;
            if (handler != null) {
                Bundle bundle = new Bundle();
                bundle.putInt("applogo", applogo);
                message.setData(bundle);
                handler.sendMessage(message);
            }
        }

        @JavascriptInterface
        public int getCurrentAppLogo() {
            return SpCache.getInstance().getInt(CURRENT_APP_LOGO, 0);
        }

        @JavascriptInterface
        public String getUserName() {
            // Returns the logged-in user's nickname with no check on the page's host.
            AppLogger.log("======h5调用了getUserName()");
            return LoginUserService.getInstance().getNickname();
        }

        @JavascriptInterface
        public void clearAllWebCache() {
            Message message = new Message();
            message.what = JS_TYPE_CLEAR_ALL_WEB_CACHE;
            if (handler != null) {
                handler.sendMessage(message);
            }
        }

        @JavascriptInterface
        public void popWebView(String data) {
            AppLogger.log("====== popWebView jsonData：" + data);
            Message message = new Message();
            message.what = JS_TPYE_POP_WEB_VIEW;
            if (handler != null) {
                Bundle bundle = new Bundle();
                bundle.putString("jsonData", data);
                message.setData(bundle);
                handler.sendMessage(message);
            }
        }

        @JavascriptInterface
        public void commonWordsChange(String jsonData) {
            AppLogger.log("====== commonWordsChange jsonData：" + jsonData);
            Message message = new Message();
            message.what = JS_TYPE_CHANGE_COMMON_WORDS;
            if (handler != null) {
                handler.sendMessage(message);
            }
        }

        @JavascriptInterface
        public void sendMessage(String jsonData) {
            AppLogger.log("====== sendMessage jsonData：" + jsonData);
            Message message = new Message();
            message.what = JS_TYPE_SEND_MESSAGE;
            if (handler != null) {
                Bundle bundle = new Bundle();
                bundle.putString("jsonData", jsonData);
                message.setData(bundle);
                handler.sendMessage(message);
            }
        }

        @JavascriptInterface
        public void memo(String jsonData) {
            Message message = new Message();
            message.what = JS_TYPE_MEMO;
            if (handler != null) {
                Bundle bundle = new Bundle();
                bundle.putString("jsonData", jsonData);
                message.setData(bundle);
                handler.sendMessage(message);
            }
        }

        @JavascriptInterface
        public void registerCerCompleted() {
            ActivityProvider.getInstance()
                    .finishActivity("com.needou.her.login.mvp.ui.activity.FriendshipSettingsActivity");
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    RouteNavigator.openNewGirlAuthResult();
                }
            });
        }

        @JavascriptInterface
        public void showGuardianDialogFragment(String otherName, String userId, String otherAvatar) {
            // nullToEmpty makes the dialog route receive empty strings rather than null extras
            // when the page omits a value.
            Intent intent = new Intent().putExtra("user_id", TextUtil2.nullToEmpty(userId))
                    .putExtra("other_avatar", TextUtil2.nullToEmpty(otherAvatar))
                    .putExtra("param_other_name", TextUtil2.nullToEmpty(otherName));
            RouteNavigator.openDialogFragment(BaseApplication.appContext,
                    "/user/buy_guardian_dialog_fragment", null, intent, "");
        }

    }

    /**
     * Static, and holding the view only weakly, so queued messages do not keep the view or its
     * activity alive. Created without a Looper argument, it runs on the thread that called
     * initWebView.
     */
    public static class MyHandler extends Handler {
        public WeakReference<BaseWebView> webViewWeakReference;

        public MyHandler(BaseWebView webView) {
            webViewWeakReference = new WeakReference<>(webView);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (webViewWeakReference == null) {
                return;
            }
            // Every case below assumes a live view and activity. The message is dropped if the
            // view was collected, never initialized, or its activity is gone.
            BaseWebView baseWebView = webViewWeakReference.get();
            if (baseWebView == null || baseWebView.activityRef == null) {
                return;
            }
            Activity activity = baseWebView.activityRef.get();
            if (activity == null) {
                return;
            }

            switch (msg.what) {
                // Uses the loaded URL to choose a poster. Under the default host group
                // matchesH5Host is true for any URL, so a non-empty URL takes the first poster
                // with "&new=1". Under a backup group only invite-page URLs take it, and other
                // non-empty URLs take the second.
                case JS_TYPE_SHARE_ONE: {

                    String url = baseWebView.getUrl();
                    if (!TextUtils.isEmpty(url) && matchesH5Host(url, ApiConfig.AgreementLinks.INVITE_URL)) {
                        String title = baseWebView.getStringRes(R.string.web_title_one);
                        String shareUrl = AppPrefs.getShareUrl(baseWebView.activityRef.get());
                        // An empty saved share URL falls back to DEFAULT_INVITE_URL. Example:
                        // saved "" gives DEFAULT_INVITE_URL + "?invite_code=" + unique + "&new=1".
                        if (TextUtils.isEmpty(shareUrl)) {
                            shareUrl = ApiConfig.AgreementLinks.DEFAULT_INVITE_URL;
                        }
                        baseWebView.showSharePopup(
                                "https://cdn.app-host.example/public/api/v1.0/img/share2" + ".png",
                                title,
                                shareUrl + "?invite_code=" + LoginUserService.getInstance().getUnique() + "&new=" + 1,
                                baseWebView.getStringRes(R.string.web_conten_one)
                        );

                    } else {
                        // An empty current URL, for example before any page loads, shows no share
                        // board.
                        if (!TextUtils.isEmpty(url)) {
                            String title = baseWebView.getStringRes(R.string.web_title_two);
                            String shareUrl = AppPrefs.getShareUrl(baseWebView.activityRef.get());
                            if (TextUtils.isEmpty(shareUrl)) {
                                shareUrl = ApiConfig.AgreementLinks.DEFAULT_INVITE_URL;
                            }
                            baseWebView.showSharePopup("https://cdn.app-host.example/public/api/v1.0/img/share1.png",
                                    title,
                                    shareUrl + "?invite_code=" + LoginUserService.getInstance().getUnique(),
                                    baseWebView.getStringRes(R.string.web_content_two)
                            );
                        }
                    }
                    break;
                }
                // Uses the fixed SHARE_PAGE_URL rather than the saved share URL, with the user's
                // unique id as invite code.
                case JS_TYPET_SHARE_TWO:
                    baseWebView.showSharePopup("https://cdn.app-host.example/public/api/v1.0/img/%E5%88%86%E4%BA%AB3.png",
                            baseWebView.getStringRes(R.string.web_title_three),
                            ApiConfig.AgreementLinks.SHARE_PAGE_URL + "?invite_code=" + LoginUserService.getInstance().getUnique(),
                            baseWebView.getStringRes(R.string.web_content_three)
                    );
                    break;
                case JS_TPYE_RETURN_COPY_UNIQUE: {
                    // Copies the logged-in user's unique id, not the uid from the bridge call. The
                    // toast appears only when the clipboard service exists.
                    ClipboardManager cmb = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clipData = ClipData.newPlainText("Label", LoginUserService.getInstance().getUnique());
                    if (cmb != null) {
                        cmb.setPrimaryClip(clipData);
                        Toaster.show(baseWebView.getStringRes(R.string.success_copy));
                    }
                    break;
                }
                case JS_TYPETITLE_BAR: {
                    // Only the flag is used; the colour sent with the message is ignored here.
                    boolean isTransparent = msg.getData().getBoolean("isTransparent");
                    if (baseWebView.callBack != null) {
                        baseWebView.callBack.setTopBar(isTransparent);
                    }
                    break;
                }
                case JS_TYPE_CLEAR_ALL_WEB_CACHE:
                    // Wipes web storage, the two named databases, the cache including disk files
                    // (true), the back history and saved form data in that order. The page's local
                    // state is lost until it reloads.
                    WebStorage.getInstance().deleteAllData();
                    activity.deleteDatabase("webview.db");
                    activity.deleteDatabase("webviewCache.db");
                    AppLogger.log("======h5调用了 clearAllWebCache: 清空webView缓存");
                    baseWebView.clearCache(true);
                    baseWebView.clearHistory();
                    baseWebView.clearFormData();
                    break;
                case JS_TYPE_MENU_BAR: {
                    String jsonData = msg.getData().getString("jsonData");
                    // A null payload ends handleMessage at once. Malformed JSON is caught below
                    // and the right title stays as it was.
                    if (jsonData == null) {
                        return;
                    }
                    try {
                        RightTitleData rightTitleData = new Gson().fromJson(jsonData, RightTitleData.class);
                        if (baseWebView.callBack != null) {
                            baseWebView.callBack.setRightTitleData(rightTitleData);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
                }
                // Routes on action_code. Listed codes are handled here; anything else reaches
                // SchemeDispatcher.dispatch with "pageFrom" at the end of the chain.
                case JS_TYPE_JUMP: {
                    String type = msg.getData().getString("action_code");
                    String data = msg.getData().getString("data");

                    // The two alarm codes need data; with null data they fall through to the
                    // generic dispatch instead.
                    if (TextUtils.equals(type, "alarm_clock_no_dialog") && data != null) {
                        SchemeDispatcher.dispatch(activity, "alarm_clock_no_dialog", data, "other");
                    } else if (TextUtils.equals(type, "alarm_clock") && data != null) {
                        RouteNavigator.openCommonImageDialog(data);
                    } else if (TextUtils.equals(type, "public_account_code")) {
                        RouteNavigator.openPublicAccountDialog(activity);
                    } else if (TextUtils.equals(type, "videoCardPopClose")) {
                        int videoCardCount;
                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            videoCardCount = jsonObject.optInt("videoCardCount", 0);
                        } catch (Exception e) {
                            e.printStackTrace();
                            break;
                        }
                        VideoCardProvider videoCardProvider = ProviderRouter.getVideoCardProvider(activity);
                        WeakReference<Activity> activityReference = new WeakReference<>(activity);
                        String payCallJs = msg.getData().getString("callJs");
                        // Tapping pay in the video card runs the same payment flow as JS_TYPE_PAY,
                        // using this message's data as the payment JSON and its callJs as the
                        // result function.
                        View.OnClickListener payClickListener = new View.OnClickListener() {
                            @Override
                            @SensorsDataInstrumented
                            public void onClick(View v) {
                                String payData = data;
                                baseWebView.callJs = payCallJs;
                                // Empty payment data only records the click for analytics and
                                // starts no payment.
                                if (TextUtils.isEmpty(payData)) {
                                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                    return;
                                }
                                String callJs = "msg=" + String.valueOf(msg);
                                baseWebView.payInfo = new Gson().fromJson(payData, WebC8T0DEBean.class);
                                PAYTYPE channelType = PAYTYPE.WECHAT;
                                // Channel mapping: 1 gives PAYTYPE.WECHAT, 2 gives PAYTYPE.ALI,
                                // and any other value, such as 0 or 3, falls back to
                                // PAYTYPE.WECHAT.
                                if (baseWebView.payInfo.channel == PAY_CHANNEL_WECHAT) {
                                    channelType = PAYTYPE.WECHAT;
                                } else if (baseWebView.payInfo.channel == PAY_CHANNEL_ALIPAY) {
                                    channelType = PAYTYPE.ALI;
                                } else {
                                    channelType = PAYTYPE.WECHAT;
                                }
                                // The payment fields go to the pay provider as stored; serverParm
                                // is passed through String.valueOf.
                                RouteNavigator.getPayProvider().pay(activity, channelType, baseWebView.payInfo.gu4D, baseWebView.payInfo.type, baseWebView.payInfo.typeName, baseWebView.payInfo.gu4N, baseWebView.payInfo.toUserId, baseWebView.payInfo.freeId, String.valueOf(baseWebView.payInfo.serverParm), baseWebView.payInfo.isContinue, new PayCallback() {
                                    @Override
                                    public void paySuccess(String result) {
                                        // On success the page gets payInfo with result "success",
                                        // "recharge_payment" is posted, and payInfo is cleared.
                                        // Unlike the JS_TYPE_PAY case, the activity is not
                                        // finished here.
                                        if (baseWebView.payInfo != null) {
                                            baseWebView.payInfo.result = "success";
                                            // Example: callJs "onPay" gives
                                            // "javascript:onPay('{...,\"result\":\"success\"}')".
                                            // The JSON is put inside single quotes, so the page
                                            // receives it as one string argument.
                                            String js = "javascript:" + baseWebView.callJs + "('" + new Gson().toJson(baseWebView.payInfo) + "')";
                                            baseWebView.loadUrl(js);
                                            SensorsDataAutoTrackHelper.loadUrl2(baseWebView, js);
                                            org.simple.eventbus.EventBus.getDefault().post("", "recharge_payment");
                                            baseWebView.payInfo = null;
                                        }
                                    }

                                    @Override
                                    public void payFail(String message, String code) {
                                        // Failure reports result "fail" to the same page function,
                                        // then shows the provider's message if it has one.
                                        baseWebView.payInfo.result = "fail";
                                        String js = "javascript:" + baseWebView.callJs + "('" + new Gson().toJson(baseWebView.payInfo) + "')";
                                        baseWebView.loadUrl(js);
                                        SensorsDataAutoTrackHelper.loadUrl2(baseWebView, js);

                                        if (!TextUtils.isEmpty(message)) {
                                            Toaster.show(message);
                                        }
                                    }

                                    @Override
                                    public void payCancel() {
                                        // Cancel reports result "cancel" and shows no toast.
                                        baseWebView.payInfo.result = "cancel";
                                        String js = "javascript:" + baseWebView.callJs + "('" + new Gson().toJson(baseWebView.payInfo) + "')";
                                        baseWebView.loadUrl(js);
                                        SensorsDataAutoTrackHelper.loadUrl2(baseWebView, js);

                                    }
                                });
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            }
                        };
                        // fullScreen is read through the weak reference and falls back to false if
                        // the view has been collected meanwhile.
                        WeakReference<BaseWebView> webViewReference = this.webViewWeakReference;
                        videoCardProvider.showVideoCard(activityReference, videoCardCount, payClickListener,
                                webViewReference != null && webViewReference.get() != null
                                        ? this.webViewWeakReference.get().fullScreen : false);
                    } else if (TextUtils.equals(type, "goLogin")) {

                        // Stored login data is cleared before the IM logout starts. The logout
                        // callback is empty, so the login screen opens without waiting for the
                        // logout to finish.
                        LoginUserService.getInstance().clearLoginUserInfo();
                        ProviderRouter.getLogoutProvider(activity).logoutIm(activity, new ImLogoutCallback() {
                            @Override
                            public void callBack(boolean isLogoutCallback) {

                            }
                        });
                        RouteNavigator.openLoginWithAlias(activity);

                    } else if (TextUtils.equals(type, "superBag")) {
                        // Passes REQUEST_PAY as the request code, so a result from this flow comes
                        // back through the REQUEST_PAY branch of handleActivityResult.
                        SchemeDispatcher.handleSuperBag(type, data, REQUEST_PAY, "");
                    } else if (TextUtils.equals(type, "OpenWeChat")) {
                        try {
                            // Launches the launcher activity of the package named in the
                            // ComponentName in a new task. If it cannot start, the exception is
                            // caught and a toast is shown.
                            Intent it = new Intent();
                            ComponentName cm = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                            it.setAction(Intent.ACTION_MAIN);
                            it.addCategory(Intent.CATEGORY_LAUNCHER);
                            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            it.setComponent(cm);
                            activity.startActivity(it);
                        } catch (Exception e) {
                            // 若无法正常跳转，在此进行错误处理
                            Toaster.show(baseWebView.getStringRes(R.string.web_jump_wechat));
                        }
                    } else if (TextUtils.equals(type, "pageMoblie")) {
                        // Verification status 3 only shows the "already verified" toast; any other
                        // status opens account security.
                        if (LoginUserService.getInstance().getVerifyMobileStatus() == 3) {
                            Toaster.show(R.string.edit_info_mobile_auth_pass);
                        } else {
                            RouteNavigator.SettingRouter.openAccountSecurity(activity);
                        }
                    } else if (TextUtils.equals(type, "openCustomerService")) {
                        // A non-empty staffId opens that staff member; otherwise the groupId is
                        // used, which optString gives as "" when absent.
                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            String groupId = jsonObject.optString("groupId");
                            String staffId = jsonObject.optString("staffId");
                            if (!TextUtils.isEmpty(staffId))
                                QiyuHelper.getsInstance().open(staffId, activity);
                            else
                                QiyuHelper.getsInstance().open(activity, groupId);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else if (TextUtils.equals(type, "finish")) {
                        // Closes the page through the host callback; nothing happens when none is
                        // set.
                        if (baseWebView.callBack != null) {
                            baseWebView.callBack.finish();
                        }
                    } else if (TextUtils.equals(type, "addTrend")) {
                        // Opens the publish screen with type 1 using the view's own context.
                        Bundle bundle = new Bundle();
                        bundle.putInt("type", 1);
                        RouteNavigator.openPublishTrend(baseWebView.getContext(), bundle);
                    } else if (TextUtils.equals(type, "openMyAlbum")) {
                        // Opens the logged-in user's own album with their id, nickname and avatar.
                        RouteNavigator.openMyPhotoAlbum(activity, LoginUserService.getInstance().getId(),
                                LoginUserService.getInstance().getNickname(),
                                LoginUserService.getInstance().getAvatar());

                    } else if (type.equals("voiceParty") && !TextUtils.isEmpty(data)) {
                            // Decision order: a toRoomId opens that room, with the gift panel for
                            // giftId when isOpenGiftPannel is 1. Otherwise isJoinRoom 0 opens the
                            // live square. Otherwise the provider's current room is used, or the
                            // square if there is none. Example: {isJoinRoom:1} with no current
                            // room opens the square.
                            JumpLive toLive = new Gson().fromJson(data,
                                    new TypeToken<JumpLive>(){}.getType());

                            if (!TextUtils.isEmpty(toLive.getToRoomId())){
                                //按id入房间
                                if (toLive.getIsOpenGiftPannel() == 1) {
                                    RouteNavigator.openLiveRoomWithGift(activity, 1, toLive.getToRoomId(), toLive.getGiftId());
                                    return;
                                }
                                RouteNavigator.openLiveRoomWithGift(activity, 1, toLive.getToRoomId(), "");
                                return;
                            }
                            if (toLive.getIsJoinRoom() == 0) {
                                //跳转直播广场
                                RouteNavigator.openLiveSquare(activity);
                                return;
                            }
                            //跳转当前房间
                            String mRoomId = ProviderRouter.getLiveRoomProvider(activity).getRoomId();
                            if (TextUtils.isEmpty(mRoomId)){
                                RouteNavigator.openLiveSquare(activity);
                                return;
                            }
                            if (toLive.getIsOpenGiftPannel() == 1) {
                                    RouteNavigator.openLiveRoomWithGift(activity, 1, mRoomId, toLive.getGiftId());
                                    return;
                            }
                            RouteNavigator.openLiveRoomWithGift(activity, 1, mRoomId, "");

                    } else if (TextUtils.equals(type, "lookAdHome")) {
                        // Ads load only when enabled and only from a YiQiBaseActivity. NewAdUtil
                        // is added as a lifecycle observer before loadAd so it can follow the
                        // activity's lifecycle.
                        if (AppPrefs.isAdvertEnabled(activity)) {
                            AppLogger.log("adload-----" + "网页");
                            if (activity instanceof YiQiBaseActivity) {
                                NewAdUtil adUtil = new NewAdUtil((YiQiBaseActivity) activity);
                                ((YiQiBaseActivity) activity).getLifecycle().addObserver(adUtil);
                                adUtil.loadAd();
                            }
                        }
                    } else if (TextUtils.equals(type, "lookAdCloseDialog")) {
                        if (AppPrefs.isAdvertEnabled(activity)) {
                            AppLogger.log("adload-----" + "网页");
                            // The foreground activity is removed from ActivityProvider before it
                            // is finished. The second getCurrentActivity call then returns
                            // whatever the provider now reports as current, and that activity
                            // hosts the ad.
                            if (ActivityProvider.getInstance().getCurrentActivity() != null) {
                                Activity cuurentActivity = ActivityProvider.getInstance().getCurrentActivity();
                                if (cuurentActivity != null) {
                                    ActivityProvider.getInstance().removeActivity(cuurentActivity);
                                    cuurentActivity.finish();
                                }
                            }
                            Activity cuurentActivity = ActivityProvider.getInstance().getCurrentActivity();
                            if (cuurentActivity instanceof YiQiBaseActivity) {
                                NewAdUtil adUtil = new NewAdUtil((YiQiBaseActivity) cuurentActivity);
                                ((YiQiBaseActivity) cuurentActivity).getLifecycle().addObserver(adUtil);
                                adUtil.loadAd();
                            }
                        }
                    } else if (TextUtils.equals(type, "serviceAgreement")) {
                        // Opens the fixed service agreement page with an empty title argument.
                        RouteNavigator.openWebUrl(activity, ApiConfig.AgreementLinks.SERVICE_AGREEMENT_URL, "");
                    } else {
                        // Fallback for any action_code not listed above, with "pageFrom" as the
                        // source tag.
                        SchemeDispatcher.dispatch(activity, type, data, "pageFrom");
                    }

                    break;
                }
                case JS_TYPE_HONOR: {
                    // A null payload ends handleMessage. Missing keys throw JSONException, which
                    // is caught, and no medal is shown.
                    String jsonDataHonor = msg.getData().getString("jsonData");
                    if (jsonDataHonor == null) {
                        return;
                    }
                    try {
                        JSONObject jsonObject = new JSONObject(jsonDataHonor);
                        RouteNavigator.openHonorMedal(jsonObject.getString("img"), jsonObject.getString("name"), jsonObject.getString("desc"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    break;
                }
                case JS_TYPET_SHARE_ITERATION: {
                    String newShare = msg.getData().getString("newShare");
                    if (newShare == null) {
                        return;
                    }
                    try {
                        // All five keys are required by getString. Example: url "act/x", parm
                        // "a=1" and unique U give SHARE_BASE_URL + "act/x?invite_code=U&a=1".
                        JSONObject jsonNewShare = new JSONObject(newShare);
                        String title = jsonNewShare.getString("title");
                        String desc = jsonNewShare.getString("desc");
                        String imgUrl = jsonNewShare.getString("imgUrl");
                        String shareUrl = jsonNewShare.getString("url");
                        String parm = jsonNewShare.getString("parm");

                        baseWebView.showSharePopup(imgUrl, title, ApiConfig.AgreementLinks.SHARE_BASE_URL + shareUrl + "?invite_code=" + LoginUserService.getInstance().getUnique() + "&" + parm, desc);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                }
                case JS_TYPE_OPEN_CAMERA: {
                    String cameraSeting = msg.getData().getString("cameraSeting");
                    if (cameraSeting == null) {
                        return;
                    }
                    try {
                        // type selects the action: 4 picks an ID card photo (1 front, 2 back) at
                        // photoSize, 3 starts native capture, 1 opens the single-photo selector
                        // with cropping when cutdown is 1, and 2 opens multi-selection. Other
                        // types only update the two fields below.
                        JSONObject jsonObjectOpentCamera = new JSONObject(cameraSeting);
                        int type = jsonObjectOpentCamera.optInt("type");
                        boolean isIdCardFront = jsonObjectOpentCamera.optBoolean("isIdCardFront");
                        int cameraType = jsonObjectOpentCamera.optInt("cameraDevice");
                        int cameraDevice = jsonObjectOpentCamera.optInt("defaultDevice");
                        int cutdown = jsonObjectOpentCamera.optInt("cutdown");
                        // Both fields are set before a picker opens, because handleActivityResult
                        // reads them when the picture comes back.
                        baseWebView.compressImage = jsonObjectOpentCamera.optBoolean("isLoading", true);
                        baseWebView.pickType = jsonObjectOpentCamera.optInt("callValue");

                        AppLogger.log("========type " + type + "  isIdCardFront " + isIdCardFront + "  cameraDevice  " + cameraType + "  defaultDevice  " + cameraDevice + "  cutdown " + cutdown + " mType  " + baseWebView.pickType);

                        if (type == 4) {
                            if (isIdCardFront) {
                                ActivityNavigator.with(activity).pick(1, jsonObjectOpentCamera.optInt("photoSize"));
                            } else {
                                ActivityNavigator.with(activity).pick(2, jsonObjectOpentCamera.optInt("photoSize"));
                            }
                        }
                        if (type == 3) {
                            if (baseWebView.callBack != null) {
                                baseWebView.callBack.startCapture();
                            }
                        }
                        if (type == 1) {
                            baseWebView.openPhotoSelector(cutdown == 1, jsonObjectOpentCamera.optInt("photoSize"));
                        }
                        if (type == 2) {
                            baseWebView.openPictureSelector();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                }
                case JS_TPYE_DOWNLOAD_PHOTO: {
                    String image = msg.getData().getString("data");
                    // The bitmap load is asynchronous, so the result hops to the UI thread before
                    // the toasts and the permission request. An empty URL or a null bitmap ends
                    // with a toast and no save.
                    new BitmapLoader().loadBitmap(image, new BitmapLoader.LoadCallback() {
                        @Override
                        public void callback(Bitmap bitmap) {
                            ThreadUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (TextUtils.isEmpty(image)) {
                                        Toaster.show("图片链接为空");
                                        return;
                                    }
                                    if (bitmap == null) {
                                        Toaster.show("bitmap为空");
                                        return;
                                    }
                                    PermissionHelper.requestPermission(new PermissionHelper.PermissionCallback() {
                                        @Override
                                        public void onRequestPermissionSuccess() {
                                            // The file is saved to the gallery only after storage
                                            // permission; both denial paths show the same
                                            // permission error.
                                            FileUtils.saveBitmapToGallery(activity, bitmap);
                                            Toaster.show("保存成功");
                                        }

                                        @Override
                                        public void onRequestPermissionFailure(List<String> permissions) {
                                            Toaster.show(R.string.error_permission_external_storage);
                                        }

                                        @Override
                                        public void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions) {
                                            Toaster.show(R.string.error_permission_external_storage);
                                        }
                                    }, new RxPermissions((FragmentActivity) activity),
                                            RxErrorHandler.builder()
                                                    .with(activity)
                                                    .responseErrorListener(new NetworkErrorHandler())
                                                    .build());
                                }
                            });
                        }
                    });
                    break;
                }
                case JS_TYPE_SELECT_FRIENDS:
                    // Mode 5 under SELECT_AND_PAY; the chosen user returns in handleActivityResult
                    // along with the page's JSON and function name.
                    RouteNavigator.openFriendsList(activity, SELECT_AND_PAY, 5, msg.getData().getString("jsonData"), msg.getData().getString("callJs"));
                    break;
                case JS_TYPE_SELECT_PAY_TYPE:
                    // The function name is prefixed with "javascript:" here. The screen's "result"
                    // extra under SELECT_FRIENDS_AND_PAY is loaded into the page unchanged.
                    SchemeDispatcher.openPayWaySelect(activity, msg.getData().getString("jsonData"),
                            "javascript:" + msg.getData().getString("callJs"), SELECT_FRIENDS_AND_PAY);
                    break;
                case JS_TYPE_MEMO: {
                    String jsonDataMemo = msg.getData().getString("jsonData");
                    if (TextUtils.isEmpty(jsonDataMemo)) {
                        return;
                    }
                    // Gson maps the JSON onto WebMemoBean. Its content becomes the event
                    // description, and title, running and remind come from the same object.
                    WebMemoBean webMemoBean = new Gson().fromJson(jsonDataMemo, WebMemoBean.class);
                    String description = webMemoBean.content;
                    // With calendar permission already granted the event is added at once and the
                    // case ends. Otherwise permission is asked for first, and a denial adds
                    // nothing and shows nothing.
                    if (SystemCalendarUtils.checkPermissions(activity)) {
                        if (SystemCalendarUtils.checkAndAddCalendarEvent(activity, webMemoBean.title,
                                description, webMemoBean.running, webMemoBean.remind, 0)) {
                            Toaster.show(activity.getString(R.string.open_calendar_remind));
                        }
                        break;
                    }
                    PermissionHelper.requestCustomPermissions(new PermissionHelper.PermissionCallback() {
                        @Override
                        public void onRequestPermissionSuccess() {
                            if (SystemCalendarUtils.checkAndAddCalendarEvent(activity, webMemoBean.title,
                                    description, webMemoBean.running, webMemoBean.remind, 0)) {
                                Toaster.show(activity.getString(R.string.open_calendar_remind));
                            }
                        }

                        @Override
                        public void onRequestPermissionFailure(List<String> permissions) {
                        }

                        @Override
                        public void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions) {
                        }
                    }, new RxPermissions((FragmentActivity) activity),
                            RxErrorHandler.builder()
                                    .with(activity)
                                    .responseErrorListener(new NetworkErrorHandler())
                                    .build(), SystemCalendarUtils.mPermissions);
                    break;
                }
                case JS_TYPE_SHARE_FRIENDS:
                    // Mode 6 under SELECT_AND_PAY; the URL and JSON from the page are passed in
                    // place of the data and callJs used by mode 5.
                    RouteNavigator.openFriendsList(activity, SELECT_AND_PAY, 6, msg.getData().getString("url"), msg.getData().getString("jsonData"));
                    break;
                case JS_TYPE_SHARE_V2: {
                    String webJsonData = msg.getData().getString("jsonData");
                    // Gson decodes the share JSON; shareWebData then ignores types other than 1
                    // and 2.
                    WebShareData webShareData = new Gson().fromJson(webJsonData, WebShareData.class);
                    baseWebView.shareWebData(webShareData);
                    break;
                }
                case JS_TYPE_USE_COUPON: {
                    String couponJson = msg.getData().getString("jsonData");
                    // The coupon JSON is passed unchanged as the "object" extra.
                    RouteNavigator.build("/user/recharge_golds")
                            .withString("object", couponJson).navigation(activity);
                    break;
                }
                case JS_TYPE_OPEN_BROWSER:
                    baseWebView.openExternalUrl(msg.getData().getString("url"));
                    break;
                case JS_TYPE_SENG_GIFT: {
                    String jsonDataGift = msg.getData().getString("jsonData");
                    if (jsonDataGift == null) {
                        return;
                    }
                    try {
                        // All nine keys are required. A missing key, or a non-numeric giftTotal or
                        // giftsNumber, throws and is caught below with no gift sent.
                        JSONObject jsonObject = new JSONObject(jsonDataGift);
                        String personUser = jsonObject.getString("toUserId");
                        String personUserName = jsonObject.getString("toUserName");
                        String personUserAvatar = jsonObject.getString("toUserAvatar");
                        String giftId = jsonObject.getString("giftId");
                        String giftName = jsonObject.getString("giftName");
                        String giftPrice = jsonObject.getString("giftPrice");
                        String giftUrl = jsonObject.getString("giftImage");
                        String giftNumber = jsonObject.getString("giftsNumber");
                        String giftTotal = jsonObject.getString("giftTotal");

                        AppLogger.log("JS_TYPE_SENG_GIFT   giftId " + giftId + "  giftName  " + giftName + "   giftPrice " + giftPrice + "   giftsNumber " + giftNumber + "   giftTotal  " + giftTotal);

                        // Balance check. Example: gold 100 with giftTotal "120" shows the
                        // insufficient-gold toast, and gold 150 sends. The animation plays before
                        // sending, and the send callbacks are empty, so a failed send is not
                        // reported.
                        if (LoginUserService.getInstance().getGold() >= Integer.parseInt(giftTotal)) {
                            GiftAnimationView.showGift(activity, giftUrl);
                            if (baseWebView.imProvider == null) {
                                baseWebView.imProvider = ProviderRouter.getImProvider(activity);
                            }
                            baseWebView.imProvider.sendGift(baseWebView.buildGiftItem(giftId, giftUrl, giftPrice, giftName), Integer.parseInt(giftNumber),
                                    personUser, personUserName, personUserAvatar, new CompletionCallback() {
                                        @Override
                                        public void onSuccess() {
                                        }

                                        @Override
                                        public void onError(int code) {
                                        }
                                    });
                        } else {
                            Toaster.show("金币不足");
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                }
                case JS_TYPE_NOTICE_APP: {
                    String jsonDataNoticeApp = msg.getData().getString("jsonData");
                    if (TextUtils.isEmpty(jsonDataNoticeApp)) {
                        return;
                    }
                    try {
                        JSONObject jsonObject = new JSONObject(jsonDataNoticeApp);
                        // status 1 marks the user as a paying user and shows the success page, and
                        // 0 shows the fail page. 2 returns without any page or close. Any other
                        // status keeps resultStr "" and still opens the result page.
                        int status = jsonObject.getInt("status");
                        int closeWebView = jsonObject.getInt("closeWebView");
                        String resultStr = "";
                        switch (status) {
                            case 1:
                                //成功
                                resultStr = PAY_RESULT_STATUS_SUCCESS;
                                LoginUserService.getInstance().setPayUser(true);
                                break;
                            case 0:
                                //失败
                                resultStr = PAY_RESULT_STATUS_FAIL;
                                break;
                            case 2:
                                //取消
                                return;
                        }
                        RouteNavigator.openPayResultSimple(activity, resultStr, "", RESULT_PURCHASE_STATUS);
                        // closeWebView 1 finishes the screen only after the result page has been
                        // started.
                        if (closeWebView == 1) {
                            if (baseWebView.callBack != null) {
                                baseWebView.callBack.finish();
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                }
                case JS_TYPE_KEEP_SCREEN: {
                    // Only turns the flag on for this view.
                    baseWebView.setKeepScreenOn(true);
                }
                break;

                case JS_TYPE_SEND_MESSAGE: {
                    String jsonDataMessage = msg.getData().getString("jsonData");
                    if (TextUtils.isEmpty(jsonDataMessage)) {
                        return;
                    }
                    try {
                        // content, toUserId, id and closeWebView must all exist. toUserId is read
                        // just so getString throws when it is absent, and its value is not used.
                        JSONObject jsonObject = new JSONObject(jsonDataMessage);
                        String sendMessage = jsonObject.getString("content");
                        jsonObject.getString("toUserId");
                        String returnId = jsonObject.getString("id");
                        int closeWebView = jsonObject.getInt("closeWebView");
                        Intent intent = new Intent();
                        intent.putExtra("text", sendMessage);
                        intent.putExtra("id", returnId);
                        // The text and id are returned to whichever activity started this screen
                        // for a result. closeWebView 1 then finishes the screen so the caller
                        // receives them.
                        activity.setResult(Activity.RESULT_OK, intent);

                        if (closeWebView == 1) {
                            if (baseWebView.callBack != null) {
                                baseWebView.callBack.finish();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;

                case JS_TYPE_CHANGE_COMMON_WORDS: {
                    // RESULT_OK with no data tells the caller that the common words changed.
                    activity.setResult(Activity.RESULT_OK);
                }
                break;
                case JS_TPYE_GET_APP_LOGO_SELECT: {
                    int applogo = msg.getData().getInt("applogo");
                    // Persists the chosen logo index so getCurrentAppLogo returns it on later
                    // calls.
                    SpCache.getInstance().putInt(CURRENT_APP_LOGO, applogo);
                    break;
                }
                case JS_TPYE_FINISH:
                    // Finishes the activity held by activityRef.
                    activity.finish();
                    break;
                case JS_TPYE_ADD_HOT_TREND: {
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 1);
                    RouteNavigator.openPublishTrend(baseWebView.getContext(), bundle);
                    break;
                }
                case JS_TYPE_SELECT_PICTURE:
                    // Opens the album with empty user id, name and avatar.
                    RouteNavigator.openMyPhotoAlbum(baseWebView.getContext(), "", "", "");
                    break;
                case JS_TPYE_POP_WEB_VIEW: {
                    String jsonDataPop = msg.getData().getString("jsonData");
                    if (TextUtils.isEmpty(jsonDataPop)) {
                        return;
                    }
                    try {
                        if (TextUtils.isEmpty(jsonDataPop)) {
                            return;
                        }
                        // The dialog must be a FragmentActivity's child, so the activity is cast
                        // here. The dismiss callback calls the page's closeCallBackJs() only when
                        // the route returns a YiQiBaseDialogFragment.
                        PopWebViewData inputDataPopWebView = new Gson().fromJson(jsonDataPop, BaseWebView.PopWebViewData.class);
                        Intent intent = new Intent();
                        intent.putExtra("url", inputDataPopWebView.url);
                        intent.putExtra("height", inputDataPopWebView.height);
                        intent.putExtra("btnBack", inputDataPopWebView.btnBack);
                        intent.putExtra("btnClose", inputDataPopWebView.btnClose);
                        intent.putExtra("closeOnClickOverlay", inputDataPopWebView.closeOnClickOverlay);
                        DialogFragment dialogFragment = RouteNavigator.getWebDialog(activity, intent);
                        dialogFragment.show(((FragmentActivity) activity).getSupportFragmentManager(), "webPop");
                        if (dialogFragment instanceof YiQiBaseDialogFragment) {
                            ((YiQiBaseDialogFragment) dialogFragment).setDismissListener(() -> {
                                String js = "javascript:" + inputDataPopWebView.closeCallBackJs + "()";
                                baseWebView.loadUrl(js);
                                SensorsDataAutoTrackHelper.loadUrl2(baseWebView, js);
                            });
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                }
                case JS_TYPE_TITLT_NAME: {
                    String jsonDataTitleName = msg.getData().getString("jsonData");
                    if (TextUtils.isEmpty(jsonDataTitleName)) {
                        return;
                    }
                    try {
                        // A missing "titleName" throws and is caught, leaving the title unchanged.
                        JSONObject json = new JSONObject(jsonDataTitleName);
                        String titleName = json.getString("titleName");
                        if (baseWebView.callBack != null) {
                            baseWebView.callBack.setTitle(titleName);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                }
                case JS_TYPE_SKIP: {
                    String data2 = msg.getData().getString("data");
                    try {
                        // optString gives "" for any absent key, so startAlipayAuth can receive
                        // empty fields. Malformed JSON is caught.
                        JSONObject jsonObject = new JSONObject(data2);
                        String aliUrl = jsonObject.optString("url");
                        String cerID = jsonObject.optString("certifyID");
                        String name = jsonObject.optString("cert_name");
                        String cert_no = jsonObject.optString("cert_no");
                        String mobile = jsonObject.optString("mobile");
                        AppLogger.log("=========aliUrl" + aliUrl + "            cerID" + cerID + "           name" + name
                                + "        cert_no" + cert_no + "           phone" + mobile);
                        baseWebView.startAlipayAuth(aliUrl, name, mobile, cert_no, cerID);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                }
                case JS_TYPE_PAY: {
                    String payData = msg.getData().getString("jsonData");
                    // callJs is stored before the empty check, so even an empty request replaces
                    // the function that earlier results would go to.
                    baseWebView.callJs = msg.getData().getString("callJs");
                    if (TextUtils.isEmpty(payData)) {
                        return;
                    }
                    String callJs = "msg=" + msg;
                    baseWebView.payInfo = new Gson().fromJson(payData, WebC8T0DEBean.class);
                    PAYTYPE channelType = PAYTYPE.WECHAT;
                    // Same channel mapping as the video-card flow: 1 gives WECHAT, 2 gives ALI,
                    // anything else WECHAT.
                    if (baseWebView.payInfo.channel == PAY_CHANNEL_WECHAT) {
                        channelType = PAYTYPE.WECHAT;
                    } else if (baseWebView.payInfo.channel == PAY_CHANNEL_ALIPAY) {
                        channelType = PAYTYPE.ALI;
                    } else {
                        channelType = PAYTYPE.WECHAT;
                    }
                    RouteNavigator.getPayProvider().pay(activity, channelType, baseWebView.payInfo.gu4D,
                            baseWebView.payInfo.type, baseWebView.payInfo.typeName, baseWebView.payInfo.gu4N, baseWebView.payInfo.toUserId,
                            baseWebView.payInfo.freeId, String.valueOf(baseWebView.payInfo.serverParm), baseWebView.payInfo.isContinue,
                            new PayCallback() {
                                @Override
                                public void paySuccess(String result) {
                                    if (baseWebView.payInfo != null) {
                                        baseWebView.payInfo.result = "success";
                                        String js = "javascript:" + baseWebView.callJs + "('" + new Gson().toJson(baseWebView.payInfo) + "')";
                                        baseWebView.loadUrl(js);
                                        SensorsDataAutoTrackHelper.loadUrl2(baseWebView, js);
                                        org.simple.eventbus.EventBus.getDefault().post("", "recharge_payment");

                                        // After reporting success, the screen closes unless the
                                        // payment asked to stay open through
                                        // paySuccessIsNoClosePage, and only while the activity is
                                        // still alive.
                                        if (activity != null && !activity.isFinishing()
                                                && !activity.isDestroyed()) {
                                            if (!baseWebView.payInfo.paySuccessIsNoClosePage) {
                                                activity.finish();
                                            }
                                        }
                                        // Cleared after success, so a later showResultDialog event
                                        // finds no pending payment and does nothing.
                                        baseWebView.payInfo = null;
                                    }
                                }

                                @Override
                                public void payFail(String message, String code) {
                                    // Failure reports "fail" to the page and keeps payInfo, so the
                                    // page can retry with the same state.
                                    baseWebView.payInfo.result = "fail";
                                    String js = "javascript:" + baseWebView.callJs + "('" + new Gson().toJson(baseWebView.payInfo) + "')";
                                    baseWebView.loadUrl(js);
                                    SensorsDataAutoTrackHelper.loadUrl2(baseWebView, js);
                                    if (!TextUtils.isEmpty(message)) {
                                        Toaster.show(message);
                                    }
                                }

                                @Override
                                public void payCancel() {
                                    // Cancel reports "cancel" with no toast and keeps payInfo.
                                    baseWebView.payInfo.result = "cancel";
                                    String js = "javascript:" + baseWebView.callJs + "('" + new Gson().toJson(baseWebView.payInfo) + "')";
                                    baseWebView.loadUrl(js);
                                    SensorsDataAutoTrackHelper.loadUrl2(baseWebView, js);
                                }
                            });
                    break;
                }
                default:
                    break;
            }
        }
    }

    /**
     * Gson target for nativeMenuBar. The fields are public and set by name from the page's JSON,
     * then handed to callBack.setRightTitleData.
     */
    public static class RightTitleData {
        public String type;
        public String name;
        public String textColor;
        public String url;
        public String callJs;
        public String callValue;
        public String menuList;

        @Override
        public String toString() {
            return "RightTitleData{" +
                    "type='" + type + '\'' +
                    ", name='" + name + '\'' +
                    ", textColor='" + textColor + '\'' +
                    ", url='" + url + '\'' +
                    ", callJs='" + callJs + '\'' +
                    ", callValue='" + callValue + '\'' +
                    ", menuList='" + menuList + '\'' +
                    '}';
        }
    }

    /**
     * Gson target for popWebView. Through its implicit no-arg constructor btnBack starts as true,
     * so a payload without "btnBack" still shows the back button.
     */
    public static class PopWebViewData {
        public String url;
        public int height;
        public boolean btnBack = true;
        public boolean btnClose;
        public boolean closeOnClickOverlay;
        public String closeCallBackJs;
    }




    /**
     * Hooks the host screen supplies to initWebView. loadUrl is reported for every load that goes
     * through this view's loadUrl, including "javascript:" calls.
     */
    public interface BaseWebViewCallBack {
        void finish();

        void loadUrl(String url);

        void pageBottom(boolean pageBottom);

        void setProgress(int newProgress);

        void setRightTitleData(RightTitleData data);

        void setTitle(String title);

        void setTopBar(boolean isTransparent);

        void startCapture();

        void showError();

        void uploadFile(String objectKey, String filePath, int idCardType, boolean compressImage);
    }


    /**
     * Scroll hooks driven by onScrollChanged. Movements of 2 px or more raise onScrollDown or
     * onScrollUp, and every change reports the new top offset.
     */
    public interface   OnScrollListener{
        void onScrollDown();
        void onScrollUp();
        void scrollHeight(int y);
    }

    public void setListener(OnScrollListener listener) {
        this.scrollListener = listener;
    }

    /**
     * None of the constructors set up the bridge or clients; initWebView must be called before
     * loading.
     */
    public BaseWebView(Context context) {
        super(context);
    }

    public BaseWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Resolves against the view's own context, which lets the static MyHandler fetch strings
     * through a view instance.
     */
    public final String getStringRes(@StringRes int resId) {
        return getContext().getString(resId);
    }

    private void closeShareBoardPopup() {
        // Asks the page to run its closePopup() once the native share board is dismissed; loadUrl2
        // passes the same URL to the analytics helper.
        loadUrl("javascript:closePopup()");
        SensorsDataAutoTrackHelper.loadUrl2(this, "javascript:closePopup()");
    }

    private void closeSharePopup() {
        loadUrl("javascript:closePopup()");
        SensorsDataAutoTrackHelper.loadUrl2(this, "javascript:closePopup()");
    }

    public final void showSharePopup(String imgUrl, String title, String url, String desc) {
        // Shows a link-share board on the activity in activityRef. When it is dismissed, the
        // page's closePopup() runs through closeSharePopup.
        ShareBoardPopup build = ShareBoardPopup.Builder.create()
                .setWebContent(title, desc, imgUrl, url).setFlags(0)
                .setDismissListener(() -> {
                    closeSharePopup();
                }).build();
        build.show(activityRef.get());
    }

    public final void shareWebData(WebShareData shareData) {
        // Type 1 shows a link board, with titleHtml preferred over title when it is non-empty.
        // Type 2 shows posters. Any other type, or a missing bubble or poster list, shows nothing.
        if (shareData.getType() == 1) {
            ShareLinkBean shareBubble = shareData.getShareBubble();
            if (shareBubble == null) {
                return;
            }
            String title = TextUtils.isEmpty(shareData.getTitleHtml()) ? shareData.getTitle() : shareData.getTitleHtml();
            ShareBoardPopup build = ShareBoardPopup.Builder.create()
                    .setTitle(title)
                    .setDescription(shareData.getDesc())
                    .setWebContent(shareBubble.getTitle(), shareBubble.getDesc(), shareBubble.getImgUrl(), shareBubble.getUrl())
                    .setDismissListener(() -> {
                        closeShareBoardPopup();
                    })
                    .build();
            build.show(activityRef.get());
        } else if (shareData.getType() == 2) {
            if (shareData.getPoster() == null) {
                return;
            }
            SharePosterBoardPopup sharePosterBoardPopup = new SharePosterBoardPopup(activityRef.get(),
                    LoginUserService.getInstance().getUnique());
            List<PushInfo> posterUrlList = new ArrayList<>();
            // Each poster is carried in a PushInfo, with regId holding the image, pushType the
            // title and token the URL, because that is the element type showPosters takes.
            for (SharePosterBean bean : shareData.getPoster()) {
                PushInfo pushInfo = new PushInfo();
                pushInfo.setRegId(bean.getImg());
                pushInfo.setPushType(bean.getTitle());
                pushInfo.setToken(bean.getUrl());
                posterUrlList.add(pushInfo);
            }
            // Saving a poster goes through saveBitmap, which asks for storage permission first.
            sharePosterBoardPopup.setOnClickSaveListener(bitmap -> {
                saveBitmap(bitmap);
            });
            sharePosterBoardPopup.showPosters(posterUrlList, shareData.getDesc());
        }
    }

    /**
     * 当前H5域名替换回默认域名后是否以指定前缀开头；默认域名组下始终返回true
     */
    public static boolean matchesH5Host(String url, String prefix) {
        if (!BackupHostUtils.isDefaultHostGroup(BackupHostUtils.getCurrentHostGroup())) {
            if (!TextUtils.isEmpty(url) && url.contains(BackupHostUtils.getCurrentHostGroup().H5Host)) {
                return url.replaceFirst(BackupHostUtils.getCurrentHostGroup().H5Host,
                        BackupHostUtils.defaultHostGroup.H5Host).startsWith(prefix);
            }
            return false;
        }
        return true;
    }

    @Override
    public void destroy() {
        // The video card provider is released while the activity is still reachable, before
        // activityRef is dropped.
        if (activityRef != null && activityRef.get() != null) {
            ProviderRouter.getVideoCardProvider(activityRef.get()).release();
        }
        activityRef = null;
        if (handler != null) {
            // Pending messages are purged, and handler is nulled below, so bridge calls that check
            // it become no-ops after destroy.
            handler.removeCallbacksAndMessages(null);
        }
        if (androidBridge != null) {
            androidBridge.setListener(null);
            androidBridge = null;
        }
        handler = null;
        // Undoes the EventBus registration made in initWebView, so showResultDialog stops
        // receiving events.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.destroy();
    }

    @SuppressLint({"HandlerLeak", "SetJavaScriptEnabled"})
    public void initWebView(Activity activity, BaseWebViewCallBack callBack) {
        activityRef = new WeakReference<>(activity);
        this.callBack = callBack;
        getSettings().setJavaScriptEnabled(true);

        getSettings().setDomStorageEnabled(true);
        androidBridge = new WebDownloadBridge(activityRef.get());
        androidBridge.setListener(new WebDownloadBridge.DownloadListener() {
            @Override
            public void downloadFileSuccess(String filePath) {
                openDownloadedFile(new File(filePath));
            }
        });
        addJavascriptInterface(new WebJavaScripInterface(), "JXBJSBridge");
        addJavascriptInterface(androidBridge, "Android");

        // The guard keeps a repeated initWebView call from registering the subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // On API 23 and later, the bottom is reported when the page can still scroll up but not
        // down. Older devices report the bottom at once, since this listener needs API 23.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View view, int i, int i2, int i3, int i4) {
                    // 已滚动到底部
                    if (view.canScrollVertically(-1) && !view.canScrollVertically(1)) {
                        callBack.pageBottom(true);
                    }
                }

            });
        } else {
            callBack.pageBottom(true);
        }

        // Turns remote debugging of web contents off for the process.
        setWebContentsDebuggingEnabled(false);

        setWebChromeClient(new WebChromeClient() {
            // At 100% the page title is forwarded, unless it is empty or still the loading
            // placeholder shown in the check. Progress is reported at every step.
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                AppLogger.log("========" + newProgress);
                if (newProgress == 100) {
                    String title = view.getTitle();
                    if (!TextUtils.isEmpty(title) && !TextUtils.equals("加载中...", title)) {
                        if (callBack != null) {
                            callBack.setTitle(title);
                        }
                    }
                }
                if (callBack != null) {
                    callBack.setProgress(newProgress);
                }
            }

            // Older engines call these openFileChooser overloads with a single-URI callback. All
            // three keep it in uploadMessage and open the same system chooser.
            public void openFileChooser(ValueCallback<Uri> uploadMsg) {
                uploadMessage = uploadMsg;
                startImageChooser();
            }

            public void openFileChooser(ValueCallback uploadMsg, String AcceptType) {
                uploadMessage = uploadMsg;
                startImageChooser();
            }

            @Override
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String AcceptType, String capture) {
                uploadMessage = uploadMsg;
                startImageChooser();
            }

            @Override
            public boolean onShowFileChooser(
                    WebView webView, ValueCallback<Uri[]> filePathCallback,
                    FileChooserParams fileChooserParams) {

                // Returning true tells the WebView the app will answer filePathCallback later,
                // through handleActivityResult once the chooser returns.
                fileChooserCallback = filePathCallback;
                startImageChooser();
                return true;
            }
        });
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Recorded at navigation start, so getToken judges the page actually loading,
                // including links the page followed itself.
                currentPageUrl = url;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                super.onReceivedSslError(webView, sslErrorHandler, sslError);
                // Any certificate error cancels the load, so pages with invalid certificates are
                // not shown.
                sslErrorHandler.cancel();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode,
                                        String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // A load error wipes the web cache through the JS_TYPE_CLEAR_ALL_WEB_CACHE message
                // and then asks the host to show its error view.
                Message message = new Message();
                message.what = JS_TYPE_CLEAR_ALL_WEB_CACHE;
                if (handler != null) {
                    handler.sendMessage(message);
                }
                if (callBack != null) {
                    callBack.showError();
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                Log.e("WebActivity", " shouldOverrideUrlLoading: ");
                String url = request.getUrl().toString();
                if (url == null) {
                    return false;
                }
                String urlString = " shouldOverrideUrlLoading: " + url;

                // Web schemes stay in the view (false); the "http" prefix already covers https.
                // Example: "tel:123" skips this branch and is launched as an intent below.
                if (url.startsWith("http") || url.startsWith("https")
                        || url.startsWith("ftp")) {
                    return false;
                } else if (url.startsWith("taobao://")) {
                    // For the two app schemes, a missing package means the URL is consumed (true)
                    // so the view does not try to load it. When the package exists, the URL falls
                    // through to the intent launch.
                    if (!isAppInstalled("com.taobao.taobao")) {
                        //没安装淘宝
                        return true;
                    }
                } else if (url.startsWith("openapp.jdmobile://")) {
                    if (!isAppInstalled("com.jingdong.app.mall")) {
                        //没安装京东
                        return true;
                    }
                }

                if (url.startsWith(WEB_PAY_URL) || url.startsWith(WEB_PAY_TEST_URL)) {
                    return super.shouldOverrideUrlLoading(view, request);
                }

                final Intent intent;
                try {
                    // Parses the URL, including intent: URIs, into an Intent. Unparseable URLs
                    // return false and the view handles them.
                    intent = Intent.parseUri(url,
                            Intent.URI_INTENT_SCHEME);
                    // Adding BROWSABLE and clearing component and selector limits the launch to
                    // apps that accept browsable links, not whatever component the URI names.
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setComponent(null);
                    intent.setSelector(null);
                } catch (URISyntaxException e) {
                    return false;
                }
                // activity is initWebView's parameter, captured by this client. If no app handles
                // the intent the view keeps the URL (false); otherwise it is consumed.
                if (activity != null) {
                    try {
                        activity.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        return false;
                    }
                }
                return true;

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String baseUrl) {
                Log.e("WebActivity", " shouldOverrideUrlLoading: ");
                String url = baseUrl;
                if (url == null) {
                    return false;
                }
                String urlString = " shouldOverrideUrlLoading: " + url;

                if (url.startsWith("http") || url.startsWith("https")
                        || url.startsWith("ftp")) {
                    return false;
                } else if (url.startsWith("taobao://")) {
                    if (!isAppInstalled("com.taobao.taobao")) {
                        //没安装淘宝
                        return true;
                    }
                } else if (url.startsWith("openapp.jdmobile://")) {
                    if (!isAppInstalled("com.jingdong.app.mall")) {
                        //没安装京东
                        return true;
                    }
                }

                if (url.startsWith(WEB_PAY_URL) || url.startsWith(WEB_PAY_TEST_URL)) {
                    return super.shouldOverrideUrlLoading(view, baseUrl);
                }

                final Intent intent;
                try {
                    intent = Intent.parseUri(url,
                            Intent.URI_INTENT_SCHEME);
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setComponent(null);
                    intent.setSelector(null);
                } catch (URISyntaxException e) {
                    return false;
                }
                if (activity != null) {
                    try {
                        activity.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        return false;
                    }
                }
                return true;

            }
        });
        // Created last, after the bridges are registered, so bridge calls made before this point
        // find handler null and are dropped.
        handler = new MyHandler(this);

        // Every download request goes to handleDownload, which fetches blobs from the invite page
        // and opens everything else externally.
        setDownloadListener((url, s1, s2, s3, l) -> handleDownload(url, s1, s2, s3, l));
    }

    public final void openExternalUrl(String url) {
        // Empty URLs are ignored. The view's context starts the viewer, and a missing handler is
        // logged instead of thrown.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            getContext().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    public final void openPhotoSelector(boolean isCuter, int size) {
        //裁剪
        PictureSelectionModel pictureSelectionModel = PictureSelector.create(activityRef.get())
                .openGallery(SelectMimeType.ofImage());
        if (isCuter) {
            pictureSelectionModel.setSelectorUIStyle(PictureStyles.defaultStyle())
                    .isDisplayCamera(true)
                    .setImageEngine(new GlideEngine(activityRef.get()));
        }

        pictureSelectionModel.setCompressEngine(new ImageListCompressor())
                .setSelectorUIStyle(PictureStyles.defaultStyle())
                .setSandboxFileEngine(new FileCompressor())
                .setCropEngine(isCuter ? new OnRefreshListener() : null);
        if (size != 0) {
            // Example: size 500 replaces the default compressor with ImageListCompressor(500), and
            // size 0 keeps the default.
            pictureSelectionModel.setCompressEngine(new ImageListCompressor(size));
        }
        pictureSelectionModel.isGif(false).setSelectionMode(1).setPermissionDeniedListener(new PermissionDeniedHandler());
        pictureSelectionModel.forResult(CHOOSE_REQUEST);
    }

    public final void openPictureSelector() {
        // Multi-selection of any media type, 3 to 60 items, with cropping and compression. The
        // results arrive under CHOOSE_REQUEST like the single selector.
        PictureSelector.create(activityRef.get())
                .openGallery(SelectMimeType.ofAll())
                .setSelectorUIStyle(PictureStyles.defaultStyle())
                .isDisplayCamera(true)
                .setImageEngine(new GlideEngine(activityRef.get()))
                .setCompressEngine(new ImageListCompressor())
                .setSandboxFileEngine(new FileCompressor())
                .setMaxSelectNum(60)
                .setMinSelectNum(3)
                .setCropEngine(new OnRefreshListener())
                .isGif(false)
                .setPermissionDeniedListener(new PermissionDeniedHandler())
                .forResult(CHOOSE_REQUEST);
    }

    public final void startImageChooser() {
        // Any content type is offered through a system chooser. The result comes back under
        // REQUEST_SELECT_FILE to handleActivityResult, which answers whichever file callback is
        // pending.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        activityRef.get().startActivityForResult(Intent.createChooser(intent, "Image Chooser"), REQUEST_SELECT_FILE);
    }

    /**
     * Gson target for the "voiceParty" jump. Gson can still build it by reflection despite the
     * private constructor; absent numbers stay 0, so missing isJoinRoom goes to the live square.
     */
    public static class JumpLive {
        private String toRoomId;
        private int isOpenGiftPannel;
        private int isJoinRoom;
        private String giftId;
        private String userId;

        private JumpLive() {
        }

        public String getGiftId() {
            return giftId;
        }

        public int getIsJoinRoom() {
            return isJoinRoom;
        }

        public int getIsOpenGiftPannel() {
            return isOpenGiftPannel;
        }

        public String getToRoomId() {
            return toRoomId;
        }

        public String getUserId() {
            return userId;
        }

        public void setGiftId(String giftId) {
            this.giftId = giftId;
        }

        public void setIsJoinRoom(int isJoinRoom) {
            this.isJoinRoom = isJoinRoom;
        }

        public void setIsOpenGiftPannel(int isOpenGiftPannel) {
            this.isOpenGiftPannel = isOpenGiftPannel;
        }

        public void setToRoomId(String toRoomId) {
            this.toRoomId = toRoomId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }

    public final void startAlipayAuth(String aliUrl, String realName, String phone, String idCard, String cerID) {
        PackageManager packageManager = activityRef.get().getPackageManager();
        Intent alipay = new Intent(Intent.ACTION_VIEW);
        alipay.setData(Uri.parse("alipays://"));
        List<ResolveInfo> list = packageManager.queryIntentActivities(alipay,
                PackageManager.GET_RESOLVED_FILTER);
        if (list != null && list.size() > 0) {
            String uriPayPart = "alipays://platformapi/startapp?appId=20000067&url=" + UrlEncoder.encode(aliUrl);
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uriPayPart));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activityRef.get().startActivity(intent);
            RealNameDao.getInstance().save(new RealNameEntity(LoginUserService.getInstance().getId(),
                    realName, phone, idCard, true, cerID));
        } else {
            // No handler for the scheme means only a toast, and nothing is saved.
            Toaster.show("请安装支付宝");
        }
    }

    public final void openDownloadedFile(File file) {
        try {
            // The path is shown first. The file is then exposed through a FileProvider whose
            // authority is the package name and opened with a read grant; any exception, such as a
            // path outside the provider's roots, is swallowed.
            Toaster.showShort("文件存储位置：" + TextUtil2.nullToEmpty(file.getAbsolutePath()));
            Intent intent = new Intent(Intent.ACTION_VIEW);
            Context context = BaseApplication.appContext;
            Uri photoURI = FileProvider.getUriForFile(context, context.getPackageName(), file);
            // The MIME type is guessed from the URI's extension. Example: ".../report.pdf" gives
            // "pdf" and then "application/pdf". An unknown extension gives null, and the viewer
            // gets a URI with no type.
            String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(photoURI
                    .toString()));
            BaseApplication.application.sendBroadcast(new Intent(
                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
            intent.setDataAndType(photoURI, type);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // Started from the application context, which is why NEW_TASK is added above.
            BaseApplication.appContext.startActivity(intent);
        } catch (Exception e) {
        }
    }

    /**
     * 判断手机是否安装了某应用
     *
     * @param packageName 包名
     * @return false 未安装，true 已安装
     */
    public boolean isAppInstalled(String packageName) {
        // Null or empty names count as not installed. Otherwise a NameNotFoundException from the
        // package manager means not installed.
        if (packageName == null || "".equals(packageName))
            return false;
        try {
            getContext().getPackageManager().getApplicationInfo(packageName, PackageManager.MATCH_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public final GiftItem buildGiftItem(String id, String url, String giftPrice, String title) {
        // Builds the GiftItem that sendGift needs from the page's strings, with an empty class id.
        GiftItem item = new GiftItem();
        item.setClassId("");
        item.setId(id);
        item.setImg(url);
        item.setPrice(giftPrice);
        item.setTitle(title);
        return item;
    }

    /**
     * Request codes are matched in handleActivityResult. They must stay equal to the codes the
     * pickers and routes are started with, or results land in the fallback branch.
     */
    private static final int REQUEST_SELECT_FILE = 10000;

    private static final int SELECT_CERTIFICATE = 99;
    private static final int SELECT_LIVE_ROOM_LOGO = 200;
    private static final int SELECT_AND_PAY = 110;
    private static final int REQUEST_PAY = 111;
    private static final int SELECT_FRIENDS_AND_PAY = 112;
    private static final int CHOOSE_REQUEST = 188;
    /**
     * Compared against resultCode, not requestCode, in handleActivityResult.
     */
    private static final int RESULT_CAMERA = 17;
    private static final int RESULT_PURCHASE_STATUS = 201;

    /**
     * Message codes placed in message.what by the bridge and switched on in MyHandler. Each code
     * must stay distinct, because a shared value runs whichever case matches it.
     */
    private static final int JS_TYPE_SHARE_ONE = 0;
    private static final int JS_TYPE_SHARE_B = 1;
    private static final int JS_TYPE_JUMP = 2;
    private static final int JS_TPYE_RETURN_COPY_UNIQUE = 3;
    private static final int JS_TYPETITLE_BAR = 4;
    private static final int JS_TYPE_SKIP = 6;
    private static final int JS_TYPE_CLEAR_ALL_WEB_CACHE = 7;
    private static final int JS_TYPET_SHARE_TWO = 8;
    private static final int JS_TYPE_OPEN_CAMERA = 9;
    private static final int JS_TYPET_SHARE_ITERATION = 10;
    private static final int JS_TYPE_SENG_GIFT = 11;
    private static final int JS_TYPE_HONOR = 12;//勋章
    private static final int JS_TYPE_MENU_BAR = 13;
    private static final int JS_TYPE_SELECT_FRIENDS = 14;
    private static final int JS_TYPE_SELECT_PAY_TYPE = 15;
    private static final int JS_TYPE_MEMO = 16;
    private static final int JS_TYPE_PAY = 17;
    private static final int JS_TYPE_SHARE_V2 = 20;
    private static final int JS_TYPE_USE_COUPON = 21;
    private static final int JS_TYPE_SHARE_FRIENDS = 22;
    private static final int JS_TYPE_NOTICE_APP = 23;
    private static final int JS_TYPE_KEEP_SCREEN = 24;
    private static final int JS_TYPE_CHANGE_COMMON_WORDS = 25;
    private static final int JS_TYPE_SEND_MESSAGE = 26;
    private static final int JS_TPYE_POP_WEB_VIEW = 27;
    private static final int JS_TYPE_TITLT_NAME = 28;
    private static final int JS_TPYE_ADD_HOT_TREND = 29;
    private static final int JS_TYPE_SELECT_PICTURE = 30;
    private static final int JS_TYPE_OPEN_BROWSER = 31;
    private static final int JS_TYPE_VIDEOCARD = 32;
    private static final int JS_TPYE_DOWNLOAD_PHOTO = 33;
    private static final int JS_TPYE_FINISH = 34;
    private static final int JS_TPYE_GET_APP_LOGO_SELECT = 35;

    /**
     * SpCache key shared by getAppLogoSelect and getCurrentAppLogo.
     */
    private static final String CURRENT_APP_LOGO = "sp_current_app_logo";    //当前图标

    /**
     * Prefixes the URL-loading checks compare against for web payment pages.
     */
    private static final String WEB_PAY_URL = "http://h5.app-host.example/webpay";
    private static final String WEB_PAY_TEST_URL = "http://h5test.test-host.example/webpay";

    /**
     * Result tokens passed to openPayResultSimple by the JS_TYPE_NOTICE_APP case.
     */
    private static final String PAY_RESULT_STATUS_SUCCESS = "pay_result_status_success";
    private static final String PAY_RESULT_STATUS_FAIL = "pay_result_status_fail";

    /**
     * Values of WebC8T0DEBean.channel used in the pay flows to choose PAYTYPE.
     */
    private static final int PAY_CHANNEL_WECHAT = 1;
    private static final int PAY_CHANNEL_ALIPAY = 2;

    @Override
    public void loadUrl(String url) {
        if(!TextUtils.isEmpty(url)) {
            if (!BackupHostUtils.isDefaultHostGroup(BackupHostUtils.getCurrentHostGroup())) {
                final BackupHostUtils.HostGroup defaultHostGroup = BackupHostUtils.defaultHostGroup;
                if (url.contains(defaultHostGroup.H5Host)) {
                    url = url.replaceFirst(defaultHostGroup.H5Host, BackupHostUtils.getCurrentHostGroup().H5Host);
                }
            }
            if (callBack != null) {
                callBack.loadUrl(url);
            }
            // Script calls do not change currentPageUrl. Real URLs update it before the load
            // starts, so getToken sees the target during the load.
            if (!url.startsWith("javascript:")) {
                currentPageUrl = url;
            }
            super.loadUrl(url);
            AppLogger.log("====================webView          baseUrl=  " + url);
        }
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        OnScrollListener listener = scrollListener;
        if (listener != null) {
            if (t - oldt >= 2) {
                listener.onScrollDown();
            }
            if (oldt - t >= 2) {
                scrollListener.onScrollUp();
            }
            scrollListener.scrollHeight(t);
        }
    }

    /**
     * Builds the final page URL from the launching Intent's "url" extra. The presence checks below
     * are plain substring tests on the whole URL, so a key appearing anywhere, even inside another
     * value, skips that append.
     */
    public String buildUrlWithParams(Intent intent) {
        String url = intent.getStringExtra("url");
        if(TextUtils.isEmpty(url)){
            return null;
        }

        // This one fixed external URL is returned untouched, and pageUrl is not updated for it.
        if(url.equals("https://beian.miit.gov.cn/#/Integrated/index")){
            return url;
        }

        String toGroupId = intent.getStringExtra("toGroupId");
        boolean isMyGroup = intent.getBooleanExtra("isMyGroup", false);
        String lookUserId = intent.getStringExtra("lookUserId");
        String toUserId = intent.getStringExtra("toUserId");
        boolean isFirstVist = intent.getBooleanExtra("isFirstVist", false);
        String liveRoomId = intent.getStringExtra("toRoomId");
        boolean isDialog = intent.getBooleanExtra("isDialog", false);

        //在链接中拼装accessToken信息
        if (!url.contains("accessToken") && ApiConfig.isAppHost(url)) {
            if (url.contains("?")) {
                url = url +
                        "&accessToken=" +
                        LoginUserService.getInstance().getToken();
            } else {
                url = url +
                        "?accessToken=" +
                        LoginUserService.getInstance().getToken();
            }

        }
        if (!url.contains("invite_code")) {
            url = url +
                    "&invite_code=" +
                    LoginUserService.getInstance().getUnique();
        }

        if (!url.contains("userId")) {
            url = url + "&userId=" + LoginUserService.getInstance().getId();
        }

        if (!url.contains("version")) {
            url = url + "&version=" + ScreenUtils.getVersionName(getContext());
        }

        if (!url.contains("isFirstVist")) {
            url = url + "&isFirstVist=" + (isFirstVist?"1":"0");
        }

        if(!url.contains("toUserId")){
            if(!TextUtils.isEmpty(toUserId)){
                url = url+"&toUserId="+toUserId;
            }
        }
        if(!url.contains("toGroupId")){
            if(!TextUtils.isEmpty(toGroupId)){
                url = url+"&toGroupId="+toGroupId;
            }
        }
        if(!url.contains("toRoomId")){
            if(!TextUtils.isEmpty(liveRoomId)){
                url = url+"&toRoomId="+liveRoomId;
            }
        }
        if(!url.contains("vest")){
            // vest comes from the app's process name.
            url = url + "&vest=" + AppInfoUtils.getAppProcessName(getContext());
        }

        // The channel comes from the UMENG_CHANNEL manifest metadata, and "official" is used when
        // it is empty.
        String appChannel = SDKDeviceUtils.getAppMetaData(getContext(), "UMENG_CHANNEL");
        if (TextUtils.isEmpty(appChannel)) {
            appChannel = "official";
        }
        if(!url.contains("channel")) {
            url = url + "&channel=" + appChannel;
        }
        if(!url.contains("onSH")) {
            // Appends the boolean as text, giving "&onSH=true" or "&onSH=false".
            url = url + "&onSH=" + (AppPrefs.isOnSH(getContext()));
        }
        // isDialog adds "&isDialog=1" only when the Intent asked for it.
        if(isDialog){
            if(!url.contains("isDialog")) {
                url = url + "&isDialog=" + 1;
            }
        }
        if(!url.contains("groupId")) {
            if(!TextUtils.isEmpty(toGroupId)) {
                url = url + "&groupId=" + toGroupId;
            }
        }
        // isMyGroup is appended only for group pages, as "true" or "false".
        if(url.startsWith(ApiConfig.AgreementLinks.GROUP_URL)){
            if(!url.contains("isMyGroup")) {
                url = url + "&isMyGroup=" + isMyGroup;
            }
        }
        if(url.startsWith(ApiConfig.AgreementLinks.BEAUTY_URL)){
            if(!url.contains("beautyLoad")) {
                // beautyLoad is 0 when the beauty resources are ready and 1 otherwise, and is only
                // added for beauty pages.
                url = url + "&beautyLoad=" + (BeautyPrefs.isBeautyReady(getContext()) ? 0 : 1);
            }
        }
        // lookUserId is appended whenever it is given, without the presence check the other keys
        // get.
        if(!TextUtils.isEmpty(lookUserId)) {
            url = url + "&lookUserId=" + lookUserId;
        }
        // Kept for handleDownload's invite page check.
        pageUrl = url;
        return url;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public final void handleFileChooserResult(int requestCode, int resultCode, Intent data) {
        // Only REQUEST_SELECT_FILE results with a pending multi-URI callback are handled here; any
        // other call returns with the callback untouched.
        if (requestCode != REQUEST_SELECT_FILE) return;
        if (fileChooserCallback == null) return;

        Uri[] result = null;

        // Cancel or missing data answers null. Items from a multi-select ClipData are copied
        // first, but a single data string, when present, replaces them with one URI.
        if (resultCode == Activity.RESULT_OK && data != null) {
            String dataString = data.getDataString();
            ClipData clipData = data.getClipData();
            if (clipData != null) {
                result = new Uri[clipData.getItemCount()];
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    ClipData.Item item = clipData.getItemAt(i);
                    result[i] = item.getUri();
                }
            }
            if (dataString != null) {
                result = new Uri[]{Uri.parse(dataString)};
            }
        }

        // The callback is answered once and then cleared so the next chooser starts fresh.
        fileChooserCallback.onReceiveValue(result);
        fileChooserCallback = null;
    }

    public void handleActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        AppLogger.log("==================onActivityResult" + requestCode + "  " + resultCode);
        if (requestCode == REQUEST_PAY) {
            AppLogger.log("==================onActivityResult");
            if (resultCode == Activity.RESULT_OK) {
                if (data != null && !TextUtils.isEmpty(data.getStringExtra("respond"))) {
                    String status = data.getStringExtra("respond");
                    AppLogger.log("==================onActivityResult" + status);
                    if (!TextUtils.isEmpty(getUrl())) {
                        String statusUrl = getUrl() + "&status=" + status;
                        loadUrl(statusUrl);
                        SensorsDataAutoTrackHelper.loadUrl2(this, statusUrl);
                        AppLogger.log("==================onActivityResult" + getUrl() + "&status=" + status);
                    }
                } else {
                    String status = null;
                    AppLogger.log("==================onActivityResult" + status);
                    if (!TextUtils.isEmpty(getUrl())) {
                        String failUrl = getUrl() + "&status=fail";
                        loadUrl(failUrl);
                        SensorsDataAutoTrackHelper.loadUrl2(this, failUrl);
                    }
                }
            }
        } else if (requestCode == SELECT_CERTIFICATE) {
            // Certificate and live-room logo picks upload the returned "imagePath" with
            // compression off, tagged with the current pickType.
            if (resultCode == Activity.RESULT_OK && data != null) {
                String imgPath = data.getStringExtra("imagePath");
                if (callBack != null) {
                    callBack.uploadFile(StoragePaths.mobileImageObjectKey(imgPath), imgPath, pickType, false);
                }
            }
        } else if (resultCode == RESULT_CAMERA) {//相机拍照
            String path = ActivityNavigator.getCameraPath(data);
            if (callBack != null) {
                callBack.uploadFile(StoragePaths.mobileImageObjectKey(path), path, pickType, false);
            }
        } else if (requestCode == SELECT_LIVE_ROOM_LOGO) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                String imgPath = data.getStringExtra("imagePath");
                if (callBack != null) {
                    callBack.uploadFile(StoragePaths.mobileImageObjectKey(imgPath), imgPath, pickType, false);
                }
            }
        } else if (requestCode == CHOOSE_REQUEST) {//相册选择图片
            // Only the first selected item is uploaded. pickType 1 and 3 take the path from
            // MediaPathUtils, 2 takes the item's real path, and any other pickType uploads
            // nothing.
            List<LocalMedia> result = PictureSelector.obtainSelectorList(data);
            if (result.size() > 0 && result.get(0) != null) {
                if (pickType == 1) {
                    if (callBack != null) {
                        callBack.uploadFile(StoragePaths.mobileImageObjectKey(MediaPathUtils.getMediaPath(result.get(0))), MediaPathUtils.getMediaPath(result.get(0)), pickType, compressImage);
                    }
                } else if (pickType == 2) {
                    if (callBack != null) {
                        callBack.uploadFile(StoragePaths.mobileImageObjectKey(result.get(0).getRealPath()), result.get(0).getRealPath(), pickType, compressImage);
                    }
                } else if (pickType == 3) {
                    if (callBack != null) {
                        callBack.uploadFile(StoragePaths.mobileImageObjectKey(MediaPathUtils.getMediaPath(result.get(0))), MediaPathUtils.getMediaPath(result.get(0)), pickType, compressImage);
                    }
                }
            }
        } else if (requestCode == SELECT_AND_PAY) {
            AppLogger.log("==================onActivityResult select_friends");
            if (resultCode == Activity.RESULT_OK && data != null) {
                String userId = data.getStringExtra("userId");
                String webJsonData = data.getStringExtra("webJsonData");
                String callJs = data.getStringExtra("callJs");
                AppLogger.log("==================onActivityResult select_friends -\n" +
                        "userId: " + userId + "\n" +
                        "webJsonData: " + webJsonData + "\n" +
                        "callJs: " + callJs);
                // Example: callJs "onPick", userId "42" and JSON "{}" give
                // "javascript:onPick('42','{}')". Both values are put inside single quotes without
                // escaping.
                String jsData = "javascript:" + callJs + "('" + userId + "','" + webJsonData + "')";
                loadUrl(jsData);
                SensorsDataAutoTrackHelper.loadUrl2(this, jsData);
            }
        } else if (requestCode == SELECT_FRIENDS_AND_PAY) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                String result = data.getStringExtra("result");
                if (!TextUtils.isEmpty(result)) {
                    loadUrl(result);
                    SensorsDataAutoTrackHelper.loadUrl2(this, result);
                }
            }
        } else if (requestCode == REQUEST_SELECT_FILE) {
            // A multi-URI callback takes precedence and is answered with the full result.
            // Otherwise the single-URI callback receives data's URI, or null on cancel.
            if (uploadMessage != null || fileChooserCallback != null) {
                Uri result = data == null || resultCode != Activity.RESULT_OK ? null : data.getData();
                if (fileChooserCallback != null) {
                    handleFileChooserResult(requestCode, resultCode, data);
                } else if (uploadMessage != null) {
                    uploadMessage.onReceiveValue(result);
                    uploadMessage = null;
                }
            }
        } else {
            // Any other request code answers a pending file callback with null, so the page's file
            // input is released rather than left waiting.
            if (uploadMessage != null) {
                uploadMessage.onReceiveValue(null);
                uploadMessage = null;
            } else if (fileChooserCallback != null) {
                fileChooserCallback.onReceiveValue(null);
                fileChooserCallback = null;
            }
        }
    }


    /**
     * EventBus subscriber registered in initWebView. Any JSONObject event, while a payment is
     * pending, is treated as a success: it is reported to the page, "recharge_payment" is posted
     * and payInfo is cleared.
     */
    @Subscribe
    public void showResultDialog(JSONObject object) {
        if (object != null && payInfo != null) {
            payInfo.result = "success";
            String js = "javascript:" + callJs + "('" + new Gson().toJson(payInfo) + "')";
            loadUrl(js);
            SensorsDataAutoTrackHelper.loadUrl2(this, js);
            org.simple.eventbus.EventBus.getDefault().post("", "recharge_payment");
            payInfo = null;
        }
    }

    private void saveBitmap(Bitmap bitmap) {
        // Asks for storage permission through RxPermissions on the activity in activityRef, then
        // saves to the gallery. Both denial paths show the same error toast.
        PermissionHelper.requestPermission(new PermissionHelper.PermissionCallback() {
            @Override
            public void onRequestPermissionSuccess() {
                FileUtils.saveBitmapToGallery(activityRef.get(), bitmap);
                Toaster.show(getStringRes(R.string.save_photo_success));
            }

            @Override
            public void onRequestPermissionFailure(List<String> permissions) {
                Toaster.show(R.string.error_permission_external_storage);
            }

            @Override
            public void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions) {
                Toaster.show(R.string.error_permission_external_storage);
            }
        }, new RxPermissions((FragmentActivity) activityRef.get()),
                RxErrorHandler.builder()
                        .with(activityRef.get())
                        .responseErrorListener(new NetworkErrorHandler())
                        .build());
    }

    private void handleDownload(final String url, String userAgent, final String contentDisposition,
                                String mimeType, long contentLength) {

        if (!TextUtils.isEmpty(url) && url.startsWith("blob:") && !TextUtils.isEmpty(this.pageUrl) && this.pageUrl.contains(ApiConfig.AgreementLinks.INVITE_URL)) {
            boolean hasFileName = url.contains("?filename=");
            String fileName = "";
            if (hasFileName) {
                fileName = url.split("\\?filename=")[1];
            } else {
                fileName = URLUtil.guessFileName(url, contentDisposition, mimeType);
            }
            String jsScript = WebDownloadBridge.buildBlobFetchScript(url, fileName);
            loadUrl(jsScript);
            SensorsDataAutoTrackHelper.loadUrl2(this, jsScript);
        } else {
            openExternalUrl(url);
        }
    }

}
