package com.norvadex.needou.user.mvp.ui.activity.setting;

import static com.norvadex.needou.user.UserScreens.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.android.arouter.launcher.ARouter;
import com.norvadex.needou.app.AppRun;
import com.norvadex.needou.commonsdk.model.LoginUserService;
import com.norvadex.needou.login.LoginTestSession;
import com.norvadex.needou.login.mvp.ui.activity.LoginActivity;
import com.norvadex.needou.message.mvp.ui.activity.LogoutDialogActivity;
import com.tencent.imsdk.v2.V2TIMLocalServer;
import com.tencent.imsdk.v2.V2TIMManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.jsbridge.ProviderRouter;
import app.chat.linkhandler.FilteredMessageNoticeManager;
import app.chat.linkhandler.MessageNoticeManager;
import app.runtime.config.SpKeys;
import app.runtime.config.prefs.SpHelper;

/**
 * J09: a user logged in to the app and to IM, whose gift knapsack was counted, taps log out in the
 * settings and confirms it in the dialog (/message/login_out): IM is logged out, the session and
 * the knapsack count are cleared, and the log-in pages (/login/pxone, handing on to the log-in
 * screen here) open.
 */
@RunWith(RobolectricTestRunner.class)
public class LogoutJobTest {

    @Before
    public void start() throws Exception {
        LoginTestSession.start();
    }

    @Test
    public void logoutClearsTheSession() throws Exception {
        LoginTestSession.logIn("13900000009");
        V2TIMManager.getInstance().initSDK(RuntimeEnvironment.getApplication(), 1, null); // as the start's IM task does
        V2TIMManager.getInstance().login(LoginUserService.getInstance().getId(), "sig", null);
        assertEquals(V2TIMManager.V2TIM_STATUS_LOGINED, V2TIMManager.getInstance().getLoginStatus());
        // the message notices the dialog hides, as the start's UiTask makes them (AppStartup is out)
        FilteredMessageNoticeManager.getInstance().createView(RuntimeEnvironment.getApplication());
        MessageNoticeManager.getInstance().createView(RuntimeEnvironment.getApplication());
        AppRun run = new AppRun();
        SettingActivity settings = open(run, ARouter.getInstance().build("/user/setting"));
        SpHelper.putInt2(settings, SpKeys.KNAPSACK_COUNT, 3);
        SpHelper.putBoolean2(settings, SpKeys.KNAPSACK_DOT_SHOWN, true);

        settings.logoutText.performClick();
        run.settle();
        LogoutDialogActivity dialog = (LogoutDialogActivity) run.follow();
        dialog.confirmText.performClick();
        run.settle();
        run.follow();
        assertTrue(run.describe(), run.current instanceof LoginActivity);
        assertFalse(V2TIMManager.getInstance().getLoginStatus() == V2TIMManager.V2TIM_STATUS_LOGINED);
        assertTrue(LoginUserService.getInstance().getToken().isEmpty());
        assertEquals(0, SpHelper.getIntWithDefault(settings, SpKeys.KNAPSACK_COUNT, -1));
        assertFalse(SpHelper.getBooleanWithDefault(settings, SpKeys.KNAPSACK_DOT_SHOWN, true));
    }
}
