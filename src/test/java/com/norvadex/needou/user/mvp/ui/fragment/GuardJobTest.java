package com.norvadex.needou.user.mvp.ui.fragment;

import static com.norvadex.needou.user.mvp.ui.activity.ProfileJobTest.searchId;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.google.gson.JsonArray;
import com.norvadex.needou.R;
import com.norvadex.needou.app.AppRun;
import com.norvadex.needou.user.mvp.ui.activity.GuardianListActivity;
import com.norvadex.needou.user.mvp.ui.activity.PayResultActivity;
import com.norvadex.needou.user.mvp.ui.activity.UserDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * J48: a man on a woman's profile taps her guard banner: the guard dialog offers the packages of
 * /user-guard/list-v2 and tells him he does not guard her yet (/user-guard/check-guard). Paying by
 * Alipay makes the order for her (the payment stand-in answers unpaid); once the order is paid
 * (the test's own call), her profile shows her guarded (/guardian/others-guardian) and his guards
 * list her (/user-guard/user-list) with the days left and their intimacy; Mine counts his guard.
 */
@RunWith(RobolectricTestRunner.class)
public class GuardJobTest {

    @Test
    public void aPaidGuardShowsOnHerProfileAndInMyGuards() throws Exception {
        AppRun.startBackend();
        String her = AppRun.backend.account("13900004802", "Willow", 2);
        AppRun run = new AppRun();
        run.logInFromStart("13900004801", 1);
        searchId(run, her);
        UserDetailActivity profile = (UserDetailActivity) run.current;
        run.back(); // the day's tips to complete his own profile
        assertTrue(run.describe(), run.texts().contains(profile.getString(com.norvadex.needou.user.R.string.lack_guard)));

        ViewGroup banner = profile.findViewById(com.norvadex.needou.user.R.id.banner_guardian);
        run.tap(((ViewGroup) banner.getChildAt(0)).getChildAt(0)); // its first page
        BuyGuardianDialogFragment guard = (BuyGuardianDialogFragment) profile.guardianDialog;
        assertTrue(run.describe(), run.texts().contains("守护她之后，享受以下权益"));
        assertEquals(2, guard.getAdapter().getData().size());
        int orders = AppRun.backend.orders().size();
        run.tap(guard.mBinding.guardianButton); // Alipay, chosen first
        run.waitFor(profile.getString(com.norvadex.needou.user.R.string.pay_failure)); // the pay SDK answers on its own thread
        JsonArray all = AppRun.backend.orders();
        assertEquals(orders + 1, all.size());
        assertTrue(run.describe(), run.current instanceof PayResultActivity);

        AppRun.backend.payOrder(all.get(0).getAsString()); // the newest
        run.back(); // the pay result
        run.back(); // the profile
        searchId(run, her); // her profile again
        assertTrue(run.describe(), run.texts().contains(profile.getString(com.norvadex.needou.user.R.string.user_guarding)));

        run.back();
        run.tap(run.current.getString(R.string.nv_mine));
        run.tap("我知道了"); // the anti-fraud notice of a first visit
        assertEquals("1", ((android.widget.TextView) run.current.findViewById(com.norvadex.needou.user.R.id.tvGuards)).getText().toString());
        run.tap("开通守护");
        assertTrue(run.describe(), run.current instanceof GuardianListActivity);
        run.waitFor(Duration.ofSeconds(1)); // its pull-to-refresh plays, then loads
        assertTrue(run.describe(), run.texts().contains("Willow"));
        assertTrue(run.describe(), run.texts().contains("已守护她7天，7天后到期"));
        assertTrue(run.describe(), run.texts().contains("亲密度：0°C"));
    }
}
