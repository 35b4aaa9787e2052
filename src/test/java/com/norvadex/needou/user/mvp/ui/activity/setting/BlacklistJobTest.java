package com.norvadex.needou.user.mvp.ui.activity.setting;

import static com.norvadex.needou.user.UserScreens.data;
import static com.norvadex.needou.user.UserScreens.open;
import static com.norvadex.needou.user.UserScreens.popupView;
import static com.norvadex.needou.user.UserScreens.refreshed;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.android.arouter.launcher.ARouter;
import com.norvadex.needou.app.AppRun;
import com.norvadex.needou.expose.model.UserCache;
import com.norvadex.needou.login.LoginTestSession;
import com.norvadex.needou.user.R;
import com.norvadex.needou.trend.mvp.ui.activity.ReportActivity;
import com.norvadex.needou.user.mvp.ui.activity.UserDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * J14: on another user's profile the user blocks them from the "more" menu (/black/add); the
 * blacklist page (/user/setting_blacklist) then lists them, and taking them off (/black/cancel)
 * empties it.
 */
@RunWith(RobolectricTestRunner.class)
public class BlacklistJobTest {

    @Before
    public void start() throws Exception {
        LoginTestSession.start();
    }

    @Test
    public void blockedUserIsListedAndTakenOff() throws Exception {
        UserCache other = LoginTestSession.logIn("13900000114");
        LoginTestSession.post("/user/update-other", "nickname", "Rowan");
        LoginTestSession.logIn("13900000014");

        AppRun run = new AppRun();
        UserDetailActivity profile = open(run, ARouter.getInstance().build("/user/user_info").withString("user_id", other.getId()));
        profile.binding.ivMore.performClick();
        run.settle();
        popupView(profile.getString(R.string.chat_user_more_black_user)).performClick();
        run.settle();
        popupView(profile.getString(R.string.btn_confirm)).performClick();
        run.settle();
        assertEquals(1, profile.userDetails.getIsBlack());

        BlacklistActivity blacklist = open(run, ARouter.getInstance().build("/user/setting_blacklist"));
        refreshed(run);

        assertTrue(run.describe(), run.texts().contains("Rowan"));
        blacklist.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btnRemove).performClick();
        popupView(blacklist.getString(R.string.btn_confirm)).performClick();
        run.settle();
        assertFalse(run.describe(), run.texts().contains("Rowan"));
        assertEquals(0, data("/black/list").getAsJsonArray().size());
    }

    /** The report page (/trend/report, from the profile's menu) refuses an empty text, then sends the report (/report/add) and closes. */
    @Test
    public void reportIsSent() throws Exception {
        UserCache other = LoginTestSession.logIn("13900000214");
        LoginTestSession.logIn("13900000014");
        AppRun run = new AppRun();
        ReportActivity report = open(run, ARouter.getInstance().build("/trend/report").withInt("type", 1).withString("user_id", other.getId()));
        report.typeList.findViewHolderForAdapterPosition(1).itemView.findViewById(com.norvadex.needou.trend.R.id.cardview).performClick();
        report.submitCard.performClick();
        assertEquals(report.getString(R.string.content_cannot_empty), ShadowToast.getTextOfLatestToast());
        report.contentEdit.setText("Asked me for money");
        Thread.sleep(1100); // the button takes one tap a second
        report.submitCard.performClick();
        run.settle();
        assertTrue(report.isFinishing());
    }
}
