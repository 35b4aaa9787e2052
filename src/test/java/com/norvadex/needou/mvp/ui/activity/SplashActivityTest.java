package com.norvadex.needou.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.norvadex.needou.app.AppRun;
import com.google.gson.JsonPrimitive;
import com.norvadex.needou.commonsdk.model.DeviceService;
import com.norvadex.needou.commonsdk.model.LoginUserService;
import com.norvadex.needou.commonsdk.utils.SPHelper;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.listener.OnGetOaidListener;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** J01: launch, privacy consent, device activation, the install's UUID and the pre-init config. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SplashActivityTest.DeviceWithOaid.class, instrumentedPackages = "com.umeng.commonsdk")
public class SplashActivityTest {

    /** The phone's identifier service (MSA), which the host lacks: this device has an OAID. */
    @Implements(UMConfigure.class)
    public static class DeviceWithOaid {
        @Implementation
        public static void getOaid(Context context, OnGetOaidListener listener) {
            listener.onGetOaid("oaid-of-this-phone");
        }
    }

    @BeforeClass
    public static void backend() throws Exception {
        AppRun.startBackend();
    }

    @Test
    public void firstStartAsksConsentThenActivatesTheDeviceAndGoesToLogIn() {
        Context app = RuntimeEnvironment.getApplication();
        // a new phone: no profile in memory (an earlier test's start in this JVM left its user's)
        LoginUserService.getInstance().clearLoginUserInfo();
        AppRun run = new AppRun();
        run.launch();
        assertTrue(run.describe(), run.current instanceof SplashActivity);
        assertTrue(run.describe(), run.texts().contains("User Agreement and Privacy Policy"));
        assertFalse(DeviceService.isDeviceActive(app));
        // the install's UUID, reported before the consent and kept by the backend as sent
        assertTrue(AppRun.backend.reportedUuids().contains(new JsonPrimitive(SPHelper.getStringSF(app, "sp_uuid_data"))));

        run.tap("Agree");

        assertFalse(DeviceService.isFirstStart(app));
        assertEquals("oaid-of-this-phone", DeviceService.getAndroidOAId(app));
        assertTrue(DeviceService.isDeviceActive(app));
        // the pre-init config asked before going on: the trends tab shows, as the backend says
        assertEquals("1", LoginUserService.getInstance().getFeedTagShow());
        assertEquals(run.describe(), "LoginActivity", run.current.getClass().getSimpleName());
    }
}
