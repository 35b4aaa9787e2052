package com.norvadex.needou.user.mvp.ui.activity;

import static org.junit.Assert.assertTrue;

import com.alibaba.android.arouter.launcher.ARouter;
import com.norvadex.needou.app.AppRun;
import com.norvadex.needou.expose.model.UserCache;
import com.norvadex.needou.login.LoginTestSession;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import androidx.fragment.app.FragmentActivity;

/**
 * J13: a user opens another user's profile (/user/user_info, as a list's row opens it) and sees
 * that user's name and intro as /user/home-page and /user/info answer them.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobTest {

    @Before
    public void start() throws Exception {
        LoginTestSession.start();
    }

    @Test
    public void profileShowsTheOtherUser() throws Exception {
        UserCache other = LoginTestSession.logIn("13900000113");
        LoginTestSession.post("/user/update-other", "nickname", "Willow", "intro", "Hiking on weekends");
        LoginTestSession.logIn("13900000013");

        AppRun run = new AppRun();
        run.current = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ARouter.getInstance().build("/user/user_info").withString("user_id", other.getId()).navigation(run.current);
        run.settle();
        run.follow();

        assertTrue(run.describe(), run.current instanceof UserDetailActivity);
        assertTrue(run.describe(), run.texts().contains("Willow"));
    }
}
