package com.norvadex.needou.user.mvp.ui.activity;

import static com.norvadex.needou.user.UserScreens.open;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.android.arouter.launcher.ARouter;
import com.norvadex.needou.app.AppRun;
import com.norvadex.needou.expose.model.UserCache;
import com.norvadex.needou.login.LoginTestSession;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * J16: after another user opened her profile (/user/add-read-log, as the profile page sends it),
 * the user's visitor page (/user/my_visitor_record) shows that visitor on its "visited me" tab
 * (/user/read-log), and not the user herself.
 */
@RunWith(RobolectricTestRunner.class)
public class MyVisitorJobTest {

    @Before
    public void start() throws Exception {
        LoginTestSession.start();
    }

    @Test
    public void visitorIsListed() throws Exception {
        UserCache me = LoginTestSession.logIn("13900000016");
        LoginTestSession.post("/user/update-other", "nickname", "Hazel");
        LoginTestSession.logIn("13900000116");
        LoginTestSession.post("/user/update-other", "nickname", "Linden");
        LoginTestSession.post("/user/add-read-log", "to_user_id", me.getId());
        LoginTestSession.logIn("13900000016");

        AppRun run = new AppRun();
        open(run, ARouter.getInstance().build("/user/my_visitor_record"));
        assertTrue(run.describe(), run.texts().contains("Linden"));
        assertFalse(run.describe(), run.texts().contains("Hazel"));
    }
}
