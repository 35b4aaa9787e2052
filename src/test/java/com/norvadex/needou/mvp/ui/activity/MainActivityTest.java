package com.norvadex.needou.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.norvadex.needou.R;
import com.norvadex.needou.app.AppRun;
import com.norvadex.needou.commonsdk.model.LoginUserService;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.call.beautyoverlay.LiveRoomManager;
import app.runtime.config.prefs.SpHelper;
import lib.common.utils.storage.SpCache;

/** A user with an account logs in from the start (splash, consent, SMS code): the main tabs. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @BeforeClass
    public static void backend() throws Exception {
        AppRun.startBackend();
    }

    @Test
    public void loggedInStartReachesTheMainTabs() throws Exception {
        AppRun run = new AppRun();
        run.logInFromStart("13900000001", 1);

        assertEquals(run.describe(), "MainActivity", run.current.getClass().getSimpleName());
        for (int tab : new int[]{R.string.nv_index, R.string.nv_trends, R.string.nv_message, R.string.nv_mine}) {
            assertTrue(run.describe(), run.texts().contains(run.current.getString(tab)));
        }
        // what the start asked and kept: the operator's app config (its WeChat app id), the user's
        // start-up settings (customer service type), the user's profile as sent (ads may be
        // watched), and the live room's engine made
        assertEquals("wx5f3a8c2e91d04b67", SpHelper.getString(run.current, "wxPayId"));
        assertEquals(1, SpCache.getInstance().getInt("key_kefu_type", -1));
        assertTrue(LoginUserService.getInstance().getLoginUerInfo().isLookAdStatus());
        assertTrue(LiveRoomManager.getInstance().isSupported());
    }
}
