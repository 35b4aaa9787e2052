/*
 * Opens a web page in a WebView on a toolbar screen, taking the address and title from intent
 * extras. initData calls buildUrl to append login, app and context query parameters, then
 * configureWebView sets scripting, storage, navigation and certificate handling before a chrome
 * client that drives the progress bar is installed and the page is loaded. An empty url extra
 * makes buildUrl return null, which finishes the activity instead of loading. Presenter results
 * are handed to CallActivityHelper.
 */
package com.norvadex.needou.mvp.ui.activity;

import app.framework.core.mvp.NavigationHelper;
import app.media.api.ScreenUtils;
import app.network.ApiConfig;
import app.runtime.config.prefs.AppPrefs;
import app.runtime.config.prefs.BeautyPrefs;
import app.common.module.ui.call.CallActivityHelper;
import app.main.mvp.presentation.contract.ViewModule;
import com.jess.arms.di.component.AppComponent;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norvadex.needou.R;
import com.norvadex.needou.commonsdk.base.YiQiBaseActivity;
import com.norvadex.needou.commonsdk.model.LoginUserService;
import com.norvadex.needou.commonsdk.utils.AppInfoUtils;
import com.norvadex.needou.commonsdk.utils.SDKDeviceUtils;
import com.norvadex.needou.mvp.presenter.MainPresenter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.lang.reflect.Method;

public class WebViewActivity extends YiQiBaseActivity<MainPresenter> implements ViewModule {
    public WebView webView;
    public ProgressBar progressBar;

    /**
     * Enables JavaScript and DOM storage, blocks mixed content, turns remote debugging on only for
     * a debuggable build, and installs clients for geolocation prompts, link handling and
     * certificate errors.
     */
    public final void configureWebView(WebView view) {
        WebSettings settings = view.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);        //设置支持DomStorage属性
        settings.setBuiltInZoomControls(false);     //不使用内置缩放机制
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        } else {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                // setWebContentsDebuggingEnabled is static, hence the null receiver; it is looked
                // up by reflection and any failure is swallowed, leaving the default setting.
                Class aClass = Class.forName("android.webkit.WebView");
                Method method = aClass.getMethod("setWebContentsDebuggingEnabled", boolean.class);
                if( method != null) {
                    method.setAccessible(true);
                    method.invoke(null, (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
                }
            } catch (Exception e) {
                // 调试开关设置失败时忽略
            }
        }
        //允许获取焦点
        view.setFocusable(true);
        //开启绘制缓存
        view.setDrawingCacheEnabled(true);
        view.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

        /*WebView设置*/
        view.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                super.onGeolocationPermissionsShowPrompt(origin, callback);
                // Grants the requesting origin location access for this prompt; the false flag
                // keeps the grant from being remembered.
                callback.invoke(origin, true, false);
            }
        });

        view.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Non-web schemes return false so the WebView handles them itself; http and https
                // links are loaded explicitly and reported to the analytics helper, and returning
                // true marks them as handled.
                if (!url.startsWith("http://") && !url.startsWith("https://")) {
                    return false;
                }
                view.loadUrl(url);
                SensorsDataAutoTrackHelper.loadUrl2(view, url);
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 证书校验失败时一律取消加载
                handler.cancel();
            }
        });
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        String title = getIntent().getStringExtra("title");
        String urlPath = buildUrl(getIntent());

        /*初始化*/
        webView = findViewById(R.id.webView);
        progressBar = findViewById(R.id.progressBar);
        configureWebView(webView);

        // Replaces the chrome client set in configureWebView; from here on progress updates move
        // the bar, animated on Android N and later, and hide it at 100.
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                    progressBar.setProgress(newProgress, true);
                } else {
                    progressBar.setProgress(newProgress);
                }
                if (newProgress == 100)
                    progressBar.setVisibility(View.GONE);
            }

        });

        if (!TextUtils.isEmpty(title))
            initToolbarWithDefaultIcon(true, title);

        // A null or empty address, as buildUrl returns for a missing url extra, ends the activity
        // instead of loading.
        if (!TextUtils.isEmpty(urlPath)) {
            webView.loadUrl(urlPath);
            SensorsDataAutoTrackHelper.loadUrl2(webView, urlPath);
        } else {
            showToast("网页地址错误");
            finish();
        }
    }

    /**
     * Appends query parameters to the url extra, each only if its name is not already in the url;
     * returns null when the extra is empty.
     */
    public String buildUrl(Intent intent) {
        String url = intent.getStringExtra("url");
        if (TextUtils.isEmpty(url))
            return null;
        String toGroupId = intent.getStringExtra("toGroupId");
        boolean isMyGroup = intent.getBooleanExtra("isMyGroup", false);
        String lookUserId = intent.getStringExtra("lookUserId");
        String toUserId = intent.getStringExtra("toUserId");
        boolean isFirstVist = intent.getBooleanExtra("isFirstVist", false);
        String toRoomId = intent.getStringExtra("toRoomId");
        boolean isDialog = intent.getBooleanExtra("isDialog", false);
        // This and the checks below are plain substring tests, so a name appearing anywhere, even
        // inside another parameter or the path, counts as present. The token goes only to app
        // hosts, joined with ? when the url has no query yet, so a page with no query gains
        // ?accessToken= followed by the token.
        if (!url.contains("accessToken") && ApiConfig.isAppHost(url)) { // the session goes to the app's own hosts only
            if (url.contains("?"))
                url = url + "&accessToken=" + LoginUserService.getInstance().getToken();
            else
                url = url + "?accessToken=" + LoginUserService.getInstance().getToken();
        }
        if (!url.contains("invite_code")) {
            url = url + "&invite_code=" + LoginUserService.getInstance().getUnique();
        }
        if (!url.contains("userId")) {
            url = url + "&userId=" + LoginUserService.getInstance().getId();
        }
        if (!url.contains("version")) {
            url = url + "&version=" + ScreenUtils.getVersionName(this);
        }
        // isFirstVist is always written when absent, as 1 or 0 from the boolean extra, which
        // defaults to false.
        if (!url.contains("isFirstVist")) {
            url = url + ("&isFirstVist=" + (isFirstVist ? "1" : "0"));
        }
        if (!url.contains("toUserId") && !TextUtils.isEmpty(toUserId)) {
            url = url + "&toUserId=" + toUserId;
        }
        if (!url.contains("toGroupId") && !TextUtils.isEmpty(toGroupId)) {
            url = url + "&toGroupId=" + toGroupId;
        }
        if (!url.contains("toRoomId") && !TextUtils.isEmpty(toRoomId)) {
            url = url + "&toRoomId=" + toRoomId;
        }

        if (!url.contains("vest")) {
            url = url + "&vest=" + AppInfoUtils.getAppProcessName(this);
        }
        String channel = SDKDeviceUtils.getAppMetaData(this, "UMENG_CHANNEL");
        // An empty channel meta-data value falls back to official.
        if (TextUtils.isEmpty(channel))
            channel = "official";
        if (!url.contains("channel")) {
            url = url + "&channel=" + channel;
        }

        if (!url.contains("onSH")) {
            url = url + "&onSH=" + AppPrefs.isOnSH(this);
        }
        if (isDialog && !url.contains("isDialog")) {
            url = url + "&isDialog=1";
        }
        // groupId repeats the toGroupId value; the test is case-sensitive, so the toGroupId
        // appended above does not count as groupId.
        if (!url.contains("groupId") && !TextUtils.isEmpty(toGroupId)) {
            url = url + "&groupId=" + toGroupId;
        }
        // isMyGroup is added only for urls starting with the group address, and beautyLoad only
        // for the beauty address, as 0 when BeautyPrefs reports ready and 1 otherwise.
        if (url.startsWith(ApiConfig.AgreementLinks.GROUP_URL) && !url.contains("isMyGroup")) {
            url = url + "&isMyGroup=" + isMyGroup;
        }
        if (url.startsWith(ApiConfig.AgreementLinks.BEAUTY_URL) && !url.contains("beautyLoad")) {
            url = url + "&beautyLoad=" + (BeautyPrefs.isBeautyReady(this) ? 0 : 1);
        }
        // lookUserId has no presence check, so it is appended whenever the extra is non-empty,
        // even if the url already carries it.
        if (!TextUtils.isEmpty(lookUserId))
            url =  url+ "&lookUserId="+lookUserId;
        return url;
    }

    @Override
    public int getLayoutResId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_webview;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
    }

    @Override
    public void navigate() {
        NavigationHelper.navigate(this);
    }

    @Override
    public void showToast(@NonNull String message) {
    }

    @Override
    public void showLoading() {
        CallActivityHelper.showLoading(this);
    }

    @Override
    public void hideLoading() {
        CallActivityHelper.hideLoading(this);
    }

    @Override
    public String getResString(int id) {
        return super.getString(id);
    }

    @Override
    public void onResult(int flag, Object data) {
        // Every presenter result, whatever its flag, is passed to CallActivityHelper together with
        // this activity.
        CallActivityHelper.handleEvent(this, flag, data);
    }


}
