package com.norvadex.needou.user.mvp.ui.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.norvadex.needou.app.AppRun;
import com.norvadex.needou.login.LoginTestSession;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * J30: on the call-price page (/user/setting_charge, from Mine's settings) a user turns voice calls
 * on; /user/cost-config keeps it, so the page opened again shows voice calls on with their price row.
 */
@RunWith(RobolectricTestRunner.class)
public class ChargeJobTest {

    @Before
    public void start() throws Exception {
        LoginTestSession.start();
    }

    @Test
    public void voiceCallsTurnedOnStayOn() throws Exception {
        LoginTestSession.logIn("13900000030");
        AppRun run = new AppRun();
        run.current = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        ChargeActivity page = open(run);
        assertTrue(!page.voiceCheckBox.isChecked());
        page.voiceCheckBox.performClick();
        run.settle();

        ChargeActivity again = open(run);
        assertTrue(again.voiceCheckBox.isChecked());
        assertEquals(View.VISIBLE, again.voiceChargeLayout.getVisibility());
        assertEquals("2", LoginTestSession.post("/user/cost-config").get("is_voice").getAsString());
    }

    private static ChargeActivity open(AppRun run) {
        ARouter.getInstance().build("/user/setting_charge").navigation(run.current);
        run.settle();
        return (ChargeActivity) run.follow();
    }
}
