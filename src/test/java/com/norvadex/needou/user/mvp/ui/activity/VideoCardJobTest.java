package com.norvadex.needou.user.mvp.ui.activity;

import static com.norvadex.needou.user.UserScreens.data;
import static com.norvadex.needou.user.UserScreens.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.android.arouter.launcher.ARouter;
import com.norvadex.needou.app.AppRun;
import com.norvadex.needou.login.LoginTestSession;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * J47: the video card page (/user/buy_video_card) lists the VIP packages of /vip/list-v2 with the
 * first one chosen; paying it by Alipay makes the order (/ali/make-preorder), and the payment
 * stand-in answers unpaid: the pay result page tells of the failure and the user is no VIP.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoCardJobTest {

    @Before
    public void start() throws Exception {
        LoginTestSession.start();
    }

    @Test
    public void videoCardIsAnsweredUnpaid() throws Exception {
        LoginTestSession.logIn("13900000047");
        AppRun run = new AppRun();
        BuyVideoCardActivity page = open(run, ARouter.getInstance().build("/user/buy_video_card"));
        assertEquals(3, page.getAdapter().getData().size());
        assertEquals(0, page.getAdapter().getSelectPosition());
        assertEquals("￥30", page.getBinding().tvPayPrice.getText().toString());

        int orders = AppRun.backend.orders().size();
        page.getBinding().tvPay.performClick();
        run.settle();
        run.follow();
        assertEquals(orders + 1, AppRun.backend.orders().size());
        assertTrue(run.describe(), run.current instanceof PayResultActivity);
        assertTrue(run.describe(), run.texts().contains(page.getString(com.norvadex.needou.user.R.string.pay_failure)));
        assertEquals(0, data("/user/base-info").getAsJsonObject().get("is_vip").getAsInt());
    }
}
