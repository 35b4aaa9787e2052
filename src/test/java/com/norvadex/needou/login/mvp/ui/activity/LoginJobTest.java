package com.norvadex.needou.login.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.norvadex.needou.app.AppRun;
import com.norvadex.needou.login.LoginTestSession;
import com.norvadex.needou.login.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/**
 * J02: the one-key page finds no carrier number here and hands on to the log-in page; WeChat needs
 * the agreement and the WeChat app (not here), so the user falls back to the phone.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginJobTest {

    @Before
    public void start() throws Exception {
        LoginTestSession.start();
    }

    @Test
    public void oneKeyAndWechatFallBackToPhone() {
        Application app = RuntimeEnvironment.getApplication();
        AppRun run = new AppRun();
        run.current = Robolectric.buildActivity(PxOneActivity.class).setup().get();
        run.settle();
        assertTrue(run.current.isFinishing());
        Intent login = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        run.current = Robolectric.buildActivity(LoginActivity.class, login).setup().get();

        // Without the agreement ticked, WeChat log-in first asks for it.
        run.current.findViewById(R.id.ic_wechat_login).performClick();
        run.settle();
        ShadowWindowManagerImpl windows = Shadow.extract(run.current.getWindowManager());
        boolean asked = false;
        for (View root : windows.getViews()) {
            asked |= shows(root, "服务协议与隐私政策");
        }
        assertTrue(asked);

        ((CheckBox) run.current.findViewById(R.id.checkbox)).setChecked(true);
        run.current.findViewById(R.id.ic_wechat_login).performClick();
        run.settle();
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());

        run.current.findViewById(R.id.ll_mobile_login).performClick();
        run.settle();
        assertEquals(MobileLoginActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
