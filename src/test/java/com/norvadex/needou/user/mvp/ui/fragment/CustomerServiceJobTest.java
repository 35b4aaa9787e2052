package com.norvadex.needou.user.mvp.ui.fragment;

import static org.junit.Assert.assertTrue;

import android.os.Build;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.norvadex.needou.app.AppRun;
import com.norvadex.needou.login.LoginTestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Locale;

import lib.common.utils.storage.SpCache;

/**
 * J57: the Mine tab's customer service entry, with the service kind the app's init data sets to 2
 * (the Qiyu service): the tab asks /spring/appconfig/customerConfig for the group of the device's
 * brand and opens the Qiyu session of that group (the SDK stand-in notes the request). Built in a
 * plain host while the start does not reach the main tabs.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomerServiceJobTest {

    @Test
    public void serviceEntryOpensTheBrandsServiceGroup() throws Exception {
        LoginTestSession.start();
        LoginTestSession.logIn("13900000057");
        AppRun.backend.setCustomerServiceGroup("", "100");
        AppRun.backend.setCustomerServiceGroup(Build.BRAND.toUpperCase(Locale.ROOT), "257");
        SpCache.getInstance().putInt("key_kefu_type", 2);

        AppRun run = new AppRun();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MineFragment mine = (MineFragment) ARouter.getInstance().build("/user/main").navigation();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mine).commitNow();
        run.current = host;
        mine.optionService.performClick();
        run.settle();

        assertTrue(ShadowLog.getLogsForTag("QiyuHelper").stream()
                .anyMatch(log -> log.msg.contains("group 257,")));
    }
}
