package com.norvadex.needou.user.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
 * J46: the recharge page (/user/recharge_golds) lists the coin packages of /gold/list-v3; paying
 * the first one by Alipay makes the order, and the payment stand-in answers unpaid: the pay result page tells of the failure and no coins are added.
 */
@RunWith(RobolectricTestRunner.class)
public class RechargeJobTest {

    @Before
    public void start() throws Exception {
        LoginTestSession.start();
    }

    @Test
    public void rechargeIsAnsweredUnpaid() throws Exception {
        LoginTestSession.logIn("13900000046");
        AppRun run = new AppRun();
        run.current = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ARouter.getInstance().build("/user/recharge_golds").navigation(run.current);
        run.settle();
        GoldRechargeActivity page = (GoldRechargeActivity) run.follow();
        assertTrue(page.rechargeAdapter.getData().size() > 0);

        page.binding.alipayText.performClick();
        run.settle();
        run.follow();
        assertTrue(run.describe(), run.current instanceof PayResultActivity);
        assertTrue(run.describe(), run.texts().contains(page.getString(com.norvadex.needou.user.R.string.pay_failure)));
        assertEquals("0", LoginTestSession.post("/user/base-info").get("golds").getAsString());
    }
}
