package com.norvadex.needou.user.mvp.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Build;

import com.norvadex.needou.R;
import com.norvadex.needou.app.AppRun;
import com.norvadex.needou.commonsdk.model.LoginUserService;
import com.norvadex.needou.message.mvp.ui.activity.ChatC2CActivity;

import app.svga.player.IntimateSvgaView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.Locale;

import lib.common.utils.storage.SpCache;

/**
 * J57: from the start of a logged-in user, the Mine tab's customer service entry, with the service
 * kind the app's init data sets to 2 (the Qiyu service): the tab asks
 * /spring/appconfig/customerConfig for the group of the device's brand and opens the Qiyu session
 * of that group (the SDK stand-in notes the request); by default it opens the IM chat with the
 * service account.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomerServiceJobTest {

    @Test
    public void serviceEntryOpensTheBrandsServiceGroup() throws Exception {
        AppRun.startBackend();
        AppRun.logIn("customer-service-57");
        LoginUserService.getInstance().setSex(1);
        AppRun.backend.setCustomerServiceGroup("", "100");
        AppRun.backend.setCustomerServiceGroup(Build.BRAND.toUpperCase(Locale.ROOT), "257");

        AppRun run = new AppRun();
        run.launch();
        run.tap(run.current.getString(R.string.nv_mine));
        // the service kind the app's init data gives (MainPresenter.initUserData; nothing calls it yet)
        SpCache.getInstance().putInt("key_kefu_type", 2);
        run.current.findViewById(R.id.optionService).performClick();
        run.settle();

        assertTrue(ShadowLog.getLogsForTag("QiyuHelper").stream()
                .anyMatch(log -> log.msg.contains("group 257,")));
    }

    /** The default service kind (1): the entry opens the IM chat with the service account. */
    @Test
    public void serviceEntryOpensTheServiceChat() throws Exception {
        AppRun.startBackend();
        AppRun.logIn("customer-service-157");
        LoginUserService.getInstance().setSex(1);
        // the chat's overlay, as the start's UiTask makes it for a returning user (the test's
        // Application came up before the log-in, as a first start)
        IntimateSvgaView.getInstance().initView(RuntimeEnvironment.getApplication());

        AppRun run = new AppRun();
        run.launch();
        run.tap(run.current.getString(R.string.nv_mine));
        SpCache.getInstance().remove("key_kefu_type");
        run.current.findViewById(R.id.optionService).performClick();
        run.settle();

        ChatC2CActivity chat = (ChatC2CActivity) run.follow();
        assertEquals("ianyOOMmLrjcRQWtTvJ7nmG4y3oOzVTc", chat.userId);
    }
}
