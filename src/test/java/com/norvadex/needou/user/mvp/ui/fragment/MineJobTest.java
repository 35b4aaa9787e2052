package com.norvadex.needou.user.mvp.ui.fragment;

import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.norvadex.needou.app.AppRun;
import com.norvadex.needou.expose.model.UserCache;
import com.norvadex.needou.login.LoginTestSession;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * J43: the Mine tab (/user/main, built in a plain host while the start does not reach the main
 * tabs; the tab's refresh called as the main screen calls it) shows the logged-in user as /user/base-info answers: the name set on the backend, the id, the coin balance and the level.
 */
@RunWith(RobolectricTestRunner.class)
public class MineJobTest {

    @Before
    public void start() throws Exception {
        LoginTestSession.start();
    }

    @Test
    public void mineShowsTheLoggedInUser() throws Exception {
        UserCache me = LoginTestSession.logIn("13900000043");
        LoginTestSession.post("/user/update-other", "nickname", "Maple");

        AppRun run = new AppRun();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MineFragment mine = (MineFragment) ARouter.getInstance().build("/user/main").navigation();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mine).commitNow();
        run.current = host;
        mine.refreshData(true); // what the main screen does when its Mine tab shows
        run.settle();

        assertTrue(run.describe(), run.texts().contains("Maple"));
        assertTrue(run.describe(), run.texts().stream().anyMatch(t -> t.endsWith(me.getId())));
        assertTrue(run.describe(), run.texts().contains("金币余额:" + me.getGolds()));
        assertTrue(run.describe(), run.texts().contains("Lv.0"));
    }
}
