package com.norvadex.needou.user.mvp.ui.activity.setting;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.norvadex.needou.app.AppRun;
import com.norvadex.needou.commonsdk.model.LoginUserService;
import com.norvadex.needou.expose.wdget.BaseWebViewTest;
import com.norvadex.needou.login.mvp.ui.activity.LoginActivity;
import com.norvadex.needou.message.mvp.ui.activity.CardiacSuccessActivity;
import com.norvadex.needou.message.mvp.ui.activity.LogoutDialogActivity;
import com.norvadex.needou.message.mvp.ui.activity.NewPersonActivity;
import com.norvadex.needou.mvp.ui.activity.MainActivity;
import com.norvadex.needou.user.R;
import com.tencent.imsdk.v2.V2TIMLocalServer;
import com.tencent.imsdk.v2.V2TIMManager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.time.Duration;

/**
 * J09 from the start: a user logs out from Mine's settings (the dialog, /message/login_out, then the
 * log-in pages), and a new man who signs up in the same start gets the server's IM messages; a
 * user signed out elsewhere (IM kick) gets the offline notice and goes to log-in; a cancelled
 * account is refused at log-in until the user takes the cancellation back. No test makes the Zego
 * engine: the app's own paths do.
 */
@RunWith(RobolectricTestRunner.class)
public class LogoutJobTest {

    @BeforeClass
    public static void backend() throws Exception {
        AppRun.startBackend();
    }

    /** The session is gone: IM logged out, no token, the log-in screen on top. */
    private static void assertLoggedOut(AppRun run) {
        assertTrue(run.describe(), run.current instanceof LoginActivity);
        assertFalse(V2TIMManager.getInstance().getLoginStatus() == V2TIMManager.V2TIM_STATUS_LOGINED);
        assertTrue(LoginUserService.getInstance().getToken().isEmpty());
    }

    @Test
    public void logoutFromTheSettings() {
        AppRun run = new AppRun();
        run.logInFromStart("13900000009", 1);
        run.tap(run.current.getString(com.norvadex.needou.R.string.nv_mine));
        run.tap("我知道了"); // the anti-fraud notice of a first visit
        run.tap(run.current.findViewById(R.id.optionSetting));
        run.tap("退出登录");
        assertTrue(run.describe(), run.current instanceof LogoutDialogActivity);
        run.tap(((LogoutDialogActivity) run.current).confirmText);
        assertLoggedOut(run);

        // in the same start a new man signs up: the app still hears the server's IM messages, his
        // sign-up packet page opens once, and a heart match (1460) opens its page
        run.logInPageSteps("13900000309");
        run.tap(run.current.findViewById(com.norvadex.needou.login.R.id.ll_man));
        run.tap(run.current.findViewById(com.norvadex.needou.login.R.id.ll_age));
        run.tap(run.current.getString(android.R.string.ok));
        run.type(com.norvadex.needou.login.R.id.edt_name, "阿西");
        run.tap(run.current.findViewById(com.norvadex.needou.login.R.id.btn_confirm));
        run.tap(run.current.getString(com.norvadex.needou.login.R.string.btn_confirm)); // yes, a man
        run.waitFor(Duration.ofSeconds(2)); // the packet opens 1.5 s after it came
        assertTrue(run.describe(), run.current instanceof NewPersonActivity);
        run.tap(run.current.findViewById(com.norvadex.needou.message.R.id.iv_red_packet_open));
        run.waitFor(Duration.ofSeconds(1)); // it turns open
        run.tap(run.current.findViewById(com.norvadex.needou.message.R.id.btn_receive_gold));
        run.waitFor(Duration.ofSeconds(1));
        assertFalse(run.describe(), run.current instanceof NewPersonActivity); // no second one under it
        JsonObject push = new JsonObject();
        push.addProperty("type", 1460);
        push.addProperty("custom_data", "[{\"userId\":\"" + AppRun.backend.account("13900000409", "Mia", 2)
                + "\",\"nickname\":\"Mia\",\"timeType\":\"1\"}]");
        V2TIMLocalServer.send("administrator", LoginUserService.getInstance().getId(), null,
                V2TIMManager.getMessageManager().createCustomMessage(push.toString().getBytes(StandardCharsets.UTF_8)));
        run.settle();
        run.follow();
        assertTrue(run.describe(), run.current instanceof CardiacSuccessActivity);
    }

    @Test
    public void signedOutElsewhereGetsTheOfflineNotice() {
        AppRun run = new AppRun();
        run.logInFromStart("13900000109", 1);
        V2TIMLocalServer.kickOffline(LoginUserService.getInstance().getId());
        run.settle();
        run.follow();
        LogoutDialogActivity notice = (LogoutDialogActivity) run.current;
        assertTrue(run.describe(), run.texts().contains(notice.getString(R.string.offline_notification)));
        run.tap(notice.confirmText);
        assertLoggedOut(run);
    }

    @Test
    public void cancelledAccountIsRefusedUntilTakenBack() {
        String me = AppRun.backend.account("13900000209", "Ash", 1);
        AppRun.backend.cancelAccount(me);
        AppRun run = new AppRun();
        run.logInSteps("13900000209"); // not logInFromStart, which would close the dialog it meets
        assertFalse(run.describe(), run.current instanceof MainActivity);

        run.tap("取消注销并登录");
        for (int i = 0; i < 3 && !(run.current instanceof MainActivity); i++) {
            run.back(); // the start's day's prompts over the main screen
        }
        assertTrue(run.describe(), run.current instanceof MainActivity);
        assertFalse(AppRun.backend.user(me).has("_cancelling"));
    }

    /**
     * A man ticks 今日不再提示 on the video card's retention popup (a web page asks for it), logs
     * out, and another man logs in in the same start: his popup still comes, his day is his own.
     */
    @Test
    public void theNextUserStillGetsTheDailyPopup() throws Exception {
        AppRun run = new AppRun();
        run.logInFromStart("13900000509", 1);
        run.tap(run.current.getString(com.norvadex.needou.R.string.nv_mine));
        run.tap("我知道了"); // the anti-fraud notice of a first visit
        run.tap("贵族特权");
        BaseWebViewTest.bridge(run).jumpToNative("videoCardPopClose", "{\"videoCardCount\":5}");
        run.settle();
        run.tap("今日不再提示");
        run.tap(run.find("今日不再提示").getRootView().findViewById(R.id.iv_close));
        run.tap(run.current.findViewById(R.id.optionSetting));
        run.tap("退出登录");
        run.tap(((LogoutDialogActivity) run.current).confirmText);

        AppRun.backend.account("13900000609", "Ben", 1);
        run.logInPageSteps("13900000609");
        for (int i = 0; i < 3 && !(run.current instanceof MainActivity); i++) {
            run.back(); // the start's day's prompts over the main screen
        }
        run.tap(run.current.getString(com.norvadex.needou.R.string.nv_mine));
        run.tap("贵族特权");
        BaseWebViewTest.bridge(run).jumpToNative("videoCardPopClose", "{\"videoCardCount\":5}");
        run.settle();
        assertTrue(run.describe(), run.texts().contains("今日不再提示"));
    }
}
