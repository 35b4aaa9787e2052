package com.norvadex.needou.user.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.norvadex.needou.app.AppRun;
import com.norvadex.needou.commonsdk.model.LoginUserService;
import com.norvadex.needou.index.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * J13: from the start, a man searches a woman's ID on the home tab's filter and her profile opens
 * with her name and intro (/user/home-page, /user/info); the visit is recorded (/user/add-read-log),
 * and she sees him among her visitors (/user/read-log).
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobTest {

    @BeforeClass
    public static void backend() throws Exception {
        AppRun.startBackend();
    }

    @Test
    public void profileOpensAndTheVisitIsSeenByHer() throws Exception {
        AppRun.backend.account("13900000113", "Willow", 2);
        AppRun.Phone willow = AppRun.phone("13900000113", 2);
        willow.post("/user/update-other", "intro", "Hiking on weekends");
        AppRun run = new AppRun();
        run.logInFromStart("13900000013", 1);

        searchId(run, willow.id);
        run.back(); // the day's tips to complete his own profile, shown over hers

        assertTrue(run.describe(), run.current instanceof UserDetailActivity);
        assertTrue(run.describe(), run.texts().contains("Willow"));
        assertTrue(run.describe(), run.texts().toString().contains("Hiking on weekends"));
        JsonArray visitors = willow.post("/user/read-log", "type", "1").getAsJsonObject().getAsJsonArray("list");
        assertEquals(1, visitors.size());
        assertEquals(LoginUserService.getInstance().getId(), visitors.get(0).getAsJsonObject().get("user_id").getAsString());
    }

    /** On the home tab: the filter, the ID typed, confirm. */
    public static void searchId(AppRun run, String id) {
        run.tap("筛选");
        run.type(R.id.etFilterId, id);
        run.tap(run.current.getString(R.string.btn_confirm));
    }
}
