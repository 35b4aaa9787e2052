package com.norvadex.needou.user.mvp.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Build;

import com.norvadex.needou.R;
import com.norvadex.needou.app.AppRun;
import com.norvadex.needou.message.mvp.ui.activity.ChatC2CActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;

/**
 * J57: Mine's customer service entry opens the service the operator set at the start
 * (/user/init kefuType): by default the IM chat with the service account; with the Qiyu service,
 * the session of the group /spring/appconfig/customerConfig gives the device's brand (the SDK
 * stand-in notes the request).
 */
@RunWith(RobolectricTestRunner.class)
public class CustomerServiceJobTest {

    @Test
    public void serviceEntryOpensTheServiceChat() throws Exception {
        AppRun run = mine("13900005701");
        run.tap("客服");
        ChatC2CActivity chat = (ChatC2CActivity) run.current;
        assertEquals("ianyOOMmLrjcRQWtTvJ7nmG4y3oOzVTc", chat.userId);
        assertFalse(ShadowToast.showedToast("用户不存在")); // the service account's details (/user/info) load
    }

    @Test
    public void qiyuServiceOpensTheBrandsGroup() throws Exception {
        AppRun.startBackend();
        AppRun.backend.setCustomerServiceType(2);
        AppRun.backend.setCustomerServiceGroup("", "100");
        AppRun.backend.setCustomerServiceGroup(Build.BRAND.toUpperCase(Locale.ROOT), "257");
        AppRun run = mine("13900005702");
        run.tap("客服");
        assertTrue(ShadowLog.getLogsForTag("QiyuHelper").stream().anyMatch(log -> log.msg.contains("group 257,")));
    }

    /** The operator's default service again, for the later starts in this JVM. */
    @After
    public void defaultService() {
        AppRun.backend.setCustomerServiceType(1);
    }

    /** A man logged in from the start, on his Mine tab. */
    private static AppRun mine(String phone) throws Exception {
        AppRun.startBackend();
        AppRun run = new AppRun();
        run.logInFromStart(phone, 1);
        run.tap(run.current.getString(R.string.nv_mine));
        run.tap("我知道了"); // the anti-fraud notice of a first visit
        return run;
    }
}
