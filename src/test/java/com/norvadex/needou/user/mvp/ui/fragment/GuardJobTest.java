package com.norvadex.needou.user.mvp.ui.fragment;

import static com.norvadex.needou.user.UserScreens.data;
import static com.norvadex.needou.user.UserScreens.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.android.arouter.launcher.ARouter;
import com.norvadex.needou.app.AppRun;
import com.norvadex.needou.expose.model.UserCache;
import com.norvadex.needou.login.LoginTestSession;
import com.norvadex.needou.user.mvp.ui.activity.PayResultActivity;
import com.norvadex.needou.user.mvp.ui.activity.UserDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * J48: a man on a woman's profile opens the guard dialog (as her guard banner does): it lists the
 * guard packages of /user-guard/list-v2 with the first chosen and tells him he does not guard her
 * yet (/user-guard/check-guard); paying by Alipay makes the order, which the payment stand-in
 * answers unpaid, so he still does not guard her.
 */
@RunWith(RobolectricTestRunner.class)
public class GuardJobTest {

    @Before
    public void start() throws Exception {
        LoginTestSession.start();
    }

    @Test
    public void guardIsAnsweredUnpaid() throws Exception {
        UserCache her = LoginTestSession.logIn("13900000148");
        LoginTestSession.post("/user/update-other", "sex", "2");
        LoginTestSession.logIn("13900000048");

        AppRun run = new AppRun();
        UserDetailActivity profile = open(run, ARouter.getInstance().build("/user/user_info").withString("user_id", her.getId()));
        profile.showGuardianDialog();
        run.settle();
        BuyGuardianDialogFragment guard = (BuyGuardianDialogFragment) profile.guardianDialog;
        assertEquals(2, guard.getAdapter().getData().size());
        assertEquals(301, guard.getSelectedGuardItem().getId());
        assertEquals("守护她之后，享受以下权益", guard.mBinding.tipsText.getText().toString());

        int orders = AppRun.backend.orders().size();
        guard.mBinding.aliImage.performClick();
        guard.mBinding.guardianButton.performClick();
        run.settle();
        run.follow();
        assertEquals(orders + 1, AppRun.backend.orders().size());
        assertTrue(run.describe(), run.current instanceof PayResultActivity);
        assertFalse(data("/user-guard/check-guard", "toUserId", her.getId()).getAsJsonObject().get("checkUserGuard").getAsBoolean());
    }
}
