package com.norvadex.needou.expose.wdget;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;
import java.util.List;

/**
 * J55, web pages and their JS bridge: a page asks the app (bridge JXBJSBridge) to share a link;
 * the share board comes up with the page's title and text, offering the link. (WebActivity, the web
 * screen, is not in the build yet, so the web view is set up on a plain activity as it does.)
 */
@RunWith(RobolectricTestRunner.class)
public class BaseWebViewTest {

    @Test
    public void aPageSharesItsLinkThroughTheBridge() throws Exception {
        Activity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        BaseWebView web = new BaseWebView(activity);
        web.initWebView(activity, null);

        Object bridge = shadowOf((WebView) web.getView()).getJavascriptInterface("JXBJSBridge");
        Method shareV2 = bridge.getClass().getMethod("shareV2", String.class);
        shareV2.setAccessible(true);
        shareV2.invoke(bridge, "{\"type\":1,\"title\":\"Lucky draw\",\"desc\":\"Join today\","
                + "\"shareBubble\":{\"title\":\"Lucky draw\",\"desc\":\"Win gifts\",\"imgUrl\":\"\","
                + "\"url\":\"http://127.0.0.1/h5/draw?inviter=7\"}}");
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(find("Lucky draw"));
        assertNotNull(find("Join today"));
        assertNotNull(find("Copy link"));
    }

    /** The first view showing this text in any window on screen (the share board's among them). */
    @SuppressWarnings("unchecked")
    private static View find(String text) throws Exception {
        Class<?> global = Class.forName("android.view.WindowManagerGlobal");
        Object instance = global.getMethod("getInstance").invoke(null);
        java.lang.reflect.Field views = global.getDeclaredField("mViews");
        views.setAccessible(true);
        for (View root : (List<View>) views.get(instance)) {
            View found = find(root, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
