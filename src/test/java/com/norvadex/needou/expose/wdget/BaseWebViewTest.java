package com.norvadex.needou.expose.wdget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;

import com.norvadex.needou.R;
import com.norvadex.needou.app.AppRun;
import com.norvadex.needou.commonsdk.model.LoginUserService;
import com.norvadex.needou.mvp.ui.activity.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * J55: a man opens an activity page from his Mine tab (the web page screen); the page's script
 * (an outside host's, played here by its calls to the app's bridge, JXBJSBridge) reads the
 * user's session for its own requests and asks the app for the official account's dialog
 * (jumpToNative WechatPublicDialog): the dialog comes up with the words the app gives it. A page
 * of another site that a link on it leads to gets no session from the bridge.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseWebViewTest {

    @Test
    public void aPageUsesTheSessionAndOpensANativeDialog() throws Exception {
        AppRun.startBackend();
        AppRun run = new AppRun();
        run.logInFromStart("13900005501", 1);
        run.tap(run.current.getString(R.string.nv_mine));
        run.tap("我知道了"); // the anti-fraud notice of a first visit
        run.tap("贵族特权");
        assertTrue(run.describe(), run.current instanceof WebActivity);

        BaseWebView.WebJavaScripInterface page = bridge(run);
        android.webkit.WebView shown = (android.webkit.WebView) webView(run.current.getWindow().getDecorView()).getView();
        assertEquals(LoginUserService.getInstance().getToken(), page.getToken());
        page.setTitleName("{\"titleName\":\"贵族特权\"}"); // the page names itself in the toolbar
        run.settle();
        assertTrue(run.describe(), run.find("贵族特权") != null);
        assertTrue(run.describe(), webView(run.current.getWindow().getDecorView()).getHeight() > 0); // the page has room
        page.jumpToNative("WechatPublicDialog", "");
        run.settle();
        run.follow();

        assertTrue(run.describe(), run.texts().contains("公众号每天免费抽奖"));
        assertTrue(run.describe(), run.texts().contains("关注官方公众号【示例公司旗下社交平台】"));

        // a link on the page leads to another site, whose script asks for the session too: it gets none
        shadowOf(shown).getWebViewClient().onPageStarted(shown, "https://news.other.example/", null);
        assertEquals("", page.getToken());
    }

    /** The bridge the current screen's web page calls the app through, as the page's script does. */
    public static BaseWebView.WebJavaScripInterface bridge(AppRun run) {
        BaseWebView web = webView(run.current.getWindow().getDecorView());
        if (web == null) {
            throw new AssertionError("no web page on " + run.describe());
        }
        return (BaseWebView.WebJavaScripInterface) shadowOf((android.webkit.WebView) web.getView())
                .getJavascriptInterface("JXBJSBridge");
    }

    public static BaseWebView webView(View view) {
        if (view instanceof BaseWebView) {
            return (BaseWebView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            BaseWebView found = webView(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void aWebDialogWithoutItsPageOpensEmpty() throws Exception {
        AppRun.startBackend();
        AppRun run = new AppRun();
        run.logInFromStart("13900005502", 1);
        app.jsbridge.RouteNavigator.openDialogActivityWithIntents(run.current, "/app/web_dialog", null, null); // no "object"
        run.follow();
        androidx.fragment.app.DialogFragment dialog = (androidx.fragment.app.DialogFragment)
                ((androidx.fragment.app.FragmentActivity) run.current).getSupportFragmentManager().findFragmentByTag("DIALOG");
        run.tap(dialog.getView().findViewById(R.id.fl_root)); // a tap on the overlay
        assertTrue(run.describe(), dialog.getDialog().isShowing());
    }
}
