package com.norvadex.needou.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.View;
import android.widget.TextView;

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
        assertSame(app, BaseApplication.application);
        assertSame(app, BaseApplication.appContext);
        assertEquals(AppRun.backend.baseUrl(), ApiConfig.baseUrl);
        new AppRun().awaitRouter();
        Postcard postcard = ARouter.getInstance().build("/user/select_address");
        LogisticsCenter.completion(postcard);
        assertEquals(ChooseAddressActivity.class, postcard.getDestination());
    }

    /**
     * The Application's page lifecycle registers each page's event handlers: the home page hears the
     * app config the start asked for (a user who registered today sees the newcomer tasks' entry).
     */
    @Test
    public void aPageHearsTheAppsEvents() {
        AppRun run = new AppRun();
        run.logInFromStart("13900000240", 1);

        TextView task = run.current.findViewById(com.norvadex.needou.index.R.id.tvNewcomerTask);
        assertEquals(run.describe(), View.VISIBLE, task.getVisibility());
        assertEquals("+50", task.getText().toString());
    }
}
