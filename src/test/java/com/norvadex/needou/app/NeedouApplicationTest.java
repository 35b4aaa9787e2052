package com.norvadex.needou.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jess.arms.base.BaseApplication;
import com.norvadex.needou.user.mvp.ui.activity.ChooseAddressActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.network.ApiConfig;

/** The Application of the manifest starts and leaves the app ready. */
@RunWith(RobolectricTestRunner.class)
public class NeedouApplicationTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        AppRun.startBackend();
    }

    @Test
    public void startLeavesTheAppReady() {
        NeedouApplication app = (NeedouApplication) RuntimeEnvironment.getApplication();
        assertSame(app, BaseApplication.UYOO);
        assertSame(app, BaseApplication.U0YO0YUUOO);
        assertEquals(AppRun.backend.baseUrl(), ApiConfig.baseUrl);
        new AppRun().awaitRouter();
        Postcard postcard = ARouter.getInstance().build("/user/select_address");
        LogisticsCenter.completion(postcard);
        assertEquals(ChooseAddressActivity.class, postcard.getDestination());
    }
}
