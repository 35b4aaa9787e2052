package com.norvadex.needou.chat.umsharelib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.norvadex.needou.app.AppRun;
import com.norvadex.needou.commonsdk.model.LoginUserService;
import com.norvadex.needou.expose.wdget.BaseWebView;
import com.norvadex.needou.mvp.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * J56, share and invite: the user opens Mine's invite row (the invite web page); the page (its
 * script, played here through the JS bridge it calls) shares its posters, and the poster board
 * shows the poster with the user's own invite code, as the backend keeps it; Save saves it.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareBoardPopupTest {

    @Test
    public void thePosterCarriesTheUsersInviteCodeAndIsSaved() throws Exception {
        AppRun.startBackend();
        AppRun run = new AppRun();
        run.logInFromStart("13900005601", 1);
        run.tap(((MainActivity) run.current).tabViews[4]);
        run.tap("我知道了"); // the anti-fraud notice of a first visit
        run.tap(run.current.findViewById(com.norvadex.needou.user.R.id.llInvite));

        BaseWebView page = run.current.findViewById(com.norvadex.needou.R.id.webView);
        Object bridge = shadowOf((WebView) page.getView()).getJavascriptInterface("JXBJSBridge");
        bridge.getClass().getMethod("shareV2", String.class).invoke(bridge, "{\"type\":2,\"desc\":\"邀请好友赚金币\","
                + "\"poster\":[{\"img\":\"http://127.0.0.1/poster.png\",\"title\":\"海报\",\"url\":\"http://127.0.0.1/h5/invite\"}]}");
        run.settle();
        String code = AppRun.backend.user(LoginUserService.getInstance().getId()).get("unique").getAsString();
        assertTrue(run.describe(), run.texts().contains("Invitation code: " + code));

        run.tap("Save");
        assertEquals("Save photo success", ShadowToast.getTextOfLatestToast());
    }
}
