package com.norvadex.needou.expose.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.jess.arms.base.BaseApplication;
import com.norvadex.needou.app.AppRun;
import com.norvadex.needou.expose.model.IMConfigBean;
import com.norvadex.needou.expose.wdget.BaseWebView;
import com.norvadex.needou.login.LoginTestSession;
import com.norvadex.needou.login.mvp.ui.activity.MobileLoginActivity;
import com.norvadex.needou.mvp.model.MainModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;

import app.net.response.ApiService;
import app.runtime.config.prefs.AppPrefs;

/**
 * J58, rewarded ads: a web page asks the app (jumpToNative "lookAdHome") to show a rewarded ad.
 * While the app config has ads off nothing loads; once the backend's config turns them on (loaded
 * as MainPresenter.loadImConfig does: MainModel.imConfig, AppPrefs.saveConfig), the ad loads, the
 * ad network (a stand-in) has no fill, and the page tells the user. (MainPresenter and WebActivity
 * are not in the build yet: the config is loaded through MainModel, the web view is hosted on a
 * YiQiBaseActivity page as WebActivity does.)
 */
@RunWith(RobolectricTestRunner.class)
public class NewAdUtilJobTest {

    @Test
    public void aPageAsksForARewardedAdAndLearnsThereIsNone() throws Exception {
        LoginTestSession.start();
        LoginTestSession.logIn("13900000058");
        MobileLoginActivity page = Robolectric.buildActivity(MobileLoginActivity.class).setup().get();
        BaseWebView web = new BaseWebView(page);
        web.initWebView(page, null);
        Object bridge = shadowOf((WebView) web.getView()).getJavascriptInterface("JXBJSBridge");
        Method jump = bridge.getClass().getMethod("jumpToNative", String.class, String.class);
        jump.setAccessible(true);

        loadConfig();
        jump.invoke(bridge, "lookAdHome", "");
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowToast.getTextOfLatestToast());

        AppRun.backend.setAdvertisingEnabled(true);
        loadConfig();
        jump.invoke(bridge, "lookAdHome", "");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("广告加载失败", ShadowToast.getTextOfLatestToast());
    }

    private static void loadConfig() {
        Application app = RuntimeEnvironment.getApplication();
        ApiService api = ((BaseApplication) app).getAppComponent().repositoryManager()
                .obtainRetrofitService(ApiService.class);
        IMConfigBean config = new MainModel(api, new Gson(), app)
                .imConfig(AppPrefs.getImVersion(app), 1).blockingFirst().getData();
        AppPrefs.saveConfig(app, config);
    }
}
