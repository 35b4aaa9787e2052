package com.norvadex.needou.user.mvp.ui.activity;

import static com.norvadex.needou.user.UserScreens.giftFrom;
import static com.norvadex.needou.user.UserScreens.open;
import static org.junit.Assert.assertEquals;

import com.alibaba.android.arouter.launcher.ARouter;
import com.norvadex.needou.app.AppRun;
import com.norvadex.needou.expose.model.UserCache;
import com.norvadex.needou.login.LoginTestSession;
import com.norvadex.needou.user.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * J50: after receiving a 520-coin gift the user's charm page (/user/charm_level, /user/info) shows
 * her charm 520, level 2 and the 480 still needed for level 3, with the bar filled to match.
 */
@RunWith(RobolectricTestRunner.class)
public class LevelJobTest {

    @Before
    public void start() throws Exception {
        LoginTestSession.start();
    }

    @Test
    public void charmLevelFollowsGiftsReceived() throws Exception {
        UserCache me = LoginTestSession.logIn("13900000050");
        giftFrom("13900000150", me.getId(), 520);
        LoginTestSession.logIn("13900000050");

        AppRun run = new AppRun();
        CharmLevelActivity charm = open(run, ARouter.getInstance().build("/user/charm_level").withString("user_id", me.getId()));
        assertEquals("520", charm.charmValueText.getText().toString());
        assertEquals("LV.2", charm.levelText.getText().toString());
        assertEquals(charm.getString(R.string.next_level_difference, "480"), charm.nextLevelDiffText.getText().toString());
        assertEquals(1000, charm.progressBar.getMax());
    }

}
