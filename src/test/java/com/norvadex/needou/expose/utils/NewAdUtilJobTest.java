package com.norvadex.needou.expose.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.norvadex.live.LiveSteps;
import com.norvadex.needou.app.AppRun;
import com.norvadex.needou.mvp.ui.activity.WebActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * J58, rewarded ads: with ads on in the operator's settings (/user/im-config, read by the main
 * screen), the Mine banner the operator put up (/advert/list) opens its web page, whose script asks
 * the app for a rewarded ad (jumpToNative "lookAdHome"); the ad loads, the ad network (a stand-in)
 * has no fill, and the user is told.
 */
@RunWith(RobolectricTestRunner.class)
public class NewAdUtilJobTest {

    @After
    public void closeApp() {
        LiveSteps.closeApp();
    }

    @Test
    public void aBannerPageAsksForARewardedAdAndLearnsThereIsNone() throws Exception {
        AppRun run = new AppRun();
        AppRun.startBackend();
        AppRun.backend.setAdvertisingEnabled(true);
        AppRun.backend.addAdvert(9, 0, "1", "看广告领金币", "https://h5.example/ad-reward");
        LiveSteps.logIn(run, "13900005801", 1);

        run.tap(run.current.getString(com.norvadex.needou.R.string.nv_mine));
        run.tap("我知道了"); // the anti-fraud notice of a first visit
        LiveSteps.await(run, () -> run.find("看广告领金币") != null);
        View banner = run.find("看广告领金币");
        while (!(banner instanceof com.youth.banner.Banner)) {
            banner = (View) banner.getParent();
        }
        LiveSteps.tap(run, page(banner));
        LiveSteps.await(run, () -> run.current instanceof WebActivity);

        // The page's script calls the app's bridge.
        WebView web = (WebView) ((com.norvadex.needou.expose.wdget.BaseWebView) run.current
                .findViewById(com.norvadex.needou.R.id.webView)).getView();
        Object bridge = shadowOf(web).getJavascriptInterface("JXBJSBridge");
        java.lang.reflect.Method jump = bridge.getClass().getMethod("jumpToNative", String.class, String.class);
        jump.setAccessible(true);
        jump.invoke(bridge, "lookAdHome", "");
        LiveSteps.await(run, () -> "广告加载失败".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The banner's first page (the view that takes its taps). */
    private static View page(View view) {
        if (view.hasOnClickListeners()) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = page(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
