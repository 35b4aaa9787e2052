package com.norvadex.needou.user.mvp.ui.activity;

import static com.norvadex.needou.user.UserScreens.data;
import static com.norvadex.needou.user.UserScreens.giftFrom;
import static com.norvadex.needou.user.UserScreens.open;
import static com.norvadex.needou.user.UserScreens.popupView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.android.arouter.launcher.ARouter;
import com.norvadex.needou.app.AppRun;
import com.norvadex.needou.commonsdk.model.LoginUserService;
import com.norvadex.needou.expose.model.UserCache;
import com.norvadex.needou.login.LoginTestSession;
import com.norvadex.needou.user.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * J49: a user who received a 520-coin gift sees 520 points on her income page (/user/my_income,
 * /user/get-wallet); exchanging 100 points for golds asks her to bind her phone first, then
 * (/point/change) leaves 420 points and 100 golds.
 */
@RunWith(RobolectricTestRunner.class)
public class IncomeJobTest {

    @Before
    public void start() throws Exception {
        LoginTestSession.start();
    }

    @Test
    public void pointsAreExchangedForGolds() throws Exception {
        UserCache me = LoginTestSession.logIn("13900000049");
        giftFrom("13900000149", me.getId(), 520);
        LoginTestSession.logIn("13900000049");

        AppRun run = new AppRun();
        MyIncomeActivity income = open(run, ARouter.getInstance().build("/user/my_income"));
        assertTrue(run.describe(), run.texts().contains(income.getString(R.string.integral_balance_count, "520")));
        income.goldRecycler.findViewHolderForAdapterPosition(0).itemView.performClick();
        popupView(income.getString(R.string.dialog_mobile_verify)); // the phone is to be bound first
        LoginUserService.getInstance().setVerifyMobileStatus(3); // as the bind page leaves it (J08)
        income.goldRecycler.findViewHolderForAdapterPosition(0).itemView.performClick();
        popupView(income.getString(R.string.btn_confirm)).performClick();
        run.settle();

        assertEquals(income.getString(R.string.success_trans), ShadowToast.getTextOfLatestToast());
        assertTrue(run.describe(), run.texts().contains(income.getString(R.string.integral_balance_count, "420")));
        assertEquals(100, data("/user/get-wallet").getAsJsonObject().get("golds").getAsInt());
    }

}
