package com.norvadex.needou.user.mvp.ui.fragment;

import static org.junit.Assert.assertTrue;

import com.norvadex.needou.R;
import com.norvadex.needou.app.AppRun;
import com.norvadex.needou.commonsdk.model.LoginUserService;
import com.norvadex.needou.login.LoginTestSession;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * J43: the Mine tab, reached from the start (splash screen, main tabs), shows the logged-in user as
 * /user/base-info answers: the name set on the backend, the id, the coin balance and the level.
 */
@RunWith(RobolectricTestRunner.class)
public class MineJobTest {

    @Before
    public void start() throws Exception {
        AppRun.startBackend();
    }

    @Test
    public void mineShowsTheLoggedInUser() throws Exception {
        AppRun.logIn("mine-user");
        LoginTestSession.post("/user/update-other", "nickname", "Maple");
        String id = LoginUserService.getInstance().getId();

        AppRun run = new AppRun();
        run.launch();
        run.tap(run.current.getString(R.string.nv_mine));

        assertTrue(run.describe(), run.texts().contains("Maple"));
        assertTrue(run.describe(), run.texts().stream().anyMatch(t -> t.endsWith(id)));
        assertTrue(run.describe(), run.texts().contains("金币余额:" + AppRun.backend.user(id).get("golds").getAsString()));
        assertTrue(run.describe(), run.texts().contains("Lv.0"));
    }
}
